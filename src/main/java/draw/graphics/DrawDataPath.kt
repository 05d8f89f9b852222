package draw.graphics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param zoom 缩放比例
 */
@Serializable
@SerialName("com.galnero.melnefen.drawscore.DrawDataPath")
data class DrawDataPath(
    val zoom: Double,
    val strokeWidth: Double = 1.0,
    var color: Int? = null,
    var items: String,
)
