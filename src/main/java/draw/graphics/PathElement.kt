/*
 * Draws a list of path items from a device origin. The vertical scale is scaleY times zoom times
 * scaleChild, while scaleX is passed unchanged; the color falls back to prop.baseColor and then to
 * defaultColor().
 */
package draw.graphics

import common.log.Canvas2

class PathElement(val posX: Double, val posY: Double, val pathItems: List<Path2>) : Element() {
    var fillColor: Int? = null
    var closed: Boolean? = null
    var scaleX = 1.0
    var scaleY = 1.0

    override fun draw(canvas: Canvas2, prop: DrawParam) {
        val deviceX = prop.toDeviceX(posX)
        val deviceY = prop.toDeviceY(posY)
        val zoom = prop.zoom * prop.scaleChild
        canvas.drawPath(
            deviceX,
            deviceY,
            pathItems,
            scaleY * zoom,
            scaleX,
            color ?: prop.baseColor ?: defaultColor(),
            fillColor,
            closed
        )
    }
}
