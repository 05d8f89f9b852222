/*
 * Robolectric tests, drawn with native graphics, that place an AndroidScoreView in a plain
 * activity at a fixed 1200 by 800 size, load a small score from a test resource and lay it out
 * three times with the main looper idled each pass. Drawing tests render into a white bitmap, save
 * it as a PNG under target/screens and count dark pixels as a coarse sign that notation was drawn.
 * Touch tests send synthetic MotionEvents to the view's vertical scroll view and check the results
 * through a ViewCallback, the cursor position the score computes, and the ink model. The lastScale
 * field is written only by the cursor test's callback.
 */
package com.galnero.melnefen.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.score.Editor
import melnefen.model.MusScoreData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AndroidScoreViewTest {
    /**
     * One width and height feed the content view's layout params, the exact measure specs and the
     * bitmap size, so a drawing fills the whole bitmap.
     */
    private val width = 1200
    private val height = 800

    private fun scoreView(mode: ScoreViewBase.DisplayMode, notation: ScoreViewBase.DisplayMode2): AndroidScoreView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric can't open the assets with Chinese names; the view loads fonts only into an
        // empty cache, so fill it with the music font and a serif face for the text fonts.
        if (Editor.fonts.isEmpty()) {
            Editor.fonts["Typeface"] = Typeface.createFromAsset(activity.assets, "font/music_font.ttf")
            for (name in listOf("方正书宋", "方正仿宋", "方正楷体", "方正黑体")) Editor.fonts[name] = Typeface.SERIF
        }
        val view = AndroidScoreView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(width, height))
        val json = javaClass.getResource("/score/small_score.json")!!.readText()
        view.setMelneFen(MusScoreData.decodeFromJson(json), null)
        view.scoreMode = notation
        // The notation and display mode are set after the score is loaded and before layout, so
        // the first layout already uses them.
        view.displayMode = mode
        layout(view)
        return view
    }

    private fun layout(view: View) {
        // Layout runs three times with the looper idled in between, so work the view posts during
        // one pass can take effect in the next.
        repeat(3) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, width, height)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun draw(view: View, name: String): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        view.draw(Canvas(bmp))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bmp
    }

    private fun darkPixels(bmp: Bitmap): Int {
        var n = 0
        // Every second pixel in each direction is sampled, a quarter of the bitmap: for 1200 by
        // 800 that is 600 × 400 = 240,000 samples; a sample counts as dark when its red channel is
        // below 100, so black ink counts and the white background does not.
        for (y in 0 until bmp.height step 2) for (x in 0 until bmp.width step 2) {
            if (Color.red(bmp.getPixel(x, y)) < 100) n++
        }
        return n
    }

    @Test
    fun drawsStaffScoreOnOnePage() {
        val view = scoreView(ScoreViewBase.DisplayMode.OnePage, ScoreViewBase.DisplayMode2.Stave)
        assertTrue(view.pageViews.isNotEmpty())
        val bmp = draw(view, "score-onepage-stave")
        // A full staff page must give more than 200 dark samples, while the single
        // numbered-notation line in the next test needs only more than 50.
        assertTrue(darkPixels(bmp) > 200)
    }

    @Test
    fun drawsJianpuScoreOnOneLine() {
        val view = scoreView(ScoreViewBase.DisplayMode.OneLine, ScoreViewBase.DisplayMode2.JianPu)
        assertTrue(view.pageViews.isNotEmpty())
        assertTrue(view.score!!.prop.isModified)
        val bmp = draw(view, "score-oneline-jianpu")
        assertTrue(darkPixels(bmp) > 50)
    }

    private fun touch(view: AndroidScoreView, action: Int, x: Float, y: Float) {
        // All events use time 0 and one pointer, and each is recycled once dispatched.
        val e = MotionEvent.obtain(0L, 0L, action, x, y, 0)
        view.verScrollView.dispatchTouchEvent(e)
        e.recycle()
    }

    private fun tap(view: AndroidScoreView, x: Float, y: Float) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_UP, x, y)
    }

    /** Content x of note n of measure 0 (the cursor box placed there). */
    private fun noteX(view: AndroidScoreView, n: Int): Float {
        // computeCursor gives note n's cursor box in measure 0 in content coordinates; its
        // horizontal centre becomes the tap x, and the !! fails the test if no box is found.
        val c = view.score!!.computeCursor(0, n, 0.0, null, null, null, view.cursorProp)!!
        return (c.x + c.width / 2).toFloat()
    }

    @Test
    fun cursorTapsLoopAndPinch() {
        val view = scoreView(ScoreViewBase.DisplayMode.OnePage, ScoreViewBase.DisplayMode2.Stave)
        val taps = mutableListOf<Pair<Int?, Int?>>()
        val loops = mutableListOf<List<Int?>>()
        view.setScoreViewCallback(object : ScoreViewBase.ViewCallback {
            override fun onTapMeasure(measureIdx: Int?, noteIdx: Int?) { taps.add(Pair(measureIdx, noteIdx)) }
            override fun onTapElement(name: String, value: Int) {}
            override fun onLoopChanged(measureIdxA: Int?, noteIdxA: Int?, measureIdxB: Int?, noteIdxB: Int?) {
                loops.add(listOf(measureIdxA, noteIdxA, measureIdxB, noteIdxB))
            }
            override fun onScaleChanged(scale: Double) { lastScale = scale }
        })
        // the cursor moves to the note asked for
        view.setCursorHide(false)
        view.setCursorAndRefresh(0, 2, 0.0, null, null, null)
        layout(view)
        // The cursor view's centre must lie within 3 pixels of the computed centre of note 2.
        assertEquals(noteX(view, 2).toDouble(), view.cursorView.x + view.cursorView.width / 2.0, 3.0)

        // taps: the first sets loop A, the second loop B, a tap inside the loop is reported
        view.setCursorMoveEnabled(true)
        val c = view.score!!.computeCursor(0, 0, 0.0, null, null, null, view.cursorProp)!!
        // Every tap uses the vertical centre of note 0's box, so only x decides which note is hit.
        val y = (c.y + c.height / 2).toFloat()
        tap(view, noteX(view, 0), y)
        tap(view, noteX(view, 4), y)
        assertEquals(listOf<Int?>(0, 0, null, null), loops[0])
        // The first tap reports a loop with only its A end set, measure 0 note 0 with B null; the
        // second fills B with note 4 of measure 0.
        assertEquals(listOf<Int?>(0, 0, 0, 4), loops[1])
        tap(view, noteX(view, 2), y)
        assertEquals(Pair<Int?, Int?>(0, 2), taps.last())

        // a pinch that spreads the fingers zooms in one step
        val before = view.getScoreScale()
        pinch(view, 100f, 300f)
        // One spreading pinch must raise the scale by exactly 0.1, both in the view and in the
        // value passed to onScaleChanged, to within 1e-9.
        assertEquals(before + 0.1, view.getScoreScale(), 1e-9)
        assertEquals(before + 0.1, lastScale, 1e-9)
    }

    private var lastScale = 0.0

    private fun pinch(view: AndroidScoreView, from: Float, to: Float) {
        // Pointers 0 and 1 share y = 150; the second sits d pixels right of the first at x = 400,
        // so a pinch from 100 to 300 spreads the fingers from 100 to 300 pixels apart.
        val props = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        fun coords(d: Float) = arrayOf(MotionEvent.PointerCoords().apply { x = 400f; y = 150f },
            MotionEvent.PointerCoords().apply { x = 400f + d; y = 150f })
        fun send(action: Int, count: Int, d: Float) {
            val e = MotionEvent.obtain(0L, 0L, action, count, props, coords(d), 0, 0, 1f, 1f, 0, 0, 0, 0)
            view.verScrollView.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 1, from)
        // Index 1 is shifted into the action's pointer-index bits so the second finger is the one
        // going down; the matching POINTER_UP lifts that same finger before the final UP.
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from)
        send(MotionEvent.ACTION_MOVE, 2, to)
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to)
        send(MotionEvent.ACTION_UP, 1, to)
    }

    @Test
    fun inkStrokesDrawEraseSaveAndLoad() {
        val view = scoreView(ScoreViewBase.DisplayMode.OnePage, ScoreViewBase.DisplayMode2.Stave)
        view.setScoreViewCallback(object : ScoreViewBase.ViewCallback {
            override fun onTapMeasure(measureIdx: Int?, noteIdx: Int?) {}
            override fun onTapElement(name: String, value: Int) {}
            override fun onLoopChanged(measureIdxA: Int?, noteIdxA: Int?, measureIdxB: Int?, noteIdxB: Int?) {}
            override fun onScaleChanged(scale: Double) {}
        })
        view.setDrawingMode(true)
        // In drawing mode this DOWN, MOVE, UP sequence becomes one stroke, a single child of the
        // ink's root group.
        touch(view, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(view, MotionEvent.ACTION_MOVE, 150f, 120f)
        touch(view, MotionEvent.ACTION_UP, 200f, 130f)
        val ink = view.score!!.ink
        assertEquals(1, ink.rootGroup.children.size)
        val json = view.getScoreFileData()!!
        assertTrue(json.contains("M "))

        // the eraser takes the stroke away; loading the saved JSON brings it back
        view.setScorePenType(ScoreViewBase.Tool.Eraser)
        // The eraser touches the point the stroke's MOVE passed through, which removes the whole
        // stroke.
        touch(view, MotionEvent.ACTION_DOWN, 150f, 120f)
        touch(view, MotionEvent.ACTION_MOVE, 150f, 120f)
        touch(view, MotionEvent.ACTION_UP, 150f, 120f)
        assertEquals(0, ink.rootGroup.children.size)
        // Loading the JSON saved before erasing must restore the stroke into the same ink object
        // read earlier.
        view.setScoreFile(json)
        assertEquals(1, ink.rootGroup.children.size)
    }
}
