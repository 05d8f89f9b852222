/*
 * Visibility helpers CourseHomeScreen imports (import ext.gone ...): reading view.visible or
 * view.gone sets that visibility.
 */
package ext

import android.view.View

val View.visible: Unit
    get() { visibility = View.VISIBLE }

val View.gone: Unit
    get() { visibility = View.GONE }

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
