/*
 * Shows the notes the learner is singing or playing right now (written from its callers): setNote
 * turns a note on or off with the name it was recognised as, clearNotes drops them all. The names
 * of the notes that are on are drawn side by side.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PerformNoteIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val activeNotes = LinkedHashMap<Int, String>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF9345")
        textSize = 18 * resources.displayMetrics.scaledDensity
    }

    fun setNote(on: Boolean, note: Int, velocity: Int, name: String) {
        if (on && velocity > 0) activeNotes[note] = name else activeNotes.remove(note)
        invalidate()
    }

    fun clearNotes() {
        activeNotes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = paddingLeft.toFloat()
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        for (name in activeNotes.values) {
            canvas.drawText(name, x, y, paint)
            x += paint.measureText(name) + paint.textSize / 2
        }
    }
}
