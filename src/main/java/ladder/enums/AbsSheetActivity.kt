/*
 * Runs a full-screen sheet-music practice page. Subclasses supply the layout, the views and a
 * grading mode. This base creates a PlaybackPlayer and a Recorder, binds them to the sheet,
 * waterfall and piano views, and forwards their callbacks to overridable hooks. onCreate runs in a
 * fixed order: player and recorder first, then content view and view factories, then listeners,
 * loading, subclass setup and event observation. One WaterfallPracticeState holds the loading,
 * preparation, audition, speed and top-bar flags that click handlers, timers and settings events
 * all read. Settings changes arrive through the app event model, are applied live and are saved to
 * AppPreferences; onDestroy tears everything down through releaseResources.
 */
package ladder.enums

import app.viewmodel.observeEvent
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.analytics.EventLogger
import app.analytics.PageTracker
import app.events.SettingEvent
import app.dialog.VipDialogManager
import app.drawable.AppManager
import app.drawable.R
import app.ladder.AiPlayerHolder
import app.ladder.AppPreferences
import app.ladder.LadderNavigator
import app.ladder.LocalAiConnectorManager
import app.ladder.UserInfoStore
import app.ladder.ui.AnimationHelper
import app.ladder.ui.DateHelper
import app.ladder.ui.DebugLogger
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.WindowUiUtils
import app.ladder.ui.cancelTimers
import app.ladder.ui.openCountDownTimer
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.setGone
import app.ladder.ui.setVisible
import app.ladder.ui.throttle
import ladder.model.WaterfallPracticeState
import app.practice.dialog.SpeedAdjustDialog
import app.request.PracticeService
import app.request.doRequest
import app.settings.SettingDialogFragment
import app.settings.TabType
import app.settlement.ChoseMode
import renrevel.library.ai.AiState
import renrevel.library.ai.AiWaterfallView
import renrevel.library.ai.FollowMode
import renrevel.library.ai.InputMode
import renrevel.library.ai.MessyStep
import renrevel.library.ai.MessyVariant
import renrevel.library.ai.Recorder
import renrevel.library.ai.RecorderListener
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.quamedex.CountDownMode
import renrevel.library.quamedex.CountDownSound
import renrevel.library.quamedex.Direction
import renrevel.library.quamedex.ErrorListener
import renrevel.library.quamedex.MeasureListener
import renrevel.library.quamedex.NoteListener
import renrevel.library.quamedex.LoopState
import renrevel.library.quamedex.PlayStateListener
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.SeekListener
import renrevel.library.quamedex.RenderListener
import renrevel.library.quamedex.QuameDexView
import renrevel.library.quamedex.StateListener
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.ui.CcLadderCCenterCheckActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderWaterFallActivity
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ladder.model.EntrySource

/**
 * Base activity of the ladder practice pages: wires the sheet player, the AI
 * recognition engine, the piano keyboard and the shared settings/events.
 */
abstract class AbsSheetActivity<B : ViewDataBinding> :
    AppCompatActivity(),
    LocalAiConnectorManager.ConnectionCallback,
    SpeedAdjustDialog.SpeedListener,
    CcPracticeWidgetPianoView.KeyListener {

    /**
     * Shared by every instance of every subclass. doOpenCCenterActivity sets it; onDestroy clears
     * it, and so does a middle-C match in onPitches. While set, it turns on debug toasts, the
     * debug status page and the forwarding of recognized pitches.
     */
    companion object {
        /** Set while the middle-C check page has been opened from a practice page. */
        var debugMode: Boolean = false
    }

    /**
     * Only doStartAudition reads this, and it seeks only when the flag is true; nothing in this
     * class sets it, so subclasses must.
     */
    var ready: Boolean = false
    lateinit var binding: B
    /**
     * Assigned in onCreate before setContentView and before any view factory runs, so hooks called
     * later can use it; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var quameDex: PlaybackPlayer
    /**
     * Which Recorder this holds depends on the grading mode in onCreate: a playback recorder for
     * REPORT, the holder's shared instance (when there is one) for UNSKILLED, a fresh one
     * otherwise.
     */
    lateinit var aiController: Recorder

    /**
     * Created once by createSheetView and set back to null at the end of releaseResources, which
     * is why every later access goes through a safe call.
     */
    var sheetView: QuameDexView? = null
        private set

    var waterfallView: AiWaterfallView? = null
        private set

    /** Top bar that slides in and out. */
    private var slideContainer: ViewGroup? = null

    /**
     * Built by createPianoWidgetView; its keys are sized in initPianoLayout and pressed or reset
     * by the practice-result, highlight and timer paths.
     */
    var pianoView: CcPracticeWidgetPianoView? = null
        private set

    private var operationView: View? = null

    /**
     * Cached between openings. doShowSettingDialog throws the cached instance away once it is no
     * longer visible and builds a fresh one, so each opening reflects the current connection, mode
     * and sheet.
     */
    private var settingDialog: SettingDialogFragment? = null

    var topView: View? = null
        private set

    /**
     * True between onResume and the next onPause or onStop.
     */
    var resumed: Boolean = false
        private set

    /**
     * Set to true by doStartAudition and cleared by stopPractice.
     */
    var auditioning: Boolean = false

    /**
     * Single state holder read and written by callbacks, click handlers, timers and settings
     * events; most guards in this class are checks against it.
     */
    val practiceState = WaterfallPracticeState()

    private var cachedText: String = ""

    private var sessionId: String = ""

    private var traceId: String = ""

    /**
     * Stays -1 until onCreate stores the wall-clock start; releaseResources reports the elapsed
     * milliseconds since then as the page duration.
     */
    private var startTime: Long = -1L

    /**
     * Starts from the last saved size so subclasses have a value before the posted measurement in
     * initPianoLayout replaces it with the root view's real size.
     */
    var viewHeight: Int = AppPreferences.getTryBtnHeight()
        private set
    var viewWidth: Int = AppPreferences.getTryBtnWidth()
        private set
    /**
     * Set back to true each time the middle-C check page is opened from here.
     */
    var pendingAutoPlay: Boolean = true
    /**
     * Keys held down to show redundant notes. onPracticeResult replaces the whole list each time,
     * and the refresh timer releases these keys 500 ms later.
     */
    var pressedNotes: ArrayList<Int> = ArrayList()
        private set
    /**
     * Keys currently lit as hints by updateNoteHighlights. onPracticeResult and
     * releasePressedNotes skip any note found here, so error feedback never clears a hint.
     */
    val animationList: ArrayList<Int> = ArrayList()
    var fromPage: String = ""
        private set
    var fromPageSource: String = ""
        private set
    private var subType: String = ""
    /**
     * Mirrors the last LoopState reported by the sheet view's loop callback.
     */
    var playState: LoopState = LoopState.Off

    /**
     * The listener objects are lazy, so each is built when onCreate first registers it and stays a
     * single instance for the activity's life.
     */
    private val loopCallback by lazy {
        object : PlayStateListener {
            override fun onPlayStateChanged(state: LoopState) {
                playState = state
                onSheetStateUpdate(state)
            }
        }
    }

    private val loadCallback by lazy {
        object : RenderListener {
            override fun onRenderFinish() {
                // Rendering is the point at which loading ends; the click handlers and the score
                // timer stop ignoring input from here on.
                practiceState.active = false
                // Fingering support is coded as 0 when the sheet cannot show it, 1 when it can, and 2
                // when it can and the user has it on. For example, a supported sheet with no saved
                // preference gives 1.
                practiceState.waitTime = (
                    if (sheetView?.player?.isAutoFingerSupported() == true) {
                        if (AppPreferences.isFingerEnabled()) 2 else 1
                    } else {
                        0
                    }
                )
                // Applies the saved black-key highlight once the sheet has rendered, with the same
                // colour string the settings handler uses.
                sheetView?.setHighlight(AppPreferences.isBlackKeyTips(), "#522BFDFF")
                onSheetFirstPlay()
                // Waits 500 ms, then hides the top view; the coroutine is tied to lifecycleScope,
                // so it is cancelled if the activity is destroyed first.
                lifecycleScope.launch {
                    delay(500L)
                    topView?.setGone()
                }
            }
        }
    }

    private val progressCallback by lazy {
        object : SeekListener {
            override fun onSeekChange(second: Int) {
                onProgressUpdate(second, quameDex.getDuration())
            }
        }
    }

    private val stateCallback by lazy {
        object : StateListener {
            override fun onStateChanged(state: PlayerState) {
                // The raw player state is stored first, so the subclass hook at the end can read
                // it from practiceState.
                practiceState.loopMode = state
                when (state) {
                    PlayerState.Prepared -> {
                        // When the player reports Prepared, this branch stores the player status,
                        // marks the sheet prepared and loads the speed saved for this sheet id.
                        practiceState.playerStatus = quameDex.getState().ordinal
                        practiceState.sheetReady = true
                        practiceState.newSheet?.id?.let {
                            practiceState.sheetTitle = AppPreferences.getSpeed(it).toString()
                        }
                        // Any speed at or below 20 is replaced by the player's default; a saved 15
                        // becomes the default, while 60 is kept. Without a sheet id, the speed
                        // already in practiceState is tested. parseInt throws if the stored speed
                        // is not numeric.
                        if (Integer.parseInt(practiceState.sheetTitle) <= 20) {
                            practiceState.sheetTitle = quameDex.getInitialTempo().toString()
                        }
                    }
                    else -> {
                    }
                }
                // The subclass hook runs after the shared state is updated, for every player
                // state, not only Prepared.
                onSheetStateChanged(state)
            }
        }
    }

    private val noteCallback by lazy {
        // Registered with no overrides, so only NoteListener's own default members run.
        object : NoteListener {}
    }

    private val errorCallback by lazy {
        object : ErrorListener {
            override fun onError(clazz: String, method: String, lineNum: Int, errorCode: Int, errorDesc: String) {
                // Debug toasts appear only while debugMode is set; the error is reported to the
                // server in every case.
                if (debugMode) {
                    ToastUtils.showCustomToast(errorDesc)
                }
                val service = PracticeService.instance
                // Picks the report's line name from the grading mode: GRADING gives "allOpern",
                // FOLLOW gives "advance", every other mode gives "base".
                val lineName = when (getSheetMode()) {
                    GradingState.GRADING -> "allOpern"
                    GradingState.FOLLOW -> "advance"
                    else -> "base"
                }
                // The success and failure handlers are empty, so the result of the error upload is
                // ignored and never reaches the user.
                doRequest(
                    service.addErrorLog(clazz, method, lineNum, errorCode, errorDesc, lineName),
                    {},
                    { _, _, _ -> }
                )
            }

            override fun onStatus(clazz: String, method: String, lineNum: Int, statusCode: Int, statusDesc: String) {
                // Status reports have an effect only while debugMode is set, because
                // openDebugActivity checks it.
                openDebugActivity(clazz, method, lineNum, statusCode, statusDesc)
            }
        }
    }

    private val countDownCallback by lazy {
        object : Direction {
            override fun onCountDown(type: Int, duration: Int) {
                onCountDownTick(type, duration)
            }
        }
    }

    private val notesCallback by lazy {
        object : MeasureListener {
            override fun onMeasure(index: Int, notes: Map<Int, Int>) {
                onNoteFeedback(index, notes)
            }
        }
    }

    /**
     * Forwards the recognizer's events to the overridable hooks; some events are only logged or
     * dropped here.
     */
    private val aiCallback by lazy {
        object : RecorderListener {
            override fun onReady() {
                onAiStart()
            }

            override fun onNotes(notes: IntArray?, index: Int, value: Float) {
                onAiNotes(notes ?: return, index, value)
            }

            override fun onSegments(
                index: Int,
                correctedNotes: IntArray?,
                missedNotes: IntArray?,
                redunantNotes: IntArray?
            ) {
                // Segment results go straight to onPracticeResult, whose base version presses the
                // keys for redundant notes.
                onPracticeResult(index, correctedNotes ?: return, missedNotes ?: return, redunantNotes ?: return)
            }

            override fun onBounds(cursor: RectF?, visible: Boolean) {
                onCursorUpdate(cursor ?: return, visible)
            }

            override fun onCount(tick: Int) {
                onPianoBeatHook(tick)
            }

            override fun onStepsUpdated(
                index: Int,
                step: MessyStep,
                success: Boolean,
                stepState: MessyVariant,
                finishedSteps: Array<MessyStep?>,
                unfinishedSteps: Array<MessyStep?>,
                requiredSteps: Array<MessyStep?>,
                finished_messies: IntArray,
                unfinished_messies: IntArray
            ) {
                onMessyCurrentChange(
                    index, step, success, stepState, finishedSteps.filterNotNull().toTypedArray(),
                    unfinishedSteps.filterNotNull().toTypedArray(), requiredSteps.filterNotNull().toTypedArray(),
                    finished_messies, unfinished_messies
                )
                // Logged after the hook has run; only the sizes of the step and messy arrays are
                // written, not their contents.
                DebugLogger.logDebug(
                    DebugLogger.ALT_LOG_PREFIX,
                    "\u56de\u8c03onMessyPractisedStep:>> \n $index \n $step \n $success \n $stepState \n  finishedSteps-${finishedSteps.size} \n unfinishedSteps-${unfinishedSteps.size} \n requiredSteps-${requiredSteps.size} \n finished_messies-${finished_messies.size} \n unfinished_messies-${unfinished_messies.size}"
                )
            }

            /**
             * This callback is only logged; nothing reaches the subclasses.
             */
            override fun onRange(a: Int, b: Int, start: Int, end: Int, loopCount: Int) {
                DebugLogger.logDebug(
                    DebugLogger.ALT_LOG_PREFIX,
                    "\u56de\u8c03onMessyChangeLoopAB:>> $a $b $start $end $loopCount "
                )
            }

            override fun onModeChanged(
                mode: FollowMode?,
                loop: Boolean,
                currBar: Int,
                currBeat: Int,
                currTick: Int,
                currBarEnd: Int,
                currBeatEnd: Int,
                currTickEnd: Int,
                score: Int,
                totalCount: Long,
                zipUrl: String?
            ) {
                // Everything except zipUrl is passed on to onAiStepInfo.
                onAiStepInfo(mode ?: return, loop, currBar, currBeat, currTick, currBarEnd, currBeatEnd, currTickEnd, score, totalCount)
            }

            override fun onPitches(notes: IntArray?) {
                // Middle C (60) confirms the middle-C check.
                if (notes == null) return
                if (notes.contains(60)) {
                    // With debugMode set and pitch 60 among the notes, the check page opens with
                    // forward type 60 and debugMode is cleared. For example, [60, 64] takes this
                    // branch.
                    if (debugMode && notes.isNotEmpty()) {
                        val intent = Intent(this@AbsSheetActivity, CcLadderCCenterCheckActivity::class.java)
                        intent.putExtra("center_forward_type", 60)
                        startActivity(intent)
                        debugMode = false
                        return
                    }
                }
                // Any other non-empty pitch set while debugMode is still set opens the check page
                // as an error and passes the raw pitches. For example, [62] sends "mPianoError"
                // with [62], and debugMode stays set.
                if (debugMode && notes.isNotEmpty()) {
                    val intent = Intent(this@AbsSheetActivity, CcLadderCCenterCheckActivity::class.java)
                    intent.putExtra("center_forward_type", "mPianoError")
                    intent.putExtra("mPianoIntArray", notes)
                    startActivity(intent)
                }
            }

            override fun onStateChanged(state: AiState?) {
                // Stores the recognizer's state so anything watching practiceState can react to
                // it.
                practiceState.playerState = state ?: return
            }

            override fun onScale(value: Float) {}

            override fun onStats(index: Int, notes: Map<Int?, Int?>, count: Int) {}

            override fun onCounters(notes: Map<Int?, Int?>) {
                // Runs on the main dispatcher because updateNoteHighlights changes the piano key
                // views.
                lifecycleScope.launch(Dispatchers.Main) {
                    updateNoteHighlights(notes.mapNotNull { (k, v) -> if (k == null || v == null) null else k to v }.toMap())
                }
            }
        }
    }

    /**
     * Only checkRecordPermission reads this flag: the first call shows the dialog, later calls
     * only show a toast.
     */
    private var firstPermissionCheck: Boolean = true

    /** Hides the top bar a while after it was shown. */
    private val scoreTimer: CountDownTimer by lazy {
        // Runs for 5000 ms. When it finishes it hides the bar, but not while loading.
        // doShowTopBarAnimation restarts it after each show, and setScoreTimerRunning cancels or
        // restarts it.
        lifecycleScope.openCountDownTimer(millisInFuture = 5000L, onFinish = {
            if (!practiceState.active) {
                doShowTopBarAnimation(true)
            }
        })
    }

    /** Releases the keys pressed for extra notes. */
    private val refreshTimer: CountDownTimer by lazy {
        // setRefreshTimerRunning restarts it whenever redundant-note keys are pressed, so keys
        // stay down for 500 ms after the latest result.
        lifecycleScope.openCountDownTimer(millisInFuture = 500L, onFinish = {
            releasePressedNotes()
        })
    }

    // ---- abstract hooks ----------------------------------------------------

    abstract fun getSheetMode(): GradingState

    /**
     * This layout id goes to DataBindingUtil.setContentView, and the returned binding is stored
     * before any view factory is called.
     */
    abstract fun getLayoutId(): Int

    /**
     * The factories run once each in onCreate, after the content view is set, in this order:
     * sheet, waterfall, piano widget, operation view, piano container, top view.
     */
    abstract fun createSheetView(): QuameDexView?

    abstract fun createWaterfallView(): AiWaterfallView?

    /**
     * The returned group becomes slideContainer, the bar moved by doShowTopBarAnimation.
     */
    abstract fun createPianoContainer(): ViewGroup?

    abstract fun createPianoWidget(): CcPracticeWidgetPianoView?

    /**
     * May return null; its tap handler is then never attached, and the speed dialog cannot be
     * opened from it.
     */
    abstract fun createOperationView(): View?

    abstract fun createTopView(): View?

    abstract fun getPracticeRoot(): View?

    abstract fun setupViews()

    /**
     * Called after the views are built and the player and recorder are wired, but before
     * handleIntent, the click listeners, setupViews and event observation.
     */
    abstract fun onCreateSheet(savedInstanceState: Bundle?)

    /**
     * Called only when the sheet is tapped outside loading, after the top bar has already been
     * toggled.
     */
    abstract fun onSheetClick()

    abstract fun onWaterfallClick()

    // ---- overridable hooks -------------------------------------------------

    open fun onOperationClick() {}

    /**
     * Runs right after the view factories and before any listener is registered on the player or
     * recorder.
     */
    open fun initView() {}

    open fun onTipsModeChanged(visible: Boolean) {}

    /**
     * The settings handler calls this with both arguments true when the tips mode value is 1.
     */
    open fun onTipsPianoShown(show: Boolean, animate: Boolean) {}

    open fun onAuditionChangedVisible(visible: Boolean) {}

    /**
     * True after pausePractice or stopPractice, false when an audition starts.
     */
    open fun onPauseAll(paused: Boolean) {}

    open fun onPlayStateToggle(isPlaying: Boolean) {}

    open fun onTopBarAnimationStart(hide: Boolean) {}

    /**
     * Receives the root size and the integer key height computed in initPianoLayout.
     */
    open fun onPianoLayoutChanged(width: Int, height: Int, keyHeight: Int) {}

    open fun onProgressUpdate(current: Int, total: Int) {}

    /**
     * Receives every non-null settings event before the built-in handling in observeEvents.
     */
    open fun onEventModel(eventViewModel: SettingEvent.Change) {}

    open fun onAiNotes(notes: IntArray, index: Int, value: Float) {}

    open fun onAiStepInfo(
        mode: FollowMode,
        loop: Boolean,
        currBar: Int,
        currBeat: Int,
        currTick: Int,
        currBarEnd: Int,
        currBeatEnd: Int,
        currTickEnd: Int,
        score: Int,
        totalCount: Long
    ) {}

    open fun onSheetFirstPlay() {}

    open fun onSheetStateUpdate(state: LoopState) {}

    open fun onSheetStateChanged(state: PlayerState) {}

    open fun onNoteFeedback(index: Int, notes: Map<Int, Int>) {}

    /**
     * handleConnectType calls this after storing the new connection type.
     */
    open fun onAiConnectChanged(changed: Boolean? = false) {}

    open fun onPianoBeatHook(tick: Int) {}

    open fun onCountDownTick(finishIndex: Int, countDownCount: Int) {}

    open fun onRecordPermissionDenied() {}

    open fun onMessyCurrentChange(
        index: Int,
        step: MessyStep,
        success: Boolean,
        stepState: MessyVariant,
        finishedSteps: Array<MessyStep>,
        unfinishedSteps: Array<MessyStep>,
        requiredSteps: Array<MessyStep>,
        finished_messies: IntArray,
        unfinished_messies: IntArray
    ) {}

    open fun onCursorUpdate(cursor: RectF, visible: Boolean) {}

    open fun onAiStart() {}

    fun onPracticeReset() {}

    fun onRequestCodeChanged(requestCode: Int) {}

    // ---- state helpers -----------------------------------------------------

    fun getAiConnectType(connectType: ConnectionType? = null, isCommonReport: Boolean? = false): Int {
        if (isCommonReport == true) {
            return when (connectType ?: LocalAiConnectorManager.requireConnector().transport) {
                ConnectionType.Usb -> 2
                ConnectionType.Ble -> 1
                else -> 3
            }
        }
        return when (connectType ?: LocalAiConnectorManager.requireConnector().transport) {
            ConnectionType.Usb -> 1
            ConnectionType.Ble -> 0
            else -> 2
        }
    }

    fun getRequestCode(isRecord: Boolean): Int {
        // Recording codes are 100x and the others 110x, with the same last digit for each mode.
        // For example, FOLLOW gives 1004 when recording and 1104 otherwise; modes not listed give
        // -1.
        return when (getSheetMode()) {
            GradingState.MAIN -> if (isRecord) 1001 else 1101
            GradingState.STUCK -> if (isRecord) 1002 else 1102
            GradingState.FOLLOW -> if (isRecord) 1004 else 1104
            GradingState.WATERFALL -> if (isRecord) 1005 else 1105
            GradingState.GRADING -> if (isRecord) 1003 else 1103
            else -> -1
        }
    }

    fun resolveAiMode(): FollowMode {
        // Used both in onCreate, for the state and the recorder, and by the settings dialog.
        // WATERFALL gives WaterfallStuck only for the normal chose mode and Follow otherwise;
        // modes not listed fall back to Stuck.
        return when (getSheetMode()) {
            GradingState.STUCK -> FollowMode.Stuck
            GradingState.FOLLOW -> FollowMode.Follow
            GradingState.WATERFALL -> if (practiceState.selectionState == ChoseMode.CHOSE_MODE_MORMAL) {
                FollowMode.WaterfallStuck
            } else {
                FollowMode.Follow
            }
            GradingState.GRADING -> FollowMode.Free
            else -> FollowMode.Stuck
        }
    }

    fun getHasPurchased(): Boolean {
        val newSheet = practiceState.newSheet
        if (newSheet != null) {
            // A null has_buy counts as 0, so a sheet counts as bought only when has_buy is 1 or
            // pay_type is the string "0". Without a sheet bean the result is false.
            if ((newSheet.has_buy ?: 0) == 1 || newSheet.pay_type == "0") {
                return true
            }
        }
        return false
    }

    fun isGradingMode(): Boolean = getSheetMode() == GradingState.GRADING

    /**
     * Counting down counts as playing, and Stopped, End and DragEnd count as ended.
     */
    val isPlaying: Boolean get() = quameDex.isPlaying()

    val isEnded: Boolean get() = quameDex.getState() >= PlayerState.Stopped

    fun isReplayAvailable(): Boolean = practiceState.testing

    fun isPracticeActive(): Boolean = !auditioning && practiceState.practicing

    fun isInAuditionStatus(showToast: Boolean? = false): Boolean {
        // The toast appears only when showToast is exactly true; null and false stay silent. The
        // audition flag is returned either way.
        if (auditioning && showToast == true) {
            ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.practice_toast_end_listen_first))
        }
        return auditioning
    }

    /**
     * False when the sheet view was never created or has already been released.
     */
    fun isSheetViewActive(): Boolean {
        val view = sheetView
        return view != null && view.isPlaying()
    }

    fun isMainMode(): Boolean = getSheetMode() == GradingState.MAIN

    fun isStuckMode(): Boolean = getSheetMode() == GradingState.STUCK

    fun isSettingEnabled(): Boolean = true

    fun isOpernSupported(): Boolean = true

    fun isPianoSupported(): Boolean = true

    fun isAiEnabled(): Boolean = true

    fun isWaterfallMode(): Boolean = getSheetMode() == GradingState.WATERFALL

    // ---- connection callbacks ----------------------------------------------

    override fun onConnected(type: ConnectionType, uniqueId: String) {
        // Re-routes the new connection through the manager, which reports the resulting type to
        // handleConnectType.
        LocalAiConnectorManager.changeConnectTypes(this, type, onResult = { handleConnectType(it) })
    }

    override fun onDisconnected(type: ConnectionType, uniqueId: String, autoReconnect: Boolean) {
        // Disconnects followed by an automatic reconnect are ignored. Otherwise a USB disconnect
        // while resolveConnectType is not 0 forces None, and every other case passes null.
        if (!autoReconnect) {
            LocalAiConnectorManager.changeConnectTypes(
                this,
                if (type == ConnectionType.Usb && LocalAiConnectorManager.resolveConnectType() != 0) ConnectionType.None else null,
                onResult = { handleConnectType(it) }
            )
        }
    }

    open fun applyPlayMode(speed: Int) {
        // The speed is kept as a string in practiceState, which the Prepared handler and the
        // operation click later parse back to an integer.
        practiceState.sheetTitle = speed.toString()
        quameDex.setTempo(speed)
    }

    fun applyProtectEyesBackground(protectEyes: Boolean) {
        sheetView?.setBackgroundColor(
            ResourceUtils.getColor(
                if (protectEyes && !isMainMode()) R.color.protect_eyes_on_bg else R.color.protect_eyes_off_bg
            )
        )
    }

    fun dismissSettingDialog() {
        // Clears the cached reference, so the next doShowSettingDialog builds a new dialog.
        if (settingDialog != null) {
            settingDialog?.dismiss()
            settingDialog = null
        }
    }

    open fun handleIntent(intent: Intent) {
        // Called from both onCreate and onNewIntent. The index is -1 when the extra is absent.
        practiceState.selectedIndex = intent.getIntExtra("MessyByIndex", -1)
        Log.d("\u966a\u7ec3\u6d4b\u8bd5log/add:>>", "handleIntent: :>> $intent")
        // The log sub-type depends only on the grading mode; modes not listed get an empty string,
        // and the log call below is then skipped.
        subType = when (getSheetMode()) {
            GradingState.MAIN -> "practice_home_getoperndetail__0_2"
            GradingState.TRY_MAIN -> "statistics_log_exp__0_2_6"
            GradingState.STUCK -> "statistics_log_practice__0_2_1"
            GradingState.FOLLOW -> "practice_report_addreport__0_2_2"
            GradingState.WATERFALL -> "home_user_addoneladderplayer__0_2_3"
            GradingState.GRADING -> "home_user_addoneladderplayer__0_2_7"
            else -> ""
        }
        fromPage = intent.getStringExtra("cc_from_page") ?: ""
        fromPageSource = intent.getStringExtra("cc_from_page_source") ?: ""
        // Source values are saved only when present, so an intent without them keeps the earlier
        // saved values, which showDialogVipPurchase falls back to.
        if (fromPage.isNotEmpty()) {
            AppPreferences.setDomainUrl(fromPage)
        }
        if (fromPageSource.isNotEmpty()) {
            AppPreferences.setSvipCode(fromPageSource)
        }
        DebugLogger.logDebug("\u966a\u7ec3\u6d4b\u8bd5log/add:>>", "handleIntent: :>>cc_sub_type $subType ")
        DebugLogger.logDebug("\u966a\u7ec3\u6d4b\u8bd5log/add:>>", "handleIntent: :>>cc_from_page $fromPage ")
        DebugLogger.logDebug("\u966a\u7ec3\u6d4b\u8bd5log/add:>>", "handleIntent: :>>cc_from_page_source $fromPageSource ")
        if (subType.isNotEmpty()) {
            DebugLogger.logDebug("\u966a\u7ec3\u6d4b\u8bd5log/add:>>", "handleIntent: :>>\u6559\u5ba4\u8c03\u4e0a\u62a5\u63a5\u53e3 ")
            EventLogger.log(PageTracker.PageName.LogAdd, subType, fromPage, fromPageSource)
        }
    }

    fun openCCenter(mode: GradingState? = null) {
        // Sets the recognizer's input before the check page opens, and sets debugMode so the
        // pitches heard while it is open are forwarded from onPitches. Listening is paused first.
        // The check defaults to STUCK mode.
        syncAiConnectType()
        debugMode = true
        aiController.pause()
        pendingAutoPlay = true
        CcLadderCCenterCheckActivity.start2(this, mode ?: GradingState.STUCK)
    }

    open fun onPracticeResult(index: Int, correctedNotes: IntArray, missedNotes: IntArray, redunantNotes: IntArray) {
        // Nothing happens unless a piano view exists and the recognizer reported redundant notes.
        // Previously held keys are released first, unless they are lit as hints.
        if (pianoView != null) {
            if (redunantNotes.isNotEmpty()) {
                for (note in pressedNotes) {
                    if (!animationList.contains(note)) {
                        pianoView?.setKeyPressed(note, 0, true)
                    }
                }

                // Redundant notes already lit as hints are left alone. For example, with
                // animationList [60] and redundant [60, 62], only 62 is pressed and kept down, and
                // pressedNotes becomes [62].
                val filteredNotes = ArrayList<Int>()
                for (note in redunantNotes) {
                    if (!animationList.contains(note)) {
                        filteredNotes.add(note)
                    }
                }

                if (filteredNotes.isNotEmpty()) {
                    for (note in filteredNotes) {
                        pianoView?.applyKeyState(note, 0, 0, true, isCheckPressStutus = true)
                    }
                }

                pressedNotes = filteredNotes
                // Starts, or restarts, the 500 ms timer that lifts these keys again.
                setRefreshTimerRunning(true)
            }
        }
    }

    open fun openClass(
        classMode: GradingState,
        checkLogin: Boolean = false,
        fromRoute: EntrySource = EntrySource.MainSelection,
    ) {
        EventLogger.logEvent(AnalyticsEvent.PAGE_LADDER_PRACTICE_CLICK_OPEN)
        // When a login is required and the user is not logged in, the check is only logged and no
        // page opens.
        if (checkLogin && !UserInfoStore.isLoggedIn()) {
            EventLogger.log(PageTracker.PageName.CheckLogin)
            return
        }
        // Playback and any audition are stopped before the next page is opened.
        quameDex.resetPlay()
        stopPractice()
        when (classMode) {
            GradingState.UNSKILLED -> {
                LadderNavigator.openUnskilled(
                    this,
                    practiceState.newSheet,
                    practiceState.startTime,
                    practiceState.settlementInfo?.datas?.practiceResultBean,
                    fromPage,
                    fromPageSource,
                    practiceState.selectedIndex,
                )
            }
            GradingState.WATERFALL -> {
                CcLadderWaterFallActivity.start3(
                    this,
                    practiceState.newSheet,
                    "",
                    25,
                    -1,
                    fromRoute,
                    fromPage,
                    fromPageSource,
                )
            }
            else -> {
                // Hands over the current sheet, the playback id and the settlement's practice
                // result, if there is one, plus the saved source fields.
                val newSheetBean = practiceState.newSheet
                val playbackId = practiceState.startTime
                val practiceResultBean = practiceState.settlementInfo?.datas?.practiceResultBean
                LadderNavigator.open(
                    this,
                    classMode,
                    newSheetBean,
                    playBackId = playbackId,
                    practiceResult = practiceResultBean,
                    cc_from_page = fromPage,
                    cc_from_page_source = fromPageSource,
                )
            }
        }
    }

    open fun openDebugActivity(clazz: String, method: String, lineNum: Int, statusCode: Int, statusDesc: String) {
        // Does nothing outside debugMode; otherwise sends every status field to the check page as
        // extras.
        if (debugMode) {
            val intent = Intent(this, CcLadderCCenterCheckActivity::class.java)
            intent.putExtra("center_forward_type", "debugStatus")
            intent.putExtra("debugclazz", clazz)
            intent.putExtra("Debugmethod", method)
            intent.putExtra("DebuglineNum", lineNum)
            intent.putExtra("debugstatus_code", statusCode)
            intent.putExtra("debugstatus_desc", statusDesc)
            startActivity(intent)
        }
    }

    /** Applies the events sent by the shared settings panel. */
    fun observeEvents() {
        // Observed with this activity as owner; onDestroy removes these observers. Null events are
        // skipped.
        AppManager.instance.viewModel.settingEvents.observeEvent(this) { event ->
            if (event == null) {
                return@observeEvent
            }
            onEventModel(event)
            when (event.key) {
                "changeBlackKey" -> {
                    // For the on/off keys, a value of 1 means on and any other value means off.
                    // Each change is applied at once and saved to AppPreferences.
                    val enabled = event.value == 1
                    AppPreferences.setBlackKeyTips(enabled)
                    sheetView?.setHighlight(enabled, "#522BFDFF")
                }
                "showTipsPianoMode" -> {
                    practiceState.bestScore = event.value
                    // Tips values: 0 shows the tips mode, 1 shows the tips piano with animation, 2
                    // hides the tips mode, and any other value is only stored.
                    when (event.value) {
                        0 -> onTipsModeChanged(true)
                        1 -> onTipsPianoShown(true, true)
                        2 -> onTipsModeChanged(false)
                        else -> {}
                    }
                }
                "changeRepeat" -> {
                    // A value of 2 disables repeat and every other value enables it; the toast and
                    // the player then follow the stored flag.
                    practiceState.soundOn = event.value == 2
                    AppPreferences.setUserDisableRepeat(practiceState.soundOn)
                    ToastUtils.showToast(
                        this,
                        getString(if (practiceState.soundOn) R.string.main_toast_repeat_close else R.string.main_toast_repeat_open)
                    )
                    quameDex.setDisabledRepeat(practiceState.soundOn)
                }
                "enableStarsAnim" -> {
                    val enabled = event.value == 1
                    aiController.enableComboStars(enabled)
                    // These animation and hand-mode flags are saved per grading mode, matching how
                    // onCreate reads them back.
                    AppPreferences.setStarsAnimationEnabled(getSheetMode(), enabled)
                }
                "enableComboAnim" -> {
                    val enabled = event.value == 1
                    aiController.enableComboAnimation(enabled)
                    AppPreferences.setComboAnimationEnabled(getSheetMode(), enabled)
                }
                "enableHandMode" -> {
                    val enabled = event.value == 1
                    aiController.enableAccompany(enabled)
                    AppPreferences.setAccompanyEnabled(getSheetMode(), enabled)
                }
                "changeProtectEyes" -> {
                    applyProtectEyesBackground(event.value == 1)
                    AppPreferences.setProtectEyes(event.value == 1)
                }
                "changeOpernMode" -> {
                    val mode = event.value
                    // When the mode is above 0 and not supported, the purchase dialog opens and
                    // the mode becomes 0 when it closes; the preference is not saved in that case.
                    if (mode > 0 && !isOpernSupported()) {
                        showDialogVipPurchase {
                            setJianpuModeAndReport(0)
                        }
                        return@observeEvent
                    }
                    setJianpuModeAndReport(mode)
                    AppPreferences.setJianpuMode(mode)
                }
                else -> {}
            }
        }
    }

    fun pausePractice() {
        // Acts only while an audition is running, and then leaves it paused rather than stopped.
        if (!isInAuditionStatus(false)) {
            return
        }
        practiceState.playing = false
        practiceState.paused = true
        quameDex.pause()
        onPauseAll(true)
    }

    /** Feeds the AI from the microphone unless a MIDI keyboard is connected. */
    fun syncAiConnectType() {
        // Any connection type other than None switches the recognizer to MIDI input.
        when (LocalAiConnectorManager.requireConnector().transport) {
            ConnectionType.None -> aiController.setInputMode(InputMode.AI)
            else -> aiController.setInputMode(InputMode.Midi)
        }
    }

    override fun onKeyStateChanged(keyIndex: Int, pressed: Boolean) {
        // The key index and press state are ignored; a key touch only opens the no-connection
        // dialog, and only when the throttle lets it through.
        throttle { show ->
            if (show) {
                VipDialogManager.showNoConnectionDialog(
                    this,
                    ResourceUtils.getString2(R.string.dialog_theme1_title_piano),
                    ResourceUtils.getString2(R.string.dialog_theme1_confirm_piano),
                    false,
                    true,
                    getSheetMode()
                )
            }
        }
    }

    open fun updateNoteHighlights(notes: Map<Int, Int>) {
        // While an area practice is unfinished, hints are not changed at all.
        if (practiceState.hintVisible && !practiceState.countdown) {
            return
        }

        // Previous hints are released before the new set is drawn.
        clearAnimationList()
        for ((note, color) in notes) {
            if (animationList.contains(note)) {
                return
            }

            // A note is recorded as lit only when visualFeedbackEnabled returns a non-null result;
            // for example, with no piano view every note is skipped.
            if (pianoView?.applyKeyState(note, 0, color, true) == null) {
                continue
            }
            animationList.add(note)
        }
    }

    fun initClickListeners() {
        // Keeps taps on the top bar from reaching the views below.
        topView?.setDebouncedClickListener { }
        // Sheet and waterfall taps are debounced to 500 ms, ignored while loading, and toggle the
        // top bar before the subclass hook runs.
        sheetView?.setDebouncedClickListener(500L) {
            if (practiceState.active) {
                return@setDebouncedClickListener
            }
            doShowTopBarAnimation(!practiceState.topBarHidden)
            onSheetClick()
        }
        waterfallView?.setDebouncedClickListener(500L) {
            if (practiceState.active) {
                return@setDebouncedClickListener
            }
            doShowTopBarAnimation(!practiceState.topBarHidden)
            onWaterfallClick()
        }
        operationView?.setDebouncedClickListener {
            // The operation view only works once the player is prepared.
            if (!practiceState.sheetReady) {
                return@setDebouncedClickListener
            }
            // During a test this is blocked for every mode except STUCK, with a message that
            // depends on whether grading is active.
            if (practiceState.testing && getSheetMode() != GradingState.STUCK) {
                ToastUtils.showCustomToast(
                    ResourceUtils.getString2(
                        if (isGradingMode()) R.string.toast_operation_after_grading else R.string.toast_operation_after_ladder
                    )
                )
                return@setDebouncedClickListener
            }
            if (practiceState.hintVisible && !practiceState.countdown) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.practice_toast_finish_area_first))
                return@setDebouncedClickListener
            }
            // Opens the speed dialog with the current speed parsed from practiceState; a missing
            // sheet id becomes the string "null". The chosen speed comes back through
            // onSpeedChanged.
            VipDialogManager.showSpeedAdjustDialog(
                this,
                this,
                Integer.parseInt(practiceState.sheetTitle),
                practiceState.newSheet?.id.toString()
            )
            onOperationClick()
        }
    }

    fun checkRecordPermission() {
        // Only the first call shows the dialog and logs the main-mode alert; later calls show only
        // a toast.
        if (firstPermissionCheck) {
            firstPermissionCheck = false
            if (isMainMode()) {
                EventLogger.log(PageTracker.PageName.LogAdd, "statistics_log_practiceAlert__0_2_5", fromPage, fromPageSource)
            }
            VipDialogManager.showNoConnectionDialog(this, classMode = getSheetMode(), callback = { _ -> onRecordPermissionDenied() })
        } else {
            ToastUtils.showToast(
                this,
                "\u5f55\u97f3\u6743\u9650\u672a\u6253\u5f00,\u58f0\u97f3\u8bc6\u522b\u5931\u8d25,\u8bf7\u524d\u5f80\u5f00\u542f\u6743\u9650"
            )
        }
    }

    override fun onVoiceChanged(enabled: Boolean) {
        // Keeps the stored flag and the player in step.
        practiceState.metronomeOn = enabled
        quameDex.setMetronomeOn(enabled)
    }

    fun doShowSettingDialog(selectedTab: Int? = 0, tabsOverride: List<TabType>? = null) {
        // Refused during an audition, with a toast asking the user to stop listening first.
        if (isInAuditionStatus(true)) {
            return
        }
        if (settingDialog != null && settingDialog?.isVisible == false) {
            settingDialog = null
        }

        if (settingDialog == null) {
            // Without an override, the dialog has the normal settings tab and the feedback tab; a
            // missing sheet id is sent as "0".
            val tabs = tabsOverride ?: mutableListOf(TabType.SETTING_NORMAL, TabType.FEEDBACK)
            val connectType = LocalAiConnectorManager.resolveConnectType()
            val aiMode = resolveAiMode()
            val sheetId = practiceState.newSheet?.id ?: "0"
            val sheetMode = getSheetMode()
            settingDialog = SettingDialogFragment(tabs, selectedTab, connectType, aiMode, sheetId, sheetMode)
        }

        // The score timer is cancelled before the dialog appears, so the top bar's auto-hide does
        // not fire while the dialog is open.
        setScoreTimerRunning(false)
        settingDialog?.show(supportFragmentManager, "doShowSettingDialog")
    }

    fun clearAnimationList() {
        if (animationList.isNotEmpty()) {
            // Removing through the iterator lets each key be reset and dropped in the same pass
            // without a ConcurrentModificationException.
            val iterator = animationList.iterator()
            while (iterator.hasNext()) {
                pianoView?.setKeyPressed(iterator.next(), 0, true)
                iterator.remove()
            }
        }
    }

    override fun onSpeedChanged(speed: Int) {
        // The speed dialog reports here, and the speed is applied through the overridable
        // applyPlayMode.
        applyPlayMode(speed)
    }

    // ---- Activity lifecycle ------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for the whole session; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        WindowUiUtils.setImmersiveMode(this)
        WindowUiUtils.setFullscreenWindow(this)
        // A positive playback id means a recorded session is being replayed; without the extra it
        // is -1.
        practiceState.startTime = intent.getLongExtra("REPORT_CLASS_PLAY_BACK_ID", -1L)
        quameDex = PlaybackPlayer.create(this)
        // The recognizer is chosen by mode: REPORT makes a playback recognizer and prepares the
        // shared holder, UNSKILLED reuses the holder's recognizer when there is one, and every
        // other mode makes a new one.
        when (getSheetMode()) {
            GradingState.REPORT -> {
                aiController = Recorder.createForPlayback(this, practiceState.startTime)
                AiPlayerHolder.initAiPlayer(this, practiceState.startTime)
            }
            GradingState.UNSKILLED -> {
                aiController = AiPlayerHolder.aiPlayer ?: Recorder.createForPlayback(this, practiceState.startTime)
            }
            else -> {
                aiController = Recorder.create(this)
            }
        }
        LocalAiConnectorManager.registerListener()
        LocalAiConnectorManager.addCallback(this)
        // A blank VIP type counts as 0; any non-numeric value makes parseInt throw.
        val vipType = app.user.UserInfoStore.getInstance().getIsVip()
        practiceState.vipType = (
            if (vipType.isNullOrBlank()) 0 else Integer.parseInt(app.user.UserInfoStore.getInstance().getIsVip())
        )
        // The sheet bean must be stored before the purchase check and the last-sheet save, because
        // both read it.
        practiceState.newSheet = intent.getParcelableExtra<CcLadderPracticeBean.NewSheetBean>("sheetBean")
        practiceState.purchased = getHasPurchased()
        practiceState.waterfall = isWaterfallMode()
        practiceState.stuckState = resolveAiMode()
        practiceState.metronomeOn = AppPreferences.isRhythmOpen()
        practiceState.retryCount = LocalAiConnectorManager.resolveConnectType()
        practiceState.soundOn = AppPreferences.isRepeatDisabledByUser()
        practiceState.currentMode = getSheetMode()
        practiceState.progress = AppPreferences.getJianpuMode()
        // Remembers this sheet id per grading mode, or an empty id when there is no sheet.
        AppPreferences.setLastClass(practiceState.newSheet?.id ?: "", getSheetMode())
        startTime = System.currentTimeMillis()
        sessionId = DateHelper.getCurrentTimeGmt8String()
        sessionId = DateHelper.getCurrentTimeGmt8String()
        // The binding is assigned before the create* factories run, so they can read it.
        binding = DataBindingUtil.setContentView<B>(this, getLayoutId())
        sheetView = createSheetView()
        waterfallView = createWaterfallView()
        pianoView = createPianoWidget()
        operationView = createOperationView()
        slideContainer = createPianoContainer()
        val view = createTopView()
        topView = view
        // The top view starts visible; the render callback hides it 500 ms after the sheet has
        // rendered.
        view?.setVisible()
        sheetView?.setHideTitle(true)
        initView()

        // All player listeners are registered before load, so callbacks raised during loading are
        // not missed.
        quameDex.setSeekListener(progressCallback)
        quameDex.addStateCallback(stateCallback)
        quameDex.addNoteCallback(noteCallback)
        quameDex.setMeasureListener(notesCallback)
        quameDex.setDisabledRepeat(AppPreferences.isRepeatDisabledByUser())
        quameDex.setErrorListener(errorCallback)
        quameDex.setCountDownListener(countDownCallback)
        // The sheet's play JSON is loaded only when no playback id is set; a blank or missing JSON
        // loads nothing.
        if (practiceState.startTime <= 0L) {
            val playJson = practiceState.newSheet?.play_json
            if (!playJson.isNullOrBlank()) {
                quameDex.loadUrl(playJson, null, null)
            }
        }
        quameDex.setMetronomeOn(AppPreferences.isRhythmOpen())

        aiController.attachPlayer(quameDex)
        aiController.setCallback(aiCallback)
        // The user id is parsed to a Long only when it is present; a non-numeric id throws.
        if (!app.user.UserInfoStore.getInstance().getUserId().isNullOrEmpty()) {
            aiController.setUid(java.lang.Long.parseLong(app.user.UserInfoStore.getInstance().getUserId()))
        }
        practiceState.newSheet?.id?.let {
            aiController.setScoreId(it.toLong())
        }
        // Mode and animation settings are applied to the recognizer before it is bound to any
        // view.
        aiController.setPracticeMode(resolveAiMode())
        aiController.enableComboStars(AppPreferences.isStarsAnimationEnabled(getSheetMode()))
        aiController.enableComboAnimation(AppPreferences.isComboAnimationEnabled(getSheetMode()))
        aiController.enableAccompany(AppPreferences.isAccompanyEnabled(getSheetMode()))

        // Protect-eyes is turned off in main mode here, matching applyProtectEyesBackground.
        sheetView?.let { sheet ->
            setProtectEyesBackground(AppPreferences.isProtectEyesEnabled() && !isMainMode())
            sheet.setLoopCallback(loopCallback)
            sheet.setLoadCallback(loadCallback)
            sheet.setHideTitle(true)
            sheet.bindPlayer(quameDex)
            sheet.setJianpuMode(AppPreferences.getJianpuMode())
            // The second argument is false only in UNSKILLED mode.
            aiController.bindSheetView(sheet, getSheetMode() != GradingState.UNSKILLED)
        }
        waterfallView?.let { waterfall ->
            waterfall.bindPlayer(quameDex)
            waterfall.attachAi(aiController)
        }
        // Key sizing is posted to the root view, so it runs after layout rather than inside
        // onCreate.
        initPianoLayout()
        // Subclass setup, intent handling, click wiring, setupViews and event observation follow
        // in this fixed order.
        onCreateSheet(savedInstanceState)
        handleIntent(intent)
        initClickListeners()
        setupViews()
        observeEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The refresh timer is cancelled first, so no pending key release runs against views that
        // are being torn down.
        setRefreshTimerRunning(false)
        stopPractice()
        // Cleared here because it is shared: a page destroyed while the check page was pending
        // would otherwise leave debugMode set for the next page.
        debugMode = false
        LocalAiConnectorManager.removeCallback(this)
        AppManager.instance.viewModel.settingEvents.removeObservers(this)
        AppManager.instance.viewModel.navigationEvents.removeObservers(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        releaseResources()
        ToastUtils.cancelToast()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the new extras before
        // handleIntent reads them.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Sheet rendering pauses while the page is hidden and resumes in onResume.
        sheetView?.pauseRender()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled. An empty result counts as denied; otherwise the first
        // result decides, where 0 is PERMISSION_GRANTED.
        if (requestCode == 1000) {
            if (grantResults.isEmpty()) {
                AppPreferences.setRecordPermission(false)
            } else {
                AppPreferences.setRecordPermission(grantResults[0] == 0)
                // When permission is granted, the connection is refreshed only if no MIDI device
                // is attached; the method returns without showing the prompt again.
                if (AppPreferences.hasRecordPermission()) {
                    if (LocalAiConnectorManager.requireConnector().transport == ConnectionType.None) {
                        handleConnectType(ConnectionType.None)
                    }
                    return
                }
            }
            // Denied or empty results still refresh the connection state, then show either the
            // dialog or the toast.
            handleConnectType(ConnectionType.None)
            checkRecordPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        WindowUiUtils.setImmersiveMode(this)
        sheetView?.resumeRender()
        // Catches a permission granted outside the app while the page was in the background: the
        // saved flag is corrected and the microphone path refreshed.
        if (!AppPreferences.hasRecordPermission() &&
            ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0
        ) {
            AppPreferences.setRecordPermission(true)
            handleConnectType(ConnectionType.None)
        }
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Immersive mode is applied again each time focus returns, for example after a dialog
            // closes.
            WindowUiUtils.setImmersiveMode(this)
        }
    }

    // ---- top bar -----------------------------------------------------------

    /** Slides the top bar out ([hide]) or back in; once shown it hides again after a while unless [keepShown]. */
    fun doShowTopBarAnimation(hide: Boolean, keepShown: Boolean = false) {
        // The container is made visible before the enabled check, so it shows even when the bar is
        // disabled.
        slideContainer?.let { container ->
            container.setVisible()
            if (!practiceState.topBarEnabled) {
                return
            }
            // The animation runs only from the opposite resting position: hiding needs y at or
            // above 0, showing needs y at or below 0. For example, with a height of 120, hiding
            // moves y from 0 to -120.
            if (hide && container.y >= 0f || !hide && container.y <= 0f) {
                onTopBarAnimationStart(hide)
                AnimationHelper.animateFloat(
                    this,
                    if (hide) 0f else -container.height.toFloat(),
                    if (hide) -container.height.toFloat() else 0f,
                    onUpdate = { anim ->
                        (anim.animatedValue as? Float)?.let { value ->
                            container.y = value
                        }
                    },
                    onAnimationEnd = {
                        // Once the bar is shown again, it hides after 5 s, unless keepShown is set
                        // or area mode is active.
                        practiceState.topBarHidden = hide
                        if (!hide && !keepShown && !practiceState.hintVisible) {
                            cancelTimers(scoreTimer)
                            scoreTimer.start()
                        }
                    }
                )
            }
        }
    }

    // ---- audition ----------------------------------------------------------

    fun startAudition(metronomeOn: Boolean? = AppPreferences.isRhythmOpen(), seekPosition: Int = 0) {
        // Refused only while the sheet is still loading and not yet prepared.
        if (practiceState.active && !practiceState.sheetReady) {
            return
        }
        // A null metronomeOn leaves the player's metronome as it is.
        if (metronomeOn != null) {
            quameDex.setMetronomeOn(metronomeOn)
        }
        practiceState.listening = true
        practiceState.playing = true
        practiceState.paused = false
        // The count-in is turned off and the recognizer reset, so the audition plays the sheet
        // alone without scoring.
        quameDex.setCountDownMode(CountDownMode.None, CountDownSound.GirlVoice)
        auditioning = true
        aiController.reset()
        quameDex.start()
        practiceState.auditionEnded = false
        onPauseAll(false)
        onAuditionChangedVisible(true)
        // Seeks only for a positive position, while the sheet view is not already playing and
        // ready is true.
        if (seekPosition > 0 && !isSheetViewActive() && ready) {
            quameDex.seekTo(seekPosition.toFloat())
        }
    }

    open fun stopPractice() {
        // Acts only during an audition. The saved metronome setting is restored, because
        // doStartAudition may have overridden it.
        if (!isInAuditionStatus(false)) {
            return
        }
        quameDex.setMetronomeOn(AppPreferences.isRhythmOpen())
        practiceState.playing = false
        practiceState.paused = false
        quameDex.pause()
        quameDex.resetPlay()
        auditioning = false
        onPauseAll(true)
        onAuditionChangedVisible(false)
    }

    fun setProtectEyesBackground(protectEyes: Boolean) {
        // Unlike applyProtectEyesBackground, this ignores the mode; callers must apply the
        // main-mode rule themselves, as onCreate does.
        sheetView?.setBackgroundColor(
            ResourceUtils.getColor(if (protectEyes) R.color.protect_eyes_on_bg else R.color.protect_eyes_off_bg)
        )
    }

    fun setJianpuModeAndReport(mode: Int) {
        // Clears the pending flag, stores the mode, applies it to the sheet view, then reports the
        // sheet id and the chosen mode.
        practiceState.opernModePending = false
        practiceState.progress = mode
        sheetView?.setJianpuMode(practiceState.progress)
        EventLogger.logEventWithParams(
            AnalyticsEvent.PAGE_LADDER_PRACTICE_OPERN_JIANPU_MODE,
            mapOf(
                "ID" to practiceState.newSheet?.id.toString(),
                "type" to mode.toString()
            )
        )
    }

    fun handleConnectType(connectType: ConnectionType) {
        // USB, BLE and None update the stored connection type and call the hook; every other type
        // skips that step.
        when (connectType) {
            ConnectionType.Usb, ConnectionType.Ble, ConnectionType.None -> {
                practiceState.retryCount = LocalAiConnectorManager.resolveConnectType(connectType)
                onAiConnectChanged()
            }
            else -> {}
        }
        // Open dialogs are dismissed for every connection type.
        VipDialogManager.dismissAllDialogs()
    }

    fun releaseResources() {
        // Reports the page duration measured from startTime.
        traceId = DateHelper.getCurrentTimeGmt8String()
        onRequestCodeChanged(getRequestCode(false))
        AppPreferences.clearTransientState()
        EventLogger.logEventWithParams(
            AnalyticsEvent.PAGE_LADDER_PRACTICE_DESTROY,
            mapOf("duration" to (System.currentTimeMillis() - startTime).toString())
        )
        // The recognizer is stopped and detached before the player is destroyed.
        aiController.stop()
        quameDex.resetPlay()
        aiController.detach()
        // In UNSKILLED mode the recognizer may be the holder's shared instance, which is not
        // destroyed here.
        if (getSheetMode() != GradingState.UNSKILLED || aiController !== AiPlayerHolder.aiPlayer) {
            aiController.destroy()
        }
        quameDex.destroy()
        (sheetView?.parent as? ViewGroup)?.removeView(sheetView)
        // The sheet view is removed from its parent and destroyed before the reference is cleared.
        sheetView?.release()
        sheetView?.onDestroyOther()
        sheetView = null
    }

    fun showDialogVipPurchase(callback: ((Boolean) -> Unit)? = null) {
        // Falls back to the saved source values when this page received none.
        val fromPageValue = if (fromPage.isEmpty()) AppPreferences.getDomainUrl() else fromPage
        val fromPageSourceValue = if (fromPageSource.isEmpty()) AppPreferences.getSvipCode() else fromPageSource
        VipDialogManager.showVipDialog(getSheetMode(), this, fromPageValue, fromPageSourceValue) { success ->
            callback?.invoke(success)
            // The page finishes after the purchase dialog returns, whatever the outcome.
            finish()
        }
    }

    /** Sizes the piano keys (52 white keys) and the waterfall above them once the layout is measured. */
    open fun initPianoLayout() {
        // Runs after layout so the root view's size is known; the root size is saved for the next
        // page's defaults.
        getPracticeRoot()?.post {
            val screenWidth = ScreenUtils.getScreenWidth()
            var width = (screenWidth - (if (com.blankj.utilcode.util.BarUtils.isSupportNavBar()) com.blankj.utilcode.util.BarUtils.getNavBarHeight() else 0) - 52 - 1.0f) / 52.0f
            var height = ScreenUtils.getScreenHeight()
            val root = getPracticeRoot()
            if (root != null) {
                viewHeight = root.height
                viewWidth = root.width
                AppPreferences.setTryBtnSize(root.width, root.height)
                width = root.width.toFloat()
                height = root.height
            }
            // Divides the width among 52 white keys after 53 pixels are taken off. For example, a
            // root width of 2340 gives (2340 - 53) / 52 ≈ 43.98 per key and a key height of about
            // 141.04.
            val keyWidth = (width - 52 - 1.0f) / 52.0f
            // The last argument is true only on the C_CENTER page.
            pianoView?.layoutKeys(keyWidth, keyWidth * 3.2068965f, this, getSheetMode() == GradingState.C_CENTER)
            val params = waterfallView?.layoutParams
            if (params != null) {
                // The waterfall gets the root height minus the key height truncated to an integer.
                // For example, 1080 - 141 = 939.
                params.height = height - (keyWidth * 3.2068965f).toInt()
            }
            waterfallView?.layoutParams = params
            onPianoLayoutChanged(viewWidth, viewHeight, (keyWidth * 3.2068965f).toInt())
        }
    }

    // ---- timers ------------------------------------------------------------

    private fun releasePressedNotes() {
        // Each held key that is not lit as a hint is released; the list itself is kept until the
        // next onPracticeResult replaces it.
        if (pressedNotes.isEmpty()) {
            return
        }
        for (note in pressedNotes) {
            if (!animationList.contains(note)) {
                pianoView?.setKeyPressed(note, 0, false)
            }
        }
    }

    fun setScoreTimerRunning(running: Boolean) {
        // Always cancels first, so starting again restarts the full 5 s count.
        cancelTimers(scoreTimer)
        if (running) {
            scoreTimer.start()
        }
    }

    fun setRefreshTimerRunning(running: Boolean) {
        if (running) {
            // Restarting on each call keeps the keys down until 500 ms after the latest practice
            // result.
            refreshTimer.cancel()
            refreshTimer.start()
        } else {
            refreshTimer.cancel()
        }
    }
}
