/*
 * Highlights piano keys on a waterfall, using either notes currently held, as reported through an
 * attached Ai listener, or note events that are playing at the draw position. The listener writes
 * note-to-hand entries into a shared map. The drawing code reads that map when the shining flag is
 * set.
 */
package renrevel.library.ai

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import renrevel.library.quamedex.WaterfallEvent
import renrevel.library.quamedex.WaterfallEventType
import renrevel.library.quamedex.WaterfallView
import java.util.Collections
import java.util.HashMap

class AiWaterfallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WaterfallView(context, attrs, defStyleAttr) {
    /**
     * When true, highlights come from the live held-note map instead of from the scheduled events.
     */
    private var drawShiningFlag: Boolean = false
    /**
     * Maps a note to whether it is left hand. Iterating a synchronizedMap still needs an explicit
     * lock, so both the writer and the reader synchronize on it.
     */
    private val currentNotes: MutableMap<Int, Boolean> = Collections.synchronizedMap(HashMap<Int, Boolean>())

    private val noteListener = object : AiListener {
        override fun onNote(notes: IntArray, press: Boolean, isLeftHand: Boolean) {
            synchronized(currentNotes) {
                for (note in notes) {
                    if (press) {
                        if (note == 60) {
                            println("[Ai]note press: 60")
                        }
                        currentNotes[note] = isLeftHand
                    } else {
                        currentNotes.remove(note)
                    }
                }
            }
        }
    }

    override fun drawActiveKeys(canvas: Canvas, events: Array<WaterfallEvent>, position: Int, height: Int) {
        if (drawShiningFlag) {
            synchronized(currentNotes) {
                for (entry in currentNotes) {
                    val rect = keyBounds(entry.key)
                    drawKeyHighlight(canvas, rect.first, rect.second, entry.value)
                    if (entry.key == 60) {
                        println("[Ai]note shining: 60")
                    }
                }
            }
        } else {
            // An event is active when time <= position < time + duration. For example, time 100
            // with duration 50 lights positions 100 through 149.
            val noteEvents = events.filter { it.type == WaterfallEventType.WaterfallNote.ordinal }.filter {
                val time = it.time
                if (position >= time) {
                    position < time + it.duration
                } else {
                    false
                }
            }.map { it.note to (it.track % 2 == 0) }
            for ((note, isLeft) in noteEvents) {
                val rect = keyBounds(note)
                drawKeyHighlight(canvas, rect.first, rect.second, isLeft)
            }
        }
    }

    fun setDrawShiningFlag(flag: Boolean) {
        drawShiningFlag = flag
    }

    /**
     * A Recorder that is not an Ai is ignored, so nothing fills the live map.
     */
    fun attachAi(ai: Recorder) {
        (ai as? Ai)?.setListener(noteListener)
    }

}
