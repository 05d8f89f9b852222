/*
 * A container element that draws its visible children relative to its own position. Each child
 * gets a copied DrawParam, so the base point, colour and child scale build up through nested
 * groups. addItem records this group as the child's owner.
 */
package draw.graphics

import common.log.Canvas2
import common.log.Reference2

open class ShapeGroup(var x: Double, var y: Double, val name: String) : Element() {
    var offsetX = 0.0
    var offsetY = 0.0
    val children = mutableListOf<Element>()
    var scale = 1.0

    override fun draw(canvas: Canvas2, prop: DrawParam) {
        super.draw(canvas, prop)
        // The loop runs over a snapshot, so a child added or removed during drawing does not
        // disturb it.
        val list = children.toList();
        // The group's position is scaled by the parent's scaleChild before the base is added; for
        // example, baseX 100, x 10, offsetX 2 and scaleChild 2 give 124.
        val currentX = prop.baseX + (x+offsetX) * prop.scaleChild
        val currentY = prop.baseY + (y+offsetY) * prop.scaleChild
        val p = prop.copy(
            baseX= currentX,
            baseY = currentY,
            baseColor = color ?: prop.baseColor,
            scaleChild = scale*prop.scaleChild
        )
        for (item in list) {
            if (item.visible) {
                item.draw(canvas, p)
            }
        }
    }

    /**
     * A given index inserts at that position and must lie within 0..children.size.
     */
    fun addItem(item: Element, index: Int? = null) {
        if (index != null) {
            children.add(index, item)
        } else {
            children.add(item)
        }
        item.owner = Reference2(this)
    }

    fun clear() {
        children.clear()
    }
    fun removeItem(item: Element) {
        children.remove(item)
    }

    /** draw, under the name the views call. */
    fun drawLayout(canvas: Canvas2, prop: DrawParam) = draw(canvas, prop)

    /** Moves the group down by y. */
    fun setOffset(y: Double) {
        offsetY = y
    }
}
