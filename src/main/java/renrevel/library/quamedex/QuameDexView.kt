/*
 * The sheet view the player, the practice judge and the screens talk to: a frame that hosts the
 * score renderer (AndroidScoreView, `scoreView`) and turns their calls into its settings: display
 * and notation modes, colours, cursor, loop, practice overlays (stuck chords, messy ranges, note
 * colours) and the playback controls of QuameDexControl. Player-side state it only keeps
 * (callbacks, limits, playing flag) is stored for the player to read.
 */
package renrevel.library.quamedex

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.File
import com.galnero.melnefen.view.AndroidScoreView
import com.galnero.melnefen.view.ScoreViewBase
import melnefen.model.MusScoreData

class QuameDexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), QuameDexControl {

    /** The score renderer shown in this view. */
    val scoreView = AndroidScoreView(context, attrs, defStyleAttr)

    private var playing = false
    private var loopABTipsEnabled = true
    private var loopABDragWhileStopped = false
    var loopABDragWhilePaused = false
        private set
    var loopABDragWhilePlaying = false
        private set
    var userSeekDisabled = false
        private set
    var userClickDisabled = false
        private set
    var locked = false
        private set
    var fixedHeader = false
        private set
    var readingMode = false
        private set
    var autoScrollDisabled = false
        private set
    var drawCountDown = true
        private set
    var waterfallMode = false
        private set
    var scrollMode: ScrollMode = ScrollMode.Auto
        private set
    var cursorStateCallback: CursorStateCallback? = null
        private set
    var loadCallback: Any? = null
        private set
    var loopCallback: Any? = null
        private set
    var maskImageClickCallback: Any? = null
        private set
    var stuckModeRemindPosCallback: Any? = null
        private set
    /** The last notice shown (repeated notes, skipped chord, text messages). */
    var notice: String? = null
        private set
    var stars = 0
        private set

    init {
        addView(scoreView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        scoreView.displayMode = ScoreViewBase.DisplayMode.OnePage
        scoreView.setScoreViewCallback(object : ScoreViewBase.ViewCallback {
            // While picking (startSelection), the first tapped note sets A, the second sets B.
            override fun onTapMeasure(measureIdx: Int?, noteIdx: Int?) {
                if (!selecting || measureIdx == null || noteIdx == null) return
                val first = scoreView.score?.loopAStart == null
                if (!first) selecting = false
                scoreView.moveCursorToMeasure(measureIdx, noteIdx, first)
            }

            // A messy section's "练这段" button (registered as selmessy with the section's index).
            override fun onTapElement(name: String, value: Int) {
                if (name == "selmessy") messyCallback?.onValue(value)
            }

            override fun onLoopChanged(measureIdxA: Int?, noteIdxA: Int?, measureIdxB: Int?, noteIdxB: Int?) =
                reportLoop(if (measureIdxB != null) LoopState.ClickB else if (measureIdxA != null) LoopState.ClickA else LoopState.Off)

            override fun onScaleChanged(scale: Double) {}
        })
    }

    /** Tells the loop callback (a PlayStateListener) how far the A-B pick has got. */
    private fun reportLoop(state: LoopState) {
        (loopCallback as? PlayStateListener)?.onPlayStateChanged(state)
    }

    /** Picking an A-B section by tapping two notes is under way. */
    var selecting = false
        private set

    fun startSelection() {
        scoreView.cleanLoop()
        selecting = true
        reportLoop(LoopState.Init)
    }

    // --- QuameDexControl ---------------------------------------------------------------------

    override fun play() {
        playing = true
    }

    override fun pause() {
        playing = false
    }

    override fun stop() {
        playing = false
        scoreView.setCursorAndRefresh(0, 0, 0.0, null, null, null)
    }

    /** Back to the start: stopped, no loop, no note colours. */
    override fun reset() {
        stop()
        scoreView.cleanLoop()
        scoreView.resetAllNotesStyle()
    }

    override fun setUserSeekDisabled(disabled: Boolean) {
        userSeekDisabled = disabled
    }

    override fun setNoteResults(jsonResult: String) = scoreView.setNoteResults(jsonResult)

    override fun isPlaying(): Boolean = playing

    /** Shows only the given track in colour: the others are greyed. */
    override fun setEnabledTrack(track: Int) {
        val tracks = scoreView.getScoreHeaders()?.map { it.key } ?: return
        scoreView.setTrackStyle(tracks.filter { it != track }, Color.GRAY)
        scoreView.setTrackStyle(listOf(track), null)
    }

    override fun setLoopRange(startBar: Int, startTick: Int, endBar: Int, endTick: Int) {
        scoreView.applyLoopA(startBar, startTick, null)
        scoreView.applyLoopB(endBar, endTick, null)
    }

    override fun setLoop(loopStar: Int, loopEnd: Int, playedLoops: Int) {
        scoreView.applyLoopA(loopStar, 0, null)
        scoreView.applyLoopB(loopEnd, 0, null)
    }

    override fun setLoopABTipsEnabled(enabled: Boolean) {
        loopABTipsEnabled = enabled
    }

    override fun getLoopABDragEnabledWhileStopped(): Boolean = loopABDragWhileStopped

    override fun setLoopABDragEnabledWhileStopped(enabled: Boolean) {
        loopABDragWhileStopped = enabled
        scoreView.setCursorMoveEnabled(enabled)
    }

    /** The judge's marks go: note colours, notice and stars. */
    override fun clearSheetState() {
        scoreView.resetAllNotesStyle()
        notice = null
        stars = 0
        answerShown = false
    }

    override fun refreshCursor() = scoreView.redrawCursor()

    override fun refreshLoop() = scoreView.refreshDrawing()

    /** Drops the loop markers (A and B) from the score. */
    fun clearLoopAB() {
        selecting = false
        scoreView.cleanLoop()
        reportLoop(LoopState.Off)
    }

    /** Whether repeats are followed; the player sends the inverse of its disabled-repeat flag. */
    var repeatEnabled = true

    /** Cursor width as a fraction of a note's width; kept for the player side. */
    private var cursorWidthScale = 1.0

    fun setCursorWidth(width: Double) {
        cursorWidthScale = width
    }

    fun setLoopABDragEnabledWhilePaused(enabled: Boolean) {
        loopABDragWhilePaused = enabled
    }

    fun setLoopABDragEnabledWhilePlaying(enabled: Boolean) {
        loopABDragWhilePlaying = enabled
    }

    // --- display -----------------------------------------------------------------------------

    /** One line (true) or one page. */
    fun setSingleLineMode(singleLine: Boolean) {
        scoreView.displayMode = if (singleLine) ScoreViewBase.DisplayMode.OneLine else ScoreViewBase.DisplayMode.OnePage
    }

    /** 0 staff, 1 numbered (movable do), 2 numbered with fixed do. */
    fun setJianpuMode(mode: Int) {
        scoreView.scoreMode = when (mode) {
            0 -> ScoreViewBase.DisplayMode2.Stave
            2 -> ScoreViewBase.DisplayMode2.JianPuFixDo
            else -> ScoreViewBase.DisplayMode2.JianPu
        }
    }

    fun setJianpuMode(jianpu: Boolean) = setJianpuMode(if (jianpu) 1 else 0)

    fun setWaterfallMode(enabled: Boolean) {
        waterfallMode = enabled
    }

    fun setFixedHeader(fixed: Boolean) {
        fixedHeader = fixed
    }

    fun setReadingMode(reading: Boolean) {
        readingMode = reading
    }

    fun setUserScrollDisabled(disabled: Boolean) = scoreView.setScrollEnabled(!disabled)

    fun setAutoScrollDisabled(disabled: Boolean) {
        autoScrollDisabled = disabled
    }

    fun setDrawCountDown(draw: Boolean) {
        drawCountDown = draw
    }

    fun setUserClickDisabled(disabled: Boolean) {
        userClickDisabled = disabled
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setScrollMode(mode: ScrollMode) {
        scrollMode = mode
        scoreView.cursorProp.onelineScrollMode =
            if (mode == ScrollMode.ByPage) ScoreViewBase.LineScrollMode.Page else ScoreViewBase.LineScrollMode.Smooth
    }

    fun setHideTitle(hide: Boolean) = scoreView.setSettingsFlagK(!hide)

    /** The staff's area (the screens set it with the backgrounds, white); the notes keep the foreground colour. */
    fun setStaffColor(color: Int) {
        scoreView.bgColor = color
    }

    fun setForegroundColor(color: Int) = scoreView.setScoreFgColor(color)

    fun setStaffBgColor(color: Int) {
        scoreView.bgColor = color
    }

    fun setStuffBackgroundColor(color: Int) = scoreView.setBackgroundColor(color)

    fun setPageMargins(left: Int, top: Int, right: Int) = scoreView.setPadding(left, top, right, 0)

    fun setTieEndColor(color: Int?) = scoreView.setTieEndColor(color)

    fun showTieEnd(visible: Boolean) = scoreView.setTieEndColor(if (visible) Color.GRAY else null)

    fun showFingering(show: Boolean) = scoreView.setAutoFinger(show)

    fun setNoteHighlight(enabled: Boolean) = scoreView.setJianpuSingModeOn(enabled)

    fun setHighlight(enabled: Boolean, color: String) {
        scoreView.setCursorColor(Color.parseColor(color))
        scoreView.setCursorEnabled(enabled)
    }

    // --- cursor ------------------------------------------------------------------------------

    fun setCursorColor(color: String) = scoreView.setCursorColor(Color.parseColor(color))

    fun setCursorMode(mode: CursorMode) = scoreView.setCursorMode(ScoreViewBase.CursorMode.valueOf(mode.name))

    fun setCursorStyle(line: Boolean, color: String) {
        scoreView.setCursorLineVisible(line)
        scoreView.setCursorColor(Color.parseColor(color))
    }

    fun setCursorVisibility(visible: Boolean) = scoreView.setCursorHide(!visible)

    fun setIsCursorTraceSuitable(suitable: Boolean) {
        scoreView.cursorProp.traceMode = if (suitable) ScoreViewBase.TraceMode.trace else ScoreViewBase.TraceMode.none
    }

    fun setCursorStateCallback(callback: CursorStateCallback?) {
        cursorStateCallback = callback
    }

    /** The cursor at measure, note and tick. */
    fun seekTo(measure: Int, note: Int, tick: Int) {
        scoreView.setCursorAndRefresh(measure, note, 0.0, null, null, tick)
    }

    /** A blinking cursor shows the judge is waiting: shown while flashing. */
    fun flashCursor(flash: Boolean) = scoreView.setCursorHide(!flash)

    /** Scrolls to the measure the judge is at (value of min..max in factor steps). */
    fun scrollbarPrev(value: Int, factor: Int, min: Int, max: Int) {
        scoreView.setCursorAndRefresh(value.coerceIn(min, maxOf(min, max)), 0, 0.0, null, null, null)
    }

    /** The judge found no pitch: the loop markers go. */
    fun pitchThreshold() = scoreView.cleanLoop()

    // --- practice overlays -------------------------------------------------------------------

    fun setStuckedChords(json: String) = scoreView.addStuckedChords(json)

    fun setGrowupMessyJson(json: String) = scoreView.setMessies(json)

    /** Colours the notes named in `ids` (comma separated); animated for a hit. */
    fun applyNoteColors(ids: String, color: Int, animated: Boolean) {
        answerShown = true
        scoreView.setNoteStyle(ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }, color, animated)
    }

    fun removeColor(ids: String) =
        scoreView.setNoteStyle(ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }, null, false)

    fun setDisabledNotesColor(ids: String) = applyNoteColors(ids, Color.LTGRAY, false)

    fun markRecognizingMeasure(beatNo: Int, startBeat: Int) {
        scoreView.setCursorAndRefresh(beatNo, startBeat, 0.0, null, null, null)
    }

    fun showStars(count: Int) {
        stars = count
    }

    /** Stuck mode: the note the player waits at (note index, hand type, start index). */
    var remind: Triple<Int, Int, Int>? = null
        private set

    fun showRemind(index: Int, row: Int, column: Int) {
        remind = Triple(index, row, column)
    }

    fun showNotesRepeatedError(message: String) {
        notice = message
    }

    fun showChordSkipped(chord: String, loopRange: Any?, persistent: Boolean) {
        notice = chord
    }

    fun setTextWithColor(text: String, color: Int) {
        notice = text
    }

    fun setTextWithHighlight(text: String, color: Int) {
        notice = text
    }

    fun setPlainText(text: String) {
        notice = text
    }

    // --- player -------------------------------------------------------------------------------

    /** The player this view follows (multi-line sheet or waterfall). */
    var player: PlaybackPlayer? = null
        private set

    /**
     * The player's Prepared state means the score is loaded: the sheet draws the player's score (its
     * score data, the renderer's JSON) and the load callback (RenderListener) is told.
     */
    private val renderOnPrepared = object : StateListener {
        override fun onStateChanged(state: PlayerState) {
            if (state != PlayerState.Prepared) return
            (player as? QuameDex)?.getXmlData()?.let { scoreView.setMelneFen(MusScoreData.decodeFromJson(it), null) }
            (loadCallback as? RenderListener)?.onRenderFinish()
        }
    }

    fun bindPlayer(player: PlaybackPlayer) {
        this.player?.removeStateCallback(renderOnPrepared)
        this.player = player
        player.addStateCallback(renderOnPrepared)
    }

    /** The player of the single-line waterfall view. */
    fun bindSingleLinePlayer(player: PlaybackPlayer) {
        bindPlayer(player)
        setSingleLineMode(true)
    }

    // --- callbacks and life cycle ------------------------------------------------------------

    fun setLoadCallback(callback: Any?) {
        loadCallback = callback
    }

    fun setLoopCallback(callback: Any?) {
        loopCallback = callback
    }

    fun setMaskImageClickCallback(callback: Any?) {
        maskImageClickCallback = callback
    }

    fun setStuckModeRemindPosCallback(callback: Any?) {
        stuckModeRemindPosCallback = callback
    }

    /** A purchase mask over the sheet (a paid sheet for a user without VIP): the score is dimmed. */
    var maskShown = false
        private set

    fun setShowMask(show: Boolean) {
        maskShown = show
        scoreView.alpha = if (show) 0.3f else 1f
    }

    /** Whether the judge's colours (answers) are on the notes: set by applyNoteColors, cleared by clearSheetState. */
    var answerShown = false
        private set

    fun isAnswerShown(): Boolean = answerShown

    /** Page-wise layout (true) or one continuous sheet; auto scale fits the sheet to the width. */
    fun setPaged(paged: Boolean) = setScrollMode(if (paged) ScrollMode.ByPage else ScrollMode.Auto)

    var autoScale = false
        private set

    fun setAutoScale(enabled: Boolean) {
        autoScale = enabled
        refreshLayout()
    }

    /** A loop A-B section is selected on the score. */
    fun hasSelection(): Boolean = scoreView.score?.loopAStart != null

    fun clearSelection() = clearLoopAB()

    /** Messy sections (the report's practice spots): tap listener and the ones practised. */
    var messyCallback: IntListener? = null
        private set
    val finishedMessies = mutableSetOf<Int>()

    fun setMessyCallback(listener: IntListener?) {
        messyCallback = listener
    }

    fun setMessyFinished(index: Int) {
        finishedMessies.add(index)
    }

    /** Drawing stops while the page is in the background (onPause) and resumes in onResume. */
    var renderPaused = false
        private set

    fun pauseRender() {
        renderPaused = true
        scoreView.visibility = INVISIBLE
    }

    fun resumeRender() {
        renderPaused = false
        scoreView.visibility = VISIBLE
    }

    var metronomeShown = true
        private set
    var measureNumbersShown = true
        private set

    fun setIsShowMetronome(show: Boolean) {
        metronomeShown = show
    }

    fun setIsShowMeasureNum(show: Boolean) {
        measureNumbersShown = show
    }

    fun setRestNoteColor(color: Int?) = scoreView.setRestNoteColor(color)

    /** One-line mode: the cursor stays this far from the left edge (null: it moves). */
    fun setOnelineCursorPos(pos: Int?) = scoreView.setOnelineCursorPos(pos)

    /** A free preview's playable measures (start, end; 0, 0 lifts the limit), kept for the player. */
    var playRange: Pair<Int, Int>? = null
        private set

    fun setPlayRange(start: Int, end: Int, extra: Any?, flags: Int) {
        playRange = if (start == 0 && end == 0) null else start to end
    }

    /** VIP badge on a paid score (badge size, icon, mask width); zero sizes clear it. */
    var vipFeature: Triple<Int, Int, Drawable?>? = null
        private set
    var vipMaskWidth = 0
        private set

    fun setVipFeature(width: Int, height: Int, icon: Drawable?, maskWidth: Int) {
        vipFeature = if (width == 0 && height == 0) null else Triple(width, height, icon)
        vipMaskWidth = maskWidth
    }

    /** Writes the sheet as shown into a one-page PDF. */
    fun exportPdf(file: File, callback: PdfExportCallback) {
        val doc = PdfDocument()
        try {
            val page = doc.startPage(PdfDocument.PageInfo.Builder(maxOf(width, 1), maxOf(height, 1), 1).create())
            draw(page.canvas)
            doc.finishPage(page)
            file.outputStream().use { doc.writeTo(it) }
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onFailure()
        } finally {
            doc.close()
        }
    }

    /** After release(): the renderer is taken out of the view. */
    fun onDestroyOther() = removeAllViews()

    /** Lays the score out again (after a size or mode change). */
    fun refreshLayout() = scoreView.reloadAll("refreshLayout")

    fun initLayout() = refreshLayout()

    /** Drops the player's listener hooks and the score's styling. */
    fun release() {
        reset()
        player?.removeStateCallback(renderOnPrepared)
        player = null
        cursorStateCallback = null
        loadCallback = null
        loopCallback = null
    }
}
