/*
 * Extension on the list screen for a preview lesson load that yields nothing. It always ends on
 * the VIP screen.
 */
package com.fennonex.game.ui.list

/**
 * Handles a preview lesson list that could not be shown.
 *
 * It issues [ListScreen.callRefreshCourse] before opening the VIP screen.
 */
internal fun ListScreen.loadPreviewSubListEmpty() {
    callRefreshCourse()
    openVip(false)
}
