/*
 * ScoreHeadView implements ScoreHeadHost to draw the fixed header strip of a score. updateHeader
 * asks StaffLayout.layoutX for a width. When one comes back, it stores the width in scoreWidth and
 * posts relayout, which lays the view out, rebuilds the background rectangles 100 px wider and
 * invalidates. onDraw paints in three layers: the left margin colour, then the rectangle bands,
 * then the header elements. onLayout passes its own bounds, computed from scoreTop, zoom,
 * scoreWidth and scoreHeight, to super instead of the bounds it receives.
 */
package com.galnero.melnefen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.color.ArgbColor
import app.score.ClefType
import common.log.CanvasRenderer
import common.log.Log2
import draw.graphics.StaffLayout

class ScoreHeadView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        View(context, attrs, defStyleAttr),
        ScoreHeadHost {

    override val drawHeader = StaffLayout()

    override var scoreWidth = 0

    override var leftMargin = 0

    var scoreTop = 0

    var scoreHeight = 0

    var topMargin = 0

    // 谱头底色（左侧谱号等标志）
    var headBgColor: Int? = null
        @JvmName("assignHeadBgColor") set(value) {
            field = value
            // A null value leaves marginPaint with its previous colour.
            value?.let { marginPaint.color = it }
        }

    /** Sets the head's background and redraws it. */
    fun setHeadBgColor(color: Int?) {
        headBgColor = color
        refresh()
    }

    // 矩形以及对应的画笔
    private val rects = ArrayList<Pair<Rect, Paint>>()

    // 五线谱以外区域的底色
    private val headBgPaint = Paint()

    // 谱头底色（左侧谱号等标志）
    private val marginPaint = Paint()

    // 谱头背景色（也即五线谱背景色）
    private val staffBgPaint = Paint()

    private val canvasDrawer: CanvasRenderer = CanvasRenderer()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    val defaultWidth = 500

    init {
        setBackgroundColor(Color.TRANSPARENT)
        textPaint.run {
            typeface = Typeface.createFromAsset(context.assets, "font/music_font.ttf")
            style = Paint.Style.FILL
            color = Color.BLACK
        }
    }

    private fun postInvalidateSelf() {
        postInvalidate();
    }

    /**
     * For each staff top y, this adds a headBgPaint band from the previous staff bottom down to y.
     * It then adds a staffBgPaint band over the staff lines, four spacings scaled by zoom, and
     * finally a band down to scoreHeight. For example, with spacing 10, zoom 1.5 and tops [20,
     * 120], the bands are 0..20 head, 20..80 staff, 80..120 head, 120..180 staff, and
     * 180..scoreHeight head.
     */
    private fun buildRects(width: Int) {
        rects.clear()
        val staffBg = staffBgColor
        // The staff colour falls back to headBgColor when it is null or transparent, and to white
        // when headBgColor is also missing.
        val fillColor = if (staffBg == null || staffBg == Color.TRANSPARENT) {
            // 这里可能为透明，此时改用谱头底色，没有则用白色底
            headBgColor ?: Color.WHITE
        } else {
            staffBg
        }
        applyGradient(fillColor, staffBgPaint, width)
        headBgColor?.let {
            applyGradient(it, headBgPaint, width)
        } ?: run {
            headBgPaint.shader = null
            headBgPaint.color = Color.TRANSPARENT
        }
        // 上个五线谱底部高度
        var lastY = 0
        for (y in drawHeader.linePositions) {
            // 从上到下循环，y是新的五线谱顶部高度
            rects.add(
                Pair(
                    Rect(
                        leftMargin,
                        lastY,
                        width,
                        y.toInt()
                    ),
                    headBgPaint
                )
            )
            // 五线谱底部高度
            lastY = (y + (drawHeader.spacing * 4 * zoom)).toInt()
            rects.add(
                Pair(
                    Rect(
                            leftMargin,
                            y.toInt(),
                            width,
                            lastY
                        ),
                    staffBgPaint
                )
            )
        }
        rects.add(
            Pair(
                Rect(
                        leftMargin,
                        lastY,
                        width,
                        scoreHeight
                    ),
                headBgPaint
            )
        )
    }

    /**
     * The input colour's alpha is replaced with 255, and the gradient stays solid up to half of
     * width, then fades to alpha 0 at width. For example, with width 600 it is solid to x=300 and
     * fully transparent at x=600.
     */
    private fun applyGradient(fillColor: Int, paint: Paint, width: Int) {
        val ops = ArgbColor
        val colors =
            intArrayOf(
                ops.pack(255, ops.red(fillColor),ops.green(fillColor),ops.blue(fillColor)),
                ops.pack(255, ops.red(fillColor),ops.green(fillColor),ops.blue(fillColor)),
                ops.pack(0, ops.red(fillColor),ops.green(fillColor),ops.blue(fillColor))
            )
        val positions = floatArrayOf(0.0f, 0.5f, 1.0f)
        paint.shader =
            LinearGradient(
                0.0f,
                0.0f,
                width.toFloat(),
                0.0f,
                colors,
                positions,
                Shader.TileMode.MIRROR
            )
    }

    /**
     * The layout call is skipped when the width and height already match, but a redraw is always
     * posted. The top position is scoreTop scaled by zoom.
     */
    private fun relayout(width: Int?) {
        if (width == null || this.width != width || this.height != scoreHeight) {
            layout(
                0,
                (scoreTop * zoom).toInt(),
                width!!,
                scoreHeight
            )
            Log2.logger()
                .info(
                    "melnefen",
                    "headview layout, scoreTop=" + scoreTop + " newWidth = " + width + " scoreHeight=" + scoreHeight + ", leftMargin = " + leftMargin
                )
            // The rectangles are built for a width 100 px wider than the view, so the fade extends
            // past the right edge. For a 500 px view, the gradient spans 0..600, and at x=500 the
            // alpha is about a third of full.
            buildRects(width + 100)
        }
        postInvalidate()
    }

    /**
     * When layoutX returns null, the view has never been laid out (width 0) and scoreWidth is
     * known, it is laid out directly using the unscaled scoreTop.
     */
    override fun updateHeader(clefs: Map<Int, ClefType>, xMeasure: Int, endHeight: Int, staffprintobject: Int, caut_cle_stav_after_barline: Int) {
        val newWidth = drawHeader.layoutX(clefs, xMeasure, endHeight, staffprintobject, caut_cle_stav_after_barline)
        if (newWidth != null) {
            scoreWidth = newWidth
            // post defers relayout to a later pass on the UI thread, outside the current call.
            post { relayout(newWidth) }
        } else if (this.width == 0 && scoreWidth != 0) {
            Log2.logger().info("melnefen", "headview width1, ${scoreWidth}, ${this.height}")
            layout(
                0,
                scoreTop,
                scoreWidth,
                scoreHeight
            )
            Log2.logger().info("melnefen", "headview width2, ${scoreWidth}, ${this.height}")
        }
    }

    /**
     * This rebuilds the bands from the current scoreWidth without laying the view out again.
     */
    fun refresh() {
        buildRects(scoreWidth + 100)
        post { postInvalidateSelf() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制左侧谱头底色
        if (leftMargin > 0) {
            // The margin band runs the full view height, beneath the staff bands.
            canvas.drawRect(0f, 0f, leftMargin.toFloat(), this.height.toFloat(), marginPaint)
        }

        // 绘制五线谱底色
        for (rect in rects) {
            canvas.drawRect(rect.first, rect.second)
        }

        // 绘制谱头内容
        canvasDrawer.setCanvas(canvas)
        canvasDrawer.setTextPaint(textPaint)
        // The vertical offset is given in unzoomed units, as topMargin divided by zoom.
        drawHeader.baseElement.setOffset((topMargin / zoom))
        drawHeader.baseElement.drawLayout(canvasDrawer, drawHeader.props)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, 0, (scoreTop * zoom).toInt(), scoreWidth, scoreHeight)
        Log2.logger()
            .info(
                "melnefen",
                "headview onLayout, scoreTop=" + scoreTop + " newWidth = " + scoreWidth + " scoreHeight=" + scoreHeight + " zoom=" + zoom
            )
    }
}
