/*
 * Draws a curve from four points, or an arc when radius is given. The curve call receives the
 * points in the order 1, 2, 4, 3 along with the resolved color, while the arc uses only points 1
 * and 3, the device radius and the thickness.
 */
package draw.graphics

import common.log.Canvas2

class CurveElement(val x1: Double, val y1: Double, val x2: Double, val y2: Double, val x3: Double, val y3: Double, val x4: Double, val y4: Double, val radius: Double? = null) : Element() {
    var thickness = 1.0

    override fun draw(canvas: Canvas2, prop: DrawParam) {
        if (radius != null) {
            drawArc(canvas, prop)
            return
        }
        val col = color ?: prop.baseColor ?: defaultColor()
        canvas.drawCurve(
            prop.toDeviceX(x1), prop.toDeviceY(y1),
            prop.toDeviceX(x2), prop.toDeviceY(y2),
            prop.toDeviceX(x4), prop.toDeviceY(y4),
            prop.toDeviceX(x3), prop.toDeviceY(y3),
            col
        )
    }

    /**
     * When called directly with a null radius, the arc uses 20.0.
     */
    fun drawArc(canvas: Canvas2, prop: DrawParam) {
        val deviceRadius = prop.toDeviceSize(radius ?: 20.0)
        val deviceThickness = prop.toDeviceSize(thickness)
        canvas.drawArc(
            prop.toDeviceX(x1),
            prop.toDeviceY(y1),
            prop.toDeviceX(x3),
            prop.toDeviceY(y3),
            deviceRadius,
            deviceThickness
        )
    }
}
