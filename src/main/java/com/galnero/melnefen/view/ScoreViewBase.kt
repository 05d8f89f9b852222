/*
 * What a score view offers its host: display and score modes, cursor, loops, colours, ink, zoom,
 * practice overlays, export, and the callback it reports taps, loop changes and zoom to. Its
 * nested types are the settings those calls take. MelneFenView and AndroidScoreView implement it.
 */
package com.galnero.melnefen.view

import app.score.Editor
import midi.MusMidiData
import melnefen.model.MusScoreData

/**
 * An implementation must give every var below both a getter and a setter. The nested enums, data
 * classes and CursorProp are static nested types, so they can be used without a view.
 */
interface ScoreViewBase {
    /** Page layout: none yet, one tall page, or one line. */
    enum class DisplayMode { None, OnePage, OneLine }

    /** Notation: staff, numbered (jianpu) with movable do, numbered with fixed do. */
    enum class DisplayMode2 { Stave, JianPu, JianPuFixDo }

    /** Note display: normal, or sing mode for jianpu. */
    enum class ViewMode { Normal, SingScore }

    /** How the cursor is followed by scrolling. */
    enum class TraceMode { none, trace }

    /** Horizontal scrolling in one-line mode: page by page or smoothly. */
    enum class LineScrollMode { Page, Smooth }

    /** Scrolling in one-page mode. */
    enum class NoteEditor { Default }

    /**
     * CursorProp starts in Default, and the view's getCursorMode and setCursorMode use this same
     * type.
     */
    enum class CursorMode { Default, Scroll, CoverLine }

    enum class CursorStyle { Default, Note, Measure }

    /**
     * The view's setCursorType takes this with an optional size, as do CursorHost.setCursor and
     * setType.
     */
    enum class CursorType { normal, onelineCursor }

    enum class LineStyle { line, none }

    /** How loop bounds are drawn. */
    enum class BarlineStyle { MidArrow, TopArrow, RepeatBarline }

    /** Ink tools. */
    enum class Tool { Pen, Eraser }

    /**
     * getScoreHeaders returns a list of these or null, so callers must handle both a missing list
     * and an empty one.
     */
    data class Header(val key: Int, val value: String)

    data class KeySignature(val fifths: Int, val name: String)

    /**
     * getScoreInfo may return null as a whole, while getScoreMeasureCount and getScoreTickCount
     * return a non-null Int.
     */
    data class ScoreInfo(val title: String?, val measureCount: Int, val tickCount: Int)

    /** What the view reports to its host. */
    interface ViewCallback {
        /**
         * Either index may be null, so a handler must accept a tap that names no measure, no note,
         * or neither.
         */
        fun onTapMeasure(measureIdx: Int?, noteIdx: Int?)

        fun onTapElement(name: String, value: Int)

        /**
         * Each loop end comes as a pair of measure and note indexes, and any of the four values
         * may be null.
         */
        fun onLoopChanged(measureIdxA: Int?, noteIdxA: Int?, measureIdxB: Int?, noteIdxB: Int?)

        fun onScaleChanged(scale: Double)
    }

    /** The cursor's look and behaviour. */
    class CursorProp {
        private var color: Int? = null
        /**
         * cursorWidth() truncates toward zero: the default 2.0 gives 2, 2.9 also gives 2, and any
         * width below 1.0 gives 0.
         */
        private var width: Double = 2.0
        private var lineType: LineStyle = LineStyle.line
        private var offset: Double = 0.0
        private var style: CursorStyle = CursorStyle.Default
        private var enabled: Boolean = true
        private var flag: Boolean = false
        private var mode: CursorMode = CursorMode.Default
        /**
         * topMargin() reads traceMarginStart and bottomMargin() reads traceMarginEnd. Both stay 0
         * until setTraceMarginStart or setTraceMarginEnd writes them.
         */
        private var traceMarginStart: Int = 0
        private var traceMarginEnd: Int = 0
        /**
         * Only setEnablePreviewRepeat writes this field, and it is not linked to the public
         * previewRepeat, so setting one leaves the other as it was.
         */
        private var enablePreviewRepeat: Boolean = true
        var onelineCursorPos: Int? = null
        var traceMode: TraceMode = TraceMode.none
        var onelineScrollMode: LineScrollMode = LineScrollMode.Smooth
        /**
         * This property has no field of its own: scrollMode and onelineScrollMode name one stored
         * value, so setting scrollMode to Page makes onelineScrollMode read Page.
         */
        var scrollMode: LineScrollMode
            get() = onelineScrollMode
            set(value) {
                onelineScrollMode = value
            }
        var smoothX: Int = 0
        var animated: Boolean = true
        var previewRepeat: Boolean = true
        var showWholeLineCursor: Boolean = false
        /**
         * These three stay null until a caller sets them.
         */
        var cursorPosition: Int? = null
        var fixedCursorPosition: Int? = null
        var cursorSize: Int? = null
        /**
         * This is another name for offset, which getOffset and setOffset also reach, so all three
         * read and write one value.
         */
        var cursorOffset: Double
            get() = offset
            set(value) {
                offset = value
            }

        /**
         * The accessors are plain functions over the private fields; for example, getColor()
         * returns null until setColor is called.
         */
        fun getColor(): Int? = color
        fun setColor(value: Int?) { color = value }
        fun getWidth(): Double = width
        fun setWidth(value: Double) { width = value }
        fun cursorWidth(): Int = width.toInt()
        fun getLineType(): LineStyle = lineType
        fun setLineType(value: LineStyle) { lineType = value }
        fun getOffset(): Double = offset
        fun setOffset(value: Double) { offset = value }
        fun getStyle(): CursorStyle = style
        fun setStyle(value: CursorStyle) { style = value }
        fun isEnabled(): Boolean = enabled
        fun setEnabled(value: Boolean) { enabled = value }
        fun setFlag(value: Boolean) { flag = value }
        fun getCursorMode(): CursorMode = mode
        fun setCursorMode(value: CursorMode) { mode = value }
        fun setTraceMarginStart(value: Int) { traceMarginStart = value }
        fun setTraceMarginEnd(value: Int) { traceMarginEnd = value }
        fun topMargin(): Int = traceMarginStart
        fun bottomMargin(): Int = traceMarginEnd
        fun setEnablePreviewRepeat(value: Boolean) { enablePreviewRepeat = value }
    }

    var displayMode: DisplayMode
    var scoreMode: DisplayMode2
    /**
     * bgColor is a non-null Int while previewRepeatColor may be null, so only the latter can be
     * set to null.
     */
    var bgColor: Int
    var previewRepeatColor: Int?
    var enablePreviewRepeat: Boolean
    var onelineLeftMargin: Int?
    var cursorMeasureIdx: Int
    /**
     * Unlike cursorMeasureIdx, the values cursorNn, cursorFromMm, cursorFromNn and cursorTick may
     * be null, so readers must allow for a cursor with no note or tick.
     */
    var cursorNn: Int?
    var cursorFromMm: Int?
    var cursorFromNn: Int?
    var cursorPercent: Double
    var cursorTick: Int?
    var cursorPp: Int
    var moveLoopA: Boolean
    var moveLoopB: Boolean

    fun addStuckedChords(json: String)
    /**
     * applyLoopA and applyLoopB share one signature, and repeat may be null.
     */
    fun applyLoopA(loopStart: Int, loopEnd: Int, repeat: Double?)
    fun applyLoopB(loopStart: Int, loopEnd: Int, repeat: Double?)
    fun applyScoreSettings()
    fun beginHoldRefresh()
    fun cleanLoop()
    fun computeWaveOffset(A: Double, omega: Double, phi: Double, t: Double): Double
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double
    fun endHoldRefresh()
    fun exportPdf(path: String): Boolean
    /**
     * The result is nullable, so a point may map to no position. Otherwise the Triple holds two
     * Ints and a Double.
     */
    fun findPosition(x: Float, y: Float): Triple<Int, Int, Double>?
    fun getBlackKeyColor(): Int?
    fun getCursorColor(): Int
    fun getCursorLineType(): LineStyle
    fun getCursorMode(): CursorMode
    fun getCursorNoteStyle(): CursorStyle
    fun getCursorOffset(): Double
    fun getCursorWidth(): Double
    fun getJianpuMode(): ViewMode
    fun getKeySignatures(): List<KeySignature>
    fun getOnelineCursorPos(): Int?
    fun getScaledSize(): Double
    fun getScoreColor(): Int
    fun getScoreFgColor(): Int
    fun getScoreFileData(): String?
    fun getScoreHeaders(): List<Header>?
    fun getScoreId(): Int?
    fun getScoreInfo(): ScoreInfo?
    fun getScoreMeasureCount(): Int
    fun getScorePenType(): Tool
    fun getScoreScale(): Double
    fun getScoreStrokeWidth(): Double
    fun getScoreTickCount(): Int
    fun getScoreTitle(): String?
    fun getShowWholeLineCursor(): Boolean
    fun isCursorEnabled(): Boolean
    fun isCursorHidden(): Boolean
    fun isFingerSettingOn(): Boolean
    fun isScoreFlagSet(): Boolean
    fun isShowHarmony(): Boolean
    /**
     * moveCursorTo needs a dx, while setCursorAndRefresh accepts a null one; both report their
     * outcome as a Boolean.
     */
    fun moveCursorTo(measureIdx: Int, dx: Int, percent: Double, mm: Int?, nn: Int?, tick: Int?): Boolean
    fun refreshDrawing()
    fun refreshOnelineHeads(dx: Int)
    fun refreshScore(source: String)
    fun reloadAll(source: String)
    fun removeAdditionNote(elemId: String)
    fun resetAllNotesStyle()
    fun runOnMain(action: () -> Unit)
    fun runWithHoldRefresh(action: () -> Unit)
    fun scrollScoreTo(x: Int, y: Int, animated: Boolean)
    fun setAutoFinger(value: Boolean)
    fun setBlackKeyColor(value: Int?)
    fun setCursorAndRefresh(measureIdx: Int, dx: Int?, percent: Double, mm: Int?, nn: Int?, tick: Int?): Boolean
    fun setCursorColor(value: Int)
    fun setCursorEnabled(enabled: Boolean)
    fun setCursorFlag(value: Boolean)
    fun setCursorHide(cursorHide: Boolean)
    fun setCursorLineType(value: LineStyle)
    fun setCursorLineVisible(value: Boolean)
    fun setCursorMode(value: CursorMode)
    fun setCursorMoveEnabled(enable: Boolean)
    fun setCursorOffset(value: Double)
    fun setCursorStyle(value: CursorStyle)
    fun setCursorTraceMargin(marginStart: Int, marginEnd: Int)
    fun setCursorType(type: CursorType, typeSize: Int?)
    fun setCursorWidth(value: Double)
    fun setJianpuSingModeFlag(v: Boolean)
    fun setJianpuSingModeOn(v: Boolean)
    fun setMelneFen(scoreData: MusScoreData, xml: String?)
    fun setMessies(json: String)
    fun setMidiData(midiData: MusMidiData)
    fun setNoteResults(json: String)
    /**
     * The two overloads are picked by argument types: one takes a list of element ids with a
     * colour and an animation flag, the other a barline style with loop bounds and a repeat.
     */
    fun setNoteStyle(elemIds: List<String>, color: Int?, animated: Boolean)
    fun setNoteStyle(style: BarlineStyle, loopStart: Int, loopEnd: Int, repeat: Double?)
    fun setOnelineCursorPos(leftMarginDp: Int?)
    fun setPhrases(json: String)
    fun setRestNoteColor(value: Int?)
    fun setScoreColor(value: Int)
    fun setScoreFgColor(value: Int)
    fun setScoreFile(data: String)
    fun setScoreFlagOne(value: Boolean)
    /**
     * This overloads the Boolean form above, and Kotlin picks by argument type, so
     * setScoreFlagOne(true) and setScoreFlagOne(ViewMode.SingScore) reach different members.
     */
    fun setScoreFlagOne(value: ViewMode)
    fun setScorePenType(value: Tool)
    fun setScoreScale(value: Double)
    fun setScoreShowFlag(value: Boolean)
    fun setScoreStrokeWidth(value: Double)
    /**
     * The parameter is nullable, so null is an accepted argument.
     */
    fun setScoreViewCallback(callback: ViewCallback?)
    fun setScrollEnabled(enabled: Boolean)
    fun setSettingsFlag(value: Boolean)
    fun setSettingsFlagK(value: Boolean)
    fun setSettingsFlagL(value: Boolean)
    fun setShowHarmony(show: Boolean)
    fun setShowWholeLineCursor(show: Boolean)
    fun setTieColor(value: Int?)
    fun setTieEndColor(value: Int?)
    fun setTrackStyle(tracks: List<Int>, c: Int?)
    fun stopOnelineScrollAnim()
    /**
     * This is the only call in the interface that takes the Editor itself.
     */
    fun updateLoopMove(x: Double, y: Double, score: Editor)
}
