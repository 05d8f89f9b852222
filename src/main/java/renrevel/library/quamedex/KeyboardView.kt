/*
 * Draws an 88-key piano on a translucent SurfaceView and highlights keys pressed within the last
 * second. A background RenderThread calls drawFrame about every 16 ms while running is true, and
 * the surface callbacks set and clear that flag. Each frame prunes stale entries from
 * keyPressTimes and then draws every key. computeKeyBounds derives each key's horizontal position
 * and width from the padded view width.
 */
package renrevel.library.quamedex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor

class KeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): SurfaceView(context, attrs, defStyle), SurfaceHolder.Callback
{
    init
    {
        holder?.addCallback(this)
        holder?.setFormat(PixelFormat.TRANSLUCENT)
    }

    companion object

    // Maps a key number in 21..108 to the millis time it was pressed; any key present here is
    // drawn highlighted.
    val keyPressTimes = ConcurrentHashMap<Int, Long>()

    private val availableHeight
        get() = measuredHeight - paddingTop - paddingBottom

    private val availableWidth
        get() = measuredWidth - paddingStart - paddingEnd

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    internal fun removeExpiredKeys()
    {
        // Entries whose time is more than 1000 ms before now are dropped; an entry is only removed
        // while it still holds the stale time.
        var current = System.currentTimeMillis()
        var buffer = LinkedHashMap<Int, Long>()
        keyPressTimes.forEach{
            if(it.value <= current - 1000L)
            {
                buffer.put(it.key, it.value)
            }
        }
        buffer.forEach{
            keyPressTimes.remove(it.key, it.value)
        }
    }

    internal fun drawKeys(canvas: Canvas)
    {
        removeExpiredKeys()
        // Key numbers 21..108 follow MIDI numbering, so 21 is A0 and 108 is C8.
        for (idx in 0 until 88)
        {
            val key = idx + 21
            val keyinfo = computeKeyBounds(key)
            //draw white keys first
            if(keyinfo.first)
            {
                drawKey(canvas, key, keyinfo.first, keyinfo.second, keyinfo.third)
            }
        }

        // Black keys are drawn in a second pass so they sit on top of the white keys they overlap.
        for (idx in 0 until 88)
        {
            val key = idx + 21
            val keyinfo = computeKeyBounds(key)
            if(!keyinfo.first)
            {
                drawKey(canvas, key, keyinfo.first, keyinfo.second, keyinfo.third)
            }
        }
    }

    internal fun drawKey(canvas: Canvas, key:Int, isWhite: Boolean, left:Int, width: Int)
    {
        val sheetTop = 0
        val availableHeight = availableHeight

        val isMarked = keyPressTimes.containsKey(key)
        // Black keys cover the top two thirds of the height and white keys the full height.
        val sheetBottom = if(!isWhite) availableHeight * 2 / 3 else availableHeight

        paint.color =
            if(isMarked && isWhite) 0xFFFEDCBD.toInt()
            else if(isMarked && !isWhite) 0xFFF391A9.toInt()
            else if(!isMarked && isWhite) 0xFFFFFFFF.toInt()
            else 0xFF000000.toInt()
        val keyRect = RectF(left.toFloat(), sheetTop.toFloat(), left.toFloat() + width, sheetBottom.toFloat())
        paint.style = Paint.Style.FILL
        canvas.drawRect(keyRect, paint)
        // The same rectangle is stroked again to give every key an outline.
        paint.color = 0xFF0000FF.toInt()
        paint.style = Paint.Style.STROKE
        canvas.drawRect(keyRect, paint)
    }
    //first is is white key? second bias third width
    //return (isWhiteKey, offset, keywidth)
    internal fun computeKeyBounds(key: Int): Triple<Boolean, Int, Int>
    {
        val availWidth = availableWidth.toDouble()
        val whiteKeyWidth =  availWidth / 52
        val blackKeyWidth = whiteKeyWidth / 2.0
        // This shift makes A0 start at the left edge: key 21 is white (21 % 12 = 9), floor(21/12)
        // = 1 and shiftPercent = 5, so the offset is -12w + 7w + 5w = 0. For key 108, -12w + 9*7w
        // = 51w, and that key ends at 52w.
        val bias = -availableWidth.toDouble() / 52 * 12

        val whiteKeyShifted7 = whiteKeyWidth * 7
        val whiteKeysBetweenShift = floor(key/12.0)
        val keyShift = key % 12
        // Within an octave starting at C, whites are the even steps below 5 and the odd steps from
        // 5 on.
        var isWhiteKey = if(keyShift < 5) keyShift % 2 == 0 else keyShift % 2 == 1

        val shiftPercent =
        if(isWhiteKey) floor( (keyShift+1) / 2.0)
        else floor(keyShift / 2.0)

        return if (isWhiteKey) Triple(isWhiteKey, paddingStart + (bias + whiteKeysBetweenShift * whiteKeyShifted7 + shiftPercent * whiteKeyWidth).toInt(), whiteKeyWidth.toInt())
        else Triple(isWhiteKey, paddingStart + (bias + whiteKeysBetweenShift * whiteKeyShifted7 + shiftPercent * whiteKeyWidth + whiteKeyWidth - blackKeyWidth / 2.0).toInt(), blackKeyWidth.toInt())
    }

    internal fun drawFrame()
    {
        if(!running) return
        var canvas: Canvas? = null
        try
        {
            // lockCanvas can return null, so drawing and unlocking only happen when a canvas was
            // obtained.
            canvas = holder?.lockCanvas()
            canvas?.let(::drawKeys)
        }
        catch(e: Exception)
        {
            e.printStackTrace()
        }
        finally
        {
            if(canvas != null)
                try
                {
                    holder?.unlockCanvasAndPost(canvas)
                }
                catch(e: Exception)
                {
                    e.printStackTrace()
                }

        }
    }
    @Volatile
    internal var running = false
    inner class RenderThread: Thread()
    {
        override fun run()
        {
            while (running)
            {
                val tbegin = System.currentTimeMillis()

                drawFrame()

                val tspan = System.currentTimeMillis() - tbegin

                //assume 16ms/60fps
                if(tspan < 16)
                    // Sleeps for whatever is left of the 16 ms frame budget, so each loop takes at
                    // least about 16 ms.
                    try{sleep(16 - tspan)} catch(e: InterruptedException){e.printStackTrace()}
            }
        }
    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)
    {

    }

    override fun surfaceCreated(holder: SurfaceHolder)
    {
        // The flag check keeps a second render thread from starting while one is running.
        if(!running)
        {
            running = true
            RenderThread().start()
        }
        Log.d("KeyboardView", "surface created")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder)
    {
        // The render loop sees the cleared flag and stops after the frame it is drawing.
        running = false
        Log.d("KeyboardView", "surface destroyed")
    }
}
