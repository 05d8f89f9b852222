/*
 * Provides a click handler that ignores the given view and does nothing.
 */
package app.content

import android.view.View

internal object NoOpViewHandlerC {
	fun handleClick(view: View) {}
}
