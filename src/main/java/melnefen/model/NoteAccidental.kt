package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 音符记号
@Serializable
@SerialName("com.galnero.melnefen.model.NoteAccidental")
data class NoteAccidental(
    val acc: String = "None",
    val x: Double? = null
) {
    // 默认由 acc 推导，可单独修改
    var accType = AccType.fromAcc(acc)
    // accType, also read as type
    val type: AccType? get() = accType
}
