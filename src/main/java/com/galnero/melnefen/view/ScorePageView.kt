/*
 * A FrameLayout for one score page, sized and offset by margins taken from a StaffLayoutBuilder.
 * It creates one ScoreLineView per page element, placed at the element's startX and topPx.
 * lineViews keeps every line view, while scoreLineViews keeps only those built from StaffRow
 * elements. showVisibleLines compares the scroll window with the page and each line's rectangle to
 * reveal invisible lines, and the constructor runs it once at scroll position 0,0.
 */
package com.galnero.melnefen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import common.log.Log2
import draw.graphics.StaffLayoutBuilder
import draw.graphics.StaffRow

class ScorePageView(
    context: Context,
    drawScorePage: StaffLayoutBuilder,
    viewWidth: Int, viewHeight: Int,
    useNextOffset: Boolean, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    val drawScorePage: StaffLayoutBuilder

    val lineViews: MutableList<ScoreLineView> = ArrayList()
    val scoreLineViews: MutableList<ScoreLineView> = ArrayList()

    private val scrollViewWidth:Int
    private val scrollViewHeight:Int

    init {
        this.drawScorePage = drawScorePage
        this.scrollViewWidth = viewWidth
        this.scrollViewHeight = viewHeight
        layoutParams = ViewGroup.MarginLayoutParams(drawScorePage.widthPx, drawScorePage.heightPx).apply {
            leftMargin = drawScorePage.leftPx
            topMargin = drawScorePage.topPx
        }
        var index = 0
        for (drawLine in drawScorePage.elements) {
            val scoreLineView = ScoreLineView(context, drawLine).also {
                // With useNextOffset, a line's width stretches to the next element's startX. For
                // example, startX 40 followed by 300 gives a width of 260. A negative gap, or the
                // last element, keeps widthPx.
                var x = drawLine.widthPx
                if (useNextOffset && index < drawScorePage.elements.size - 1) {
                    x = drawScorePage.elements[index + 1].startX - drawLine.startX
                    if (x < 0) x = drawLine.widthPx
                }
                it.layoutParams = ViewGroup.MarginLayoutParams(x, drawLine.heightPx).apply {
                    leftMargin = drawLine.startX
                    topMargin = drawLine.topPx
                }
                it.visibility = View.VISIBLE
            }
            lineViews.add(scoreLineView)
            addView(scoreLineView)
            if (drawLine is StaffRow) scoreLineViews.add(scoreLineView)
            index++
        }
        showVisibleLines(0, 0)
    }

    /** The scroller moved: show the lines now in view. */
    fun onScrolled(scrollX: Int, scrollY: Int) = showVisibleLines(scrollX, scrollY)

    fun showVisibleLines(scrollX: Int, scrollY: Int) {
        var pagex = drawScorePage.leftPx
        var pagey = drawScorePage.topPx
        // 可见区域还没到这一页时直接返回
        if (scrollViewWidth + scrollX < pagex || scrollViewHeight + scrollY < pagey) return
        lineViews.forEach {
            if (it.visibility != View.VISIBLE) {
                val lx = ((it.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.leftMargin?: it.left)
                val ly = ((it.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin?: it.top)
                val lw = it.layoutParams.width
                val lh = it.layoutParams.height
                pagex = drawScorePage.leftPx
                pagey = drawScorePage.topPx
                // A line's rectangle is offset by the page position and skipped unless it overlaps
                // the window. For example, with the page top at 1000, ly 200 and lh 150, the line
                // spans 1200..1350, and a window reaching 1100 skips it.
                if (scrollViewWidth + scrollX < pagex + lx 
                    || scrollViewHeight + scrollY < pagey + ly
                    || scrollX > pagex + lx + lw
                    || scrollY > pagey + ly + lh
                    ) return@forEach
                // Only INVISIBLE views are revealed, and views set to GONE are left untouched.
                if (it.visibility == View.INVISIBLE) {
                    it.visibility = View.VISIBLE
                    it.postInvalidate()
                    Log2.logger().info("melnefen","show lineview scrollViewHeight=${scrollViewHeight}" +
                            "  ${pagex}, ${pagey}, $scrollX, $scrollY, $lx $ly, $lw $lh")
                }
            }
        }
    }
}
