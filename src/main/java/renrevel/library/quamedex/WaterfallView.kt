/*
 * The falling-notes view under a sheet: draws the player's waterfall notes (PlaybackPlayer.
 * getWaterfallData) as bars that fall towards a keyboard line at the bottom, one lane per key of
 * the 88-key range (MIDI 21..108), and lights the keys that sound now (drawActiveKeys, open for
 * subclasses such as AiWaterfallView).
 */
package renrevel.library.quamedex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

open class WaterfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The player whose notes are drawn. */
    var player: PlaybackPlayer? = null
        private set

    /** How many milliseconds of music the height shows. */
    var windowMs = 3000

    private val notePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun bindPlayer(player: PlaybackPlayer) {
        this.player = player
        invalidate()
    }

    /** Left and right x of the lane of a MIDI note. */
    fun keyBounds(note: Int): Pair<Float, Float> {
        val w = width / 88f
        val left = (note - 21).coerceIn(0, 87) * w
        return left to left + w
    }

    /** Lights a key lane at the bottom edge: left hand blue, right hand orange. */
    fun drawKeyHighlight(canvas: Canvas, left: Float, right: Float, isLeft: Boolean) {
        keyPaint.color = if (isLeft) Color.rgb(66, 133, 244) else Color.rgb(255, 152, 0)
        canvas.drawRect(left, height - height / 12f, right, height.toFloat(), keyPaint)
    }

    /** The keys whose notes sound at position (events with time <= position < time + duration). */
    open fun drawActiveKeys(canvas: Canvas, events: Array<WaterfallEvent>, position: Int, height: Int) {
        for (e in events) {
            if (e.type == WaterfallEventType.WaterfallNote.ordinal && position >= e.time && position < e.time + e.duration) {
                val (l, r) = keyBounds(e.note)
                drawKeyHighlight(canvas, l, r, e.track % 2 == 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = player?.getWaterfallData() ?: return
        val bottom = height - height / 12f
        val pxPerMs = bottom / windowMs
        for (e in data.events) {
            if (e.type != WaterfallEventType.WaterfallNote.ordinal) continue
            val start = e.time - data.time
            if (start > windowMs || start + e.duration < 0) continue
            val (l, r) = keyBounds(e.note)
            notePaint.color = if (e.track % 2 == 0) Color.rgb(144, 202, 249) else Color.rgb(255, 204, 128)
            canvas.drawRect(l, bottom - (start + e.duration) * pxPerMs, r, bottom - start * pxPerMs, notePaint)
        }
        drawActiveKeys(canvas, data.events, data.time, height)
        postInvalidateOnAnimation()
    }
}
