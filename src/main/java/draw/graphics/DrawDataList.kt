/*
 * Serializable wrapper pairing a version number with a list of DrawData records.
 */
package draw.graphics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.drawscore.DrawDataList")
data class DrawDataList(
    val ver: Int,
    val list: MutableList<DrawData>,
)
