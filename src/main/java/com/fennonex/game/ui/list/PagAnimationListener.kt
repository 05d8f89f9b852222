/*
 * Drives the auto-advance chain that follows a list item's PAG animation. When the animation ends
 * on an active item that is not the last row, the icon switches to the next image and the list
 * scrolls to the next row. A task stored on the screen then runs 450 ms later to open or select
 * that row. On the last row the animation stops and the screen navigates onward. The listener
 * detaches itself after end or cancel, so it fires only once.
 */
package com.fennonex.game.ui.list

import android.widget.ImageView
import com.fennonex.game.R
import org.libpag.PAGView

/**
 * PAG animation listener that advances to the next item when the animation ends.
 */
internal class PagAnimationListener(
    private val active: Boolean,
    private val index: Int,
    private val screen: ListScreen,
    private val image: ImageView,
    private val holder: ListScreen.ItemAdapter,
) : PAGView.PAGViewListener {

    /**
     * Runs as the delayed task and acts on row index + 1. It then clears the screen's stored task,
     * so click listeners find nothing left to remove.
     */
    companion object {
        /**
         * Advance to next item after PAG animation.
         */
        fun advanceAfterAnimation(holder: ListScreen.ItemAdapter, screen: ListScreen, index: Int) {
            if (holder.currentIndex + 1 == holder.currentIndex - 1) {
                screen.callOnItemClick(screen.getCourseItemList()[index + 1], index + 1, true)
            } else {
                screen.callOnChapterSelected(index + 1)
            }
            screen.setPendingScrollTask(null)
        }
    }

    override fun onAnimationCancel(view: PAGView?) {
        view?.removeListener(this)
    }

    override fun onAnimationEnd(view: PAGView?) {
        if (active && index < screen.getCourseItemList().size - 1) {
            image.setImageResource(R.drawable.game_ic_link_next)
            holder.scrollItemTo(index + 1)
            // The task is stored before it is posted so click listeners can cancel it. If the
            // screen is not resumed, the task is stored but never posted.
            screen.setPendingScrollTask(Runnable { advanceAfterAnimation(holder, screen, index) })
            if (screen.isResumed) {
                screen.getBindingOrNull()?.recyclerView?.postDelayed(screen.getPendingScrollTask(), 450)
            }
        } else if (holder.currentIndex == screen.getCourseItemList().size - 1) {
            view?.stop()
            screen.callNavigateAfterCompletion()
        }
        view?.removeListener(this)
    }

    override fun onAnimationRepeat(view: PAGView?) {}

    override fun onAnimationStart(view: PAGView?) {}
}
