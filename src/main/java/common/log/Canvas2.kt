/*
 * The drawing surface shapes draw onto: lines, rectangles, circles, curves, arcs, command paths,
 * checkmarks and text. CanvasRenderer draws them onto an Android Canvas.
 */
package common.log

import draw.graphics.Path2

interface Canvas2 {
    fun drawCheckmark(x1: Float, y1: Float, x2: Float, y2: Float, r: Float, strokeWidth: Float)

    fun drawRect(x1: Float, y1: Float, x2: Float, y2: Float, color: Int, fill: Int?, radius: Double?)

    fun drawCurve(x1: Float, y1: Float, cx1: Float, cy1: Float, cx2: Float, cy2: Float, x2: Float, y2: Float, color: Int)

    fun drawCircle(x: Float, y: Float, radius: Float, fill: Int?, color: Int?)

    fun drawPath(x: Float, y: Float, paths: List<Path2>, scale: Double, strokeWidth: Double, color: Int, fill: Int?, flat: Boolean?)

    fun drawText(text: String, x: Float, y: Float, px: Float, ta: TextAttribute)

    fun drawLine(x1: Float, y1: Float, x2: Float, y2: Float, width: Float, color: Int, dash: Boolean)

    fun drawArc(x1: Float, y1: Float, x3: Float, y3: Float, r: Float, thick: Float)
}
