/*
 * Fills a Point with the display's real size, including system decoration areas.
 */
package display

import android.graphics.Point
import android.view.Display

object DisplayHelper {

    fun fillRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
