/*
 * Returns the pixel width of text drawn at the given size.
 */
package common.log

import android.graphics.Paint

fun measureText(text: String, size: Double): Double {
    val p = Paint(Paint.ANTI_ALIAS_FLAG)
    p.textSize = size.toFloat()
    return p.measureText(text).toDouble()
}
