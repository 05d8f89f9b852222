package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Single page reference in a score document.
 *
 * [x] and [y] are optional position values.
 */
@Serializable
data class MusScorePage(
    /** Source of the page image. */
    @SerialName("src") val src: String,

    /** X position of the page (left edge), if known. */
    @SerialName("x") val x: Double?,

    /** Y position of the page (top edge), if known. */
    @SerialName("y") val y: Double?,

    /** Width of the page. */
    @SerialName("w") val w: Double,

    /** Height of the page. */
    @SerialName("h") val h: Double,

    @SerialName("l1") val l1: Int,

    @SerialName("ls") val ls: Int,

    val matrix: List<Float>?,
)
