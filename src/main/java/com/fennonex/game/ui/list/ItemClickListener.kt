/*
 * Handles a tap on a course list item once the screen's login check passes. It then opens the
 * item, opens the chapter unlock preview, or shows the unlock dialog. The captured item's type is
 * checked first. The state check instead reads the row at the same index from the view model's
 * current link list.
 */
package com.fennonex.game.ui.list

import android.view.View
import app.dialog2.UnlockDialog2
import util.Line
import com.fennonex.game.model.LinkList

/**
 * Click listener for a list item.
 *
 * Items of type "5" are opened directly; items in state 3 open the chapter unlock preview;
 * otherwise the item is opened when unlocked, or the unlock dialog is shown.
 */
internal class ItemClickListener(
    private val screen: ListScreen,
    private val index: Int,
    private val item: LinkList.LinkItem,
    private val autoPlay: Boolean,
    private val unlocked: Boolean,
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        screen.checkLoginThen {
            val listInfo = screen.getViewModel().linkList
            // This row can differ from the captured item. A null link list or null list gives null
            // here, which skips the state-3 branch.
            val currentItem = listInfo?.list?.get(index)
            if (item.type == "5") {
                // The pending scroll task is removed before opening, so a delayed auto-advance
                // cannot fire after the user has already picked an item.
                if (screen.getPendingScrollTask() != null) {
                    screen.getBindingOrNull()?.recyclerView?.removeCallbacks(screen.getPendingScrollTask())
                }
                screen.callOnItemClick(item, index, autoPlay)
            } else if (currentItem != null && currentItem.state == 3) {
                screen.callOnCoursePreview(currentItem)
                Line.logEvent("onAlterChapterUnlock")
            } else if (unlocked) {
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
