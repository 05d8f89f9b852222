/*
 * Draws every staff of a MusLineStaff as its own ShapeGroup of horizontal lines, placed at that
 * staff's vertical spacing, with an optional coloured background rectangle when prop.startBeat is
 * set.
 */
package draw.graphics

import app.score.NoteIds
import app.score.addElement
import melnefen.model.MusLineStaff
import melnefen.model.MusRect

fun ScoreElement.drawStaff(group: ShapeGroup, lineStaff: MusLineStaff, width:Double, index: Int, originX: Double) {
    // The stroke is 5% of lineHeight times stemWidth; for example, lineHeight 20 with stemWidth
    // 1.5 gives 1.5.
    val lineWeight = prop.lineHeight * 0.05
    val stemStroke = lineWeight * (prop.position?.stemWidth ?: 1.0)
    for (st in 1..lineStaff.staves) {
        // Staves beyond the end of the spacing list fall back to four line heights, and negative
        // entries skip the staff.
        var spacing = 4*prop.lineHeight
        if (st<=this.spacing.size){
            spacing = this.spacing[st-1]
        }
        if (spacing<0){
            continue//多余的五线谱
        }
        var startY = 0.0
        val stElement = ShapeGroup(0.0,spacing,"fiveline_$index")
        // Inserting at index + st - 1 keeps the staves in order within the parent group.
        addItem(group, stElement, index + st - 1)
        var lc = 5
        // Tab staves get six lines; other staves read their count from staffLines by staff number,
        // defaulting to five.
        if (lineStaff.hasTabAt(st)) {
            lc = 6
        }
        else{
            lineStaff.staffLines?.let { lc = it[st] ?: 5 }
        }
        // A one-line staff is drawn two line heights down, where the middle line of a five-line
        // staff would be.
        if (lc==1){
            startY += prop.lineHeight * 2
        }
        if (prop.startBeat!=null){
            // The rectangle covers lc - 1 gaps; for example, five lines at lineHeight 10 give a
            // height of 40.
            val rect  = BoxElement(MusRect(originX,0.0, width, prop.lineHeight * (lc - 1))).apply {
                fillColor = this@drawStaff.prop.startBeat
            }
            prop.addElement(rect, stElement, listOf(NoteIds.fivelineBgRect))
        }
        for (i in 0 until lc) {
            addLine(LineElement(originX, startY, originX + width, startY,stemStroke), stElement)
            startY += prop.lineHeight
        }
    }
}
