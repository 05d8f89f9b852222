/*
 * A translucent SurfaceView that draws a filling rounded bar while a countdown runs on a
 * background thread. start stores the duration and callback and launches CountDownThread. That
 * thread first divides duration by ten, then repeatedly draws, sleeps about a millisecond and
 * advances elapsed by one until elapsed reaches duration. elapsed, duration, paused and callback
 * are shared between the caller's thread and this worker thread. pause and resume only flip a flag
 * that the loop checks, while surfaceCreated and surfaceDestroyed replace or clear the thread
 * reference.
 */
package com.fennonex.ladder_module.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.fennonex.ladder_module.R

class CcWidgetCountDownProgressBarView : SurfaceView, SurfaceHolder.Callback {
    private val paint = Paint()
    private var surfaceHolder: SurfaceHolder? = null
    private var context: Context? = null
    private var thread:CountDownThread? = null
    private val progressColor = getResources().getColor(R.color.theme1_yellow2)
    private val cornerRadius = 100
    private var interval: Long = 1000
    private var duration: Long = 1000 * 3
    private var canvasWidth = 0f
    private var padding = 10f
    private var tickCount = 0
    /**
     * It runs on the worker thread after every tick with the new elapsed count, so any view update
     * inside it has to be posted to the main thread.
     */
    private var callback : ((Long) -> Unit)? = null
    private var elapsed : Long = 0
    /**
     * While this is true, the worker loop keeps spinning without drawing or advancing elapsed.
     * Volatile: the worker re-reads it on each turn, so a resume from another thread ends the hold.
     */
    @Volatile
    private var paused : Boolean = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /**
     * tickCount and elapsed restart at zero, but a new thread is created only when none is held.
     * surfaceCreated has usually made one already.
     */
    fun start(duration: Long, callback : ((Long) -> Unit)?) {
        tickCount = 0
        elapsed = 0
        this.callback = callback
        this.duration = duration
        if (thread == null || thread?.state != Thread.State.NEW) {
            thread = CountDownThread()
        }
        thread?.start()
    }

    fun reset() {
        // Sets tickCount, duration and elapsed to the same constant after the loop ends. Because
        // elapsed then equals duration, any later draw shows a full bar.
        tickCount = 21651522
        duration = 21651522L
        elapsed = 21651522L
    }

    fun init(context: Context) {
        this.context = context
        surfaceHolder = getHolder()
        surfaceHolder?.addCallback(this)
        // Drawing on top together with the translucent format lets the background resource show
        // through wherever the bar is not painted.
        setZOrderOnTop(true)
        surfaceHolder?.setFormat(PixelFormat.TRANSLUCENT) //设置画布背景透明
        paint.isAntiAlias = true
        setBackgroundResource(R.drawable.bg_end_anim_loading_progress)
    }

    fun drawProgress() {
        // lockCanvas gives null when the surface is not ready, and in that case nothing is drawn.
        val canvas = surfaceHolder?.lockCanvas() ?: return
        try {
            canvasWidth = canvas.width.toFloat()
            canvas.drawColor(
                Color.TRANSPARENT,
                PorterDuff.Mode.CLEAR
            ) //清除画布里面的东西
            paint.setStyle(Paint.Style.FILL)
            paint.color = progressColor
            // For example, start(3000) turns duration into 300, so at elapsed 150 the percent is
            // 0.5. On a 400 px canvas with padding 10, the bar then spans x from 10 to 195.
            val percent = elapsed / duration.toFloat()
            val rect = RectF(padding, padding, canvas.width * percent - padding / 2, (canvas.height - padding))
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        } catch (e: Exception) {
            e.stackTrace
        } finally {
            // Posting in finally releases the canvas even when drawing throws, so the surface can
            // be locked again on the next tick.
            surfaceHolder?.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        thread = CountDownThread()
        drawProgress()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        interval = 0
        thread = null
    }

    private inner class CountDownThread : Thread() {
        private val holder: SurfaceHolder? = getHolder()
        override fun run() {
            // This division runs once per run, so start(3000) gives 300 ticks, each costing at
            // least a one-millisecond sleep plus a draw.
            duration /= 10
            while (elapsed < duration) {
                if (holder != null && !paused) {
                    synchronized(holder) {
                        try {
                            drawProgress()
                            sleep(1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Because these run in finally, a failed draw or an interrupted sleep
                            // still advances elapsed and still calls the callback.
                            tickCount++
                            elapsed++
                            interval--
                            callback?.invoke(elapsed)
                        }
                    }
                }
            }
            reset()
        }
    }
}
