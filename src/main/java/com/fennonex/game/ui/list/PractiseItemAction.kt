/*
 * Records a course item through the view model with the same state and count handling as the
 * select action. It then plays a click sound and always opens the practise music list.
 */
package com.fennonex.game.ui.list

import app.util.GameUtil
import com.fennonex.game.R
import com.fennonex.game.model.LinkList

/**
 * Action for practising an item in course list.
 *
 * Updates the item state and opens the practise music list.
 */
internal class PractiseItemAction(
    private val item: LinkList.LinkItem,
    private val screen: ListScreen,
    private val clickLast: Boolean,
) : Function0<Unit> {

    override fun invoke() {
        val count = item.countVal?.toIntOrNull() ?: 0
        val autoState = if (item.state == 1) "1" else "0"
        screen.getViewModel().updateItemState(
            item.id,
            autoState,
            true,
            count == 1,
        )
        // callClickLastItem runs before the screen change, and only when clickLast was set at
        // construction.
        if (clickLast) screen.callClickLastItem()
        GameUtil.playSound(R.raw.game_sound_click)
        screen.openScreen(R.id.practiseMusicListScreen, true)
    }
}
