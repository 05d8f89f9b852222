/*
 * A CursorHost View that draws the playback cursor in a style chosen by cursorType. In the normal
 * style the view is simply filled with the cursor colour as its background. In the onelineCursor
 * style it is placed to the left of the given x and draws a horizontal gradient from transparent
 * to a faint tint of the colour, ending in a solid rounded bar. The gradient shader is cached,
 * cleared by setCursorColor and rebuilt lazily in draw, so a colour change takes effect on the
 * next frame.
 */
package com.galnero.melnefen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import common.log.Log2

class AndroidCursorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), CursorHost {

    var cursorType = ScoreViewBase.CursorType.normal

    // 默认光标颜色不会变
    private val defaultColor = 0xffffa349.toInt()

    private var cursorColor = defaultColor

    var cursorWidth = 200
    private var cursorHeight = 120
    /**
     * layoutCursor overwrites this with the width it receives. In draw it is used as the bar width
     * and, halved, as the corner radius.
     */
    private var cursorRadius = 20

    private val fillPaint = Paint()
    private val roundPaint = Paint()
    private var shader: LinearGradient? = null

    override fun setCursor(type: ScoreViewBase.CursorType, color: Int?) {
        cursorType = type
        setCursorColor(color)
    }

    /** Sets the type and, when given, the width of the cursor bar. */
    override fun setType(type: ScoreViewBase.CursorType, size: Int?) {
        cursorType = type
        if (size != null) cursorRadius = size
        setCursorColor(cursorColor)
    }

    /** Places the cursor box (one-line smooth mode keeps the bar at x). */
    override fun moveSmooth(x: Int, y: Int, width: Int, height: Int) {
        layoutCursor(x, y, width, height)
        invalidate()
    }

    /**
     * For onelineCursor the view ends at left and spans a fixed 200 px. For example, with left=500
     * and width=8, the view covers 300..500 and the rounded bar fills local x 192..200 with a
     * corner radius of 4.
     */
    fun layoutCursor(left: Int, top: Int, width: Int, height: Int) {
        cursorHeight = height
        cursorRadius = width
        if (cursorType == ScoreViewBase.CursorType.onelineCursor) {
            cursorWidth = 200
            layout(
                left - cursorWidth,
                top,
                left,
                top + height
            )
        } else {
            cursorWidth = width
            layout(
                left,
                top,
                left + width,
                top + height
            )
        }
    }

    /**
     * The shader is built once per colour and spans x 0..cursorWidth as it stands at build time.
     * Only setCursorColor clears it.
     */
    private fun updatePaint() {
        if (shader != null) {
            return
        }
        val red = Color.red(cursorColor)
        val green = Color.green(cursorColor)
        val blue = Color.blue(cursorColor)
        // The alpha rises from 0 at the left edge to 60 out of 255 at the right, keeping the
        // cursor colour's RGB values.
        val colors = intArrayOf(Color.argb(0, red, green, blue), Color.argb(60, red, green, blue))
        val positions = floatArrayOf(0.0f, 1.0f)
        Log2.logger().info("melnefen", "updatePaint cursorW=$cursorWidth")
        shader = LinearGradient(0.0f, 0.0f, cursorWidth.toFloat(), 0.0f, colors, positions, Shader.TileMode.MIRROR)
        fillPaint.shader = shader
        roundPaint.color = cursorColor
    }

    /**
     * This overrides draw rather than onDraw, and super.draw paints the background first, so the
     * gradient and bar are layered on top of it.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (cursorType == ScoreViewBase.CursorType.onelineCursor) {
            if (shader == null) {
                updatePaint()
            }
            canvas.drawRect(
                0.0f,
                (0).toFloat(),
                cursorWidth.toFloat(),
                cursorHeight.toFloat(),
                fillPaint
            )
            canvas.drawRoundRect(
                (cursorWidth - cursorRadius).toFloat(),
                0.0f,
                cursorWidth.toFloat(),
                cursorHeight.toFloat(),
                (cursorRadius / 2.0f),
                (cursorRadius / 2.0f),
                roundPaint
            )
        }
    }

    override fun setCursorColor(color: Int?) {
        // A null colour falls back to defaultColor.
        cursorColor = color ?: defaultColor
        if (cursorType == ScoreViewBase.CursorType.normal) {
            setBackgroundColor(cursorColor)
        } else {
            // The other styles clear the background so that only the gradient and the bar show.
            // Clearing the shader forces updatePaint to rebuild it with the new colour.
            setBackgroundColor(Color.TRANSPARENT)
            shader = null
            invalidate()
        }
    }
}
