/*
 * Records a chosen course item through the view model. It then opens the sub list screen or pops
 * back, depending on the item's count.
 */
package com.fennonex.game.ui.list

import app.util.GameUtil
import com.fennonex.game.R
import com.fennonex.game.model.LinkList

/**
 * Action for selecting an item in course list.
 *
 * Updates the item state, then opens the sub list or goes back.
 */
internal class SelectItemAction(
    private val item: LinkList.LinkItem,
    private val screen: ListScreen,
    private val clickLast: Boolean,
) : Function0<Unit> {

    override fun invoke() {
        // Null or non-numeric countVal counts as 0. For example, "3" opens the sub list, while "1"
        // or "abc" pops the screen. Only a count of exactly 1 sets the last flag passed to
        // updateItemState.
        val count = item.countVal?.toIntOrNull() ?: 0
        val autoState = if (item.state == 1) "1" else "0"
        screen.getViewModel().updateItemState(
            item.id,
            autoState,
            true,
            count == 1,
        )
        if (clickLast) screen.callClickLastItem()
        if (count > 1) {
            GameUtil.playSound(R.raw.game_sound_click)
            screen.openScreen(R.id.subListScreen2, true)
        } else {
            screen.popScreen()
        }
    }
}
