/*
 * Draws a rectangle from a MusRect's origin and size, mapped to device corners. super.draw has an
 * empty body, and the color falls back straight to defaultColor(), skipping prop.baseColor; fill
 * and corner radius are optional.
 */
package draw.graphics

import common.log.Canvas2
import melnefen.model.MusRect

class BoxElement(var pos: MusRect, var cornerRadius: Double? = null) : Element() {
    var fillColor: Int? = null

    override fun draw(canvas: Canvas2, prop: DrawParam) {
        super.draw(canvas, prop)
        val x1 = prop.toDeviceX(pos.originX)
        val y1 = prop.toDeviceY(pos.originY)
        val x2 = prop.toDeviceX(pos.originX + pos.width)
        val y2 = prop.toDeviceY(pos.originY + pos.height)
        canvas.drawRect(
            x1,
            y1,
            x2,
            y2,
            color ?: defaultColor(),
            fillColor,
            cornerRadius
        )
    }
}
