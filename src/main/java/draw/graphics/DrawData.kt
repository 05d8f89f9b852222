/*
 * Serializable drawing record holding its paths; defaults let input lacking createTime, scoreMode
 * or lineH still decode.
 */
package draw.graphics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.drawscore.DrawData")
data class DrawData(
    val ver: Int,
    val paths: MutableList<DrawDataPath>,
    val createTime: String? = null,
    var scoreMode: Int = 0,
    val lineH: Double = 10.0,
)
