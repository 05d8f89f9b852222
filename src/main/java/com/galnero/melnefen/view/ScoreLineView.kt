/*
 * A View that draws one ScoreElement through a CanvasRenderer configured with the music font and a
 * set of text typefaces. The typefaces are loaded from assets into the shared NoteEditor.fonts map
 * only when that map is empty. In practice the first view built fills it, and every later view
 * reuses the same Typeface objects.
 */
package com.galnero.melnefen.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import common.log.CanvasRenderer
import draw.graphics.ScoreElement
import app.score.Editor as NoteEditor

@SuppressLint("ViewConstructor")
class ScoreLineView(context: Context, drawLine: ScoreElement, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * The setter only stores the element and does not redraw, so a caller must invalidate the view
     * to show the new line.
     */
    var drawLine = drawLine
        set(value) {
            field = value
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        textPaint.run {
            typeface = Typeface.createFromAsset(context.assets, "font/music_font.ttf")
            style = Paint.Style.FILL
            color = Color.BLACK
        }
    }

    /**
     * This initializer runs after the init block above, because Kotlin runs initializers in
     * declaration order. textPaint therefore already carries its typeface when it is handed to the
     * renderer.
     */
    private val drawer: CanvasRenderer = CanvasRenderer().apply {
        // If the map already holds any entry, nothing is loaded here, even when some of these keys
        // are absent.
        if (NoteEditor.fonts.isEmpty()) {
            NoteEditor.fonts.put("Typeface", Typeface.createFromAsset(context.assets,"font/music_font.ttf"))
            NoteEditor.fonts.put("方正书宋", Typeface.createFromAsset(context.assets,"font/方正书宋.ttf"))
            NoteEditor.fonts.put("方正仿宋", Typeface.createFromAsset(context.assets,"font/方正仿宋.ttf"))
            NoteEditor.fonts.put("方正楷体", Typeface.createFromAsset(context.assets,"font/方正楷体.ttf"))
            NoteEditor.fonts.put("方正黑体", Typeface.createFromAsset(context.assets,"font/方正黑体.ttf"))
        }
        setTextPaint(this@ScoreLineView.textPaint)
        setTypefaces(NoteEditor.fonts)
    }

    /**
     * The renderer is given the current canvas on each frame before the element draws itself.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawer.setCanvas(canvas)
        drawLine.draw(drawer)
    }
}
