/*
 * Manages a preview of the next line in one-page mode. When the cursor jumps backward, or more
 * than one line ahead, to a line out of view, a ScorePageView showing that line is laid over the
 * top of the scroll view, with a highlighted strip at the cursor. checkPageBreak decides whether
 * to create that preview, scroll the score under it, or slide it away; turnPage skips its own
 * scroll when it returns true. nextScorePageView holds the single preview, and removeNextPage
 * clears it together with cursorTick.
 */
package com.galnero.melnefen.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.color.ArgbColor

/** Drops the preview page and lets a shaded strip slide down out of the view. */
private fun slideOutPage(view: AndroidScoreView, pageView: ScorePageView) {
    view.nextScorePageView = null
    // The score takes over the preview's scroll offset so the content stays in place once the
    // preview is removed.
    view.curY = pageView.scrollY
    view.scrollView.scrollTo(view.curX, view.curY)
    view.removeView(pageView)
    val overlay = View(view.context)
    overlay.setBackgroundColor(ArgbColor.ops.pack(76, 211, 180, 145))
    overlay.layoutParams = ViewGroup.LayoutParams(pageView.width, view.scrollView.height)
    overlay.y = (view.verScrollView.y + pageView.height)
    overlay.x = (view.verScrollView.x)
    view.addView(overlay)
    // The overlay's top is animated from its start to the scroll view height over 600 ms, and the
    // overlay is removed when the animation ends.
    val anim = ObjectAnimator.ofInt(overlay, "top", overlay.top, overlay.top, view.scrollView.height)
    anim.duration = 600
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            view.removeView(overlay)
        }
    })
    anim.start()
}

/**
 * A backward jump counts as out of view once the line's top is over 50 px above the visible top; a
 * jump of two or more lines forward counts once its bottom is below the visible bottom; a move to
 * the next line never counts.
 */
private fun isLineOutOfView(view: AndroidScoreView, line: Int, nextLine: Int, lineView: ScoreLineView): Boolean {
    if (nextLine < line) {
        if (lineView.top + 50 < view.verScrollView.scrollY) {
            return true
        }
    } else if (nextLine > line + 1) {
        if (lineView.bottom > view.verScrollView.scrollY + view.scoreHeight) {
            return true
        }
    }
    return false
}

/**
 * Shows, moves or drops the preview of the next line while the cursor moves from [line] to [nextLine].
 * Returns true when no regular scroll should follow.
 */
fun AndroidScoreView.checkPageBreak(line: Int, nextLine: Int, nextPosition: Int, maxHeight: Int): Boolean {
    val view = this
    // Both line indexes refer to the last page view's line views and must be in range.
    val pageView = view.pageViews.last()
    val line1y = (pageView.scoreLineViews[line] as ScoreLineView)
    val nextLineView = pageView.scoreLineViews[nextLine] as ScoreLineView
    // If the two lines together fill over 99% of the usable height, no preview fits, so any
    // preview slides out and regular scrolling proceeds.
    if (line1y.height + nextLineView.height > maxHeight * 0.99) {
        if (view.nextScorePageView != null) {
            slideOutPage(view, view.nextScorePageView!!)
        }
        return false
    }
    if (isLineOutOfView(view, line, nextLine, nextLineView)) {
        if (view.nextScorePageView != null) {
            // A preview for the same line is kept unless it has been detached, in which case it is
            // dropped and rebuilt below.
            if (nextLine == view.previewLine) {
                if (view.nextScorePageView?.parent == null) {
                    view.removeNextPage()
                }
            } else {
                view.removeNextPage()
            }
        }
        if (view.nextScorePageView == null) {
            view.previewLine = nextLine
            createNextPage(view, nextPosition, nextLineView)
            return true
        }
        // An existing preview stays, and the score is scrolled so the current line sits just below
        // it.
        scrollToPreviewLine(view, line1y)
        return true
    }
    // The target line is back in view, so the preview slides away and this call does no further
    // scrolling.
    if (view.nextScorePageView != null) {
        slideOutPage(view, view.nextScorePageView!!)
        return true
    }
    // A forward move, or a backward move to a line still visible, falls through to normal
    // scrolling.
    if (nextLine >= line || nextLineView.top >= view.verScrollView.scrollY) {
        return false
    }
    return true
}

fun AndroidScoreView.removeNextPage() {
    val view = this
    val nextPage = view.nextScorePageView ?: return
    view.removeView(nextPage)
    view.nextScorePageView = null
    // Clearing cursorTick also makes turnPage jump instead of animate in one-line mode.
    view.cursorTick = null
}

private fun scrollToPreviewLine(view: AndroidScoreView, line1y: ScoreLineView): Boolean {
    val nextPage = view.nextScorePageView ?: return false
    val viewHeight = nextPage.height
    // Nothing moves when the line already lies below the preview and above the visible bottom; the
    // result tells whether a scroll happened.
    if (view.scrollView.scrollY + viewHeight <= line1y.top && view.scrollView.scrollY + view.scoreHeight >= line1y.bottom) {
        return false
    }
    view.scrollAnim?.cancel()
    view.scrollAnim = null
    // Places the line's top right under the preview, e.g. line top 900 and preview height 200 give
    // scrollY 700.
    view.curY = line1y.top - viewHeight
    view.scrollView.scrollTo(view.curX, view.curY)
    // scroll again in case the position was changed meanwhile
    view.postDelayed({
        syncScrollPosition(view)
    }, 300)
    return true
}

/**
 * Reapplies curY if the scroll position has moved away from it.
 */
private fun syncScrollPosition(view: AndroidScoreView) {
    if (view.scrollView.scrollY != view.curY) {
        view.scrollView.scrollTo(view.curX, view.curY)
    }
}

/** Adds a page view on top of the score that previews the line [line1y] with a highlighted strip. */
private fun createNextPage(view: AndroidScoreView, position: Int, line1y: ScoreLineView) {
    var nextLineTop = 0
    var nextLineBottom = 0
    var nextLineLeft = 0
    if (view.nextScorePageView != null) {
        return
    }
    val lastPage = view.pageViews.last()

    // By default the strip spans the line's full height from its top, with no left margin.
    var y = line1y.top
    nextLineTop = line1y.top
    nextLineBottom = line1y.height
    val nextLineHeight = line1y.height
    val score = view.score
    if (score != null) {
        // If a cursor can be located at position and given a scroll target, the strip shrinks to
        // that cursor's box, padded on both sides.
        val cursor1 = score.locateCursor(position, 0, 0.0, null, null, view.cursorTick, view.cursorProp)
        if (cursor1 != null && view.score!!.calcScrollTarget(cursor1, view.curY, view.curY, view.contentView.height, view.scoreHeight, view.cursorProp) != null) {
            nextLineLeft = cursor1.left.toInt()
            nextLineTop = (cursor1.y - cursor1.padding).toInt()
            nextLineBottom = (cursor1.height + cursor1.padding * 2).toInt()
        }
    }

    val nextPage = ScorePageView(context = lastPage.context, drawScorePage = lastPage.drawScorePage, viewWidth = view.scrollView.width, viewHeight = view.scrollView.height, useNextOffset = view.displayMode == ScoreViewBase.DisplayMode.OneLine)
    view.nextScorePageView = nextPage
    var opaqueFront = ArgbColor.ops.pack(229, 255, 255, 255)
    var opaqueBack = ArgbColor.ops.opaqueRgb(236, 231, 219)
    // A tag colour, if set, replaces the defaults: the front keeps 90% of its alpha, and the strip
    // is the colour darkened to 90% per channel and fully opaque.
    view.score?.prop?.tags?.let { tag ->
        val r = ArgbColor.ops.red(tag)
        val g = ArgbColor.ops.green(tag)
        val b = ArgbColor.ops.blue(tag)
        val a = ArgbColor.ops.alpha(tag)
        opaqueFront = ArgbColor.ops.pack(a * 9 / 10, r, g, b)
        opaqueBack = ArgbColor.ops.opaqueRgb(r * 9 / 10, g * 9 / 10, b * 9 / 10)
    }
    nextPage.setBackgroundColor(opaqueFront)
    val width = lastPage.width
    // The preview is as tall as the line and as wide as the last page, pinned to the top-left of
    // the vertical scroll view.
    val height = nextLineHeight
    val layoutParams = FrameLayout.LayoutParams(width, height)

    nextPage.x = view.verScrollView.x
    nextPage.y = view.verScrollView.y
    nextPage.layoutParams = layoutParams

    val lineHighlight = View(lastPage.context)
    val layoutParams2 = ViewGroup.MarginLayoutParams(lastPage.width, nextLineBottom)
    layoutParams2.leftMargin = nextLineLeft
    layoutParams2.topMargin = nextLineTop
    lineHighlight.layoutParams = layoutParams2
    view.clipChildren = true
    lineHighlight.setBackgroundColor(opaqueBack)
    nextPage.addView(lineHighlight, 0)
    // Scrolling the preview to the line's top makes it show that line.
    nextPage.scrollTo(0, y)
    view.addView(nextPage)
}
