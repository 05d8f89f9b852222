/*
 * Draws a straight line between two points in device units; the stroke width is scaled too, and
 * the color falls back from color to prop.baseColor and then to defaultColor().
 */
package draw.graphics

import common.log.Canvas2

class LineElement(val startX: Double, val startY: Double, val endX: Double, val endY: Double, val strokeWidth: Double = 1.0) : Element() {
    var dashed = false

    override fun draw(canvas: Canvas2, prop: DrawParam) {
        val deviceWidth = prop.toDeviceSize(strokeWidth)
        val col = color ?: prop.baseColor ?: defaultColor()
        canvas.drawLine(
            prop.toDeviceX(startX),
            prop.toDeviceY(startY),
            prop.toDeviceX(endX),
            prop.toDeviceY(endY),
            deviceWidth,
            col,
            dashed
        )
    }

    /** Dashed or solid. */
    fun setStroke(dashed: Boolean) {
        this.dashed = dashed
    }
}
