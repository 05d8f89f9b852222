/*
 * Collects the score elements of one layout area in insertion order. Staff rows, free text and
 * titles are created here, appended to elements and laid out at once. layoutBounds holds the area
 * size given to the constructor. Text elements copy that size, and so do titles unless given their
 * own. Each StaffRow receives elements.size as its weight, so weights follow insertion order.
 */
package draw.graphics

import app.score.ScoreProp
import melnefen.model.MusLine
import melnefen.model.MusRect
import melnefen.model.MusScoreData
import melnefen.model.MusTitle

/**
 * 수보 시스템의 요소들(StaffRow 등)을 구성한다.
 * @param prop 프로퍼티
 */
class StaffLayoutBuilder(
    val prop: ScoreProp,
    val score: MusScoreData,
    width: Double,
    height : Double
) {
    var pageNumber = 0
    /** 요소 리스트 */
    val elements: MutableList<ScoreElement> = ArrayList()

    var label: String? = null

    val layoutBounds: MusRect = MusRect()

    init {
        layoutBounds.width = width
        layoutBounds.height = height
    }

    /** 오선보 추가: 성부 시스템으로 MusLine에 해당해야 한다. */
    fun addStaffLine(
        musLine: MusLine, i: Int,
        topY: Double, bottomY: Double, scoreViewWidth: Double, layer: Int
    ): Double {
        // The weight is the row's position before it is added, e.g. 0 for the first element.
        val staffRow = StaffRow(prop, score, musLine, i, scoreViewWidth, layoutBounds.height, layer, elements.size)
        elements.add(staffRow)
        staffRow.bounds.originX = topY
        staffRow.bounds.originY = bottomY
        // 구성하기
        staffRow.layoutStaff()
        return staffRow.bounds.height
    }

    /** 문자열 추가 */
    fun addText(text:String, x: Double, y: Double, color: Int, size: Double, align: TextElement2.Alignment? = null) {
        val start = TextElement3(prop, layoutBounds.width, layoutBounds.height)
        start.drawText(text, x, y, color, size, align)
        elements.add(start)
    }

    fun addTitle(title: MusTitle, width: Double?, height: Double?) {
        // Without a main title nothing is added, even when a subtitle or composer exists.
        if (title.title == null) return
        // 제목
        val scoreTitle = TitleElement(prop, title, width ?: layoutBounds.width, height ?: layoutBounds.height)
        elements.add(scoreTitle)
        scoreTitle.layoutTitle()
    }

    fun measureTitle(title: MusTitle): Double {
        // This runs the title layout against the area width and reports the preferred height
        // without adding any element.
        title.computeLayout(prop, layoutBounds.width)
        return title.titlePreferHeight
    }

    val endPx get() = ((layoutBounds.originY + layoutBounds.height) * prop.zoom).toInt()
    val leftPx get() = (layoutBounds.originX * prop.zoom).toInt()
    val topPx get() = (layoutBounds.originY * prop.zoom).toInt()
    val bottomPx get() = ((layoutBounds.originY + layoutBounds.height) * prop.zoom).toInt()
    val rightPx get() = ((layoutBounds.originX + layoutBounds.width) * prop.zoom).toInt()
    val widthPx get() = (layoutBounds.width * prop.zoom).toInt()
    val heightPx get() = (layoutBounds.height * prop.zoom).toInt()
    val width get() = widthPx
}
