/*
 * Path commands built by name (PathOp.moveTo/lineTo/curveTo) and a row's addShape, which puts a
 * shape into one of its groups.
 */
package score.shape

import draw.graphics.Element
import draw.graphics.Path2
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup

typealias PathOp = Path2

fun ScoreElement.addShape(item: Element, group: ShapeGroup) = addToGroup(item, group)
