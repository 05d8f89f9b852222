/*
 * Base for drawable score parts. Each one owns a root ShapeGroup that carries its layer and
 * weight, a bounds rectangle sized from the constructor, and top and bottom offsets. Subclasses
 * fill the group through addItem or addToGroup, and both of these go through prop.addItem. draw
 * then renders the group shifted down by topOffset, using zoom, colour and line height from prop.
 */
package draw.graphics

import app.score.NoteIds
import app.score.ScoreProp
import common.log.Canvas2
import melnefen.model.MusRect

/**
 * 수보 시스템의 기본 요소.
 * @param prop 프로퍼티
 * @param width 너비, height 높이
 * @param layer, weight 레벨
 */
open class ScoreElement(
    val prop: ScoreProp,
    width: Double,
    height: Double,
    layer: Int = -1,
    weight: Int = -1,
) {
    /** 요소의 위, 아래 여백: layoutOffsets에서 위 0.6, 아래 0.4 비율로 나눈다. */
    var topOffset = 0.0
    var bottomOffset = 0.0
    val bounds = MusRect(0.0, 0.0, width, height)
    /** 이 요소를 구성하는 항목들을 담는 최상위 그룹 */
    val group = ShapeGroup(0.0, 0.0, "base")
    var spacing = doubleArrayOf(0.0)

    init {
        // Layer and weight are stored on the root group, not on the element. The default -1 is
        // passed through unchanged.
        group.layer = layer
        group.weight = weight
    }

    /** 요소(도형)를 그룹에 추가하고, 번호가 있으면 그 번호의 id 목록과 연계한다. */
    fun addItem(target: ShapeGroup, item: Element, index: Int? = null) {
        // Example: index 3 attaches the item under the ids from NoteIds.trackIds(3). A null index
        // passes no id list.
        prop.addItem(item, target, if (index != null) NoteIds.trackIds(index) else null)
    }

    fun addToGroup(item: Element, toGroup: ShapeGroup, list: List<String>? = null) {
        prop.addItem(item, toGroup, list)
    }

    /**
     * 최상위 그룹을 캔버스에 그린다.
     */
    fun draw(canvas: Canvas2) {
        group.draw(canvas, DrawParam(baseY = topOffset, baseColor = prop.fillColor,
            zoom = prop.zoom, scaleChild = 1.0, lineH = prop.lineHeight))
    }

    fun layoutOffsets(offset: Double) {
        // Example: offset 10 gives topOffset 6 and bottomOffset 4. Call this before draw, because
        // draw reads topOffset.
        topOffset = 0.6 * offset
        bottomOffset = offset * 0.4
    }

    val heightPx get() = ((bounds.height + topOffset + bottomOffset) * prop.zoom).toInt()
    val startX get() = (bounds.originX * prop.zoom).toInt()
    val topPx get() = ((bounds.originY - topOffset) * prop.zoom).toInt()
    /**
     * Pixel values scale by zoom and are truncated toward zero by toInt.
     */
    val widthPx get() = (bounds.width * prop.zoom).toInt()

    // The same as addToGroup under the names the renderers call.
    fun addElement(item: Element, toGroup: ShapeGroup, list: List<String>? = null) = addToGroup(item, toGroup, list)

    fun addLine(item: Element, toGroup: ShapeGroup) = addToGroup(item, toGroup)

    fun addText(toGroup: ShapeGroup, item: Element) = addToGroup(item, toGroup)

    /** The staff offsets, also read as lineOffsets and staffOffsets. */
    val lineOffsets: DoubleArray get() = spacing
    val staffOffsets: DoubleArray get() = spacing

    /** The row's staff metrics. */
    val metrics: Metrics get() = Metrics(prop.lineHeight)

    class Metrics(val staffSpace: Double)

    /** The height of one five-line staff. */
    fun getSingleLineHeight(): Double = 4 * prop.lineHeight

    companion object {
        fun addItem(row: ScoreElement, item: Element, group: ShapeGroup, list: List<String>? = null) = row.addToGroup(item, group, list)

        fun place(row: ScoreElement, item: Element, group: ShapeGroup, list: List<String>? = null) = row.addToGroup(item, group, list)
    }
}
