/*
 * Keeps the score's cursor in view by scrolling the hosting scroll views after the cursor moves.
 * In one-line mode, turnPage derives a horizontal target from the cursor's x and stores it in
 * curX. It then smooth-scrolls, jumps, or hands off to scrollOneLineTo, whose ValueAnimator uses a
 * stateful interpolator that keeps pulling the fraction toward curTarX. In one-page mode it first
 * lets checkPageBreak handle line previews, then asks the score for a vertical target and speed,
 * and animates scrollY. scrollAnim and onelineScrollAnim each hold at most one animation, and a
 * running one blocks a new start until it ends or is cancelled and cleared.
 */
package com.galnero.melnefen.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import common.log.Log2
import app.score.Editor

/** Float value shared between calls of the one-line scroll interpolator. */
private class NoteListener2 {
    /**
     * Accumulates across interpolator callbacks; each animation gets fresh instances, so no state
     * carries over between scrolls.
     */
    var value = 0F
}

/** Scrolls the score so that [cursor] stays in view. */
fun AndroidScoreView.turnPage(cursor: Editor.Cursor) {
    val view = this
    val width = view.width
    // A view that is not yet laid out has zero width, and every threshold below scales with width,
    // so nothing happens before layout.
    if (width < 1)
        return
    if (view.scoreDisplayMode == ScoreViewBase.DisplayMode.OneLine) {
        if (view.onelineScrollMode == ScoreViewBase.LineScrollMode.Page) {
            // in page mode the view only turns once the cursor leaves its middle part
            if (cursor.x - view.horScrollView.scrollX < width * 0.8
                    && cursor.x - view.horScrollView.scrollX > width * 0.2)
                return
        }
        // In page mode with width 1000 and scrollX 0, a cursor between x 200 and 800 returned
        // above; at x 850 it reaches this point and the view turns.
        view.curX = cursor.x.toInt()
        if (view.scoreMode == ScoreViewBase.DisplayMode2.Stave && view.onelineScrollMode == ScoreViewBase.LineScrollMode.Page) {
            Log2.logger().i("melnefen", "headview page mode turnPage to curX=${view.curX} cursor.x=${cursor.x} onelineCursorPos=${view.onelineCursorPos} scoreWidth=${width}")
            // Stave page mode leaves room on the left, e.g. margin 40 and zoom 1.5 give curX = x −
            // 220, clamped at 0 so the scroll never goes negative.
            view.curX = view.curX - ((view.onelineLeftMargin?.toDouble() ?: 0.0) + 120.0 * view.score!!.prop.zoom).toInt()
            if (view.curX < 0)
                view.curX = 0
            Log2.logger().i("melnefen", "headview page mode turnPage to curX=${view.curX} score!!.prop.zoom = ${view.score!!.prop.zoom}")
        } else {
            // Other modes back off only by the cursor width.
            view.curX = view.curX - view.cursorProp.cursorWidth()
        }
        // Listeners get the target before it is capped at the content width.
        view.onScrollXChanged(view.curX)
        var scrollX = if (view.curX < view.contentView.width) {
            view.curX
        } else {
            view.contentView.width
        }
        // Page mode glides, a null cursorTick jumps at once, and otherwise the animated follow
        // path runs.
        if (view.onelineScrollMode == ScoreViewBase.LineScrollMode.Page) {
            view.horScrollView.smoothScrollTo(scrollX, 0)
            return
        } else if (view.cursorTick == null) {
            view.horScrollView.scrollTo(scrollX, 0)
            return
        }
        scrollOneLineTo(view, scrollX)
        return
    }
    // Only one-line and one-page modes scroll; any other mode leaves the view alone.
    if (view.scoreDisplayMode != ScoreViewBase.DisplayMode.OnePage) {
        return
    }
    var isNewLine = false
    if (cursor.line != null && cursor.nextLine != null && cursor.nextPosition != null) {
        // The usable height excludes the cursor margins; checkPageBreak compares two line heights
        // against it.
        val offsetY = view.scoreHeight - view.cursorProp.bottomMargin() - view.cursorProp.topMargin()
        // When the preview logic took over, a running vertical animation is stopped so it does not
        // move the view away again.
        if (view.checkPageBreak(cursor.line!!, cursor.nextLine!!, cursor.nextPosition!!, offsetY)) {
            if (view.scrollAnim != null) {
                view.scrollAnim?.cancel()
                view.scrollAnim = null
            }
            return
        }
        // True only when the cursor changed line since the last call, so calcScrollTarget can
        // treat line changes differently.
        isNewLine = view.cursorLine != cursor.line
        view.cursorLine = cursor.line
    } else {
        view.removeNextPage()
    }

    val scrollPair = view.score!!.calcScrollTarget(cursor, view.curY, view.verScrollView.scrollY, view.contentView.height, view.scoreHeight, view.cursorProp, isNewLine)
    // A null target, or one equal to curY, means no scroll is needed.
    if (scrollPair != null && scrollPair.first != view.curY) {
        val newCurY = scrollPair.first
        val speed = scrollPair.second
        if (speed == Editor.ScrollSpeed.Immediate) {
            view.curY = newCurY
            view.scrollView.scrollTo(view.curX, view.curY)
            return
        }
        // An animation heading for an older target is cancelled so a new one starts from the
        // current scrollY.
        if (view.scrollAnim != null && view.curY != newCurY) {
            Log2.logger().i("melnefen", "scrollView.scrollTo change curY=${view.curY} newCurY=${newCurY} scrollY=${view.scrollView.scrollY}")
            view.scrollAnim?.cancel()
            view.scrollAnim = null
        }
        view.curY = newCurY
        // A still-running animation here already heads for newCurY, so only curY is updated.
        if (view.scrollAnim != null)
            return

        val anim = ObjectAnimator.ofInt(view.verScrollView, "scrollY", view.verScrollView.scrollY, newCurY)
        anim.interpolator = LinearInterpolator()
        view.scrollAnim = anim

        val duration: Long
        if (view.onePageScrollMode == ScoreViewBase.NoteEditor.Default) {
            if (speed == Editor.ScrollSpeed.Slow) {
                duration = 4000
            } else {
                duration = 800
            }
        } else {
            // otherwise the duration shrinks as the distance to scroll grows
            if (view.verScrollView.scrollY == newCurY) {
                // Being already at the target would divide by zero below, so a short fixed
                // duration is used.
                duration = 100
            } else {
                // Duration is a constant over the distance, e.g. scrolling 600 px takes 900000 /
                // 600 = 1500 ms when width exceeds scoreHeight, otherwise 700000 / 600 ≈ 1166 ms.
                duration = if (width > view.scoreHeight) { 900000L / Math.abs(view.verScrollView.scrollY - newCurY) }
                else { 700000L / Math.abs(view.verScrollView.scrollY - newCurY) }
            }
        }
        anim.duration = duration
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Log2.logger().i("melnefen", "scrollView.scrollTo finished at curY=${view.curY} newCurY=${newCurY} scrollY=${view.scrollView.scrollY}")
                // curY takes the actual end position, and clearing scrollAnim lets the next call
                // start a new animation.
                view.curY = view.verScrollView.scrollY
                view.scrollAnim = null
            }
        })

        anim.start()
    }
}

private fun scrollOneLineTo(view: AndroidScoreView, pOnelineClickPos: Int) {
    var onelineClickPos = pOnelineClickPos
    // curTarX is clamped at 0 and read by interpolateOneLineScroll as a moving target.
    view.curTarX = if (onelineClickPos < 0)
        0
    else
        onelineClickPos
    // far jumps and jumps back to the start are not animated
    if (onelineClickPos < view.horScrollView.scrollX - 500
            || onelineClickPos > view.horScrollView.scrollX + 500 || ((onelineClickPos == 0) && view.horScrollView.scrollX != 0)) {
        // E.g. at scrollX 1000, targets 400 or 1600 jump while 700 is animated.
        view.onelineScrollAnim?.cancel()
        view.onelineScrollAnim = null
        view._scrollView.scrollTo(onelineClickPos, 0)
        return
    }
    // An animation already in flight is not restarted; its interpolator follows the updated
    // curTarX instead.
    if (onelineClickPos != 0 && view.onelineScrollAnim == null) {
        val width = view.contentView.width
        // Past the content end there is nothing to animate, so the view snaps to the end.
        if (view.horScrollView.scrollX > width) {
            view.onelineScrollAnim = null
            view.scrollView.scrollTo(width, 0)
            return
        }
        // Runs to the content end at a nominal 260 px per second, e.g. 520 px left gives 2000 ms;
        // the interpolator then speeds it up or slows it down.
        val duration: Long = (width - view.horScrollView.scrollX) * 1000L / 260L
        val anim = ValueAnimator.ofInt(view.horScrollView.scrollX, width)
        anim.addUpdateListener { value -> applyOneLineScrollValue(view, value) }
        anim.duration = duration
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                view.onelineScrollAnim = null
            }
        })
        var prevT = NoteListener2()
        var t = NoteListener2()
        anim.interpolator = TimeInterpolator { pT ->
            interpolateOneLineScroll(prevT, t, view, pT)
        }
        anim.start()
        view.onelineScrollAnim = anim
    }
}

/**
 * Moves the horizontal scroll to the animator's current integer value on each frame.
 */
private fun applyOneLineScrollValue(view: AndroidScoreView, value: ValueAnimator) {
    val intValue = value.animatedValue as Int
    view.horScrollView.scrollTo(intValue, 0)
}

/**
 * Advances the animation fraction and pulls it towards the target position;
 * the animation is cancelled once it runs past the content or the target.
 */
private fun interpolateOneLineScroll(prevT: NoteListener2, t: NoteListener2, view: AndroidScoreView, pT: Float): Float {
    // dt is the raw fraction step since the last call; adding it to t keeps the base pace.
    val dt = pT - prevT.value
    t.value += dt
    prevT.value = pT
    if (view.horScrollView.scrollX + view.scoreWidth > view.contentView.width || view.horScrollView.scrollX > view.curTarX + 400) {
        // The cancel is posted instead of run here because this code runs inside the animator's
        // own frame computation.
        view.post { cancelOneLineScroll(view) }
    }
    // When the target is over 2 px away, the fraction is nudged by gap × dt / 30, e.g. a 300 px
    // gap with dt 0.01 adds 0.1; a lagging scroll speeds up and a leading one slows down, and
    // steps of 0.3 or more are not corrected.
    if (view.onelineScrollAnim != null && dt < 0.3) {
        if (view.curTarX > view.horScrollView.scrollX + 2
                || view.curTarX < view.horScrollView.scrollX - 2) {
            t.value += (view.curTarX - view.horScrollView.scrollX) * dt / 30f
        }
    }
    return t.value
}

/**
 * Clearing the slot lets scrollOneLineTo start another animation.
 */
private fun cancelOneLineScroll(view: AndroidScoreView) {
    view.onelineScrollAnim?.cancel()
    view.onelineScrollAnim = null
}
