/*
 * Reads each safe inset of a DisplayCutout: the distance in pixels from each screen edge that
 * content should keep clear to avoid the cutout.
 */
package display

import android.view.DisplayCutout

object DisplayCutoutHelper {

    fun getSafeInsetBottom(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }

    fun getSafeInsetLeft(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun getSafeInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun getSafeInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }
}
