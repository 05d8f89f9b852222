/*
 * Visibility helpers CourseSquareScreen imports (import app.ext.gone, app.ext.visibleIf).
 */
package app.ext

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
