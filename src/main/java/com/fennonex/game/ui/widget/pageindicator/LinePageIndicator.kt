/*
 * A row of short lines under a ViewPager2, one per page, the current one highlighted (written from
 * its callers: OpenVipScreen's banner). The page count comes from a PageCountProvider adapter when
 * there is one (an endless pager repeats its pages), else from the item count.
 */
package com.fennonex.game.ui.widget.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class LinePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pager: ViewPager2? = null
    /**
     * This is the adapter the data observer is registered on. It is kept apart from pager.adapter
     * so the observer is removed from that same adapter, even after the pager switches adapters.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var current = 0
    private val density = resources.displayMetrics.density
    private val lineWidth = 12 * density
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * density }
    private val selectedColor = Color.parseColor("#FF9345")
    private val normalColor = Color.parseColor("#80FFFFFF")

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // This stores the pager's raw position; onDraw reduces it modulo the page count.
            current = position
            invalidate()
        }
    }

    /**
     * This redraws on a whole-data change, so a new page count shows in the lines.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            invalidate()
        }
    }

    fun setViewPager(viewPager: ViewPager2) {
        // These lines drop the callback and observer from the previous pager and adapter, so only
        // the newest pager moves the lines.
        pager?.unregisterOnPageChangeCallback(pageCallback)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        pager = viewPager
        current = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(pageCallback)
        // This takes the pager's adapter as it is now. If the pager has none yet,
        // onAttachedToWindow registers the adapter later.
        observedAdapter = viewPager.adapter
        observedAdapter?.registerAdapterDataObserver(dataObserver)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is registered only when none is held, so attaching after setViewPager does
        // not register it twice. Detaching clears it, so the next attach registers again.
        if (observedAdapter == null) {
            observedAdapter = pager?.adapter
            observedAdapter?.registerAdapterDataObserver(dataObserver)
        }
    }

    override fun onDetachedFromWindow() {
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = null
        super.onDetachedFromWindow()
    }

    private fun pageCount(): Int {
        val adapter = pager?.adapter ?: return 0
        // A PageCountProvider's count wins over itemCount, so an endless pager still shows one
        // line per real page.
        return (adapter as? PageCountProvider)?.pageCount ?: adapter.itemCount
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        // With zero or one page, no lines are drawn.
        if (count <= 1) return
        val total = count * lineWidth + (count - 1) * gap
        var x = (width - total) / 2
        val y = height / 2f
        val selected = current % count
        for (i in 0 until count) {
            paint.color = if (i == selected) selectedColor else normalColor
            canvas.drawLine(x, y, x + lineWidth, y, paint)
            x += lineWidth + gap
        }
    }
}
