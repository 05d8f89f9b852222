/*
 * Draws a circular progress ring with a percentage label, and can animate the shown value toward a
 * target one frame at a time. updateProgress stores the target and either snaps the displayed
 * value to it or lets onDraw step toward it. Each draw pass invalidates again until the display
 * has caught up, at which point the finish callback runs. onMeasure keeps the view square and
 * writes the side into size, which onDraw and setGradientColors use for geometry.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import app.util.GameUtil
import app.util.Logger
import kotlin.math.min

class GameProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 回调
    fun interface ProgressFinishCallback {
        // 进度完成回调
        fun onProgressFinished(progress: Int)
    }

    // 当前进度
    private var progressValue = 0f
    /**
     * The value actually drawn; it trails progressValue while animating and is held at it once
     * the growing steps reach it.
     */
    private var displayProgress = 0f
    private var finishCallback: ProgressFinishCallback? = null
    /**
     * Frames taken so far in the current animation; each one lengthens the next step.
     */
    private var stepCount = 0

    companion object {
        val DEFAULT_SIZE = GameUtil.intDpToPx(120).toInt()
        val DEFAULT_BG_SIZE = GameUtil.intDpToPx(2).toInt()
        val DEFAULT_BAR_SIZE = GameUtil.intDpToPx(5).toInt()
        val DEFAULT_TEXT_SIZE = GameUtil.spToPx(13f)
        val DEFAULT_GRADIENT_START =
            "#FEEF52".toColorInt()
        val DEFAULT_GRADIENT_MID = "#FFC700".toColorInt()
        val DEFAULT_BG_COLOR = "#116470".toColorInt()
    }

    // 尺寸参数
    private var size: Int = DEFAULT_SIZE

    fun setSize(value: Int) {
        size = value
        requestLayout()
    }


    // 背景圆环参数
    private var bgSize = DEFAULT_BG_SIZE
    private var barSize = DEFAULT_BAR_SIZE

    // 文字参数
    private var showText = true
    private var bgColor = DEFAULT_BG_COLOR
    private var barColor = DEFAULT_GRADIENT_MID
    private var textColor = DEFAULT_GRADIENT_START
    private var textSize = DEFAULT_TEXT_SIZE

    /**
     * Degrees for drawArc, where 0 points right and positive runs clockwise, so -90 starts the arc
     * at the top.
     */
    private var startAngle = -90f

    // 画笔
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        strokeWidth = bgSize.toFloat()
        style = Paint.Style.STROKE
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = barColor
        strokeWidth = barSize.toFloat()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor // 使用文字颜色属性
        textSize = this@GameProgressView.textSize
        strokeWidth = barSize.toFloat()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Assigning snaps the display without animation; call updateProgress with true to animate.
     */
    var progress: Float
        get() {
            return progressValue
        }
        set(value) {
            updateProgress(value, false)
        }

    var animatorFinishCallback: ProgressFinishCallback?
        get() = finishCallback
        set(callback) {
            finishCallback = callback
        }

    fun setShowText(boolean: Boolean) {
        this.showText = boolean
        this.postInvalidate()
    }

    /**
     * Without animation, or when the target is below the shown value, the display jumps to the
     * target and the step length resets. With animation
     * stepCount is kept, so a further animated update continues at the speed already reached.
     */
    fun updateProgress(progress: Float, hasAnimation: Boolean) {
        progressValue = progress
        if (!hasAnimation || progress < displayProgress) {
            stepCount = 0
            displayProgress = progress
        }
        postInvalidate()
    }

    // 设置渐变颜色
    fun setGradientColors(startColor: Int, midColor: Int) {
        // The sweep is centred using the size known at call time, so call this after measuring.
        // Repeating startColor at 0 and 1 hides the seam, and the -90 degree rotation puts it at
        // the top, matching the default arc start.
        barPaint.shader = SweepGradient(
            size / 2f, size / 2f,
            intArrayOf(startColor, midColor, startColor),
            floatArrayOf(0f, 0.5f, 1f)
        ).apply {
            val matrix = Matrix()
            // 旋转渐变，使其起点与进度起点一致
            matrix.setRotate(-90f, size / 2f, size / 2f)
            setLocalMatrix(matrix)
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = size / 2f
        val centerY = size / 2f
        // barSize / 2 is integer division: with size 120 and barSize 5 the radius is 58, while the
        // arc box below runs from 2.5 to 118.
        val radius = size / 2f - barSize / 2

        // 绘制背景圆环
        canvas.drawCircle(centerX, centerY, radius, bgPaint)

        // 绘制进度条
        if (displayProgress > 0) {
            // 计算绘制角度（从顶部开始顺时针）
            val angle = (displayProgress / 100) * 360

            val left = barSize / 2f
            val top = barSize / 2f
            val right = (size - barSize / 2).toFloat()
            val bottom = (size - barSize / 2).toFloat()

            // The sweep from startAngle is displayProgress / 100 * 360, e.g. 25 gives 90 degrees;
            // useCenter false draws only the ring segment.
            canvas.drawArc(
                left, top, right, bottom,
                startAngle, angle, false, barPaint
            )
        }

        // 绘制文字
        if (showText && displayProgress <= progressValue) {
            // The label is skipped on a frame where the display has overshot the target.
            val progressStr = "${displayProgress.toInt()}%"
            val textHeight = textPaint.descent() / 2
            // The baseline sits half the text size below the centre, raised by half the descent,
            // to centre the digits vertically.
            val textY = centerY + textSize / 2 - textHeight
            canvas.drawText(progressStr, centerX, textY, textPaint)
        }

        if (displayProgress < progressValue) {
            // Each frame advances by 1 + 0.05 × stepCount, so going from 0 toward 10 the display
            // reads 1, 2.05, 3.15, 4.3, 5.5, 6.75, 8.05, 9.4, then is held at 10 and stops.
            displayProgress = min(displayProgress + (1 + stepCount * 0.05f), progressValue)
            stepCount++
            postInvalidate()
        } else {
            // Runs on every draw once the display has caught up, including redraws caused by
            // setters, and reports the target truncated to Int.
            animatorFinishCallback?.onProgressFinished(
                progressValue.toInt()
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // The side is square. Both AT_MOST gives the default size within both limits, width AT_MOST alone takes the
        // height size, and otherwise it is the width size capped by the height unless height is
        // AT_MOST; e.g. EXACTLY 200 by EXACTLY 150 gives 150.
        val width = when {
            widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST -> {
                min(DEFAULT_SIZE, min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)))
            }

            widthMode == MeasureSpec.AT_MOST -> {
                MeasureSpec.getSize(heightMeasureSpec)
            }

            else -> {
                val widthSize = MeasureSpec.getSize(widthMeasureSpec)
                if (heightMode != MeasureSpec.AT_MOST) {
                    min(widthSize, MeasureSpec.getSize(heightMeasureSpec))
                } else {
                    widthSize
                }
            }
        }

        size = width
        setMeasuredDimension(width, width)
    }

    fun setProgressBarBgColor(color: Int) {
        bgColor = color
        bgPaint.color = color
        postInvalidate()
    }

    fun setProgressBarBgSize(value: Int) {
        bgSize = value
        bgPaint.strokeWidth = value.toFloat()
        postInvalidate()
    }

    fun setProgressBarColor(color: Int) {
        barColor = color
        barPaint.color = color
        postInvalidate()
    }

    fun setProgressBarSize(value: Int) {
        barSize = value
        barPaint.strokeWidth = value.toFloat()
        postInvalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        textPaint.color = color
        postInvalidate()
    }

    fun setTextSize(i: Int) {
        // Takes sp and stores pixels; the stored value also places the label baseline in onDraw.
        val spToPx = GameUtil.spToPx(i.toFloat())
        textSize = spToPx
        textPaint.textSize = spToPx
        this.postInvalidate()
    }

    fun setupStartAngle(angle: Float){
        this.startAngle = angle
        Logger.debug("setupStartAngle startAngle $angle")
        this.postInvalidate()
    }
}
