/*
 * Draws a slur, or a tie when the pair type is tied, for a NotePair into a note group. It uses one
 * of two shapes: a flat-topped path, or a single cubic bezier between the endpoints. drawSlur
 * chooses the shape. Both builders derive coordinates from the pair's points, its optional
 * override points (contx, conty, contbx, contby) and prop.lineHeight. Both then pass the element
 * to prop.drawElement, tagging tied pairs with the "tieEndId" class.
 */
package notation

import draw.graphics.CurveElement
import draw.graphics.Path2
import draw.graphics.Path2.PathCommand
import draw.graphics.PathElement
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.score.drawElement
import melnefen.model.NotePair
import melnefen.model.PairType
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun ScoreElement.drawSlur(
    noteGroup: ShapeGroup, slur: NotePair, above: Boolean, baseY: Double,
    forceCurve: Boolean = false,
) {
    // The flat-topped path is used only when prop is modified and forceCurve is false. Every other
    // case gets the angled bezier, which is the only branch that uses the above flag.
    if (prop.isModified && !forceCurve) {
        drawCurvedSlur(noteGroup, slur, baseY)
    } else {
        drawAngledSlur(noteGroup, slur, above, baseY)
    }
}

/**
 * Slur drawn as a path: a bezier rise from the start, a flat top and a bezier fall to
 * the end. Its height follows the span, stepped and clamped by the line height.
 */
fun ScoreElement.drawCurvedSlur(noteGroup: ShapeGroup, slur: NotePair, baseY: Double) {
    // The start ignores slur.x1 and is always 0.8 line heights in. The end is contx when given,
    // else x2 plus 1.5 line heights.
    val startX = prop.lineHeight * 0.8
    val endX = slur.contx ?: (slur.x2 + prop.lineHeight * 1.5)
    // Forces a span of at least two line heights, so the rise and fall curves always have room.
    val clampedEndX = if (endX < startX + prop.lineHeight * 2) startX + prop.lineHeight * 2 else endX
    val span = clampedEndX - startX

    // Height is a fifth of the span, snapped down to 2, 1.5 or 1 line heights, or raised to 0.7.
    // With lineHeight 10, a span of 60 gives 12, which snaps to 10; a span of 40 gives 8, which is
    // kept.
    var curveHeight = span / 5
    if (curveHeight > prop.lineHeight * 2.0) curveHeight = prop.lineHeight * 2.0
    else if (curveHeight > prop.lineHeight * 1.5) curveHeight = prop.lineHeight * 1.5
    else if (curveHeight > prop.lineHeight) curveHeight = prop.lineHeight * 1.0
    else if (curveHeight < prop.lineHeight * 0.7) curveHeight = prop.lineHeight * 0.7

    // Path: M start(y) → C bezier up to flat → L along flat → C bezier down to end(y)
    val sr = 1.2f * curveHeight
    // sr is the horizontal run of each bezier and sumrx is the first control point's inset. hy is
    // the flat top, offset from baseY by curveHeight.
    val sumrx = curveHeight / 3.0f
    val hy = baseY - curveHeight
    // The fall starts where the flat line ends, at clampedEndX minus 2·sr, and lands at tipX, one
    // sr short of clampedEndX.
    val tipX = clampedEndX - sr

    val path = mutableListOf(
        Path2(PathCommand.M, listOf(startX, baseY)),
        Path2(PathCommand.C, listOf(startX + sumrx, hy, startX + sr, hy)),
        Path2(PathCommand.L, listOf(clampedEndX - 2 * sr, hy)),
        Path2(PathCommand.C, listOf(tipX - sumrx, hy, tipX, baseY)),
    )

    // Arrowhead at the end of the slur
    if (slur.arrowEnd == true) {
        // Each arrow stroke starts with a fresh move back to the tip. One goes straight 0.4 line
        // heights toward the top side, the other slants 0.28 back and 0.25 up.
        path.add(Path2(PathCommand.M, listOf(tipX, baseY)))
        path.add(Path2(PathCommand.L, listOf(tipX, baseY - prop.lineHeight * 0.4)))
        path.add(Path2(PathCommand.M, listOf(tipX, baseY)))
        path.add(Path2(PathCommand.L, listOf(tipX - prop.lineHeight * 0.28, baseY - prop.lineHeight * 0.25)))
    }

    val pathElem = PathElement(0.0, 0.0, path)
    // The path is scaled horizontally by a tenth of the line height, falling back to 1.0 when the
    // line height is below 1.
    pathElem.scaleX = if (prop.lineHeight < 1) 1.0 else prop.lineHeight * 0.1
    val classes = if (slur.pairType == PairType.tied) listOf("tieEndId") else null
    prop.drawElement(pathElem, noteGroup, classes)
}

/**
 * Slur as a cubic bezier between its two endpoints. Control points come from the
 * pair's offsets when present, otherwise they are derived from the span and its angle.
 */
fun ScoreElement.drawAngledSlur(
    noteGroup: ShapeGroup, slur: NotePair, above: Boolean, baseY: Double,
) {
    val contx = slur.contx
    val conty = slur.conty
    val contbx = slur.contbx
    val contby = slur.contby

    val up = slur.up
    var arrowx1 = slur.x1
    // contx and conty replace the end point whenever present, overriding x2 and y2.
    var arrowx2 = if (contx != null) contx else slur.x2
    val arrowy1 = baseY + slur.y1
    var arrowy2 = if (conty != null) baseY + conty else baseY + slur.y2

    // Cross-staff slur: shift destination to target staff
    val staff2 = slur.staff2
    // For a cross-staff slur the end y moves by staff2 staff spacings, using spacing[1]. This
    // happens only when a second spacing exists.
    if (staff2 != null && spacing.size > 1) {
        arrowy2 += staff2 * spacing[1]
    }

    // A zero start x gets a default inset
    if (arrowx1 == 0.0) {
        // A start x of exactly zero gets half a line height of inset, plus 0.7 more when slur and
        // placement are both up. When both are down, the end is pulled in by 0.2 instead.
        arrowx1 += prop.lineHeight / 2
        if (above && up) {
            arrowx1 += prop.lineHeight * 0.7
        } else if (!above && !up) {
            arrowx2 -= prop.lineHeight * 0.2
        }
    }
    // Keep at least 1.5 line heights between the endpoints
    if (arrowx2 < prop.lineHeight * 1.5 + arrowx1) {
        // The start moves left, not the end: with lineHeight 10, x1 5 and x2 15, the start becomes
        // 0.
        arrowx1 = arrowx2 - prop.lineHeight * 1.5
    }

    var ctrl1x: Double
    var ctrl1y: Double
    var ctrl2x: Double
    var ctrl2y: Double

    val bx1 = slur.bx1
    val by1 = slur.by1
    // Explicit control points need bx1, by1 and at least one of bx2 or contbx; otherwise both
    // control points are computed.
    if (bx1 != null && by1 != null && (slur.bx2 != null || contbx != null)) {
        // Control point offsets are relative to their endpoints
        ctrl1x = bx1 + arrowx1
        ctrl1y = arrowy1 + by1
        // contbx is used only together with contby. If contby is missing, the code falls back to
        // bx2 and by2, with absent values counted as 0.
        if (contbx != null && contby != null) {
            ctrl2x = contbx + arrowx2
            ctrl2y = arrowy2 + contby
        } else {
            // bx2/by2 are offsets from the end point; missing ones count as 0
            ctrl2x = (slur.bx2 ?: 0.0) + arrowx2
            ctrl2y = arrowy2 + (slur.by2 ?: 0.0)
        }
    } else {
        // Auto-generate control points based on span and angle
        arrowx1 += prop.lineHeight * 0.5
        arrowx2 += prop.lineHeight * 0.2
        val dy = arrowy2 - arrowy1
        val dx = arrowx2 - arrowx1
        val dist = sqrt(dy * dy + dx * dx)
        val offset: Double
        // angle is the chord direction from start to end; atan keeps it between -π/2 and π/2.
        val angle = atan(dy / dx)
        var curve: Double  // curvature in radians
        // Longer chords get proportionally smaller handles. A distance of 500 gives offset 62.5 at
        // 0.5 rad, while 80 gives about 26.7 at 0.6 rad.
        if (dist > 900) {
            offset = dist / 10
            curve = 0.5
        } else if (dist > 400) {
            offset = dist / 8
            curve = 0.5
        } else if (dist > 100) {
            offset = dist / 5
            curve = 0.5
        } else {
            offset = dist / 3
            curve = 0.6
        }
        // A downward slur negates the curvature so that both control points fall on the other side
        // of the chord.
        if (!up) curve = -curve
        // The first handle leaves the start rotated by -curve from the chord. The second reaches
        // back from the end rotated by +curve, so both handles bulge to the same side.
        ctrl1x = arrowx1 + cos(angle - curve) * offset
        ctrl1y = arrowy1 + sin(angle - curve) * offset
        ctrl2x = arrowx2 - cos(angle + curve) * offset
        ctrl2y = arrowy2 - offset * sin(angle + curve)
    }

    // CurveElement takes start, first control, end, then second control, in that order.
    val curveElem = CurveElement(arrowx1, arrowy1, ctrl1x, ctrl1y, arrowx2, arrowy2, ctrl2x, ctrl2y)
    val classes = if (slur.pairType == PairType.tied) listOf("tieEndId") else null
    prop.drawElement(curveElem, noteGroup, classes)
}
