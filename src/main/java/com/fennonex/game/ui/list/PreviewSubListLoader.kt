/*
 * Extension on the list screen that takes the result of a preview lesson load.
 */
package com.fennonex.game.ui.list

import com.fennonex.game.model.LinkList

/**
 * Applies a loaded preview lesson list.
 *
 * Calls [ListScreen.callRefreshCourse] first; an empty list opens the VIP screen, otherwise the
 * list is stored in [ListScreen.linkItems] and the preview is made visible.
 */
internal fun ListScreen.loadPreviewSubList(list: List<LinkList.LinkItem>) {
    callRefreshCourse()
    if (list.isEmpty()) {
        openVip(false)
    } else {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach linkItems.
        linkItems = ArrayList(list)
        callSetPreviewVisible(true)
    }
}
