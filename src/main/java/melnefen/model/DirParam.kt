package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * テキストの表示位置とフォントスタイルのパラメータ。
 */
@Serializable
data class DirParam(
    @SerialName("x") var x: Double = 0.0,
    @SerialName("y") var y: Double = 0.0,
    @SerialName("font-size") val fontSize: Double? = null,
    @SerialName("text-anchor") val textAnchor: String? = null,
    @SerialName("font-style") val fontStyle: String? = null,
    @SerialName("font-weight") val fontWeight: String? = null
) {
    // 生成時の x 座標を保持
    val origX = x

    // also read as stopx, offset and posY (x and y)
    val stopx: Double get() = y
    val offset: Double get() = x
    val posY: Double get() = y
    val defaultX: Double get() = x
    val defaultY: Double get() = y
    val posX: Double get() = x
    val alignment: String? get() = textAnchor
    val align: String? get() = textAnchor
}
