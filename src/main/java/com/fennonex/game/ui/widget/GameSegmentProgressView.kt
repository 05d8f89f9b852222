/*
 * The lesson progress bar of the sheet content screens (written from its callers): one track split
 * into the course's segments (titles: segment name and lesson count), filled up to progress
 * percent; originProgress is the value a lesson starts from, current the index of the lesson shown.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class GameSegmentProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Percent (0..100) of the whole bar that is filled. */
    var progress = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }
    var originProgress = 0
    var titles: List<Pair<String, Int>> = emptyList()
        set(value) {
            field = value
            invalidate()
        }
    var current = 0
        set(value) {
            field = value
            val total = titles.sumOf { it.second }
            if (total > 0) {
                originProgress = value * 100 / total
                progress = originProgress
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = titles.sumOf { it.second }.coerceAtLeast(1)
        val gap = if (titles.size > 1) height / 2f else 0f
        val usable = width - gap * (titles.size - 1).coerceAtLeast(0)
        val filledTo = width * progress / 100f
        var x = 0f
        for (segment in titles.ifEmpty { listOf("" to 1) }) {
            val w = usable * segment.second / total
            paint.color = Color.parseColor("#28000000")
            canvas.drawRoundRect(x, 0f, x + w, height.toFloat(), height / 2f, height / 2f, paint)
            if (filledTo > x) {
                paint.color = Color.parseColor("#F6C72D")
                canvas.drawRoundRect(x, 0f, minOf(x + w, filledTo), height.toFloat(), height / 2f, height / 2f, paint)
            }
            x += w + gap
        }
    }
}
