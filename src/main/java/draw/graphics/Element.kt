/*
 * Base for drawable shapes: it holds color, visibility, layer and weight, a draw with an empty
 * body that subclasses replace, and an owner group reference that detach uses to unlink the
 * element.
 */
package draw.graphics

import common.log.Canvas2
import common.log.Reference2

open class Element(color: Int? = null) {
    companion object {
        private val BLACK = 0xFF000000.toInt()
        fun defaultColor()= BLACK
    }

    var color: Int? = color
    open fun draw(canvas: Canvas2, prop: DrawParam) {
        // implemented in subclasses
    }

    var originalColor: Int? = color
    var visible: Boolean = true
    var layer = -1
    var weight = -1
    var owner: Reference2<ShapeGroup>? = null

    fun detach() {
        var group = owner?.get()
        group?.removeItem(this)
        owner = null
    }
}
