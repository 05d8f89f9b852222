/*
 * A single shared, stateless click handler that ignores the view it receives.
 */
package com.fennonex.game.ui.list

import android.view.View

/**
 * Empty click listener placeholder.
 *
 * Used when no action is needed.
 */
internal object EmptyClickListener : Function1<View, Unit> {
    override fun invoke(view: View) {}
}
