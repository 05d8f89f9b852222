/*
 * Hosts a rendered music score inside nested scroll views and drives its cursor, loop markers,
 * animations, touch gestures and PDF export. Page views live in contentView under verScrollView.
 * The score object computes layout, cursor geometry and hit tests, and this view turns those
 * results into child layouts, invalidations and ViewCallback events. Redraws go through
 * refreshScore for dirty lines and reloadAll for a full relayout. Both are guarded by the shared
 * refreshing and stopRefresh flags, and work skipped under stopRefresh is recorded in
 * needReloadPages or needReloadAll. A full layout runs only after onLayout has recorded a non-zero
 * size and a display mode other than None is set.
 */
package com.galnero.melnefen.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.galnero.melnefen.ScoreDrawingView
import com.galnero.melnefen.view.ScoreViewBase.CursorProp
import com.galnero.melnefen.view.ScoreViewBase.DisplayMode
import com.galnero.melnefen.view.ScoreViewBase.DisplayMode2
import com.galnero.melnefen.view.ScoreViewBase.LineScrollMode as OnelineScrollMode
import com.galnero.melnefen.view.ScoreViewBase.TraceMode
import com.galnero.melnefen.view.ScoreViewBase.ViewCallback
import app.score.Editor as Score
import app.score.ScoreSettings
import app.score.applyNoteStyle
import app.score.applyShowHarmony
import app.score.toElementId
import common.log.Log2
import java.io.FileOutputStream

@SuppressLint("ClickableViewAccessibility")
class AndroidScoreView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    MelneFenView {

    // Vertical scroller that holds contentView. On every scroll change it passes its current
    // offsets to each page view in pageViews.
    val verScrollView: ScrollView = ScrollView(context, attrs, defStyleAttr).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewTreeObserver.addOnScrollChangedListener {
            for (page in pageViews) {
                page.onScrolled(scrollX, scrollY)
            }
        }
    }
    // Horizontal scroller with its scrollbar hidden. Each scroll change first goes to
    // syncHorizontalScroll and then to every page view, as with the vertical scroller.
    val horScrollView: HorizontalScrollView = HorizontalScrollView(context, attrs, defStyleAttr).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isHorizontalScrollBarEnabled = false
        viewTreeObserver.addOnScrollChangedListener {
            syncHorizontalScroll(scrollX)
            for (page in pageViews) {
                page.onScrolled(scrollX, scrollY)
            }
        }
    }
    override val contentView: FrameLayout = FrameLayout(context, attrs, descendantFocusability)

    // Container that scrollScoreTo moves; it starts as verScrollView.
    var _scrollView: FrameLayout = verScrollView
    val scrollView: FrameLayout
        get() = _scrollView
    override var cursorView: AndroidCursorView = AndroidCursorView(context, attrs)
    override var cursorProp: CursorProp = CursorProp()

    // Child order sets drawing order: horScrollView is added first, so verScrollView is drawn
    // above it. The cursor starts invisible with a 10 px rounded clip, and redrawCursor does no
    // positioning until the cursor is made visible.
    init {
        contentView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        addView(horScrollView)
        addView(verScrollView)
        verScrollView.addView(contentView)
        cursorView.visibility = View.INVISIBLE
        applyRoundedClip(cursorView, 10f)
    }

    // Last measured size of this view. onLayout updates both values, and reloadAll does nothing
    // while either is zero.
    internal var scoreHeight: Int = 0
    internal var scoreWidth: Int = 0
    var zoomScale: Float = 1.0f
    // Draw-mode pinch state. baseMatrix snapshots zoomMatrix when a second finger lands, and
    // zoomMatrix holds the live transform. On release, its scale and translation are copied into
    // zoomScale, panX and panY, which onTouch uses to turn touch points into score coordinates.
    var baseMatrix: Matrix = Matrix()
    var zoomMatrix: Matrix = Matrix()
    var zooming: Boolean = false
    // Finger spacing at pinch start and the latest spacing. Outside draw mode, comparing the two
    // on release decides whether scoreScale goes up or down by 0.1.
    var zoomStartDistance: Double = 0.0
    var zoomDistance: Double = 0.0
    // Position of the last ACTION_DOWN. A release within 20 px of it on both axes counts as a tap.
    var touchDownX: Float = -1f
    var touchDownY: Float = -1f
    var scoreDrawingView: ScoreDrawingView? = null
    var zoomCenterX: Float = 0f
    var zoomCenterY: Float = 0f
    var panX = 0f
    var panY = 0f
    override var score: Score? = null
    override var onelineLeftMargin: Int? = null

    // Values given to setPadding. padTop is also added to the vertical offset of the smooth-mode
    // cursor.
    var padLeft = 0
    var padRight = 0
    var padTop = 0
    var padBottom = 0

    // Cursor request handed, in this order, to score.computeCursor in redrawCursor; cursorPp
    // receives the page of the result. When cursorFromMm is set, moveCursorToMeasure and an
    // in-loop tap re-point it and cursorFromNn to loop start A.
    override var cursorMeasureIdx = 0
    override var cursorNn: Int? = 0
    override var cursorFromMm : Int? = null
    override var cursorFromNn : Int? = null
    override var cursorPercent = 0.0
    override var cursorTick: Int?= null
    override var cursorPp = 0
    override var bgColor: Int = 0xffffffff.toInt()
        set(value) {
            if (field != value) {
                setBackgroundColor(value)
                contentView.setBackgroundColor(value)
                _onelineHeadView.setHeadBgColor(previewRepeatColor ?: value)
            }
            field = value
        }
    internal var nextScorePageView :ScorePageView? = null
    // Page views in page order. refreshScore indexes this list by the page number of each
    // dirty-line pair.
    internal val pageViews = mutableListOf<ScorePageView>()
    // Re-entrancy guard shared by refreshScore and reloadAll. It stays true while a reload is
    // pending, and any refreshScore calls made in that time are dropped.
    private var refreshing = false
    // While set, refreshScore and reloadAll skip their work. They record it in needReloadPages or
    // needReloadAll instead.
    override var stopRefresh = false
    override var enablePreviewRepeat:Boolean = true
    var scoreDisplayMode = DisplayMode.None
    internal var previewLine = 0
    internal var cursorLine = -1
    override var needReloadAll = false
    override var needReloadPages = false

    internal var curX = 0
    internal var curY = 0
    internal var curTarX = 0
    // ACTION_DOWN and onLayout cancel scrollAnim, and stopOnelineScrollAnim cancels
    // onelineScrollAnim.
    internal var scrollAnim: ObjectAnimator? = null
    internal var onelineScrollAnim: ValueAnimator? = null
    internal var cursorFlashAnim: AlphaAnimation? = null
    // While true, onTouch returns true from its default path. This consumes the event, so the
    // scroll views do not scroll.
    var userScrollDisabled = false
    var enableTouchCursor = false
    // Set from outside to drag a loop marker. While either flag is true, a move relocates loop
    // start (A) or loop end (B). The release then commits the marker through moveCursorToMeasure
    // and clears both flags.
    override var moveLoopA = false
    override var moveLoopB = false

    override var scoreMode: DisplayMode2 = DisplayMode2.Stave
        set(value) {
            val score = this.score
            if (score != null && !score.isDrawing) {
                field = value
                score.applyScoreMode(value)
                reloadAll("set scoreMode=$value")
            }
        }
    private var showHarmony = true
    override val scoreSettings = ScoreSettings()

    private var scoreListener : ViewCallback? = null
    internal val _onelineHeadView = ScoreHeadView(context, attrs, descendantFocusability)
    override val onelineHeadView : ScoreHeadHost = _onelineHeadView

    override var displayMode: DisplayMode
        get() = scoreDisplayMode
        set(value) {
            // Switching to None drops every page view at once. The mode is stored before reloadAll
            // because reloadAll reads scoreDisplayMode. One-line mode with page scrolling also
            // prepares the score and then starts the entrance animation.
            if (scoreDisplayMode == value) return
            if (value == DisplayMode.None) {
                contentView.removeAllViews()
                pageViews.clear()
            }
            scoreDisplayMode = value
            if (value == DisplayMode.OneLine && onelineScrollMode == OnelineScrollMode.Page) {
                score?.prepareOneline()
            }
            reloadAll("displayMode=$value")
            startOnelineScroll()
        }

    override var previewRepeatColor: Int?
        get() = score?.display?.previewRepeatColor
        set(value) {
            // The colour lives on score.display, so with no score loaded the getter returns null
            // and the head falls back to bgColor. The head is redrawn only when it is visible and
            // not frozen.
            score?.display?.previewRepeatColor = value
            _onelineHeadView.setHeadBgColor(previewRepeatColor ?: bgColor)
            if (score?.display?.isHeadFrozen != true && score?.display?.isHeadVisible == true) {
                _onelineHeadView.refresh()
            }
        }

    /**** function related to score cursor *******/

    override fun setCursorHide(cursorHide: Boolean){
        // Showing the cursor repositions it at once, because redrawCursor skips layout while the
        // cursor is hidden.
        cursorView.visibility = if(cursorHide) View.INVISIBLE else View.VISIBLE
        if(!cursorHide) {
            redrawCursor()
        }
    }

    override fun isCursorHidden(): Boolean {
        return cursorView.visibility == View.INVISIBLE
    }

    override fun getOnelineCursorPos(): Int? {
        return this.cursorProp.onelineCursorPos
    }

    override fun setOnelineCursorPos(leftMarginDp: Int?){
        this.cursorProp.onelineCursorPos = leftMarginDp
    }

    // One-line and one-page scrolling, kept in the cursor's properties.
    var onelineScrollMode: OnelineScrollMode
        get() = cursorProp.onelineScrollMode
        set(value) {
            cursorProp.onelineScrollMode = value
        }
    var onePageScrollMode: ScoreViewBase.NoteEditor = ScoreViewBase.NoteEditor.Default

    /** The zoom the user picked (pinch), as get/setScoreScale. */
    var scoreScale: Double
        @JvmName("scoreScaleValue") get() = getScoreScale()
        @JvmName("assignScoreScale") set(value) = setScoreScale(value)

    /** Sets loop start A at a measure and note (and fraction). */
    fun setLoopStartAt(measureIdx: Int, noteIdx: Int, offset: Double?) = applyLoopA(measureIdx, noteIdx, offset)

    /** Sets loop end B at a measure and note (and fraction). */
    fun setLoopEndAt(measureIdx: Int, noteIdx: Int, offset: Double?) = applyLoopB(measureIdx, noteIdx, offset)

    /** The measure and note under content point (x, y). */
    fun findMeasureAt(x: Float, y: Float): Pair<Int, Int>? = score?.positionAt(x, y)?.let { Pair(it.first, it.second) }

    /** A touch at (x, y) with the touch cursor on: picks up loop end A or B when it is there. */
    fun moveCursorTo(x: Double, y: Double, score: Score) = updateLoopMove(x, y, score)

    fun computeEasing(A: Double, omega: Double, phi: Double, t: Double): Double = computeWaveOffset(A, omega, phi, t)

    fun pointerDistance(x1: Float, y1: Float, x2: Float, y2: Float): Double = distance(x1, y1, x2, y2)

    /** Whether the last line view is an extra one after the score (none is added). */
    fun hasTrailingLine(): Boolean = false

    /** Drops the preview of the next page, so the next cursor move builds it again. */
    fun createNextPage() = removeNextPage()

    /** The content scrolled horizontally to x: the one-line head follows. */
    fun syncHorizontalScroll(x: Int) {
        if (scoreDisplayMode == DisplayMode.OneLine) refreshOnelineHeads(x)
    }

    /** The one-line scroll target changed to x. */
    fun onScrollXChanged(x: Int) = syncHorizontalScroll(x)

    /** Gives the cursor its type for the display mode and moves it by the offset. */
    fun applyCursorStyle(type: ScoreViewBase.CursorType, offset: Double) {
        cursorView.setCursor(type, cursorProp.getColor())
        cursorProp.setOffset(offset)
    }

    /** The one-line cursor's left margin. */
    val onelineCursorPos: Int?
        @JvmName("onelineCursorPosValue") get() = cursorProp.onelineCursorPos

    override val fgColor: Int get() = getScoreFgColor()

    /** A full relayout, or marked for the end of a hold. */
    override fun notifyReload(msg: String) {
        if (stopRefresh) needReloadAll = true else reloadAll(msg)
    }

    /** A redraw of the pages, or marked for the end of a hold. */
    override fun notifyRefresh(msg: String) {
        if (stopRefresh) needReloadPages = true else refreshScore(msg)
    }

    override fun redrawScore() = refreshScore("redrawScore")

    /** Runs a change of the score on the main thread. */
    override fun runAction(act: () -> Unit) = runOnMain(act)

    /**
     * Turns ink mode on or off: on, a ScoreDrawingView over the score takes the touches (pen or
     * eraser, see setScorePenType) into the score's ink layer; off, it is removed.
     */
    fun setDrawingMode(enabled: Boolean) {
        val score = score ?: return
        score.isDrawing = enabled
        scoreDrawingView?.let { contentView.removeView(it) }
        scoreDrawingView = null
        score.ink.setRenderer(null)
        if (enabled) {
            val drawing = ScoreDrawingView(context)
            drawing.assignDrawer(common.log.CanvasRenderer())
            drawing.drawingData = score.ink
            drawing.setZoom(score.display.zoom)
            contentView.addView(drawing, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            score.ink.setRenderer(drawing)
            scoreDrawingView = drawing
        }
    }

    /** Moves the playback cursor, as setCursorAndRefresh does. */
    override fun moveCursor(measureIdx: Int, dx: Int?, percent: Double, mm: Int?, nn: Int?, tick: Int?): Boolean =
        setCursorAndRefresh(measureIdx, dx, percent, mm, nn, tick)

    fun moveCursorToMeasure(measureIndex: Int, noteIndex: Int, moveLoopA: Boolean) {
        // Sets the loop start when moveLoopA is true, otherwise the loop end, at the given measure
        // and note. If a from-position is active, it is re-pointed to loop start A. The listener
        // then receives all four loop indices, any of which may be null.
        val score = this.score ?: return
        if(moveLoopA) {
            this@AndroidScoreView.setLoopStartAt(measureIndex, noteIndex, null)
        } else {
            this@AndroidScoreView.setLoopEndAt(measureIndex, noteIndex, null)
        }
        if(score.loopMeasureIdxA!=null) {
            if (this.cursorFromMm != null) {
                this.cursorFromMm = score.loopMeasureIdxA
                this.cursorFromNn = score.loopNoteIdxA
            }
        }
        scoreListener?.onLoopChanged(score.loopMeasureIdxA,score.loopNoteIdxA,score.loopMeasureIdxB,score.loopNoteIdxB)
    }

    fun startOnelineScroll() {
        // Runs only in one-line display with page scrolling, and only when the score provides line
        // ids.
        if (scoreDisplayMode != DisplayMode.OneLine || onelineScrollMode != OnelineScrollMode.Page)
            return

        val score = this@AndroidScoreView.score ?: return
        val scoreLines = score.display.lineIds
        scoreLines ?: return

        // Duration and value range both grow by 5% for each extra line. For example, 5 lines give
        // 1200 ms and values from 0 to 120.
        val duration = (1000.0 * (1.0 + 0.05 * (scoreLines.size - 1) )).toLong()
        val animator =
            ValueAnimator.ofFloat(0f, (100.0 + 0.05 * 100 * (scoreLines.size-1)).toFloat())
                .setDuration(duration)
                .apply {
                    addUpdateListener { animation ->
                        val base = animation.animatedValue as Float
                        // each line starts a little later than the previous one
                        for ((i,id) in scoreLines.withIndex()) {
                            val t = maxOf(0.0, minOf(1.25, base * 1.25
                                    / 100.0 - i * 1.25 * 0.05 ))

                            // computeEasing receives 200, 2π, π/2 and t, and its result becomes
                            // the line's vertical offset.
                            val y = computeEasing(200.0,2.0 * Math.PI, Math.PI / 2, t)

                            score.display.setItemPosition(id,0.0, y)
                        }

                        this@AndroidScoreView.refreshScore("animation")

                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // At the end, every line is put back at offset 0. A last refresh draws
                        // them, and the display's tags are cleared.
                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            for ( id in scoreLines ) {
                                score.display.setItemPosition(id, 0.0,0.0)
                            }
                            this@AndroidScoreView.refreshScore("animation")
                            score.display.setTags(null)
                        }
                    })
                }

        onelineScrollAnim = animator
        animator.start()
        return
    }

    override fun redrawCursor() {
        // Does nothing when no score is loaded or computeCursor returns null.
        val score = this@AndroidScoreView.score ?: return
        val cursorPos =
            score.computeCursor(cursorMeasureIdx, cursorNn, cursorPercent, cursorFromMm, cursorFromNn, cursorTick, cursorProp) ?: return
        cursorPp = cursorPos.page
        // Page turning runs for any trace mode other than none, even while the cursor is hidden.
        // Playback can therefore be followed with an invisible cursor.
        if(this.cursorProp.traceMode != TraceMode.none ){
            this.turnPage(cursorPos)
        }
        if (cursorView.visibility != View.VISIBLE) return
        if (this.cursorProp.onelineScrollMode == OnelineScrollMode.Smooth &&
            this.displayMode == DisplayMode.OneLine) {
            // In smooth one-line mode, the horizontal position comes from cursorProp.smoothX
            // rather than the cursor's x. The top offset includes padTop.
            val traceMargin = this@AndroidScoreView.cursorProp.smoothX
            val shift =
                (cursorPos.y - cursorPos.margin).toInt() + this.padTop
            // the cursor is at most 10 px wide in smooth mode
            val poleX = cursorPos.width.let { if (it > 10.0) 10 else it.toInt() }
            val poleHeight = (cursorPos.height + cursorPos.margin * 2).toInt()
            cursorView.moveSmooth(traceMargin, shift, poleX, poleHeight)
        } else
        if (!this.cursorProp.animated) {
            // The cursor extends by the margin above and below the note block. For example, y =
            // 100, height = 40 and margin = 5 give top 95 and bottom 145.
            val cursorTop = (cursorPos.y  - cursorPos.margin ).toInt()
            val cursorBottom = (cursorPos.y + cursorPos.height + cursorPos.margin).toInt()
            val cursorLeft = cursorPos.x.toInt()
            val cursorRight = (cursorPos.x +cursorPos.width ).toInt()
            cursorView.layout(
                cursorLeft,
                cursorTop,
                cursorRight,
                cursorBottom
            )
        }else{
            //move but not resize
            val cursorLeft = cursorPos.x.toInt()
            val cursorTop = (cursorPos.y - cursorPos.margin ).toInt()
            val cursorWidth = cursorPos.width.toInt()
            val cursorHeight = (cursorPos.height + cursorPos.margin*2).toInt()
            // A relayout happens only when the top or the size changed. Horizontal moves go
            // through the x property alone, so a cursor sliding along one line skips layout.
            if (cursorTop != cursorView.y.toInt()
                || cursorWidth != cursorView.width
                || cursorHeight != cursorView.height) {
                cursorView.layout(
                    cursorLeft, cursorTop,
                    cursorLeft + cursorWidth,
                    cursorTop + cursorHeight
                )
            }
            cursorView.x = cursorLeft.toFloat()
        }
    }

    override fun setCursorMoveEnabled(enable: Boolean) {
        this.enableTouchCursor = enable
        // Preview repeat is on only when the touch cursor is off and enablePreviewRepeat is true.
        // The next page is created again after every change.
        this.cursorProp.previewRepeat = !this@AndroidScoreView.enableTouchCursor && this@AndroidScoreView.enablePreviewRepeat
        this.createNextPage()
    }

    override fun getShowWholeLineCursor(): Boolean {
        return this.cursorProp.showWholeLineCursor
    }

    override fun setShowWholeLineCursor(show: Boolean){
        this.cursorProp.showWholeLineCursor = show
        // The redraw is posted, so it runs on the UI thread after the current work.
        post { this.redrawCursor() }
    }

    override fun stopOnelineScrollAnim() {
        // The cancel is posted so it runs on the UI thread, where the animator lives.
        post {
            onelineScrollAnim?.cancel()
            onelineScrollAnim = null
        }
    }

    override fun exportPdf(path: String): Boolean {
        // Only the single-page layout can be exported. Any other mode returns false without
        // writing anything.
        if (scoreDisplayMode != DisplayMode.OnePage) {
            return false
        }
        val visibility = cursorView.visibility
        // The cursor is hidden while lines are drawn, and its earlier visibility is restored
        // afterwards, also when export fails.
        cursorView.visibility = View.INVISIBLE
        val document = PdfDocument()
        var openPage: PdfDocument.Page? = null
        val exported = try {
            val pageView = pageViews.first()
            // A4 proportions
            val pageHeight = contentView.width * 297 / 210
            // Example: a content width of 1050 gives pageHeight 1485 and marginTop 49.
            val marginTop = pageHeight / 30
            var finished = false
            var startLine = 0
            while (!finished) {
                val page = document.startPage(
                    PdfDocument.PageInfo.Builder(contentView.width, pageHeight, 1)
                        .setContentRect(Rect(0, marginTop, contentView.width, pageHeight))
                        .create()
                )
                openPage = page
                val canvas = page.canvas
                val size = pageView.lineViews.size
                var usedHeight = 0
                // Lines are packed onto pages starting from startLine, adding each line's height
                // to a running total. Any line but the page's first that brings the total to
                // pageHeight - marginTop or beyond is not drawn and starts the next page. With
                // the numbers above, filling stops once the total reaches 1436.
                for (lineIdx in startLine until size) {
                    val lineView = pageView.lineViews[lineIdx]
                    usedHeight += lineView.height
                    if (usedHeight >= pageHeight - marginTop && lineIdx > startLine) {
                        startLine = lineIdx
                        break
                    }
                    lineView.draw(canvas)
                    canvas.translate(0f, lineView.height.toFloat())
                    // Reaching the last line, or the second-to-last when hasTrailingLine is true,
                    // marks the export finished once the current page is closed.
                    if (lineIdx == pageView.lineViews.size - 1 && !hasTrailingLine()
                        || lineIdx == pageView.lineViews.size - 2 && hasTrailingLine()) {
                        finished = true
                    }
                }
                document.finishPage(page)
                openPage = null
            }
            // Any exception while building or writing the document is logged, and the method
            // returns false.
            FileOutputStream(path).use { document.writeTo(it) }
            true
        } catch (e: Exception) {
            Log2.get().e("melnefen", "Error to export pdf $e")
            false
        } finally {
            openPage?.let { document.finishPage(it) }
            document.close()
        }
        cursorView.visibility = visibility
        return exported
    }

    override fun isShowHarmony(): Boolean {
        return showHarmony
    }

    override fun setShowHarmony(show: Boolean) {
        // The flag is stored even with no score loaded. It is applied to the score and refreshed
        // only when a score exists.
        this.showHarmony = show
        val score = this.score
        if (score != null) {
            score.applyShowHarmony(showHarmony)
            refreshScore("isShowHarmony = ${isShowHarmony()}")
        }
    }

    override fun setScrollEnabled(enabled: Boolean) {
        // Only records the flag; onTouch's return value applies it.
        userScrollDisabled = !enabled
        Log2.get().i("melnefen", "setScrollEnabled userScrollDisabled=$userScrollDisabled")
    }

    override fun setScoreViewCallback(callback: ViewCallback?) {
        this.scoreListener = callback
        // Touch handling is installed only while a callback is set. Clearing the callback removes
        // both listeners, so onTouch no longer runs.
        if (callback != null) {
            horScrollView.setOnTouchListener { view, event -> onTouch(view, event) }
            verScrollView.setOnTouchListener { view, event -> onTouch(view, event) }
        } else {
            horScrollView.setOnTouchListener(null)
            verScrollView.setOnTouchListener(null)
        }
    }

    override fun refreshScore(source: String) {
        // Only invalidates the lines the score marks dirty; no relayout happens here.
        if (refreshing) {
            return
        }
        if (stopRefresh) {
            needReloadPages = true
            return
        }
        refreshing = true
        // toList takes a snapshot of the dirty lines. Each pair is (page index, line index), and
        // indices out of range are skipped. For example, (1, 3) invalidates the fourth line of the
        // second page if it exists. postInvalidate allows this from any thread.
        val dirtyLines = score?.dirtyLines?.toList()
        if (!dirtyLines.isNullOrEmpty()) {
            Log2.get().i("melnefen", "reloadPageLines ($source) dirtyLines=$dirtyLines")
            for (line in dirtyLines) {
                if (line.first < pageViews.size) {
                    val pageView = pageViews[line.first]
                    if (line.second < pageView.lineViews.size) {
                        pageView.lineViews[line.second].postInvalidate()
                    }
                }
            }
        }
        refreshing = false
    }

    override fun refreshDrawing() {
        scoreDrawingView?.postInvalidate()
    }

    override fun reloadAll(source: String) {
        // A full relayout needs a display mode other than None and a non-zero measured size.
        // Otherwise the call is only logged.
        if (refreshing) {
            return
        }
        Log2.get().i(
            "melnefen",
            "safeReloadAll scoreDisplayMode=$scoreDisplayMode source:($source) scoreWidth=$scoreWidth " +
                "scoreHeight=$scoreHeight stopRefresh=$stopRefresh"
        )
        if (scoreDisplayMode != DisplayMode.None && scoreWidth > 0 && scoreHeight > 0) {
            if (stopRefresh) {
                needReloadAll = true
                return
            }
            // curX is reset, and refreshing stays true until layoutPages finishes on the main
            // thread. This blocks refreshScore and nested reloadAll calls in the meantime.
            curX = 0
            refreshing = true
            runOnMain {
                layoutPages(source)
                refreshing = false
            }
        }
    }

    override fun runOnMain(action: () -> Unit) {
        // On the main thread the action runs synchronously before returning. From any other thread
        // it is queued with post.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action()
        } else {
            post { action() }
        }
    }

    override fun scrollScoreTo(x: Int, y: Int, animated: Boolean) {
        // The animated flag is not used; the container jumps straight to the position.
        scrollView.scrollTo(x, y)
    }

    override fun setNoteStyle(elemIds: List<String>, color: Int?, animated: Boolean) {
        val score = this.score ?: return
        // The style is applied on the main thread. With a colour and animated set, the marked
        // elements pulse in size; otherwise the score is just refreshed.
        runOnMain {
            score.applyNoteStyle(elemIds, color)
            if (animated && color != null) {
                // grows up to the peak, then shrinks back to 1
                val peak = 1.2f
                val animator = ValueAnimator.ofFloat(1.0f, 2 * peak)
                animator.addUpdateListener { value ->
                    val progress = (value.animatedValue as Float).toDouble()
                    for (id in elemIds) {
                        // The value runs from 1.0 to 2.4 over 400 ms. Up to 1.2 the scale equals
                        // the value. After that it follows 1.4 - 0.2 * progress / 1.2, which gives
                        // 1.2 at the peak, 1.1 at 1.8 and 1.0 at 2.4.
                        val scale = if (progress <= peak) {
                            progress
                        } else {
                            (2 * peak - 1) + (1 - peak) * progress / peak
                        }
                        score.display.setElementScale(id.toElementId(), scale)
                    }
                    refreshScore("animation")
                }
                animator.setDuration(400L).addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        // At the end every scale is set to exactly 1.0 and the score is redrawn.
                        for (id in elemIds) {
                            score.display.setElementScale(id.toElementId(), 1.0)
                        }
                        refreshScore("animation")
                    }
                })
                animator.start()
            } else {
                refreshScore("setNoteStyle")
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        println("melneFen: layout scoreView: $width $height, displayMode: $scoreDisplayMode, scoreMode: $scoreMode")
        // While the cursor is visible, it is repositioned on every layout pass and any running
        // scroll animation is cancelled.
        if (score != null && cursorView.visibility == View.VISIBLE) {
            redrawCursor()
            scrollAnim?.cancel()
        }
        // The new size is recorded before the posted layout, so reloadAll calls made in between
        // can already proceed. The page layout and the drawing view's zoom are then reapplied on
        // the next loop.
        if (scoreWidth != width || scoreHeight != height) {
            scoreWidth = width
            scoreHeight = height
            if (scoreDisplayMode != DisplayMode.None) {
                post {
                    layoutPages("onLayout")
                    scoreDrawingView?.setZoom(score?.display?.zoom ?: 1.0)
                }
            }
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        Log2.get().i("melnefen", "setPadding $left $top $right $bottom")
        // Padding is not applied to this FrameLayout itself. Each scroll view is shifted by left
        // and top and given the combined padding on its right and bottom, so its content ends at
        // the outer right and bottom insets. For example, width 1000 with left 20 and right 30
        // gives x = 20, right padding 50 and content from 20 to 950. A reload follows when a score
        // is loaded.
        padLeft = left
        padRight = right
        padTop = top
        padBottom = bottom
        val horizontalPadding = right + left
        val verticalPadding = bottom + top
        verScrollView.setPadding(0, 0, horizontalPadding, verticalPadding)
        verScrollView.x = left.toFloat()
        verScrollView.y = top.toFloat()
        horScrollView.setPadding(0, 0, horizontalPadding, verticalPadding)
        horScrollView.x = left.toFloat()
        horScrollView.y = top.toFloat()
        if (score != null) {
            reloadAll("setPadding")
        }
    }

    fun applyRoundedClip(view: View, radius: Float) {
        // The outline is built from the view's current size each time it is requested, with
        // corners rounded by radius. Drawing is clipped to that shape.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
    }

    fun applyContentTransform() {
        // Pivots are set to zero so the scale applies about the top-left corner, matching the
        // matrix. Only scale and translation are read, so any rotation or skew in the matrix is
        // not applied.
        val values = FloatArray(9)
        zoomMatrix.getValues(values)
        contentView.pivotX = 0f
        contentView.pivotY = 0f
        contentView.scaleX = values[Matrix.MSCALE_X]
        contentView.scaleY = values[Matrix.MSCALE_Y]
        contentView.translationX = values[Matrix.MTRANS_X]
        contentView.translationY = values[Matrix.MTRANS_Y]
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // The return value tells the scroll view whether the event is consumed. Draw-mode and
        // loop-drag events always return true, and everything else returns userScrollDisabled.
        val score = this.score ?: return userScrollDisabled

        // 作品坐标（缩放/滚动后）
        val scoreX = (event.x + view.scrollX - panX) / zoomScale
        // Example: event.x = 300, scrollX = 100, panX = 0 and zoomScale = 2 give scoreX = 200.
        val scoreY = (event.y + view.scrollY - panY) / zoomScale

        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                // A touch-down stops any scroll animation and records the down point. In drawing
                // mode it starts a drag on scoreDrawingView, and the !! throws if that view is
                // null.
                scrollAnim?.cancel()
                scrollAnim = null
                this.touchDownX = event.x
                this.touchDownY = event.y
                if (score.isDrawing) {
                    scoreDrawingView!!.dragStart(scoreX, scoreY)
                    return true
                }
                if (this.enableTouchCursor) {
                    this.moveCursorTo(scoreX.toDouble(), scoreY.toDouble(), score)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (score.isDrawing) {
                    if (zooming) {
                        zooming = false
                        // 将矩阵测量的缩放比例和平移量同步到 zoomScale 和 panX/panY
                        val values = FloatArray(9)
                        zoomMatrix.getValues(values)
                        zoomScale = values[Matrix.MSCALE_X]
                        panX = values[Matrix.MTRANS_X]
                        panY = values[Matrix.MTRANS_Y]
                    } else {
                        scoreDrawingView!!.dragEnd(scoreX, scoreY)
                    }
                    return true
                }
                if (zooming) {
                    // Outside drawing mode, one pinch changes scoreScale by a fixed 0.1 step,
                    // whatever the distance ratio. The step goes down when the fingers ended
                    // closer together, for example from 1.0 to 0.9.
                    if (zoomStartDistance > 0.0) {
                        val scaleFactor = if (zoomStartDistance > zoomDistance)
                            this.scoreScale - 0.1 else this.scoreScale + 0.1
                        this.scoreScale = scaleFactor
                        Log2.get().i("melnefen","zoom stop scoreScale: ${this.scoreScale}")
                        this.scoreListener?.onScaleChanged(this.scoreScale)
                    }
                    zooming = false
                } else {
                    val measureNote = this.findMeasureAt(scoreX, scoreY)

                    if(this.enableTouchCursor && measureNote != null) {
                        Log2.get().i("melnefen","touch up measure $measureNote, score.loopMeasureIdxA=${score.loopMeasureIdxA} "+
                                "score.loopMeasureIdxB=${score.loopMeasureIdxB} moveLoopA=${this.moveLoopA} moveLoopB=${this.moveLoopB}")

                        // While a loop marker is being dragged, the release commits it at the
                        // touched measure and note and clears both flags.
                        if (this.moveLoopA||this.moveLoopB){
                            this.moveCursorToMeasure(measureNote.first, measureNote.second, this.moveLoopA)
                            this.moveLoopA = false
                            this.moveLoopB = false
                        }else if(touchDownX-20<=event.x && event.x <= touchDownX+20
                            && touchDownY-20<=event.y && event.y <= touchDownY+20) {
                            // On a tap, the first tap sets loop start A, the next sets loop end B,
                            // and later taps are tested against the loop range.
                            if (score.loopMeasureIdxA == null) {
                                this.moveCursorToMeasure(measureNote.first, measureNote.second, true)

                            } else if (score.loopMeasureIdxB == null) {
                                this.moveCursorToMeasure(measureNote.first, measureNote.second, false)
                            } else {
                                Log2.get().i("melnefen","touch up move cursor cursorMeasureIdx = ${this.cursorMeasureIdx}")
                                val startMea = score.loopMeasureIdxA!!
                                val endMea = score.loopMeasureIdxB!!
                                val touched = measureNote.first
                                // Example: with A at measure 3, note 2 and B at measure 6, note 1,
                                // taps in measures 4 or 5 are inside. Measure 3 counts from note 2
                                // on, and measure 6 counts up to note 1. Any other tap reports
                                // onTapMeasure(null, null).
                                if ((startMea + 1 <= touched && touched < endMea) ||
                                    (touched == startMea && measureNote.second >= score.loopNoteIdxA!! &&
                                        (touched < endMea || measureNote.second <= score.loopNoteIdxB!!)) ||
                                    (touched == endMea && measureNote.second <= score.loopNoteIdxB!! &&
                                        (touched > startMea || measureNote.second >= score.loopNoteIdxA!!))
                                    ) {
                                    if(this.cursorFromMm!=null) {
                                        this.cursorFromMm = score.loopMeasureIdxA
                                        this.cursorFromNn = score.loopNoteIdxA
                                    }
                                    scoreListener?.onTapMeasure(measureNote.first,measureNote.second)
                                }else {
                                    scoreListener?.onTapMeasure(null,null)
                                }
                            }
                        }

                    }else if(touchDownX-20<=event.x
                        && event.x <= touchDownX+20
                        && touchDownY-20<=event.y
                        && event.y <= touchDownY+20
                    ){
                        // Without the touch cursor, a tap reports the element hit first. If no
                        // element is hit, it reports the measure and note, which may be null.
                        val ret = score.findElementAt(scoreX, scoreY)
                        if(ret!=null) {
                            scoreListener?.onTapElement(ret.name,ret.value)
                        }else {
                            scoreListener?.onTapMeasure(measureNote?.first,measureNote?.second)
                        }
                    }
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2) {
                    // A second finger starts a pinch and records the finger spacing at that
                    // moment.
                    zooming = true
                    zoomStartDistance = pointerDistance(
                        event.getX(0), event.getY(0),
                        event.getX(1), event.getY(1)
                    )

                    // 记录当前视图矩阵
                    baseMatrix = Matrix(zoomMatrix)

                    // 缩放中心点（屏幕坐标）
                    zoomCenterX = (event.getX(0) + event.getX(1)) / 2f
                    zoomCenterY = (event.getY(0) + event.getY(1)) / 2f
                    Log2.get().i("melnefen", "zoom start zoomStartDistance=$zoomStartDistance")
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (score.isDrawing) {
                    if (zooming) {
                        if (event.pointerCount >= 2) {
                            // 当前双指间距
                            val x0 = event.getX(0);
                            val y0 = event.getY(0)
                            val x1 = event.getX(1);
                            val y1 = event.getY(1)

                            val currentDistance = pointerDistance(x0,y0,x1,y1)
                            zoomDistance = currentDistance;
                            // The scale is the current spacing divided by the spacing at pinch
                            // start; for example, 300 after 200 gives 1.5. The scaling pivot is
                            // the starting finger midpoint plus the view's scroll offset.
                            val scale = (currentDistance / zoomStartDistance).toFloat()

                            // 组合矩阵：基于基础矩阵进行缩放和平移
                            zoomMatrix.set(baseMatrix)

                            // 缩放
                            zoomMatrix.postScale(scale, scale,
                                zoomCenterX + view.scrollX,
                                zoomCenterY + view.scrollY
                                )

                            // 平移（跟随双指中心移动）
                            val deltaX = (x0 + x1) / 2 - zoomCenterX
                            val deltaY = (y0 + y1) / 2 - zoomCenterY
                            zoomMatrix.postTranslate(deltaX, deltaY)

                            applyContentTransform()
                        }
                    } else {
                        scoreDrawingView!!.dragMove(scoreX, scoreY)
                    }
                    return true
                }else if(zooming) {
                    // Outside drawing mode a pinch only tracks the spacing; the scale changes on
                    // release.
                    if (event.pointerCount >= 2) {
                        zoomDistance = pointerDistance(
                            event.getX(0),
                            event.getY(0),
                            event.getX(1),
                            event.getY(1)
                        )
                    }
                }else if(this.moveLoopA||this.moveLoopB){
                    // A loop-marker drag hits-tests with the same score coordinates as the
                    // release. It moves loop start or loop end live and consumes the move.
                    val measureNote = this.findMeasureAt(scoreX, scoreY)
                    if(measureNote!=null) {
                        if(moveLoopA) {
                            this.setLoopStartAt(measureNote.first,measureNote.second,null)
                        }else{
                            this.setLoopEndAt(measureNote.first,measureNote.second,null)
                        }
                    }
                    return true
                }
            }
        }
        // Other events pass on to the scroll view unless user scrolling is disabled.
        return userScrollDisabled
    }
}
