/*
 * Draws a circle at posX, posY with the given radius, converted to device units through DrawParam,
 * and passes strokeColor and color to the canvas.
 */
package draw.graphics

import common.log.Canvas2

class TextElement(val posX: Double, val posY: Double, val radius: Double) : Element() {
    var strokeColor: Int? = null

    override fun draw(canvas: Canvas2, prop: DrawParam) {
        canvas.drawCircle(
            prop.toDeviceX(posX),
            prop.toDeviceY(posY),
            prop.toDeviceSize(radius),
            strokeColor,
            color
        )
    }

    /** The fill, also read as fillColor. */
    var fillColor: Int?
        get() = strokeColor
        set(value) {
            strokeColor = value
        }
}
