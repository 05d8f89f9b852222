/*
 * Draws log graphics onto an Android Canvas by implementing Canvas2, turning each primitive call
 * (checkmark, rectangle, curve, circle, command path, text, line) into Paint settings plus one
 * Canvas call. The canvas, typefaces and glyph paint are injected through the setters, and every
 * draw call does nothing while canvas is null, so setCanvas must come first. Most shapes share the
 * one strokePaint, so each method sets the style, width and color it needs before drawing, and
 * later calls see whatever an earlier call left behind. drawPath uses its own pathPaint, and text
 * gets a fresh Paint unless it is a glyph.
 */
package common.log

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import draw.graphics.Path2
import draw.graphics.TextElement2
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class CanvasRenderer : Canvas2 {
    @JvmField
    var canvas: Canvas? = null

    @JvmField
    var typefaces: Map<String, Typeface>? = null

    /**
     * Used, and changed, only for glyph text; drawText dereferences it with !!, so it must be set
     * before any glyph is drawn or that call throws.
     */
    @JvmField
    var textPaint: Paint? = null

    /**
     * Shared by checkmark, rectangle, curve, circle and line drawing; only antialiasing is fixed
     * here, and the other settings are rewritten by each call.
     */
    @JvmField
    var strokePaint: Paint = Paint().apply {
        isAntiAlias = true
    }

    @JvmField
    var pathPaint: Paint = Paint()


    override fun drawCheckmark(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        r: Float,
        strokeWidth: Float
    ) {
        // The color is not set here, so the checkmark uses whatever color the last call left on
        // strokePaint.
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE

        // The stroke rises from (x1, y1) to a height r above it, runs level to x2 - 2.4r, then
        // curves down to end at (x2 - 1.2r, y2); for r = 10 each corner spans 12 units.
        val dx1 = 1.2f * r
        val dy1 = r / 3f
        val path = Path().apply {
            moveTo(x1, y1)
            quadTo(x1 + dy1, y1 - r, x1 + dx1, y1 - r)
            lineTo(x2 - 2 * dx1, y2 - r)
            quadTo(x2 - dx1 - dy1, y2 - r, x2 - dx1, y2)
        }
        canvas?.drawPath(path, strokePaint)
    }

    override fun drawRect(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        color: Int,
        fill: Int?,
        radius: Double?
    ) {
        // Only the color is restored afterwards; the style and the 1px width stay on strokePaint
        // for later calls.
        val oldColor = strokePaint.color
        if (fill != null) {
            strokePaint.style = Paint.Style.FILL
            strokePaint.color = fill
        } else {
            strokePaint.style = Paint.Style.STROKE
            strokePaint.color = color
        }
        strokePaint.strokeWidth = 1f
        if (radius != null) {
            canvas?.drawRoundRect(
                x1,
                y1,
                x2,
                y2,
                radius.toFloat(),
                radius.toFloat(),
                strokePaint
            )
        } else {
            canvas?.drawRect(x1, y1, x2, y2, strokePaint)
        }
        strokePaint.color = oldColor
    }

    override fun drawCurve(
        x1: Float,
        y1: Float,
        cx1: Float,
        cy1: Float,
        cx2: Float,
        cy2: Float,
        x2: Float,
        y2: Float,
        color: Int
    ) {
        strokePaint.strokeWidth = 1f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = color
        val path = Path().apply {
            moveTo(x1, y1)
            cubicTo(cx1, cy1, cx2, cy2, x2, y2)
        }
        canvas?.drawPath(path, strokePaint)
    }

    override fun drawCircle(
        x: Float,
        y: Float,
        radius: Float,
        fill: Int?,
        color: Int?
    ) {
        // A fill and a color give a filled disc with a 1px outline, a fill alone gives only the
        // disc, and neither gives an outline in whatever color strokePaint last held.
        if (fill != null) {
            strokePaint.style = Paint.Style.FILL
            strokePaint.color = fill
            strokePaint.strokeWidth = 0f
            canvas?.drawCircle(x, y, radius, strokePaint)
        }

        if (color != null || fill == null) {
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = 1f
            if (color != null) {
                strokePaint.color = color
            }
            canvas?.drawCircle(x, y, radius, strokePaint)
        }
    }

    override fun drawPath(
        x: Float,
        y: Float,
        paths: List<Path2>,
        scale: Double,
        strokeWidth: Double,
        color: Int,
        fill: Int?,
        flat: Boolean?
    ) {
        // Stroke width scales with the path, so scale 2 and strokeWidth 1.5 give a 3px stroke.
        pathPaint.strokeWidth = (scale * strokeWidth).toFloat()
        pathPaint.strokeCap = if (flat == true) Paint.Cap.BUTT else Paint.Cap.ROUND

        val old = color

        if (fill != null) {
            pathPaint.style = Paint.Style.FILL
            pathPaint.color = fill
        } else {
            pathPaint.style = Paint.Style.STROKE
            pathPaint.color = old
        }


        // currX and currY track the last end point so LArrow can aim its head along the incoming
        // segment.
        var currX = x
        var currY = y

        val drawPath = Path()

        for (p in paths) {
            when (p.b()) {
                Path2.PathCommand.M -> {
                    // Each coordinate is scaled and then shifted by the origin: stored values (2,
                    // 3) with scale 1.5 and origin (10, 20) land at (13, 24.5).
                    currX = offsetValue(p, scale, x, y, 0)
                    currY = offsetValue(p, scale, x, y, 1)
                    drawPath.moveTo(currX, currY)
                }

                Path2.PathCommand.C -> {
                    // Six values make a cubic and four a quadratic; any other count is skipped and
                    // leaves the current point unchanged.
                    when (p.a().size) {
                        6 -> {
                            val xx1 = offsetValue(p, scale, x, y, 0)
                            val yy1 = offsetValue(p, scale, x, y, 1)
                            val xx2 = offsetValue(p, scale, x, y, 2)
                            val yy2 = offsetValue(p, scale, x, y, 3)
                            val xx = offsetValue(p, scale, x, y, 4)
                            val yy = offsetValue(p, scale, x, y, 5)
                            drawPath.cubicTo(xx1, yy1, xx2, yy2, xx, yy)
                            currX = xx
                            currY = yy
                        }

                        4 -> {
                            val xx1 = offsetValue(p, scale, x, y, 0)
                            val yy1 = offsetValue(p, scale, x, y, 1)
                            val xx = offsetValue(p, scale, x, y, 2)
                            val yy = offsetValue(p, scale, x, y, 3)
                            drawPath.quadTo(xx1, yy1, xx, yy)
                            currX = xx
                            currY = yy
                        }
                    }
                }

                Path2.PathCommand.Z -> {
                    drawPath.close()
                }

                Path2.PathCommand.L -> {
                    val xx = offsetValue(p, scale, x, y, 0)
                    val yy = offsetValue(p, scale, x, y, 1)
                    drawPath.lineTo(xx, yy)
                    currX = xx
                    currY = yy

                }

                Path2.PathCommand.LArrow -> {
                    // The head has two barbs of length r set 0.25 rad to either side of the
                    // segment direction: from (0, 0) to (10, 0) with r = 4 they end near (6.12,
                    // -0.99) and (6.12, 0.99). The outline returns to the tip, so a filled path
                    // closes the triangle.
                    val x2 = offsetValue(p, scale, x, y, 0)
                    val y2 = offsetValue(p, scale, x, y, 1)
                    val r = scaledValue(p, scale, 2)
                    val angle = atan2((y2 - currY).toDouble(), (x2 - currX).toDouble())
                    val angle1 = (angle.toFloat() + 0.25f).toDouble()
                    val x3 = x2 - cos(angle1).toFloat() * r
                    val y3 = y2 - sin(angle1).toFloat() * r
                    val angle2 = (angle.toFloat() - 0.25f).toDouble()
                    val x4 = x2 - cos(angle2).toFloat() * r
                    val y4 = y2 - r * sin(angle2).toFloat()
                    drawPath.lineTo(x2, y2)
                    drawPath.lineTo(x3, y3)
                    drawPath.lineTo(x4, y4)
                    drawPath.lineTo(x2, y2)
                    currX = x2
                    currY = y2
                }

                // Takes a center and a scaled radius from the third value, and makes the center
                // the current point.
                Path2.PathCommand.Circle -> {
                    val xx = offsetValue(p, scale, x, y, 0)
                    val yy = offsetValue(p, scale, x, y, 1)
                    drawPath.addCircle(xx, yy, scaledValue(p, scale, 2), Path.Direction.CW)
                    currX = xx
                    currY = yy
                }

                else -> {}
            }
        }

        // Every command has been added to one Path, so the whole shape is filled or stroked in a
        // single call.
        canvas?.drawPath(drawPath, pathPaint)
    }

    override fun drawText(text: String, x: Float, y: Float, px: Float, ta: TextAttribute) {
        // Italic text gets a serif face with Android style 3 (bold italic) or 2 (italic); glyph
        // text reuses the injected textPaint, so the settings below stay on it afterwards;
        // anything else gets a fresh antialiased Paint.
        val paint = when {
            ta.isItalic -> {
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    typeface = Typeface.create(Typeface.SERIF, if (ta.isBold) 3 else 2)
                    style = Paint.Style.FILL
                }
            }

            ta.isGlyph() -> {
                textPaint!!
            }

            else -> Paint(Paint.ANTI_ALIAS_FLAG)
        }

        // When typefaces is set, a font name overrides the typeface chosen above, italic included,
        // and a name missing from the map passes null.
        ta.getFontName?.let { name ->
            typefaces?.let { faces ->
                paint.typeface = faces[name]
            }
        }
        paint.textAlign = when (ta.getTextAlign()) {
            TextElement2.Alignment.Right -> Paint.Align.RIGHT
            TextElement2.Alignment.Center -> Paint.Align.CENTER
            else -> Paint.Align.LEFT
        }
        paint.style = Paint.Style.FILL
        paint.isFakeBoldText = ta.isBold
        paint.textSize = px
        paint.color = ta.getColor

        // A scaleY other than 1 stretches text vertically while keeping its width: scaleY 2 with
        // px 10 gives size 20 and horizontal scale 0.5.
        if (ta.getScaleY() != 1.0f) {
            paint.textScaleX = 1.0f / ta.getScaleY()
            paint.textSize = px * ta.getScaleY()
        } else {
            paint.textScaleX = 1f
        }

        // The canvas is rotated by the given degrees about the text anchor and rotated back after
        // drawing, so later drawing is unaffected.
        ta.getRotate?.let { rotate ->
            canvas?.rotate(rotate.toFloat(), x, y)
        }

        canvas?.drawText(text, x, y, paint)
        ta.getRotate?.let { rotate ->
            canvas?.rotate(-rotate.toFloat(), x, y)
        }


    }

    override fun drawLine(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        width: Float,
        color: Int,
        dash: Boolean
    ) {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = width
        strokePaint.color = color
        // Dashes are 5px on and 5px off, and a plain line clears any dash left by an earlier call.
        strokePaint.pathEffect =
            if (dash) DashPathEffect(floatArrayOf(5.0f, 5.0f), 0.0f) else null
        if (dash) {
            strokePaint.style = Paint.Style.STROKE
        }
        canvas?.drawLine(x1, y1, x2, y2, strokePaint)
    }

    override fun drawArc(x1: Float, y1: Float, x3: Float, y3: Float, r: Float, thick: Float) {
        // An arc of radius r (at least half the chord) from (x1, y1) to (x3, y3), bulging to the
        // left of the direction of travel, in the colour strokePaint last held.
        val dx = x3 - x1
        val dy = y3 - y1
        val half = kotlin.math.sqrt(dx * dx + dy * dy) / 2f
        if (half == 0f) return
        val radius = maxOf(r, half)
        val sagitta = radius - kotlin.math.sqrt(radius * radius - half * half)
        val nx = dy / (2f * half)
        val ny = -dx / (2f * half)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = thick
        strokePaint.pathEffect = null
        val path = Path().apply {
            moveTo(x1, y1)
            quadTo((x1 + x3) / 2f + nx * 2f * sagitta, (y1 + y3) / 2f + ny * 2f * sagitta, x3, y3)
        }
        canvas?.drawPath(path, strokePaint)
    }

    fun setCanvas(canvas: Canvas?) {
        this.canvas = canvas
    }

    fun setTypefaces(typefaces: Map<String, Typeface>?) {
        this.typefaces = typefaces
    }

    fun setTextPaint(textPaint: Paint?) {
        this.textPaint = textPaint
    }

    companion object {
        /**
         * Scales a length such as a radius without adding the origin.
         */
        private fun scaledValue(p: Path2, scale: Double, index: Int): Float {
            return (p.a().get(index) * scale).toFloat()
        }

        // Even indices are x coordinates, odd indices y coordinates.
        private fun offsetValue(p: Path2, scale: Double, x: Float, y: Float, index: Int): Float {
            return (p.a().get(index) * scale + if (index % 2 != 0) y else x).toFloat()
        }
    }

}
