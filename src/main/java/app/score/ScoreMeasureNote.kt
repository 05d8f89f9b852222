package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 指定小节中的音符位置 */
@Serializable
@SerialName("com.galnero.melnefen.music.ScoreMeasureNote")
data class ScoreMeasureNote(val measure: Int, val note: Int)
