/*
 * ScoreProp.addItem under the name the slur and tie renderers call.
 */
package draw.score

import app.score.ScoreProp
import draw.graphics.Element
import draw.graphics.ShapeGroup

fun ScoreProp.drawElement(item: Element, toGroup: ShapeGroup, tagNames: Collection<String>? = null, index: Int? = null) =
    addItem(item, toGroup, tagNames?.toList(), index)
