/*
 * Estimates the physical screen diagonal from the pixel size and pixel density of the default
 * display.
 */
package app.ladder.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.pow
import kotlin.math.sqrt

object ScreenSizeHelper {

    // Treats screens with a diagonal of at least 6.5 inches as tablets.
    fun isTablet(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val width = display.width.toFloat()
        val height = display.height.toFloat()
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // Pixels divided by dots per inch give inches per side. For example, 1080 px at 400 dpi is
        // 2.7 in and 2340 px at 400 dpi is 5.85 in, so the diagonal is sqrt(7.29 + 34.22), about
        // 6.44 in, and the device does not count as a tablet.
        val x: Double = (dm.widthPixels / dm.xdpi).toDouble().pow(2.0)
        val y: Double = (dm.heightPixels / dm.ydpi).toDouble().pow(2.0)
        val screenInches: Double = sqrt(x + y)
        return screenInches >= 6.5
    }
}
