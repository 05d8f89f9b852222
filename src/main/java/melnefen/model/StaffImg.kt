/*
 * Holds a serializable staff image with its source path, position and size, plus a file name taken
 * from the path's last segment.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.StaffImg")
data class StaffImg(
    val src: String,
    val x: Double,
    val y: Double,
    val w: Double,
    val h: Double
) {
    // 不参与 equals/hashCode/toString，缺省取 src 最后一个 "/" 之后的部分
    val imgFile: String = src.substringAfterLast("/")
}
