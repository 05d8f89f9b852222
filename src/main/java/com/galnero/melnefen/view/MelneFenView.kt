/*
 * Bridges a score view's public API to the Editor held in `score`, its ink layer, the shared
 * ScoreSettings and the cursor properties, through default method bodies. Until setMelneFen
 * creates an Editor, `score` is null, so getters return fixed fallbacks and most setters do
 * nothing. Setters usually compare the new value with the current one and then ask for either a
 * full reload (notifyReload) or a page refresh (notifyRefresh). Editing calls run their mutation
 * and notification together inside runAction. The hold-refresh methods toggle stopRefresh and then
 * send at most one pending notification, chosen from the needReloadAll and needReloadPages flags.
 */
package com.galnero.melnefen.view

import app.color.ArgbColor
import app.score.Editor
import app.score.NoteElements
import app.score.ScoreSettings
import editor.addStuckedChords
import editor.clearLoops
import editor.setLoopStyle
import editor.setMessies
import editor.setNoteResults
import editor.setPhrases
import editor.updateLoopEnd
import editor.updateLoopStart
import draw.graphics.StaffRow
import java.io.IOException
import common.log.Log2
import midi.MusMidiData
import melnefen.model.MusScoreData

/**
 * Implementers supply the abstract members: the settings, the cursor view and properties, the
 * notify and redraw hooks, runAction and the cursor setters. Everything else here is built on top
 * of those.
 */
interface MelneFenView : ScoreViewBase {

    /**
     * Set to true by runWithHoldRefresh and beginHoldRefresh, and back to false when the hold
     * ends.
     */
    var stopRefresh: Boolean

    @Suppress("unused")
    val scoreSettings: ScoreSettings

    @Suppress("unused")
    fun notifyReload(msg: String)

    /**
     * At the end of a hold, this flag takes precedence over needReloadPages. Both flags are then
     * reset to false.
     */
    var needReloadAll: Boolean
    var needReloadPages: Boolean
    val cursorView: CursorView

    /**
     * Null until setMelneFen runs, and replaced on each later call to it. Every score-dependent
     * method below null-checks it first.
     */
    var score: Editor?

    @Suppress("unused")
    val scoreData: MusScoreData?
        get() { return score?.prop?.scoreData }

    @Suppress("unused")
    override fun applyScoreSettings() {
        // Copies the auto-finger state and the current settings object into the score's prop. Does
        // nothing when there is no score.
        score?.run {
            prop.isAutoFinger = getAutoFingerEnabled()
            prop.settings = scoreSettings
        }
    }

    val onelineHeadView: ScoreHeadHost

    @Suppress("unused")
    override fun refreshOnelineHeads(dx: Int) {
        score?.let { scoreView ->
            if (!scoreView.prop.isLayoutReady()) return
            // Only the last StaffRow on the last page is used. The method returns quietly if there
            // are no pages or no StaffRow.
            val row = scoreView.pages.lastOrNull()?.elements?.lastOrNull { it is StaffRow } as? StaffRow ?: return
            // The probe x is dx shifted by 500, so dx = 120 probes x = 620. When nothing is hit,
            // measure 0 at offset 0.0 is used.
            val (measureIdx, offset) = scoreView.findHit(dx.toFloat() + 500) ?: Pair(0, 0.0)
            for(staff in row.musLine.staves) {
                val part = scoreView.prop.scoreData.parts[staff.parti]
                // The measure index from findHit selects a display column. That column supplies
                // both the bar-line index and the measure number mm used for the lookups below.
                val measureInfo = scoreView.prop.displayColumns[measureIdx]
                val barLineIdx = measureInfo.barLineIdx
                val index = measureInfo.mm
                val keyMap = part.buildClefMap(index, offset)
                val key = part.findLastKey(index)
                // If the part has no earlier key, beats and beatu are passed as 0. The header is
                // updated once per staff in the row, keyed by the staff's part index.
                onelineHeadView.updateHeader(keyMap, barLineIdx, key?.beats ?: 0, key?.beatu ?: 0, staff.parti)
            }
        }
    }

    val cursorProp: ScoreViewBase.CursorProp

    /** The view that holds the page views and the cursor. */
    val contentView: android.widget.FrameLayout

    /** Whether the score's auto-finger marks are shown (the setting, when the score has them). */
    fun getAutoFingerEnabled(): Boolean = scoreSettings.showAutoFinger == true

    /** Whether refreshes are held (runWithHoldRefresh / beginHoldRefresh). */
    fun isRefreshLocked(): Boolean = stopRefresh

    /** Redraws the lines visible at scroll position (x, y). */
    fun refreshScore(x: Int, y: Int) = refreshScore("scroll $x,$y")

    fun refreshScore() = refreshScore("refresh")

    val fgColor: Int

    fun notifyRefresh(msg: String)

    fun redrawScore()

    fun redrawCursor()

    fun runAction(act: () -> Unit)

    // ========================================================================
    // Cursor Prop operations - Default implementations
    // ========================================================================

    override fun setCursorColor(value: Int) {
        val color = cursorProp.getColor()
        // The prop and the cursor view are touched only when no color is stored yet or the value
        // differs. This avoids redundant view updates.
        if (color == null || (color != value)) {
            cursorProp.setColor(value)
            cursorView.setCursorColor(value)
        }
    }

    override fun getCursorColor(): Int {
        // When no cursor color has been set, a fixed semi-transparent ARGB color is returned
        // instead.
        return cursorProp.getColor() ?: ArgbColor.argb(76, 0, 101, 20)
    }

    override fun setCursorWidth(value: Double) {
        cursorProp.setWidth(value)
    }

    override fun setCursorLineType(value: ScoreViewBase.LineStyle) {
        cursorProp.setLineType(value)
    }

    override fun setCursorOffset(value: Double) {
        cursorProp.setOffset(value)
    }

    override fun getCursorOffset(): Double {
        return cursorProp.getOffset()
    }

    override fun setCursorStyle(value: ScoreViewBase.CursorStyle) {
        cursorProp.setStyle(value)
    }

    override fun setCursorEnabled(enabled: Boolean) {
        cursorProp.setEnabled(enabled)
    }

    override fun setCursorFlag(value: Boolean) {
        cursorProp.setFlag(value)
    }

    override fun setCursorLineVisible(value: Boolean) {
        // Maps true to a plain line and false to none, so any other line style set earlier is
        // overwritten.
        cursorProp.setLineType(if(value) ScoreViewBase.LineStyle.line else ScoreViewBase.LineStyle.none )
    }

    override fun isCursorEnabled(): Boolean {
        return cursorProp.isEnabled()
    }

    override fun getCursorLineType(): ScoreViewBase.LineStyle {
        return cursorProp.getLineType()
    }

    override fun getCursorWidth(): Double {
        return cursorProp.getWidth()
    }

    override fun getCursorNoteStyle(): ScoreViewBase.CursorStyle {
        return cursorProp.getStyle()
    }

    override fun getCursorMode(): ScoreViewBase.CursorMode {
        return cursorProp.getCursorMode()
    }

    // ========================================================================
    // Full Score Data operations - Default implementations
    // ========================================================================

    override fun getScorePenType(): ScoreViewBase.Tool {
        // Returns ink defaults without a score: Pen tool, stroke width 1.0 and red stroke.
        return score?.ink?.tool ?: ScoreViewBase.Tool.Pen
    }

    override fun setScorePenType(value: ScoreViewBase.Tool) {
        score?.ink?.tool = value
    }

    override fun getScoreStrokeWidth(): Double {
        return score?.ink?.strokeWidth ?: 1.0
    }

    override fun setScoreStrokeWidth(value: Double) {
        score?.ink?.strokeWidth = value
    }

    override fun getScoreColor(): Int {
        return score?.ink?.strokeColor ?: -65536 // red
    }

    override fun setScoreColor(value: Int) {
        score?.ink?.strokeColor = value
    }

    @Throws(IOException::class)
    override fun getScoreFileData(): String? {
        // Serializes the ink layer to JSON. Returns null when there is no score.
        return score?.ink?.toJson()
    }

    override fun setScoreFile(data: String) {
        // The redraw happens even when there is no score to load into.
        score?.ink?.loadJson(data)
        redrawScore()
    }

    // ========================================================================
    // New operations - Default implementations
    // ========================================================================

    override fun getScoreTitle(): String? {
        return score?.prop?.scoreData?.title?.title
    }

    override fun getScoreHeaders(): List<ScoreViewBase.Header>? {
        // Each entry of the score's tracks map becomes a Header of key and value.
        return score?.prop?.scoreData?.tracks?.map { e -> ScoreViewBase.Header(e.key, e.value) }
    }

    override fun getScoreInfo(): ScoreViewBase.ScoreInfo? {
        return score?.scoreInfo
    }

    override fun getScoreId(): Int? {
        return score?.prop?.id
    }

    override fun getScoreFgColor(): Int {
        return score?.prop?.fillColor ?: -16777216 // black
    }

    override fun setScoreFgColor(value: Int) {
        // A reload is requested only when a score exists and its fill color actually changes.
        if(score!=null && score!!.prop.fillColor != value) {
            score!!.prop.fillColor = value
            notifyReload("set fgColor=${fgColor}")
        }
    }

    override fun setBlackKeyColor(value: Int?) {
        // The comparison includes null, so clearing a set color or setting a cleared one both
        // count as changes and reload.
        if(value != scoreSettings.blackKeyColor) {
            scoreSettings.blackKeyColor = value
            notifyReload("blackKeyColor")
        }
    }

    override fun getBlackKeyColor(): Int? {
        return scoreSettings.blackKeyColor
    }

    override fun setSettingsFlag(value: Boolean) {
        scoreSettings.showMetronome = value
    }

    override fun setSettingsFlagK(value: Boolean) {
        scoreSettings.showTitle = value
    }

    override fun setSettingsFlagL(value: Boolean) {
        scoreSettings.showVersion = value
    }

    override fun setScoreFlagOne(value: ScoreViewBase.ViewMode) {
        // An overload by parameter type: this version changes the note style and reloads on
        // change. The Boolean version below only toggles the finger-character setting.
        if(score!=null && score!!.prop.noteStyle != value) {
                score!!.prop.noteStyle = value
            notifyReload("jianpuSingMode ${value}")

        }
    }

    override fun setScoreFlagOne(value: Boolean) {
        scoreSettings.showFingerChar = value
    }

    override fun setScoreShowFlag(value: Boolean) {
        score?.prop?.underline = value
    }

    override fun setAutoFinger(value: Boolean) {
        // When the score has no autofinger data, the stored setting becomes null whatever value is
        // passed. Because null never equals true or false, every later call reloads again: with no
        // data, calling true twice gives two reloads.
        if( value != scoreSettings.showAutoFinger) {
            if(scoreData?.autofinger == null) {
                scoreSettings.showAutoFinger = null
            } else {
                scoreSettings.showAutoFinger = value
            }
            notifyReload("showAutoFinger ${scoreSettings.showAutoFinger} ${scoreData?.autofinger}")
        }
    }

    override fun getKeySignatures(): List<ScoreViewBase.KeySignature> {
        // A fixed list of the 15 key signatures, with positive numbers counting sharps and
        // negative numbers counting flats. The list is ordered by tonic letter, not by count.
        return listOf(
            ScoreViewBase.KeySignature(-7, "Cb major, ab minor"),
            ScoreViewBase.KeySignature(0,  "C major, a minor"),
            ScoreViewBase.KeySignature(7,  "C# major, a# minor"),
            ScoreViewBase.KeySignature(-5, "Db major, bb minor"),
            ScoreViewBase.KeySignature(2,  "D major, b minor"),
            ScoreViewBase.KeySignature(-3, "Eb major, c minor"),
            ScoreViewBase.KeySignature(4,  "E major, c# minor"),
            ScoreViewBase.KeySignature(-1, "F major, d minor"),
            ScoreViewBase.KeySignature(6,  "F# major, d# minor"),
            ScoreViewBase.KeySignature(-6, "Gb major, eb minor"),
            ScoreViewBase.KeySignature(1,  "G major, e minor"),
            ScoreViewBase.KeySignature(-4, "Ab major, f minor"),
            ScoreViewBase.KeySignature(3,  "A major, f# minor"),
            ScoreViewBase.KeySignature(-2, "Bb major, g minor"),
            ScoreViewBase.KeySignature(5,  "B major, g# minor"),
        )
    }


    override fun setScoreScale(value: Double) {
        if(score!=null) {
            val sc = score!!.prop.staffScale
            // Compares scales truncated to two decimals: 1.004 and 1.0 both give 100, so nothing
            // happens, while 1.01 gives 101 and triggers a rescale and reload.
            if ((sc*100).toInt() != (value*100).toInt()) {
                score!!.setScoreScale(value);
                notifyReload("scoreScale ${value}")
            }
        }
    }

    override fun getScoreScale(): Double {
        return score?.prop?.staffScale ?: 1.0
    }

    override fun getScaledSize(): Double {
        // The displayed size is baseSize times sizeFactor. It is 0.0 when there is no score.
        return if (score?.prop != null) score!!.prop.baseSize * score!!.prop.sizeFactor else 0.0
    }

    override fun setRestNoteColor(value: Int?) {
        score?.let { score->
            runAction {
                // The note mutation and its page refresh run together inside the same runAction.
                NoteElements.setRestNote(score, value)
                notifyRefresh("setRestNoteColor")
            }
        }
    }

    override fun setTieEndColor(value: Int?) {
        score?.let { score->
            runAction {
                NoteElements.setTieEnd(score, value)
                notifyRefresh("setTieEndColor")
            }
        }
    }

    override fun setTieColor(value: Int?) {
        // Forwards the value to setStartBeat on the score's prop, with no reload or refresh.
        score?.prop?.startBeat = value
    }

    override fun getScoreTickCount(): Int {
        return score?.tickCount ?: 0
    }

    override fun getScoreMeasureCount(): Int {
        return score?.measureCount ?: 0
    }

    override fun findPosition(x: Float, y: Float): Triple<Int, Int, Double>? {
        return score?.positionAt(x, y)
    }

    override fun setNoteStyle(style: ScoreViewBase.BarlineStyle, loopStart: Int, loopEnd: Int, repeat: Double?) {
        // Only delegates to setLoopStyle. No refresh is requested here.
        score?.let { score->
            setLoopStyle(score, style, loopStart, loopEnd, repeat)
        }
    }

    override fun applyLoopA(loopStart: Int, loopEnd: Int, repeat: Double?) {
        score?.let { score->
         if(updateLoopStart(score, loopStart, loopEnd, repeat)) {
             notifyRefresh("showLoopA")
            }
        }
    }

    override fun applyLoopB(loopStart: Int, loopEnd: Int, repeat: Double?) {
        score?.let { score->
            if(updateLoopEnd(score, loopStart, loopEnd, repeat)) {
                notifyRefresh("showLoopB")
            }
        }
    }

    override fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // Euclidean distance: from (0,0) to (3,4) gives sqrt(9+16) = 5.0.
        val d1 = Math.abs(x2 - x1).toDouble()
        val d2 = Math.abs(y2 - y1).toDouble()
        return Math.sqrt(d1 * d1 + d2 * d2)
    }

    override fun updateLoopMove(x: Double, y: Double, score: Editor) {
        var loopA = Triple(0.0, 0.0, 0.0)
        var loopB = Triple(0.0, 0.0, 0.0)
        // Both move flags are cleared first, so at most one of them ends up true after a call.
        moveLoopA = false
        moveLoopB = false
        score.loopAStart?.let {
            // Loop bounds come back as a triple of x, top and bottom. A zero triple is kept when
            // findLoopBounds returns null. Once a start is set, the matching end is expected to be
            // non-null.
            loopA = score.findLoopBounds(score.loopAStart!!, score.loopAEnd!!, true) ?: loopA
        }
        score.loopBStart?.let {
            loopB = score.findLoopBounds(score.loopBStart!!, score.loopBEnd!!, false) ?: loopB
        }
        Log2.get().i("melnefen","loopA ${loopA} loopB ${loopB} xy ${x} ${y}")
        // Loop A accepts x from first-300 to first+100, with y inside top..bottom. If first =
        // 1000, x may be 700..1100. The early return means A wins when both loops match.
        if(score.loopAStart!=null
            && x<=loopA.first+100 && loopA.first-300<=x
            && loopA.second<=y && y <= loopA.third) {
            moveLoopA = true
            return
        }
        // Loop B's x window leans the other way, from first-50 to first+300.
        if(score.loopBStart!=null
            && x<=loopB.first+300 && loopB.first-50<=x
            && loopB.second<=y && y <= loopB.third) {
            moveLoopB = true
        }
    }

    override fun cleanLoop() {
        // The preview-repeat setting is copied into the cursor props before the loops are cleared.
        // The refresh below fires even without a score.
        cursorProp.setEnablePreviewRepeat(enablePreviewRepeat)
        score?.let { score->
            clearLoops(score)
        }
        notifyRefresh("cleanLoop")
    }

    override fun resetAllNotesStyle() {
        score?.let { score->
            runAction {
                NoteElements.resetStyles(score)
                notifyRefresh("resetAllNotesStyle")
            }
        }
    }

    override fun removeAdditionNote(elemId: String) {
        score?.let { score ->
            runAction {
                NoteElements.applyAddNote(score, elemId)
                notifyRefresh("removeAdditionNote elemId:$elemId");
            }
        }
    }

    override fun setJianpuSingModeOn(v: Boolean) {
        if(score!=null && score!!.prop.isJianpuSingMode != v) {
            score!!.prop.isJianpuSingMode = v
            notifyReload("jianpuSingMode ${v}")

        }
    }

    override fun getJianpuMode(): ScoreViewBase.ViewMode {
        return score?.prop?.noteStyle ?: ScoreViewBase.ViewMode.Normal
    }

    override fun setJianpuSingModeFlag(v: Boolean) {
        // Without a score, null differs from v, but the safe call then makes setCompact a no-op.
        if(score?.prop?.isCompact() != v) {
            score?.prop?.compact = v
        }
    }

    override fun isScoreFlagSet(): Boolean {
        return score?.prop?.isShowLyrics ?: false
    }

    override fun setMidiData(midiData: MusMidiData) {
        score?.prop?.renderer = midiData
    }

    override fun runWithHoldRefresh(action: () -> Unit) {
        // If action throws, the exception propagates with stopRefresh still true and both pending
        // flags untouched.
        stopRefresh = true
        action()
        stopRefresh = false
        // A full reload covers page changes, so at most one notification is sent.
        if(needReloadAll) {
            notifyReload("holdRefresh done")
        } else if(needReloadPages) {
            notifyRefresh("holdRefresh done")
        }
        needReloadAll = false
        needReloadPages = false
    }

    override fun beginHoldRefresh() {
        // Holds do not nest or count depth: a second begin only logs, and a single end releases
        // the hold.
        if (stopRefresh) {
            Log2.get().e("melnefen", "should call endHoldRefresh before beginHoldRefresh")
        }
        stopRefresh = true
    }

    override fun endHoldRefresh() {
        if (!stopRefresh) {
            Log2.get().e("melnefen", "should call beginHoldRefresh before endHoldRefresh");
        }

        // The flag is cleared before notifying, so the notification is not itself held back by an
        // active hold.
        stopRefresh = false
        if(needReloadAll) {
            notifyReload("endHoldRefresh done")
        } else if(needReloadPages) {
            notifyRefresh("endHoldRefresh done")
        }
        needReloadAll = false
        needReloadPages = false
    }

    override fun setMessies(json:String)  {
        score?.let { score->
            runAction {
                // Reloads only when the helper reports that the JSON changed something. The three
                // JSON setters below follow the same pattern.
                if(setMessies(score, json)) {
                    notifyReload("showMessies")
                }
            }
        }
    }

    override fun addStuckedChords(json:String) {
        score?.let { score->
            runAction {
                if(addStuckedChords(score, json)){
                    notifyReload("addStuckedChords")
                }
            }
        }
    }

    override fun setPhrases(json:String) {
        score?.let { score->
            runAction {
                if(setPhrases(score, json)){
                    notifyReload("setPhrasesJson")
                }
            }
        }
    }

    override fun setNoteResults(json:String) {
        score?.let { score->
            runAction {
                if (setNoteResults(score, json)){
                    notifyReload("setNoteResults")
                }
            }
        }
    }

    override fun setTrackStyle(tracks:List<Int>, c: Int?) {
        if(score != null) {
            // Unlike the JSON setters, this reloads unconditionally once a score exists.
            runAction {
                score?.setTrackStyle(tracks, c)
                notifyReload("setTrackStyle")
            }
        }
    }

    override fun setCursorMode(value: ScoreViewBase.CursorMode) {
        cursorProp.setCursorMode(value);
    }

    override fun setCursorTraceMargin(marginStart: Int, marginEnd: Int) {
        cursorProp.setTraceMarginStart(marginStart);
        cursorProp.setTraceMarginEnd(marginEnd);
        Log2.get().i("melnefen","setCursorTraceMarin $marginStart $marginEnd");
        // The cursor is redrawn only when refresh is not locked. The margins are stored either
        // way.
        if(!isRefreshLocked()) {
            runAction {
                redrawCursor()
            }
        }
    }

    override fun setCursorType(type: ScoreViewBase.CursorType, typeSize: Int?) {
        cursorView.setType(type, typeSize);
    }

    // Damped oscillation: A * e^(-4t) * sin(omega * t + phi)
    override fun computeWaveOffset(A: Double, omega: Double, phi: Double, t: Double): Double {
        // A decay rate of 4 per time unit: at t = 0 the result is A·sin(phi), and at t = 1 the
        // envelope has fallen to about 0.018·A.
        val decay = Math.exp(-4 * (t))
        val w = A * decay * Math.sin(omega * t + phi)
        return w
    }

    override fun isFingerSettingOn(): Boolean {
        return scoreSettings.isShowFingerChar()
    }

    // ========================================================================
    // runXxx operations - composite operations
    // ========================================================================

    override fun setCursorAndRefresh(
        measureIdx: Int,
        dx: Int?,
        percent: Double,
        mm: Int?,
        nn: Int?,
        tick: Int?,
    ): Boolean {
        // Without a score, no cursor field is set and false is returned. Otherwise all six fields
        // are set before one cursor redraw.
        if (score == null) return false
            cursorMeasureIdx = measureIdx
            cursorNn = dx
            cursorPercent = percent
            cursorFromMm = mm
            cursorFromNn = nn
            cursorTick = tick
            runAction {
                redrawCursor()
            }
        return true
    }

    override fun moveCursorTo(
        measureIdx: Int,
        dx: Int,
        percent: Double,
        mm: Int?,
        nn: Int?,
        tick: Int?,
    ): Boolean {
        return moveCursor(measureIdx, dx, percent, mm, nn, tick)
    }

    override fun setMelneFen(scoreData: MusScoreData, xml:String?) {
        // Detaches the old ink layer's renderer before replacing the Editor. The new Editor takes
        // this view's score mode, then a reload and a refresh from 0, 0 follow.
        score?.ink?.setRenderer(null)
        score = Editor(scoreData, xml).apply {
            scoreMode = this@MelneFenView.scoreMode
        }
        notifyReload("setMelneFen")
        refreshScore(0, 0)
    }

    fun moveCursor(
        measureIdx: Int,
        dx: Int?,
        percent: Double,
        mm: Int?,
        nn: Int?,
        tick: Int?,
    ): Boolean


}
