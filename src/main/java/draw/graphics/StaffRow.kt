/*
 * Lays out one system of staves from a MusLine into the root group. layoutStaff adds a background
 * group for each measure, a ShapeGroup for each staff that passes the shouldDrawLines test, and an
 * optional left vertical line. It then overwrites bounds.height and staffBounds. drawLineStaff
 * does the drawing for each staff, and only the first one it is given receives drawFlags true.
 * layoutStaff resets totalHeight, so it can be called again.
 */
package draw.graphics

import app.color.ArgbColor
import app.score.NoteIds
import app.score.ScoreProp
import melnefen.model.MusLine
import melnefen.model.MusRect
import melnefen.model.MusScoreData

/**
 * 수보의 한 시스템을 구성한다. 시스템은 하나 이상의 줄을 가질 수 있다.
 */
class StaffRow(
    prop: ScoreProp,
    val score : MusScoreData,
    val musLine: MusLine,
    /** musLine 시스템의 index */
    val index: Int,
    width: Double, height: Double,
    layer: Int, weight: Int
) : ScoreElement(prop, width, height, layer, weight) {
    /** 실제 악보 영역, 여백,제목을 제외한 */
    val staffBounds = MusRect()
    // 오선의 높이
    var totalHeight = 20.0 * 2.0

    init {
        // 수보 영역은 시스템의 폭과 수평축으로 같다.
        bounds.width = width
        // 처음에 전체 악보 영역이 차지하는 높이로 설정한다. 재설정 할 수 있다.
        bounds.height = height
    }

    /** 마디마다 배경 그룹과 배경 상자를 추가한다. */
    fun drawMeasureNumbers(parent: ShapeGroup, offsetX: Double) {
        var x = offsetX
        // Measures come from the half-open range musLine.m1 until m2. Each background group sits
        // at the x before the advance. Example: offsetX 10, baseline 50 and tieLength 5 put this
        // group at 10 and the next at 55. A null tieLength counts as 0.
        for (m in musLine.m1 until musLine.m2) {
            val measBg = ShapeGroup(x, 0.0, "measBg_"+m)
            val measInfo = prop.displayColumns[m]
            val baseline = measInfo.baseline
            val tl = measInfo.tieLength ?: 0.0
            x += baseline - tl
            addToGroup(measBg, parent, listOf(NoteIds.measBgGroupId(m)))

            val bx = BoxElement(MusRect())
            // 마디 배경색
            bx.fillColor = ArgbColor.ops.argb(38, 0, 255, 230)
            // The box is added hidden with an empty MusRect. It is registered under
            // NoteIds.measId(m), while its parent group uses measBgGroupId(m).
            bx.visible = false
            addToGroup(bx, measBg, listOf(NoteIds.measId(m)))
        }
    }

    fun layoutStaff() {
        val base = this.group
        base.y = 0.0
        // The 40.0 set at construction is discarded, because the height is rebuilt from the
        // staves.
        totalHeight = 0.0
        var visualIdx1 = 0
        var drawFlags = true
        // 오선을 숨기면 0에서 시작한다.
        var topY = if (prop.isHideStaffLines) 0.0 else score.page.originX + musLine.x
        drawMeasureNumbers(base, topY)
        var mi = 0
        // 마지막으로 그린 줄 뒤의 간격
        var spacing = 0.0
        for (staff in musLine.lineStaves) {
            // visualIdx1 is incremented for every staff, whether laid out or not, so after this
            // test it indexes the following staff. Only staves for which shouldDrawLines returns
            // false are laid out.
            if (!prop.shouldDrawLines(staff, visualIdx1++)) {
                val staffY = staff.staffY
                // This assigns rather than adds, so totalHeight tracks the staffY of the latest
                // laid-out staff plus the gap after it.
                totalHeight = staffY
                val lineStaff = ShapeGroup(topY, staffY, "lineStaff_$mi")
                addToGroup(lineStaff, base)
                drawLineStaff(lineStaff, staff, mi, drawFlags)
                drawFlags = false

                if (visualIdx1 < musLine.lineStaves.size) {
                    // The gap is the first distance of the next staff that also fails
                    // shouldDrawLines. If none does, the first distance of the staff directly
                    // after is kept. A staff with no distances gives 0.
                    var gap = musLine.lineStaves.get(visualIdx1).distances.firstOrNull() ?: 0.0
                    for (k in visualIdx1..<musLine.lineStaves.size) {
                        val nextSt = musLine.lineStaves.get(k)
                        if (!prop.shouldDrawLines(nextSt, k)) {
                            gap = nextSt.distances.firstOrNull() ?: 0.0
                            break
                        }
                    }
                    spacing = gap
                } else {
                    // The final staff uses its own last distance. An empty list gives 0.
                    spacing = staff.distances.lastOrNull() ?: 0.0
                }
                totalHeight += spacing
            }
            mi++
        }
        // This removes the trailing gap, so totalHeight ends as the last laid-out staff's staffY.
        // If nothing was laid out, spacing is 0 and totalHeight stays 0.
        totalHeight -= spacing
        // 왼쪽 선 표시
        if (!prop.isHideStaffLines) {
            val staff1 = musLine.lineStaves.firstOrNull()
            // 줄이 하나이면서 스태프 수가 하나인 경우 수직선을 그리지 않는다.
            val drawVertical = musLine.lineStaves.size > 1 || ((staff1?.staves) ?:1)> 1
            // totalHeight가 40보다 큰 경우에만 그린다.
            if (drawVertical && totalHeight > 40.0) {
                addToGroup(LineElement(topY, 0.0, topY, totalHeight), base)
            }
        }
        // y 위치를 여기서 마무리한다.
        val topMargin = musLine.topMargin
        val bottomMargin = musLine.bottomMargin
        // base.y was zeroed above, so a positive topMargin always becomes the group's y, and a
        // negative one leaves 0.
        if (base.y < topMargin) {
            base.y = topMargin
        }
        // 실제 악기보 높이를 포함하도록 높이 조절
        val h = topMargin + totalHeight + bottomMargin
        // 전체 수보 영역의 높이 재설정
        bounds.height = h
        // 악보만의 영역
        staffBounds.originX = topY
        staffBounds.originY = base.y
        staffBounds.width = musLine.totalHeight
        staffBounds.height = totalHeight
    }
}
