/*
 * Marks on a strip the piano keys that sound right now (written from its callers): showKey turns
 * a key (MIDI note) on or off; each key that is on gets a mark at its place between the lowest
 * (21) and highest (108) piano key. The name and the last flag are not drawn.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PerformKeyIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val activeKeys = LinkedHashSet<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#01C1AC") }

    fun showKey(on: Boolean, note: Int, velocity: Int, name: String, hold: Boolean) {
        if (on && velocity > 0) activeKeys.add(note) else activeKeys.remove(note)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val keyWidth = width / 88f
        for (note in activeKeys) {
            val left = (note.coerceIn(21, 108) - 21) * keyWidth
            canvas.drawRect(left, 0f, left + keyWidth, height.toFloat(), paint)
        }
    }
}
