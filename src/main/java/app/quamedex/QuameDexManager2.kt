/*
 * Keeps one shared playback player, recorder and sheet view for the whole process, and relays
 * their library callbacks to a list of registered SheetListener objects. initContext must run
 * first, either directly or through attachSheetView when the container's context is an
 * AppCompatActivity. It creates each object only if it is missing and wires the callbacks between
 * them. attachSheetView then moves the shared view into a given container, and releaseAll tears
 * everything down so that the next initContext builds fresh objects. Only note and error events
 * are reposted to the main thread; every other event reaches listeners on whatever thread the
 * library calls it from.
 */
package app.quamedex

import android.graphics.Color
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GameUtil
import app.util.Logger
import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import renrevel.library.ai.MessyStep
import renrevel.library.ai.MessyVariant
import renrevel.library.ai.Recorder
import renrevel.library.ai.RecorderListener
import renrevel.library.quamedex.ErrorListener
import renrevel.library.quamedex.LoopState
import renrevel.library.quamedex.MarkerListener
import renrevel.library.quamedex.MeasureListener
import renrevel.library.quamedex.NoteListener
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.PlayStateListener
import renrevel.library.quamedex.QuameDexView
import renrevel.library.quamedex.RenderListener
import renrevel.library.quamedex.StateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object QuameDexManager2 {


    /**
     * Null until initContext creates it, and reset to null by releaseAll.
     */
    @JvmStatic
    private var player: PlaybackPlayer? = null

    /**
     * Throws IllegalArgumentException instead of a bare NullPointerException when initContext has
     * not run, or when releaseAll has cleared the player since.
     */
    val playerOrThrow: PlaybackPlayer
        get() {
            if (player == null) {
                throw IllegalArgumentException("must invoke initContext")
            }
            return player!!
        }

    /**
     * attachSheetView checks whether this is null to decide if initContext still has to run.
     */
    var sheetView: QuameDexView? = null

    @JvmStatic
    private var audioEngine: Recorder? = null

    /**
     * Same contract as playerOrThrow, applied to the recorder.
     */
    val engine: Recorder
        get() {
            if (audioEngine == null) {
                throw IllegalArgumentException("must invoke initContext")
            }
            return audioEngine!!
        }

    private var externalListener: QuameDexManager.QuameDexListener? = null

    /**
     * Listeners are notified in the order they were registered. Each event goes over a snapshot of
     * the list, so a listener may remove itself from inside a callback (a rated lesson's finish
     * resets its player, which unregisters it, while the AI's score is being delivered).
     */
    private var callbacks = java.util.concurrent.CopyOnWriteArrayList<SheetListener>()

    /**
     * Each callback object is created on first access and then reused, so the same instance is
     * handed to the player, the recorder and the view.
     */
    private val statusCallbackHolder = lazy { StatusCallback() }

    val statusCallback: StatusCallback by statusCallbackHolder

    private val notesCallbackHolder = lazy { NotesCallback() }

    val notesCallback: NotesCallback by notesCallbackHolder

    private val noteCallbackHolder = lazy { NoteCallback() }

    val noteCallback: NoteCallback by noteCallbackHolder

    private val readyCallbackHolder = lazy { ReadyCallback() }

    val readyCallback: ReadyCallback by readyCallbackHolder

    private val stateCallbackHolder = lazy { StateCallback() }

    val stateCallback: StateCallback by stateCallbackHolder

    private val dispatcherHolder = lazy { CallbackDispatcher() }

    val dispatcher: CallbackDispatcher by dispatcherHolder

    private val noopCallbackHolder = lazy { NoopCallback() }

    val noopCallback: NoopCallback by noopCallbackHolder

    private val debuggerCallbackHolder = lazy { DebuggerCallback() }

    val debuggerCallback: DebuggerCallback by debuggerCallbackHolder


    /**
     * Each component is created only when its reference is null, so repeated calls are harmless
     * and keep the existing objects. The view block relies on the two blocks above it having
     * already made player and audioEngine non-null.
     */
    fun initContext(act: AppCompatActivity) {
        if (player == null) {
            val player = PlaybackPlayer.create(act)
            player.addStateCallback(statusCallback)
            player.addNoteCallback(noteCallback)
            player.setMeasureListener(notesCallback)
            player.setErrorListener(debuggerCallback)

            this.player = player
        }

        if (audioEngine == null) {
            audioEngine = Recorder.create(act)
            audioEngine!!.setCallback(dispatcher)
        }

        // These appearance settings are applied only when the view is first built. A view that
        // already exists keeps its current settings.
        if (sheetView == null) {
            val view = QuameDexView(act)
            view.setFixedHeader(true)
            view.setStaffColor(Color.WHITE)
            view.setStaffBgColor(Color.TRANSPARENT)
            view.setReadingMode(true)
            view.setUserScrollDisabled(false)
            view.setAutoScrollDisabled(true)
            view.setDrawCountDown(false)
            view.setStuffBackgroundColor(Color.TRANSPARENT)
            view.setBackgroundColor(Color.TRANSPARENT)
            view.setForegroundColor(Color.WHITE)
            sheetView = view
            // The recorder's config and listener are wired, and the view is bound to the player,
            // only in this branch. They therefore happen exactly once per view created.
            audioEngine!!.attachPlayer(player!!)
            audioEngine!!.setListener(sheetView!!)
            sheetView!!.bindPlayer(player!!)

        }
    }

    /**
     * Initializes on demand, pulls the shared view out of its old parent, adds it to container
     * filling the whole area, and reapplies per-attach settings. Always returns the non-null
     * shared view.
     */
    fun attachSheetView(container: FrameLayout, screenW: Float, screenH: Float): QuameDexView {
        var topMargin = 0
        if (container.layoutParams is ConstraintLayout.LayoutParams) {
            val params = container.layoutParams as ConstraintLayout.LayoutParams
            topMargin = params.topMargin
        }

        if (sheetView == null) {
            // 直接初始化
            val ctx = container.context
            // require throws IllegalArgumentException with this message when the container's
            // context is not an AppCompatActivity, for example a wrapped context.
            require(ctx is AppCompatActivity) {
                "must invoke initContext"
            }
            initContext(ctx)
        }

        // A view may have only one parent, and addView throws IllegalStateException if it is still
        // attached elsewhere. It must be removed from its old container first.
        detachSheetView()

        GameUtil.getScreenLong()
        GameUtil.getScreenShort()

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        container.addView(sheetView!!, params)

        // Unlike the styling in initContext, these settings run on every attach, so each container
        // gets the same single-line, non-interactive setup.
        sheetView?.apply {
            setUserSeekDisabled(true)        // 禁用点击跳转播放位置
            setUserClickDisabled(true)
            setSingleLineMode(true)          // 启用单行模式，横向滚动
            reset()                          // 重置视图确保干净状态
            // The ready callback finishes setup after the sheet loads; see ReadyCallback.
            setLoadCallback(readyCallback)
            setStuckModeRemindPosCallback(noopCallback)
            setPageMargins(0, 0, 0)
            setCursorWidth(0.5)
        }

        return sheetView!!
    }

    /**
     * Acts only when the shared view is currently a direct child of this container. It then resets
     * the layout params to fill the container and requests a new layout. If the view is null or
     * sits in another parent, nothing happens.
     */
    fun reattachSheetView(container: FrameLayout, screenW: Float, screenH: Float) {
        var topMargin = 0
        if (container.layoutParams is ConstraintLayout.LayoutParams) {
            val params = container.layoutParams as ConstraintLayout.LayoutParams
            topMargin = params.topMargin
        }

        val containerW = if (container.width > 0) container.width else GameUtil.getScreenLong()
        val containerH = if (container.height > 0) container.height else GameUtil.getScreenShort()

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER

        sheetView?.let { sv ->
            if (sv.parent == container) {
                sv.layoutParams = params
                sv.requestLayout()
            }
        }
    }

    // removes the sheet view from the container currently holding it
    fun detachSheetView() {
        (sheetView?.parent as? ViewGroup)?.removeView(sheetView)
    }

    /**
     * Release order is view first, then the recorder is detached and reset, then the player is
     * destroyed. The callbacks list is left intact, so registered listeners keep receiving events
     * from the objects the next initContext creates.
     */
    fun releaseAll() {
        Logger.info("release", this::class.java.simpleName)
        sheetView?.release()
        audioEngine?.detach()
        audioEngine?.reset()
        player?.destroy()

        sheetView = null
        audioEngine = null
        player = null
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    fun setExternalListener(externalListener: QuameDexManager.QuameDexListener?) {
        QuameDexManager2.externalListener = externalListener
    }
    /**
     * Forwards player state changes as onStatusChanged, synchronously on the caller's thread.
     */
    class StatusCallback : StateListener {

        override fun onStateChanged(state: PlayerState) {
            callbacks.forEach { it.onStatusChanged(state) }
        }

    }

    /**
     * Forwards each measure report as onNotesReported. Every listener receives the same map
     * instance, so a listener that mutates it changes what later listeners see.
     */
    class NotesCallback : MeasureListener {
        override fun onMeasure(
            measure: Int,
            notes: MutableMap<Int, Int>
        ) {
            callbacks.forEach { it.onNotesReported(measure, notes) }
        }

    }

    /**
     * Forwards note events as onSingDetected. The arguments are captured in the coroutine, so
     * listeners run later on the main thread rather than before onNote returns.
     */
    class NoteCallback : NoteListener {
        override fun onNote(
            noteOn: Boolean,
            pitchOrChannel: Int,
            velocityOrNote: Int,
            singName: String
        ) {

            // listeners are notified on the main thread
            GlobalScope.launch(Dispatchers.Main) {
                callbacks.forEach {
                    it.onSingDetected(
                        noteOn,
                        pitchOrChannel,
                        velocityOrNote,
                        singName
                    )
                }
            }
        }
    }

    /**
     * The cursor color is set before listeners run, while Jianpu mode and the lock are applied
     * after they return. A listener that changes those two settings inside onReady2 is therefore
     * overridden.
     */
    class ReadyCallback : RenderListener {

        override fun onRenderFinish() {
            sheetView?.setCursorColor("#FFA349")
            callbacks.forEach {
                it.onReady2()
            }

            sheetView?.setJianpuMode(1);
            sheetView?.setLocked(true)
        }

    }

    /**
     * Forwards the loop state to the LoopState overload of onStateChanged, whose default body does
     * nothing.
     */
    class StateCallback : PlayStateListener {
        override fun onPlayStateChanged(state: LoopState) {
            callbacks.forEach { it.onStateChanged(state) }
        }
    }

    /**
     * Relays recorder events to listeners under the same method names and argument order.
     * onStepsUpdated is dropped by returning Unit, and onRange and onScale are ignored.
     */
    class CallbackDispatcher : RecorderListener {
        override fun onStepsUpdated(
            index: Int,
            step: MessyStep,
            finished: Boolean,
            step_state: MessyVariant,
            finishedSteps: Array<MessyStep?>,
            unfinishedSteps: Array<MessyStep?>,
            requiredSteps: Array<MessyStep?>,
            finished_messies: IntArray,
            unfinished_messies: IntArray
        ) = Unit

        override fun onBounds(cursor: RectF?, isCurrent: Boolean) {
            callbacks.forEach {
                it.onBounds(cursor, isCurrent)
            }
        }

        override fun onPitches(notes: IntArray?) {
            // Logs the count and the joined values before forwarding; for example, an array of 60
            // and 64 logs "2, 60,64".
            Logger.debug("quameDexManager :>> onNotesDetected:>> " + notes?.size + ", " + notes?.joinToString(","))

            callbacks.forEach { it.onPitches(notes) }
        }

        override fun onSessionEnd(
            sessionAccept: Boolean,
            sessionId: Int,
            startAt: Int,
            duration: Int,
            voiceDetector: Int,
            voiceReference: Int,
            phoneShadow: Int,
            phoneRemote: Int,
            logLevel: Int,
            tempoBase: Long,
            zipUrl: String?
        ) {
            callbacks.forEach { it.onSessionEnd(
                sessionAccept , sessionId , startAt , duration, voiceDetector, voiceReference,
                phoneShadow, phoneRemote, logLevel,
                tempoBase, zipUrl
            ) }
        }

        override fun onStateChanged(state: AiState?) {
            callbacks.forEach { it.onStateChanged(state) }
        }

        override fun onCount(sessionId: Int) {
            callbacks.forEach { it.onCount(sessionId) }
        }

        override fun onCounters(notes: Map<Int?, Int?>) {
            callbacks.forEach { it.onCounters(notes) }
        }

        override fun onStats(sessionId: Int, notes: Map<Int?, Int?>, elapsedMs: Int) {
            callbacks.forEach { it.onStats(sessionId, notes, elapsedMs) }
        }

        override fun onRecordingStopped(
            timingAccuracyHigh: Boolean,
            pitchPrecision: Int,
            phoneEditDistance: Int,
            keyJitter: Int,
            countedTicks: Int,
            instantAmplitude: Int,
            statsLevel: Int,
            statsRef: Int,
            statsSense: Int,
            statsTotal: Int,
            lastPhoneCiphertext: Long,
            zipUrl: String?
        ) {
            callbacks.forEach { it.onRecordingStopped(
                timingAccuracyHigh, pitchPrecision, phoneEditDistance, keyJitter, countedTicks, instantAmplitude,
                 statsLevel, statsRef, statsSense, statsTotal,
                lastPhoneCiphertext, zipUrl
            ) }
        }

        override fun onModeChanged(
            mode: FollowMode?,
            judgeModeEnum: Boolean,
            modeCodeEnumCnt: Int,
            pitchClassEnergyCnt: Int,
            megaStats: Int,
            accuracySum: Int,
            eventSerial: Int,
            offlineCnt: Int,
            scoreAccuracyHigh: Int,
            stepsSum: Long,
            zipUrl: String?
        ) {
            callbacks.forEach { it.onModeChanged(
                mode, judgeModeEnum, modeCodeEnumCnt, pitchClassEnergyCnt, megaStats, accuracySum,
                 eventSerial, offlineCnt, scoreAccuracyHigh,
                stepsSum, zipUrl
            ) }
        }

        override fun onReady() {
            callbacks.forEach { it.onReady() }
        }

        override fun onNotes(notes: IntArray?, position: Int, level: Float) {
            callbacks.forEach { it.onNotes(notes, position, level) }
        }

        override fun onSegments(
            measure: Int,
            correctedNotes: IntArray?,
            missedNotes: IntArray?,
            redunantNotes: IntArray?
        ) {
            callbacks.forEach { it.onSegments(measure, correctedNotes, missedNotes, redunantNotes) }
        }

        override fun onIndex(index: Int) {
            callbacks.forEach { it.onIndex(index) }
        }

        override fun onRange(start: Int, end: Int, current: Int, total: Int, flags: Int) {
        }

        override fun onScale(level: Float) {
        }

    }


    /**
     * Error reports are reposted to the main thread for listeners, while status reports are
     * discarded.
     */
    class DebuggerCallback : ErrorListener {

        override fun onError(
            clazz: String,
            method: String,
            line: Int,
            code: Int,
            error_desc: String
        ) {
            // listeners are notified on the main thread
            GlobalScope.launch(Dispatchers.Main) {
                callbacks.forEach {
                    it.onError(clazz, method, line, code, error_desc)
                }
            }
        }

        override fun onStatus(
            clazz: String,
            method: String,
            line: Int,
            code: Int,
            status_desc: String
        ) {
        }

    }

    /**
     * Overrides nothing, so every MarkerListener method uses its interface default.
     * attachSheetView passes it as the stuck-mode reminder callback.
     */
    class NoopCallback : MarkerListener {

    }

    /**
     * ArrayList.remove drops the first equal element and does nothing if the callback is absent.
     */
    fun removeCallback(callback: SheetListener) {
        if (!callbacks.isEmpty()) {
            callbacks.remove(callback)
        }
    }

    /**
     * Duplicates are detected with equals, so registering the same listener twice still produces
     * only one notification per event.
     */
    fun addCallback(callback: SheetListener) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }
    /**
     * Extends RecorderListener so that CallbackDispatcher can forward recorder events under their
     * own signatures. It adds sheet and player events on top; only onStateChanged(LoopState) has
     * a default body.
     */
    interface SheetListener : RecorderListener {
        fun onReady2()

        fun onStateChanged(state: LoopState) {}

        /**
         * The parameters are nullable here, although DebuggerCallback always passes non-null
         * strings.
         */
        fun onError(clazz: String?,
                    method: String?,
                    line: Int,
                    code: Int,
                    error_desc: String?)

        fun onStatusChanged(state: PlayerState)
        /**
         * viaMidi receives the singName value from NoteCallback.
         */
        fun onSingDetected(
            noteOn: Boolean,
            pitchOrChannel: Int,
            velocityOrNote: Int,
            viaMidi: String
        )

        fun onNotesReported(measure: Int, notes: MutableMap<Int, Int>)

    }
}
