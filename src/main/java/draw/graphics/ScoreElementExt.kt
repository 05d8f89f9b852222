/*
 * ScoreElement.addItem with the item first, as the chord and jianpu renderers call it.
 */
package draw.graphics

fun ScoreElement.addItem(item: Element, target: ShapeGroup, index: Int? = null) = addItem(target, item, index)
