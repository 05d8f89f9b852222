/*
 * Handles a tap on a lockable course list item behind the screen's login check. An item whose
 * current state is 3 opens the chapter unlock preview and logs the event. When the
 * item is unlocked it opens directly, and in every other case the unlock dialog is shown.
 */
package com.fennonex.game.ui.list

import android.view.View
import app.dialog2.UnlockDialog2
import util.Line
import com.fennonex.game.model.LinkList

/**
 * Click listener for list items that may require unlocking.
 *
 * Routes to the proper unlock flow depending on the current state of the item.
 */
internal class ItemUnlockListener(
    private val screen: ListScreen,
    private val index: Int,
    private val autoPlay: Boolean,
    private val item: LinkList.LinkItem,
    private val unlocked: Boolean,
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        screen.checkLoginThen {
            val listInfo = screen.getViewModel().linkList
            val currentItem = listInfo?.list?.get(index)
            if (currentItem != null && currentItem.state == 3) {
                screen.callOnCoursePreview(currentItem)
                Line.logEvent("onAlterChapterUnlock")
            } else if (unlocked) {
                // Removing the stored scroll task first keeps a queued auto-advance from running
                // after this manual open.
                if (screen.getPendingScrollTask() != null) {
                    screen.getBindingOrNull()?.recyclerView?.removeCallbacks(screen.getPendingScrollTask())
                }
                screen.callOnItemClick(item, index, autoPlay)
            } else {
                UnlockDialog2.show(screen.parentFragmentManager)
            }
        }
    }
}
