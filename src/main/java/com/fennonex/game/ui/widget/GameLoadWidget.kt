/*
 * Plays a full-screen loading transition. Making the widget visible starts RippleView, which grows
 * a ring and a filled circle from the screen centre over rippleDuration milliseconds. When the
 * fill nearly reaches the top and bottom edges, RippleView reports STATE_FULL, and the widget then
 * shows the pulsing loading text if loadingActive is set. Once the ripple covers everything it
 * reports STATE_COMPLETED, which is passed on to callback. Hiding the widget resets the ripple,
 * hides the text and pauses its animator, so the next show can resume it.
 */
package com.fennonex.game.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import util.dp2px
import util.hide
import util.show
import kotlin.math.sqrt

class GameLoadWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val ripple = RippleView(context).apply {
        setStateListener(object : RippleView.StateListener {
            override fun onStateChanged(state: Int) {
                when (state) {
                    RippleView.STATE_FULL -> {
                        // The text appears only if loadingActive is true at the moment the fill
                        // reaches its threshold.
                        if (loadingActive) {
                            loadingText.show()
                            startAnimation()
                        }
                    }
                    RippleView.STATE_COMPLETED -> {
                        callback?.onRippleComplete()
                    }
                }
            }
        })
    }

    private val loadingText = TextView(context).apply {
        text = "加载中。。。"
        setTextColor(Color.GREEN)
        hide()
        textSize = 19f
    }

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the ripple fills the widget and the text is
        // centred at its own size.
        addView(ripple, -1, -1)
        val layoutParams = LayoutParams(-2, -2).apply {
            gravity = Gravity.CENTER
        }
        addView(loadingText, layoutParams)
    }


    private var callback: LoadCallback? = null

    private var loadingActive = false
    private var rippleDuration = 600
    private var animator: Animator? = null

    interface LoadCallback {
        fun onRippleComplete()
    }


    /**
     * The first call creates an endless 1600 ms fade in and out and keeps it in animator; later
     * calls resume that animator after setVisibility has paused it.
     */
    private fun startAnimation() {
        loadingText.show()
        val nonNullAnimator = animator
        if (nonNullAnimator == null) {
            loadingText.alpha = 0f
            val anim = ObjectAnimator.ofFloat(loadingText, "alpha", 0f, 1f, 0f)
            anim.duration = 1600
            anim.repeatCount = ObjectAnimator.INFINITE
            anim.start()
            animator = anim
        } else {
            nonNullAnimator.resume()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Every show restarts the ripple from the beginning, even if one is already running.
            ripple.startRipple(rippleDuration)
        } else {
            loadingActive = false
            loadingText.hide()
            // reset only changes the state; the view is not invalidated here.
            ripple.reset()
            animator?.pause()
        }
    }

    //loading 扩散进度条
    class RippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int=0): View(context, attrs, defStyleAttr) {

        companion object {
            /**
             * States go INIT, then PREPARE via startRipple, then RIPPLING, then COMPLETED; FULL is
             * only reported to the listener and never stored.
             */
            const val STATE_INIT = -1
            const val STATE_PREPARE = 0
            const val STATE_RIPPLING = 1
            const val STATE_FULL = 2
            const val STATE_COMPLETED = 3
        }
        private var state = STATE_INIT
        private var duration = 600
        private var stateListener:StateListener? = null
        private var screenWidth = 0f
        private var screenHeight = 0f
        private var maxRadius = 0f
        private var startTime = 0L
        private var triggered = false


        private val fillColor = Color.parseColor("#A0FBE6")
        private val fillPaint = Paint().apply {
            color = fillColor
        }

        private val ringPaint = Paint().apply {
            color = Color.parseColor("#16BDC4")
        }
        /**
         * Replaced in the first onMeasure by half the screen height minus edgeMargin.
         */
        private var ringWidth = 120.dp2px()

        private val edgeMargin: Float = 6.dp2px()


        fun reset(){
            state = STATE_INIT
        }

        fun setStateListener(listener: StateListener?) { this.stateListener = listener }

        fun startRipple(dep: Int) {
            state = STATE_PREPARE
            duration = dep
            triggered = false
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            when (state) {
                // The first frame only records the start time and draws nothing; the invalidate at
                // the end requests the next frame.
                STATE_PREPARE -> {
                    state = STATE_RIPPLING
                    stateListener?.onStateChanged(STATE_RIPPLING)
                    startTime = System.currentTimeMillis()
                }
                STATE_RIPPLING -> {
                    // The radius grows linearly with elapsed time, and the fill circle trails the
                    // ring's outer edge by ringWidth, so the visible ring is ringWidth thick.
                    val percent = (System.currentTimeMillis() - startTime).toFloat() / duration
                    val radius = percent * maxRadius
                    val remainFillRadius = radius - ringWidth
                    canvas.drawCircle(screenWidth / 2, screenHeight / 2, radius, ringPaint)
                    if (remainFillRadius > 0) {
                        canvas.drawCircle(screenWidth / 2, screenHeight / 2, remainFillRadius, fillPaint)
                        if (!triggered) {
                            // triggered makes this fire once per startRipple; at that point the
                            // fill lies within edgeMargin of the top and bottom edges.
                            if (remainFillRadius > (screenHeight / 2 - edgeMargin)) {
                                triggered = true
                                stateListener?.onStateChanged(STATE_FULL)
                            }
                        }
                    }
                    // The last rippling frame still invalidates, so the next draw enters
                    // STATE_COMPLETED.
                    if (percent >= 1f) {
                        state = STATE_COMPLETED
                    }
                }
                STATE_COMPLETED -> {
                    // Paints the whole view in the fill colour; the listener is called on every
                    // draw in this state, and no further frame is requested.
                    canvas.drawColor(fillColor)
                    stateListener?.onStateChanged(STATE_COMPLETED)
                    return
                }
                else -> return
            }

            // Keeps the redraw loop going for PREPARE and RIPPLING; INIT and COMPLETED return
            // before reaching this.
            invalidate()

        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Sizes come from the display, not from the view's measured size, and are computed
            // only once.
            if (screenWidth <= 0 || screenHeight <= 0) {
                val dm = context.resources.displayMetrics
                screenWidth = dm.widthPixels.toFloat()
                screenHeight = dm.heightPixels.toFloat()
                ringWidth = screenHeight / 2 - edgeMargin
                // At percent 1 the fill radius equals half the screen diagonal, so the fill covers
                // the screen from its centre. E.g. on 1080x1920 px with edgeMargin 18 px:
                // ringWidth is 942, half the diagonal is about 1101 and maxRadius about 2043. The
                // fill appears at percent ≈ 0.46, and STATE_FULL fires once the radius passes
                // 1884, at percent ≈ 0.92, about 553 ms into a 600 ms ripple.
                maxRadius = sqrt((screenWidth * screenWidth + screenHeight * screenHeight).toDouble()).toFloat() / 2 + ringWidth

            }
        }
        interface StateListener {
            fun onStateChanged(state:Int)
        }
    }
}
