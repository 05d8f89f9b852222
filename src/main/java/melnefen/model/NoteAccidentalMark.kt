/*
 * Accidental mark with an optional y offset; accType is derived once from acc and cannot change.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 助记符记号
@Serializable
@SerialName("com.galnero.melnefen.model.NoteAccidentalMark")
data class NoteAccidentalMark(
    val acc: String = "None",
    val y: Double? = null
) {
    val accType = AccType.fromAcc(acc)
}
