/*
 * Wraps a single TextElement2 in a ScoreElement, so free text can sit in the element list with the
 * other parts.
 */
package draw.graphics

import app.score.ScoreProp

/**
 * 글자 출력
 */
class TextElement3(prop: ScoreProp, width: Double, height: Double) : ScoreElement(prop, width, height) {

    fun drawText(text: String, x: Double, y: Double, color: Int, size: Double, align: TextElement2.Alignment?) {
        val textItem = TextElement2(text, x, y, size)
        textItem.color = color
        // 정렬이 주어진 경우에만 적용한다.
        if (align != null) textItem.alignment = align
        // Each call adds another item, so two calls leave both texts in the group.
        prop.addItem(textItem, group)
    }
}
