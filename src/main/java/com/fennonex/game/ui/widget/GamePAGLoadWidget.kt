/*
 * Plays PAG transition and loading animations over the game UI, driven by the widget's own
 * visibility. show stores the style, the loop request and the finish listener, and setVisibility
 * reads them when the widget turns VISIBLE. It either loops the loading file at once, or plays a
 * one-shot transition whose end callback notifies the listener and, if asked, switches to the
 * loading loop. Both paths reuse one PAGComposition whose layers are cleared before each swap, and
 * any non-visible state stops playback and resets the flags.
 */
package com.fennonex.game.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import app.util.GameUtil
import app.util.Logger
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

class GamePAGLoadWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object

    /**转场动画结束监听*/
    interface FinishListener {
        fun onFinished()
    }

    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var finishListener: FinishListener? = null

    /**
     * When true, the end of the one-shot transition starts playLoading; hide and every non-visible
     * setVisibility clear it.
     */
    private var startOnEnd = false
    private var isDelay = false
    /**
     * 1 and 2 use the transition file on a transparent background, 3 the loading file on
     * blackBgColor; any other value adds no layer.
     */
    private var style = 1
    private var transitionType: Int = -1

    /**预加载动画幕布层，只只能添加即将播放的，全部图层节点删除后再把需要播放的主体图层移入其中，进行切换*/
    private val loadingComposer by lazy {
        // Sized from pagView's width and height at the first access, and that size stays for the
        // widget's lifetime.
        PAGComposition.Make(
            this@GamePAGLoadWidget.pagView.width,
            this@GamePAGLoadWidget.pagView.height
        )
    }

    private val bgColor = "#0C061D".toColorInt()
    private val blackBgColor = "#0C061D".toColorInt()

    private val bgPageFile by lazy {
        // Loaded once; the matrix from GameUtil.createFitMatrix uses this widget's size at first
        // access and is not rebuilt on later resizes.
        PAGFile.Load(context.assets, "transition.pag").apply {
            val targetMatrix = GameUtil.createFitMatrix(
                this.width(),
                this.height(),
                this@GamePAGLoadWidget.getWidth(),
                this@GamePAGLoadWidget.getHeight()
            )
            this.setMatrix(targetMatrix)
        }
    }

    private val noCourseTransitionFile by lazy {
        PAGFile.Load(context.assets, "game_perform_loading.pag").apply {
            val targetMatrix = GameUtil.createCenterMatrix(
                this.width(),
                this.height(),
                this@GamePAGLoadWidget.getWidth(),
                this@GamePAGLoadWidget.getHeight()
            )
            this.setMatrix(targetMatrix)
        }
    }

    private val pagView = PAGView(context)

    private val pagListener = object : PAGView.PAGViewListener {
        override fun onAnimationStart(view: PAGView) {
        }

        // Removing itself first means each transition notifies only once, since setVisibility adds
        // the listener again for every one-shot play; the loop started below runs without it.
        override fun onAnimationEnd(view: PAGView) {
            pagView.removeListener(this)
            finishListener?.onFinished()
            if (startOnEnd) {
                playLoading()
            }
        }

        override fun onAnimationCancel(view: PAGView) {
        }

        override fun onAnimationRepeat(view: PAGView) {
        }
    }

    /**
     * Fades alpha from 1 to 0 over 450 ms; end and cancel both restore alpha 1 and a transparent
     * background.
     */
    private val hideAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 450L
            repeatCount = 0
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    with(GameUtil) { (this@GamePAGLoadWidget as View).hide() }
                    this@GamePAGLoadWidget.setAlpha(1f)
                    this@GamePAGLoadWidget.setBackgroundColor(Color.TRANSPARENT)
                }

                override fun onAnimationCancel(animation: Animator) {
                    this@GamePAGLoadWidget.setAlpha(1f)
                    this@GamePAGLoadWidget.setBackgroundColor(Color.TRANSPARENT)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            interpolator = DecelerateInterpolator()
        }
    }

    private var enabled = true

    /**
     * Only records the request and shows the widget; playback is started from setVisibility.
     */
    fun show(
        isDelay: Boolean,
        style: Int,
        loadTransitionType: Int,
        finishListener: FinishListener
    ) {
        this.finishListener = finishListener
        this.style = style
        // The isDelay argument lands in startOnEnd, where it asks for the loading loop after the
        // transition.
        this.startOnEnd = isDelay
        this.transitionType = loadTransitionType
        with(GameUtil) { this@GamePAGLoadWidget.show2() }
    }

    fun hide() {
        if (hideAnimator.isRunning) {
            return
        }
        if (this.visibility != View.GONE) {
            hideAnimator.start()
            // When the loop was requested it is torn down at once, leaving the solid bgColor
            // behind the fading view.
            if (startOnEnd) {
                this@GamePAGLoadWidget.setBackgroundColor(bgColor)
                this@GamePAGLoadWidget.loadingComposer?.removeAllLayers()
                this.startOnEnd = false
                this.isDelay = false
                pagView.stop()
                pagView.composition = null
                pagView.flush()
            }
        }
    }


    init {
        addView(pagView, -1, -1)
    }

    /**
     * Stops and flushes first so the loop restarts from an empty composition; pagListener is not
     * attached here, so finishListener never fires from this path.
     */
    fun playLoading() {
        pagView.stop()
        pagView.flush()
        loadingComposer.removeAllLayers()
        if (this@GamePAGLoadWidget.style == 3) {
            this@GamePAGLoadWidget.setBackgroundColor(blackBgColor)
            loadingComposer.addLayer(this@GamePAGLoadWidget.noCourseTransitionFile)
        } else {
            loadingComposer.addLayer(this@GamePAGLoadWidget.noCourseTransitionFile)
            this@GamePAGLoadWidget.setBackgroundColor(bgColor)
        }
        pagView.setRepeatCount(-1)
        pagView.composition = loadingComposer
        pagView.play()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST becomes GameUtil.screenLong for width and screenShort for height; other modes
        // keep the spec size, e.g. an EXACTLY 1080 px width stays 1080.
        var mWidth = wSize
        if (wMode == MeasureSpec.AT_MOST) {
            mWidth = GameUtil.screenLong
        }
        var mHeight = hSize
        if (hMode == MeasureSpec.AT_MOST) {
            mHeight =GameUtil.screenShort
        }
        this.mWidth = mWidth
        this.mHeight = mHeight
        Logger.info("MEASURE -> mWidth = $mWidth, mHeight = $mHeight", "GamePAGLoadWidget")
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            if (this@GamePAGLoadWidget.isDelay) {
                this@GamePAGLoadWidget.playLoading()
            } else {
                // One-shot path: exactly one layer chosen by style, played with repeat count 1
                // while pagListener waits for its end.
                loadingComposer.removeAllLayers()
                when (this.style) {
                    1, 2 -> {
                        this@GamePAGLoadWidget.setBackgroundColor(Color.TRANSPARENT)
                        loadingComposer.addLayer(this@GamePAGLoadWidget.bgPageFile)
                    }

                    3 -> {
                        this@GamePAGLoadWidget.setBackgroundColor(blackBgColor)
                        loadingComposer.addLayer(this@GamePAGLoadWidget.noCourseTransitionFile)
                    }
                }
                pagView.addListener(this@GamePAGLoadWidget.pagListener)
                pagView.setRepeatCount(1)
                pagView.setComposition(loadingComposer)
                pagView.play()
            }
        } else {
            // Any non-visible state resets both flags and detaches the composition, so the next
            // VISIBLE starts fresh.
            loadingComposer?.removeAllLayers()
            this.startOnEnd = false
            this.isDelay = false
            pagView.stop()
            pagView.setComposition(null)
            pagView.flush()
        }
    }
}
