/*
 * Runs one sheet-music lesson screen. It attaches a shared sheet view through QuameDexManager2,
 * loads the course score into a PlaybackPlayer, and drives a Recorder that judges what the learner
 * plays, showing hints on an on-screen keyboard. Player and AI events arrive through the
 * SheetListener overrides. Demo-note hints are parsed by extractDemoNotes into two SparseArrays,
 * which onNoteIndexChanged then consumes. Playback starts only after three things: the player
 * reports Prepared, a one-second delay from view creation has passed, and any unseen tip pages are
 * dismissed. Finish callbacks reset both players, may play a PAG animation, and then call
 * moveToNext.
 */
package app.content

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.util.putAll
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.dialog2.AskExistDialogManager
import app.dialog2.ConfirmDialog
import app.dialog2.PlayModeDialogManager
import app.network.ApiClients
import app.network.doRequest
import app.prefs.AppPrefs
import app.quamedex.QuameDexManager2
import app.ui.binding.SheetContentBinding
import app.util.ConnectType2
import app.util.DeviceInfo
import app.util.GameUtil
import app.util.GameUtil.hide
import app.util.GameUtil.setDebouncedClickListener
import app.util.GameUtil.setVisibleOrInvisible
import app.util.GameUtil.show2
import app.util.Line
import app.util.Logger
import app.util.UserPrefs
import app.util.loadImage
import app.game.viewmodel.CourseViewModel2
import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import renrevel.library.ai.InputMode
import renrevel.library.ai.MessyStep
import renrevel.library.ai.MessyVariant
import renrevel.library.ai.Recorder
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.quamedex.CursorMode
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.ScrollMode
import renrevel.library.quamedex.QuameDexView
import com.fennonex.game.R
import com.fennonex.game.model.CourseDetail
import com.fennonex.game.model.CourseInfoTips
import com.fennonex.game.ui.widget.KeyboardWidget
import com.fennonex.game.util.GameAiConnectorManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGView
import java.io.File
import java.util.Arrays

/**
 * Subclasses supply getAiMode and may override the open hooks. Both this screen and its subclasses
 * read the lazily created players and the binding, which exists only between view creation and
 * view destruction.
 */
abstract class BaseSheetContentScreen : BaseContentScreen<SheetContentBinding>(),
    QuameDexManager2.SheetListener {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance for the whole process. The
         * first startPlayer call clears it.
         */
        var firstLaunch = true

        // 已展示过提示的课程 id
        val shownTipKeys = HashSet<String>()
    }

    /**
     * The result picks the Recorder mode and the sheet scroll mode in initQuameDex. It also
     * decides whether the repeat button restarts with restartFollow.
     */
    abstract fun getAiMode(): FollowMode
    open fun onPlayStateChanged(playing: Boolean) {}

    /**
     * Toggled by the beat button, which setupSpeedTabs wires only for course types "4" and "5".
     * The value is pushed straight to the Recorder metronome.
     */
    private var beatEnabled = false
    /**
     * Mirrors whether tvTip is shown, through setTipsVisible. The Prepared handler reads it to
     * open the connection dialog instead of starting play. alertCallback reads it to skip
     * seekToStart on touch and microphone input.
     */
    private var tipsVisible = false
    /**
     * Checked by the panel animations and togglePlayPause, and cleared when an animation ends or
     * is cancelled. No code in this class sets it to true.
     */
    var animating = false
    /**
     * True after animateHeartsIn finishes, which slides the bottom menu in, and false after
     * animatePanelsOut finishes. togglePlayPause reads it as "menu open, so resume on the next
     * tap".
     */
    var playing = false
    /**
     * Tracks whether the Recorder is meant to be running. PlayerState.Playing, togglePlayPause and
     * seekToStart set it, and moveToNext clears it. onResume restarts the Recorder only while it
     * is true.
     */
    @set:JvmName("setIsPlaying")
    var isPlaying = false

    var quameDex: QuameDexView? = null
        private set
    /**
     * Filled by onFollowModeFinish or by the skip button on type "5" courses. onFinish then passes
     * it to moveToNext. If neither ran, null is passed.
     */
    private var resultBundle: Bundle? = null
    /**
     * Keys that refreshPressedKeys walks. refreshKeysRunnable clears it after each refresh, and
     * seekToStart also clears it.
     */
    var pendingNotes: IntArray? = null
    /**
     * Only while this is true does onNotesDetected forward detected notes to processDetectedNotes.
     */
    protected var notesListening = false
    /**
     * Filled at most once from findCachedFile. A non-null value makes initQuameDex load the
     * sheet from disk instead of the URL.
     */
    private var cachedAudioFile: File? = null
    /**
     * Set by startPlayer and cleared by moveToNext. Until it is true, togglePlayPause ignores
     * taps, and neither onPause nor onVisibleChanged pauses the Recorder.
     */
    var started = false
    /**
     * Makes resetPlayer run its teardown once per view. onViewCreated clears it again.
     */
    private var playerReset = false
    /**
     * When false, onPlayerNote stops drawing keyboard tips. onNoteIndexChanged sets it false while
     * demo keys are being hinted.
     */
    private var interactive = true
    /**
     * Set when the player reports Prepared and reset in onViewCreated. It is one of the three
     * conditions in tryStartPlaying.
     */
    var viewReady = false
    /**
     * Becomes true one second after onViewCreated, through a postDelayed. It is another
     * tryStartPlaying condition.
     */
    private var playerParamsReady = false
    /**
     * Sheet scale passed to attachSheetView and reattachSheetView. onViewCreated chooses it from
     * screen size and row count.
     */
    private var sheetScale = 1f
    /**
     * True only on small screens when the sheet has more than one row. In that case Prepared runs
     * showIntroTip instead of the tip pages.
     */
    private var autoScrollAfterLoad = false

    /**
     * Tip pages for the current course, filtered in onViewCreated. tipIndex is the page on
     * display, and -1 means none remain.
     */
    private var infoTips = arrayListOf<CourseInfoTips>()
    private var tipIndex: Int = 0

    /**
     * Notes currently hinted or held. They are added by onPlayerNote and onNoteIndexChanged.
     * seekToStart and the "release all" marker clear them.
     */
    private val pressedNotes = HashSet<Int>()
    /**
     * Base tempo, taken from demoPlayer.defaultBpm on Prepared. The speed tabs scale from this
     * value.
     */
    private var tempoValue = 60
    /**
     * Number of hearts left, from 2 down to 0. loseHeart decrements it and seekToStart restores it
     * to 2.
     */
    var currentHeartPoint = 2

    /**
     * Maps a note index (the "sequence number" in demoNotes) to the keys to hint. The value -1
     * means release all. extractDemoNotes fills it and onNoteIndexChanged never modifies it.
     */
    private val downKeysTimeStamp = SparseArray<List<Int>>()
    /**
     * Working copy that onNoteIndexChanged consumes entry by entry. extractDemoNotes and
     * seekToStart refill it from downKeysTimeStamp.
     */
    private val releaseKeysTimeStamp = SparseArray<List<Int>>()
    /**
     * Created on first access through QuameDexManager2. The same instance is used for the rest
     * of this screen's life.
     */
    val demoPlayer: PlaybackPlayer by lazy { createQuameDex() }

    val gameAiPlayer: Recorder by lazy { createAiPlayer() }

    private var firstNoteShown = true

    /**
     * Redraws tips for pendingNotes and then drops them, so the next refresh starts from an empty
     * set.
     */
    val refreshKeysRunnable = Runnable {
        refreshPressedKeys()
        pendingNotes = null
    }

    /**
     * Notes from the latest stuck-mode reminder. onNotesDetected skips flashing these keys.
     * onStuckModeStepOver clears it.
     */
    var values: Map<Int?, Int?> = emptyMap()

    /**
     * Lazy, so the first access needs a laid-out binding. The matrix stretches the file to the
     * root size. For example, a 2000x1000 root with a 1000x500 file gives a scale of 2 on each
     * axis.
     */
    private val goodFile: PAGFile by lazy { PAGFile.Load(requireContext().assets, "game_play_good.pag").apply {
        val matrix = Matrix().apply {
            val factW = binding!!.root.width.toFloat() / width()
            val factH = binding!!.root.height.toFloat() / height()
            preScale(factW, factH)
        }
        setMatrix(matrix)
    } }
    /**
     * Composition sized to the root view on first access. loseHeart clears and refills its layers
     * on every use.
     */
    protected val pagComposition: PAGComposition by lazy {
        PAGComposition.Make(binding!!.root.width, binding!!.root.height)
    }

    protected val heartBreakFile: PAGFile by lazy {
        PAGFile.Load(requireContext().assets, "game_heart_break.pag")
    }

    /**
     * Uses the same stretch-to-root matrix as goodFile, computed from the root size at first
     * access.
     */
    private val finishJzmfFile: PAGFile by lazy {
        PAGFile.Load(requireContext().assets, "game_play_finish_jzmf.pag").apply {
            val matrix = Matrix()
            matrix.preScale(
                binding!!.root.width.toFloat() / width(),
                binding!!.root.height.toFloat() / height()
            )
            setMatrix(matrix)
        }
    }

    /**
     * The 4:3 asset is chosen for large screens. The two text layers are filled only on first
     * access, because the property is lazy. Later changes to the tab names are not reflected in
     * this file. In the shown paths, shouldAdvanceLink runs updateTabName just before the first
     * access.
     */
    private val finishFile: PAGFile by lazy {
        val file = if (DeviceInfo.isLargeScreen(requireContext())) {
            PAGFile.Load(requireContext().assets, "game_play_finish_sp_4_3.pag")
        } else {
            PAGFile.Load(requireContext().assets, "game_play_finish_sp.pag")
        }
        file.apply {
            var text = getTextData(1)
            text.text = "恭喜你完成了(${currentCourse?.tabName ?: "识谱"})"
            replaceText(1, text)

            text = getTextData(0)
            text.text = "下面继续让我们来(${courseViewModel.tabName})吧"
            replaceText(0, text)
        }
    }

    /**
     * Centres the file horizontally on the long side of the screen. For example, a 2400 px long
     * side and a 1200 px wide file translate it by 600 px.
     */
    private val heartOverFile: PAGFile by lazy {
        PAGFile.Load(requireContext().assets, "game_heart_over.pag").apply {
            val matrix = Matrix().apply {
                this.setTranslate((GameUtil.getScreenLong() - width()) / 2.0f, 0f)
            }
            setMatrix(matrix)
        }
    }

    /**
     * Open so that subclasses can add their own rule. onPlayerNote and refreshPressedKeys read
     * interactivity only through this method.
     */
    open fun getInteractiveValue() = interactive

    private fun updateConnectionIcon() {
        binding?.ivConnection?.setImageResource(GameAiConnectorManager.getConnectTypeResId())
    }

    /**
     * Resizes the keyboard area and lays out its keys for the given input type. Touch input gets
     * 12 keys at 35% height. Other input gets 28 keys at 20% on large screens or 32% otherwise.
     * The sheet view receives the rest of the height, so touch input leaves 0.65.
     */
    fun changeToBigVirtualKeyBoard(connectType: ConnectType2? = GameAiConnectorManager.getConnectType(), userInitiate: Boolean = true) {
        val rangeInfo = demoPlayer.getNoteRange()
        val startKey = rangeInfo?.first
        val endKey = rangeInfo?.second
        val keyCount = if (connectType == ConnectType2.TouchScreen) 12 else 28
        val keyboardWeight = if (connectType == ConnectType2.TouchScreen) {
            0.35f
        } else {
            if (DeviceInfo.isLargeScreen(requireContext())) 0.2f else 0.32f
        }

        // Runs only once the screen is resumed, so a call made while paused waits until then.
        lifecycleScope.launchWhenResumed {
            binding!!.bgKeyboard.let { c ->
                val lp = c.layoutParams
                if (lp is ConstraintLayout.LayoutParams) {
                    lp.matchConstraintPercentHeight = keyboardWeight
                    c.layoutParams = lp
                }
            }

            // Waits briefly after changing the percent height, so the keys are laid out after the
            // new size request rather than in the same frame.
            delay(50)
            // keyRange can return null before a sheet has loaded. In that case keys are not
            // relaid, but labels and reattachment still run.
            if (startKey != null && endKey != null) {
                binding?.keyboard?.layoutKeys(startKey, endKey, keyCount, connectType)
            }

            // course.note is a comma-separated list of key numbers. Entries that do not parse as
            // integers are skipped.
            if (currentCourse?.note != null) {
                currentCourse?.note?.split(",")?.forEach {
                    it.toIntOrNull()?.let { note ->
                        binding?.keyboard?.updateNoteLabel(note)
                    }
                }
            }

            // The Prepared handler passes false, so the first automatic layout does not move the
            // sheet view that onViewCreated already attached.
            if (userInitiate) {
                QuameDexManager2.reattachSheetView(
                    binding!!.quameDexContainer,
                    sheetScale,
                    1f - keyboardWeight
                )
            }
        }
    }

    open fun onTempoChanged(tempo: Int) {}

    /**
     * The sheet container was made invisible in onViewCreated. It is shown only here, after the
     * staff colours and settings have been applied.
     */
    override fun onReady2() {
        Logger.debug("initLoadCallback")
        quameDex?.setStaffBgColor(Color.WHITE)
        quameDex?.setStaffColor(Color.WHITE)
        quameDex?.setStuffBackgroundColor(Color.WHITE)

        // Assumes quameDex was set in onViewCreated before any load callback can arrive.
        applySheetSettings(quameDex!!)
        binding?.quameDexContainer?.let { it.show2() }
    }

    /**
     * Applies the display settings common to all courses, then the settings for the course type. A
     * null type is treated as "3". Types outside "2" to "6" get only the common settings.
     */
    fun applySheetSettings(sp: QuameDexView) {
        sp.apply {
            setCursorWidth(1.0) // 默认光标宽
            setIsShowMetronome(false) // 隐藏节拍器
            setRestNoteColor(null)// 休止符颜色
            setIsShowMeasureNum(false)// 隐藏小节号

            // Type "3" pages without a cursor. Type "2" scrolls smoothly without a cursor. Types
            // "4" and "5" show a cursor pinned 178 dp from the edge, and type "6" pins it at 10.
            when (currentCourse?.type ?: "3") {
                "3" -> {
                    setCursorVisibility(false)// 隐藏光标
                    setScrollMode(ScrollMode.ByPage)// 翻页模式
                    setCursorMode(CursorMode.Default)// 正常光标模式
                    setIsCursorTraceSuitable(true)
                    setOnelineCursorPos(null)
                }
                "2" -> {
                    setCursorVisibility(false)// 隐藏光标
                    setScrollMode(ScrollMode.Auto)// 平滑滚动
                    setCursorMode(CursorMode.Scroll)// 滚动光标模式
                    setIsCursorTraceSuitable(false)
                    setOnelineCursorPos(null)
                }
                "4","5" -> {
                    setCursorVisibility(true)// 显示光标
                    setScrollMode(ScrollMode.Auto)// 平滑滚动
                    setCursorMode(CursorMode.Scroll)// 滚动光标模式
                    setIsCursorTraceSuitable(true)
                    setOnelineCursorPos(GameUtil.intDpToPx(178).toInt())
                }
                "6" -> {
                    setCursorVisibility(true)// 显示光标
                    setScrollMode(ScrollMode.Auto)// 平滑滚动
                    setCursorMode(CursorMode.Scroll)// 滚动光标模式
                    setIsCursorTraceSuitable(true)
                    setOnelineCursorPos(10)
                }
            }
        }
    }

    override fun onReady() {
        Logger.debug("onStuckModeUnpractise()")
    }

    override fun onBounds(cursor: RectF?, isRest: Boolean) {
        // A step-over ends the current reminder, so notes detected from now on can flash again.
        values = emptyMap()
        Logger.debug(javaClass.simpleName + " -> onStuckModeStepOver(${cursor}: RectF, $isRest: Boolean)")
        // A rest step also hides the tvTip prompt.
        if (isRest) {
            setTipsVisible(false)
        }
    }

    override fun onCount(value: Int) {
        Logger.debug("onCombo($value)")
    }

    override fun onStepsUpdated(
        errorId: Int,
        step: MessyStep,
        autoFixed: Boolean,
        step_state: MessyVariant,
        finishedSteps: Array<MessyStep?>,
        unfinishedSteps: Array<MessyStep?>,
        requiredSteps: Array<MessyStep?>,
        finished_messies: IntArray,
        unfinished_messies: IntArray
    ) {

    }

    override fun onRange(
        combo: Int,
        perfect: Int,
        good: Int,
        miss: Int,
        total: Int,
    ) {
    }

    override fun onIndex(measure: Int) {}

    override fun onScale(progress: Float) {}

    // 按曲谱序号整理需要提示的按键，格式为 "序号*键|键"，X 表示松开全部
    fun extractDemoNotes() {
        // Both maps are rebuilt from scratch. A course with no demoNotes therefore ends with both
        // maps empty.
        downKeysTimeStamp.clear()
        releaseKeysTimeStamp.clear()
        if (!currentCourse?.knot.isNullOrEmpty()) {
            currentCourse?.knot?.split(",")?.toMutableList()?.let { entries ->
                entries.map { entry ->
                    val parts = entry.split("*")
                    // An entry without a "*" has no key part. It becomes an empty key list and is
                    // filtered out below.
                    val keysText = parts.getOrNull(1) ?: ""
                    val keys = ArrayList<Int>()
                    if (keysText != "X" && keysText != "x") {
                        for (key in keysText.split("|")) {
                            if (key != "X" && key != "x") {
                                // Non-numeric or non-positive keys are dropped. An entry such as
                                // "7*0" yields an empty list and is discarded.
                                val value = key.toIntOrNull() ?: 0
                                if (value <= 0) {
                                    continue
                                }
                                keys.add(value)
                            } else {
                                // An X inside a key list, or an X as the whole key part, adds -1.
                                // onNoteIndexChanged reads -1 as "release everything".
                                keys.add(-1)
                            }
                        }
                    } else {
                        keys.add(-1)
                    }
                    // A missing or bad index becomes 0. For example, "3*60|64,5*X,3*67" yields {3:
                    // [60, 64, 67], 5: [-1]}, because repeated indices append to the first list.
                    Pair(parts[0].toIntOrNull() ?: 0, keys)
                }.filter { it.second.isNotEmpty() }.forEach { (index, keys) ->
                    if (downKeysTimeStamp.indexOfKey(index) >= 0) {
                        (downKeysTimeStamp.get(index) as ArrayList<Int>).addAll(keys)
                    } else {
                        downKeysTimeStamp.put(index, keys)
                    }
                }
            }
        }
        // Primes the working map so that hints start from the first index.
        releaseKeysTimeStamp.putAll(downKeysTimeStamp)
    }

    /**
     * Mirrors the demo player's note on/off as keyboard tips, but only while the screen is
     * interactive.
     */
    override fun onSingDetected(
        isDown: Boolean,
        d: Int,
        velocity: Int,
        singName: String
    ) {
        Logger.debug(javaClass.simpleName + " -> initPlayerNoteCallback, $isDown, $d, $velocity")

        if (getInteractiveValue()) {
            if (isDown) {
                pressedNotes.add(d)
                // On the dynamic-notes screen the first key-down clears any stale tip on that key
                // before tipping it again. This happens once per start.
                if (getContentType() == ScreenType.ContentDynamicNotesScreen && firstNoteShown) {
                    binding?.keyboard?.hideTip(d)
                    firstNoteShown = false
                }
                binding?.keyboard?.tipNote(d)
            } else {
                pressedNotes.remove(d)
                binding?.keyboard?.hideTip(d)
            }
        }
    }

    open fun getContentType(): ScreenType {
        return ScreenType.None
    }

    /**
     * Prepared does the one-time setup: keyboard layout, touch-key forwarding, tempo and sheet
     * styling. It then chooses what to show before playback can begin.
     */
    override fun onStatusChanged(
        state: PlayerState,
    ) {

        val logInfo = " initStateCallback -> mStateCallback ${state}"
        Logger.debug(logInfo)
        when (state) {
            PlayerState.Prepared -> {
                demoPlayer.getNoteRange()
                // userInitiate is false so the sheet view attached in onViewCreated is not
                // reattached.
                changeToBigVirtualKeyBoard(userInitiate = false)
                demoPlayer.setKeyboardMode(true)

                binding?.keyboard?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                binding?.keyboard?.keyListener = object : KeyboardWidget.KeyListener {
                    override fun onKeysChanged(downKeys: List<Int>, upKeys: List<Int>) {
                        Logger.debug(
                            "点击了： ${downKeys.joinToString(",")}, 松开： ${
                                upKeys.joinToString(
                                    ","
                                )
                            }"
                        )
                        // Taps on the on-screen keyboard are sent to the demo player only for
                        // touch-screen input. For other inputs the listener only logs.
                        if (GameAiConnectorManager.getConnectType() == ConnectType2.TouchScreen) {
                            downKeys.forEach {
                                demoPlayer.noteOn(it.toShort())
                            }
                            upKeys.forEach {
                                demoPlayer.noteOff(it.toShort())
                            }
                            if (downKeys.isNotEmpty()) {
                                GameUtil.vibrate()
                            }
                        }
                    }
                }


                gameAiPlayer.enableMetronome(false)
                gameAiPlayer.setAccompanimentVolume(1.0)

                // Captures the score's default tempo. The speed tabs scale from it, so this must
                // run before any tab is picked.
                tempoValue = demoPlayer.getInitialTempo()
                demoPlayer.setTempo(tempoValue)

                quameDex?.setCursorStyle(false, "#522BFD")
                quameDex?.setNoteHighlight(false)
                quameDex?.setUserScrollDisabled(true)

                // Priority order: the connection dialog when the tvTip prompt is up, then the
                // intro-tip animation for multi-row sheets on small screens, then the tip pages if
                // they are unseen, otherwise a start attempt.
                viewReady = true
                if (tipsVisible) {
                    showConnectionDialog()
                    return
                } else if (autoScrollAfterLoad) {
                    showIntroTip()
                    return
                } else {
                    val unseen = hasUnseenTips()
                    // Already true from above. Starting is then left to whichever dialog or tip
                    // path finishes.
                    viewReady = true
                    if (unseen) {
                        showInfoTips()
                    } else {
                        tryStartPlaying()
                    }
                }
            }

            PlayerState.Playing -> {
                isPlaying = true
            }

            else -> {

            }
        }

    }

    /**
     * Called from several places that each satisfy one gate: the Prepared handler, the one-second
     * post in onViewCreated, and the end transitions of the intro tip and the tip pages. Only the
     * call that arrives when all three gates hold starts playback.
     */
    private fun tryStartPlaying() {
        if (viewReady && playerParamsReady && !hasUnseenTips()) {
            startPlayer()
        }
    }

    /**
     * Marks the screen as started even when it returns before starting the Recorder. Taps on
     * play/pause then take effect from here on.
     */
    open fun startPlayer() {
        demoPlayer.setAutoPlay(false)
        updateTonalityLabel()

        started = true
        if (firstLaunch) {
            firstLaunch = false
            // Playback does not begin if the fragment is not resumed, the menu is open, or the
            // Recorder is already marked as playing.
            if (!isResumed || playing || isPlaying) {
                return
            }
        } else {
            if (!isResumed || playing || isPlaying) {
                return
            }
        }
        gameAiPlayer.start()
    }

    private fun updateBeatButton() {
        binding?.btnBeat?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, if (beatEnabled) R.drawable.game_ic_content_practice_beat_sel else R.drawable.game_ic_content_practice_beat, 0, 0
        )
    }

    override fun createBinding(inflater: LayoutInflater): SheetContentBinding {
        return SheetContentBinding.inflate(inflater)
    }

    /**
     * On hide, the Recorder is paused only if it was started. The players are then reset once,
     * through the playerReset guard.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            if (started) {
                gameAiPlayer.pause()
            }
            resetPlayer()
        }
        super.onHiddenChanged(hidden)
    }

    open fun onPageSelected(position: Int) {
        // onDestroyed is posted to the main thread, so it runs after the page change finishes
        // dispatching.
        GlobalScope.launch(Dispatchers.Main) {
            onDestroyed()
        }
    }

    protected open fun onDestroyed() {

    }

    open fun moveToNext(position: Int = 3, hasAnim: Boolean = true, bundle: Bundle? = null) {
        next(position, hasAnim, bundle)
        // Clears the device lights and the play flags, so a reused instance needs startPlayer
        // again.
        GameAiConnectorManager.resetAllLight()
        isPlaying = false
        started = false
    }

    override fun onDeviceDisconnected(type: ConnectionType, uniqueId: String, connected: Boolean) {
        super.onDeviceDisconnected(type, uniqueId, connected)
        // Runs when a device disconnects. The Recorder stops and the dialog's callback leaves the
        // screen.
        gameAiPlayer.stop(true)
        ConfirmDialog.show(parentFragmentManager) {
            navigateBack()
        }
    }

    /**
     * Hints the demo keys for the note that comes after the one just reached. Each entry is
     * removed once used, so it fires only once until seekToStart refills the map.
     */
    override fun onNotesReported(index: Int, notes: MutableMap<Int, Int>) {

        // For example, index 2 looks up entry 3. If that entry is [60, 64], interactivity turns
        // off, and 60 and 64 are added to pressedNotes and tipped.
        val i = index + 1
        if (releaseKeysTimeStamp.indexOfKey(i) >= 0) {
            val keys = releaseKeysTimeStamp.get(i)
            releaseKeysTimeStamp.remove(i)
            keys!!.forEach {
                if (it == -1) {

                    // Interactivity comes back only when this release entry was the last one left.
                    if (releaseKeysTimeStamp.size() == 0) {
                        setInteractive(true)
                    }
                    pressedNotes.clear()
                    binding?.keyboard?.hideAllTips()
                } else {
                    // Taken for each real key, so the screen stays non-interactive while demo
                    // hints are on display.
                    setInteractive(false)
                    pressedNotes.add(it)
                    binding?.keyboard?.tipNote(it)
                }
            }
        }
    }

    override fun onStats(measureIndex: Int, details: Map<Int?, Int?>, stuckState: Int) {
        Logger.debug(
            "onStaticStuckModeRemind(" + measureIndex + ", " + details + ", " + stuckState + ")",
        )
    }

    override fun onCounters(details: Map<Int?, Int?>) {
        // Stored so that onNotesDetected will not flash the keys being reminded.
        values = details
        Logger.debug(javaClass.simpleName + " -> onStuckModeRemind($details)")
        details.keys.filterNotNull().forEach {
            // On the dynamic-notes screen each tip is drawn 500 ms later in a lifecycle coroutine.
            // On other screens it is drawn at once.
            if (getContentType() == ScreenType.ContentDynamicNotesScreen) {
                lifecycleScope.launch {
                    delay(500)
                    binding?.keyboard?.tipNote(it)
                }
            } else {
                binding?.keyboard?.tipNote(it)
            }
        }
    }

    override fun onNotes(notes: IntArray?, i: Int, f: Float) {
        Logger.debug(
            "${javaClass.simpleName} -> onFollowModeChordOn(\n" +
                    "                ${notes?.joinToString(",")}: IntArray,\n" +
                    "                $i: Int,\n" +
                    "                $f: Float\n" +
                    "            )",
        )
    }

    override fun onSegments(
        index: Int,
        correctedNotes: IntArray?,
        missedNotes: IntArray?,
        redunantNotes: IntArray?
    ) {
        if (correctedNotes == null || missedNotes == null || redunantNotes == null) return

        Logger.debug(
            "${javaClass.simpleName} -> onChordNotesPlayed(\n" +
                    "                $index: Int,\n" +
                    "                ${Arrays.toString(correctedNotes)}: IntArray,\n" +
                    "                ${Arrays.toString(missedNotes)}: IntArray,\n" +
                    "                ${Arrays.toString(redunantNotes)}: IntArray\n" +
                    "            )",
        )

        // Only a fully correct chord, with no missed and no extra notes, releases those keys. On
        // the flow-notes screen they stay pressed.
        if (correctedNotes.isNotEmpty() && missedNotes.isEmpty() && redunantNotes.isEmpty()) {
            val toSet = isFlowNotesScreen()
            if (!toSet) {
                correctedNotes.forEach {
                    Logger.silent("keyboard:>> pressNote 弹对后清除键盘 $it")
                    binding?.keyboard?.releaseNote(it)
                }
            }
        }

        // Playing note 60 hides the tvTip prompt.
        if (correctedNotes.contains(60)) {
            setTipsVisible(false)
        }

        // Sends the "cckey" event at most once per flag. Song pages use tempFlagM and all other
        // pages use tempFlagL. The early return is safe here because this is the last step of the
        // method.
        if (correctedNotes.isNotEmpty() || redunantNotes.isNotEmpty()) {
            val pageName = if (courseViewModel.courseType == CourseViewModel2.Type.Song) {
                if (UserPrefs.tempFlagM) {
                    return
                }
                UserPrefs.tempFlagM = true
                "song_detail"
            } else {
                if (UserPrefs.tempFlagL) {
                    return
                }
                UserPrefs.tempFlagL = true
                "course_detail"
            }
            Line.report("cckey", mapOf("page_name" to pageName, "business_info" to currentCourse?.id))
        }
    }

    fun isFlowNotesScreen(): Boolean =
        getContentType() == ScreenType.ContentFlowNotesScreen

    override fun onError(clazz: String?, method: String?, code: Int, subCode: Int, error_desc: String?) {
        // Failures of the report request go to an empty handler.
        ApiClients.api.reportError("$clazz.$method", "$code $subCode $error_desc", getContentType().name)
            .doRequest(onError = { _, _, _ -> })
    }

    override fun onSessionEnd(
        success: Boolean,
        score: Int,
        key: Int,
        finished: Int,
        total: Int,
        errors: Int,
        missed: Int,
        extra: Int,
        idx: Int,
        ts: Long,
        zipUrl: String?
    ) {
        Logger.debug(javaClass.simpleName + " -> onStuckModeFinish(\n" +
                "                $success: Boolean,\n" +
                "                $score: Int,\n" +
                "                $key: Int,\n" +
                "                $finished: Int,\n" +
                "                $total: Int,\n" +
                "                $errors: Int,\n" +
                "                $missed: Int,\n" +
                "                $extra: Int,\n" +
                "                $idx: Int\n" +
                "            )",
        )

        // Type "5" courses skip this handling entirely.
        if (currentCourse?.type != "5") {
            setTipsVisible(false)
            GameUtil.pauseSound()
            val chordCount = currentCourse?.total?.toIntOrNull() ?: 0
            // When the course lists a positive total, a greeting image and sound are shown first,
            // and the finish runs in the tip's end callback. Otherwise the finish runs at once.
            if (chordCount > 0) {
                showTips(
                    true,
                    R.drawable.game_ic_tip_greet,
                    R.raw.game_sound_greet,
                    end = {
                        resetPlayer()
                        if (shouldAdvanceLink()) {
                            showPlayFinishAnimation()
                            return@showTips
                        }
                        moveToNext()
                    }
                )
            } else {
                // The players are reset before navigation, so no callbacks arrive during the move.
                resetPlayer()
                if (!shouldAdvanceLink()) {
                    moveToNext()
                } else {
                    showPlayFinishAnimation()
                }

            }
        }
    }

    override fun onRecordingStopped(
        success: Boolean,
        score: Int,
        key: Int,
        finished: Int,
        errors: Int,
        total: Int,
        missed: Int,
        extra: Int,
        complete: Int,
        idx: Int,
        ts: Long,
        zipUrl: String?
    ) {
        Logger.debug(javaClass.simpleName + " -> onFollowModeFinish(\n" +
                "                $success: Boolean,\n" +
                "                $score: Int,\n" +
                "                $key: Int,\n" +
                "                $finished: Int,\n" +
                "                $errors: Int,\n" +
                "                $total: Int,\n" +
                "                $missed: Int,\n" +
                "                $extra: Int,\n" +
                "                $complete: Int,\n" +
                "                $idx: Int\n" +
                "            ) "
        )

        // Keeps total and complete for onFinish, which passes them on to moveToNext.
        resultBundle = bundleOf("total" to total, "complete" to complete)
    }

    override fun onModeChanged(
        mode: FollowMode?,
        success: Boolean,
        score: Int,
        key: Int,
        finished: Int,
        total: Int,
        errors: Int,
        missed: Int,
        extra: Int,
        ts: Long,
        zipUrl: String?
    ) {
        Logger.debug(javaClass.simpleName + " -> onFinish(\n" +
                "                $mode: EAiMode,\n" +
                "                $success: Boolean,\n" +
                "                $score: Int,\n" +
                "                $key: Int,\n" +
                "                $finished: Int,\n" +
                "                $total: Int,\n" +
                "                $errors: Int,\n" +
                "                $missed: Int,\n" +
                "                $extra: Int,\n" +
                "                $ts: Long,"
        )
        // Only Follow mode finishes are handled here. Other modes are left to their specific
        // callbacks.
        if (mode == FollowMode.Follow) {
            // Integer arithmetic: rate = finished * 100 / total, then bucketed. Values 25–59 give
            // level 1, 60–89 give level 2, 90–100 give level 3, and anything else gives 0. A rate
            // of 75, for example, gives level 2.
            val rate = if (total > 0) finished * 100 / total else 0
            val level = when (rate) {
                in 25 until 60 -> 1
                in 60 until 90 -> 2
                in 90 until 101 -> 3
                else -> 0
            }
            // Song results are stored only when the content does not come from a course.
            if (courseViewModel.courseType != CourseViewModel2.Type.Course) {
                courseViewModel.songResult = mutableListOf(extra, key, finished, total, errors, missed)
            }
            // Resets, waits 100 ms, then navigates with the level as the position and resultBundle
            // as the extras.
            lifecycleScope.launch {
                resetPlayer()
                delay(100)
                moveToNext(level, bundle = resultBundle)
            }
        }
    }

    override fun onPitches(notes: IntArray?) {
        if (notes == null) return
        Logger.silent("BaseSheetContentScreen :>> onNotesDetected:>> " + Arrays.toString(notes))
        Logger.debug("${javaClass.simpleName} -> onNotesDetected(${Arrays.toString(notes)}: IntArray)")
        // processDetectedNotes is launched on the main thread, so subclasses can touch views
        // there.
        if (notesListening) {
            GlobalScope.launch(Dispatchers.Main) {
                processDetectedNotes(notes)
            }
        }

        if (notes.isNotEmpty()) {
            // Only course types "2", "3" and "4" flash detected keys. Keys in the current reminder
            // are skipped.
            if(currentCourse?.type =="2"||currentCourse?.type =="3"||currentCourse?.type =="4") {
                notes.forEach { itemNote ->
                    Log.i("linhao", "pressNote = $itemNote")
                    if (!values.keys.contains(itemNote)) {
                        binding?.keyboard?.flashNote(itemNote)
                    }
                }
            }
        }
    }

    open fun processDetectedNotes(notes: IntArray) {}

    /** With no heart left, the retry tip shows and its callback restarts the lesson. */
    open fun handleGameOver() {
        showTips(true, R.drawable.game_ic_tip_retry, R.raw.game_sound_retry) {
            seekToStart()
        }
    }

    /**
     * 识谱课(1001)、识谱练习(1002)在开启动画且下一个内容属于新分类(或已是最后一个)时返回 true
     */
    private fun shouldAdvanceLink(): Boolean {
        Log.i(
            "linhao",
            "gameViewModel.homeLinkListItem?.animation_open = ${courseViewModel.homeLinkListItem?.animation_open}"
        )
        // A missing or zero animationOpen turns the finish animation off. Only course tab types
        // "1001" and "1002" can return true.
        if ((courseViewModel.homeLinkListItem?.animation_open ?: 0) == 0 ) {
            return false
        } else {
            when (currentCourse?.tabType) {
                "1001", "1002" -> {
                    // The next item is cast to CourseDetail. When its tab type differs, its tab
                    // name is stored first, with "练习" as the fallback, so the finish animation can
                    // read it.
                    val nextIdx = courseViewModel.getCoursePosition() + 1
                    if (nextIdx < courseViewModel.getCourseDetails().size) {
                        val next: CourseDetail = courseViewModel.getCourseDetails()[nextIdx]
                        if (currentCourse?.tabType != next.tabType) {
                            courseViewModel.tabName = next.tabName ?: "练习"
                            return true
                        }
                    } else {
                        // No next item counts as a change of category.
                        return true
                    }
                }
            }
            return false
        }
    }

    override fun onStateChanged(state: AiState?) {
        Logger.debug(javaClass.simpleName + " -> onStateChange($state: EAiState)")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume： ${javaClass.simpleName} isplaying : $isPlaying")

        // Resumes only a run that was playing before the pause. The menu must be closed, no
        // play-mode dialog may be showing, and no tip pages may be unseen.
        if (started && !playing && !PlayModeDialogManager.isShowing() && !hasUnseenTips() && isPlaying) {
            gameAiPlayer.start()
        }
    }

    /**
     * With no course id, an empty id or no tip pages, there is nothing to show. Otherwise the id
     * is checked against the process-wide set of shown ids.
     */
    private fun hasUnseenTips(): Boolean {
        val tipsId = currentCourse?.id ?: return false
        if (tipsId.isEmpty()) return false
        if (infoTips.isEmpty())  return false
        return !shownTipKeys.contains(tipsId)
    }

    /**
     * Integer division by 1000, so 1999 ms counts as 1 second. Anything under one second is not
     * recorded.
     */
    fun saveElapsedTime() {
        val elapsedSec = gameAiPlayer.getRecentDuration() / 1000
        if (elapsedSec > 0) {
            courseViewModel.addPracticeSeconds(elapsedSec)
        }
    }

    /**
     * Relays the keyboard for the new input type, stops the Recorder, and switches its input mode.
     * Touch and microphone restart only when no tvTip prompt is waiting. Bluetooth and USB always
     * restart.
     */
    override fun onConnectTypeChanged(typeEnum: ConnectType2) {
        changeToBigVirtualKeyBoard(typeEnum)
        when (typeEnum) {
            ConnectType2.TouchScreen -> {
                gameAiPlayer.stop(true)
                gameAiPlayer.setInputMode(InputMode.Midi)
                gameAiPlayer.setRemindDelayTime(500)
                if (!tipsVisible) {
                    seekToStart(false)
                }
            }

            ConnectType2.Microphone -> {
                gameAiPlayer.stop(true)
                gameAiPlayer.setInputMode(InputMode.AI)
                gameAiPlayer.setRemindDelayTime(500)
                if (!tipsVisible) {
                    seekToStart(false)
                }
            }

            ConnectType2.Bluetooth,
            ConnectType2.Usb -> {
                gameAiPlayer.stop(true)
                gameAiPlayer.setInputMode(InputMode.Midi)
                gameAiPlayer.setRemindDelayTime(500)
                seekToStart(false)
            }

            else -> {}

        }

        // The icon is refreshed for every input type, including types that need no other handling.
        updateConnectionIcon()
    }

    // 课程 5107 首次进入时显示按中央C的提示
    fun updatePlayerReadiness() {
        val isFirstEnter = AppPrefs.isAsaGuidanceEmpty()
        // The guidance flag is marked done at the moment the prompt is chosen, so it shows at most
        // once.
        val shouldWait = (currentCourse?.id == "5107" && isFirstEnter).apply {
            if (this) {
                AppPrefs.setAsaGuidanceDone()
            }
        }
        setTipsVisible(shouldWait)
    }

    /**
     * Slides the bottom menu down by its own height and fades the shadow out. It does nothing if
     * the menu is already closed.
     */
    fun animatePanelsOut() {
        if (animating || binding == null || !playing) {
            return
        }
        val anims = ArrayList<Animator>()
        val set = AnimatorSet()
        anims.add(
            ObjectAnimator.ofFloat(
                binding!!.bottomMenu,
                "translationY",
                0f,
                binding!!.bottomMenu.height.toFloat()
            )
        )
        anims.add(ObjectAnimator.ofFloat(binding!!.shadow, "alpha", 0.5f, 0f))

        set.duration = 250L
        set.interpolator = LinearInterpolator()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Only a completed slide marks the menu as closed and makes the shadow let touches
            // through. A cancelled one just clears the flag.
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                this@BaseSheetContentScreen.playing = false
                animation.removeAllListeners()
                binding?.shadow?.isClickable = false
            }

            override fun onAnimationCancel(animation: Animator) {
                animating = false
                animation.removeAllListeners()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.playTogether(anims)
        set.start()
    }

    /**
     * Reverse of animatePanelsOut. The empty click listener makes the shadow swallow taps while
     * the menu is up.
     */
    fun animateHeartsIn() {
        if (animating || binding == null) {
            return
        }

        binding?.shadow?.let { it.setDebouncedClickListener {} }

        val anims = ArrayList<Animator>()
        val set = AnimatorSet()
        anims.add(ObjectAnimator.ofFloat(binding!!.shadow, "alpha", 0f, 0.5f))
        anims.add(
            ObjectAnimator.ofFloat(
                binding!!.bottomMenu,
                "translationY",
                binding!!.bottomMenu.height.toFloat(),
                0f
            )
        )

        set.duration = 250L
        set.interpolator = LinearInterpolator()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                // The menu counts as open only after the slide finishes.
                this@BaseSheetContentScreen.playing = true
                animation.removeAllListeners()

            }

            override fun onAnimationCancel(animation: Animator) {
                animating = false
                animation.removeAllListeners()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.playTogether(anims)
        set.start()
    }

    /**
     * Shows the vTips image and fades shadow2 in. After the transition the sound plays, and after
     * delayMs the method calls itself with show=false to hide again. end therefore runs only after
     * the hide transition ends, about 1.3 s later by default.
     */
    fun showTips(show: Boolean, resId: Int = -1, rawId: Int = -1, delayMs: Long = 1000L, end: () -> Unit) {
        val b = binding ?: return

        // Assumes vTips sits directly inside a ConstraintLayout.
        val container = b.vTips.parent as ConstraintLayout
        if (show && resId > 0) {
            b.vTips.setImageResource(resId)
        }
        val set = ConstraintSet().apply { clone(container) }
        if (show) {
            set.connect(R.id.vTips, ConstraintSet.BOTTOM, -1, ConstraintSet.TOP)
            set.connect(R.id.vTips, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            set.setAlpha(R.id.shadow2, 0.5f)
        } else {
            set.connect(R.id.vTips, ConstraintSet.BOTTOM, 0, ConstraintSet.TOP)
            set.connect(R.id.vTips, ConstraintSet.TOP, 1, ConstraintSet.TOP)
            set.setAlpha(R.id.shadow2, 0.0f)
        }

        val transition = AutoTransition().setDuration(150L)
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            // The listener removes itself, so the inner show=false call attaches a fresh one for
            // its own end.
            override fun onTransitionEnd(transition: Transition) {
                transition.removeListener(this)
                if (show) {
                    if (rawId > 0) {
                        GameUtil.playSound(rawId)
                    }
                    b.root.postDelayed({ showTips(false, end = end) }, delayMs)
                } else {
                    end()
                }
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        TransitionManager.beginDelayedTransition(container, transition)
        set.applyTo(container)
    }

    /**
     * Slides the tip panel in by pinning its end to the parent's end, dims the screen and raises
     * the shadow. The shadow is made clickable so taps behind the panel are blocked.
     */
    private fun showInfoTips() {
        if (binding == null) {
            return
        }

        binding!!.shadow.isClickable = true
        val set = ConstraintSet().apply { clone(binding!!.root) }

        // The START constraint is cleared so the panel can move from its off-screen position.
        set.clear(R.id.info_tips_container, ConstraintSet.START)
        set.connect(R.id.info_tips_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        set.setAlpha(R.id.shadow, 0.5f)
        set.setElevation(R.id.shadow, GameUtil.intDpToPx(4))

        val transition = AutoTransition()
        transition.duration = 250L
        TransitionManager.beginDelayedTransition(binding!!.root, transition)
        set.applyTo(binding!!.root)
    }

    /**
     * Rounds the scroll container's corners by 10 dp.
     */
    private fun showTipsScroll(binding: SheetContentBinding) {
        val v = binding.tipsScrollContainer
        clipViewToOutline(v, GameUtil.intDpToPx(10))
    }

    /**
     * After 1.5 s, moves the progress bar to 12 dp below the top and hides the title. When that
     * transition ends, a start is attempted.
     */
    private fun showIntroTip() {
        binding?.vSegmentProgressBar?.postDelayed(
            {
                // The safe cast skips the animation when the binding is gone or the parent is not
                // a ConstraintLayout. tryStartPlaying is then not called from here.
                val container = binding?.vSegmentProgressBar?.parent as? ConstraintLayout
                if (container != null) {
                    val set = ConstraintSet().apply { clone(container) }
                    set.clear(R.id.vSegmentProgressBar, ConstraintSet.TOP)
                    set.clear(R.id.vSegmentProgressBar, ConstraintSet.BOTTOM)
                    set.connect(
                        R.id.vSegmentProgressBar,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        GameUtil.intDpToPx(12).toInt(),
                    )
                    set.setVisibility(R.id.tv_title, ConstraintSet.GONE)
                    val transition = AutoTransition().setDuration(250L)
                    transition.addListener(object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition) {
                        }

                        override fun onTransitionEnd(transition: Transition) {
                            tryStartPlaying()
                        }

                        override fun onTransitionCancel(transition: Transition) {
                        }

                        override fun onTransitionPause(transition: Transition) {
                        }

                        override fun onTransitionResume(transition: Transition) {
                        }
                    })
                    TransitionManager.beginDelayedTransition(container, transition)
                    set.applyTo(container)
                }
            },
            1500L
        )
    }

    /**
     * Pushes the tip panel off the right edge by pinning its start to the parent's end, and clears
     * the dim. Only after that transition does the shadow stop catching taps and a start is
     * attempted.
     */
    private fun hideInfoTips() {
        if (binding == null) {
            return
        }

        val set = ConstraintSet()
        set.clone(binding!!.root)

        set.clear(R.id.info_tips_container, ConstraintSet.END)
        set.connect(R.id.info_tips_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.setAlpha(R.id.shadow, 0.0f)
        set.setElevation(R.id.shadow, 0.0f)

        val transition = AutoTransition()
        transition.duration = 250L
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                binding!!.shadow.isClickable = false
                transition.removeListener(this)
                tryStartPlaying()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        TransitionManager.beginDelayedTransition(binding!!.root, transition)
        set.applyTo(binding!!.root)
    }

    /**
     * Plays the category-finish animation and then advances.
     */
    private fun showPlayFinishAnimation() {
        binding?.animatorContainer?.let { pag ->
            if (pag.visibility == View.VISIBLE) {
                // A visible PAG view means an animation is already running, so nothing is started.
                return
            }
            pag.show2()

            GameUtil.getScreenLong()
            GameUtil.getScreenShort()
            pag.composition = finishFile
            pag.scaleMode = PAGScaleMode.Zoom
            pag.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView) {

                }

                // Hides the view and moves on only when the animation ends. A cancel leaves it
                // visible.
                override fun onAnimationEnd(view: PAGView) {
                    view.removeListener(this)
                    view.hide()
                    moveToNext()
                }

                override fun onAnimationCancel(view: PAGView) {
                }

                override fun onAnimationRepeat(view: PAGView) {

                }

                override fun onAnimationUpdate(view: PAGView) {
                }

            })
            pag.play()
        }
    }

    /**
     * The post waits for layout, so the menu's measured height can push it fully below its resting
     * place.
     */
    private fun initState() {
        playing = false
        animating = false
        binding?.let { b ->
            b.bottomMenu.post {
                b.bottomMenu.translationY = b.bottomMenu.height.toFloat()
                b.shadow.alpha = 0f
                b.shadow2.alpha = 0f
            }
        }
    }

    /**
     * Resets per-view state, wires the controls, builds the tip pages, and attaches the sheet view
     * and players. The start attempt is scheduled one second later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so that tipsVisible is already set when the Prepared handler reads it.
        updatePlayerReadiness()
        viewReady = false
        started = false
        isPlaying = false
        playerReset = false
        firstNoteShown = true
        binding?.let { b ->
            b.vSegmentProgressBar.titles = getSegments()
            b.vSegmentProgressBar.current = courseViewModel.getCoursePosition()
            b.tvTitle.visibility = View.VISIBLE
            b.tvTitle.total = segmentSizeList.sum()
            // Type "3" courses show one step further along than the link number.
            b.tvTitle.current = courseViewModel.getCoursePosition() + if (currentCourse?.type == "3") 1 else 0


            val lp = b.keyboard.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = GameUtil.intDpToPx(if (courseViewModel.isCopyrightShown()) 26 else 16).toInt()
            b.keyboard.layoutParams = lp
            b.ivCopyright.setVisibleOrInvisible(courseViewModel.isCopyrightShown())


            b.btnPlay.setDebouncedClickListener {
                GameUtil.playSound(R.raw.game_sound_click_play_btn)
                togglePlayPause()
            }
            b.imgExit.setDebouncedClickListener { navigateBack() }
            b.imgRepeat.setDebouncedClickListener {
                GameUtil.playSound(R.raw.game_sound_click_reset)
                seekToStart(getAiMode() == FollowMode.Follow)
            }
            b.bottomMenu.setDebouncedClickListener {}
            b.imgSettings.setDebouncedClickListener { gameAiPlayer.pause() }
            b.ivConnection.setDebouncedClickListener { gameAiPlayer.pause() }
            b.imgSkip.setDebouncedClickListener {
                // On type "5" the skip records practice time and an empty result, then stops the
                // Recorder. Other types hide the prompt and advance at once.
                if (currentCourse?.type == "5") {
                    saveElapsedTime()
                    resultBundle = bundleOf("total" to gameAiPlayer.getTotalChords(), "complete" to 0)
                    gameAiPlayer.stop(false)
                } else {
                    setTipsVisible(false)
                    moveToNext()
                }
            }

            infoTips.clear()
            val list = currentCourse?.tipsList
            if (list != null) {
                // Only enabled tips (state "1") that have an image are kept. With none left, the
                // course id is marked as shown, so hasUnseenTips stays false.
                val items = list.filter { it.state == "1" && !it.photoAddress.isNullOrEmpty() }
                if (items.isEmpty()) {
                    tipIndex = -1
                    shownTipKeys.add( currentCourse?.id ?: "")
                } else {
                    b.tipsScrollContainer.post {
                        showTipsScroll(b)
                    }

                    infoTips.addAll(items)
                    // Loads the current page. The last page gets the "我明白了!" label and the others
                    // get "下一步".
                    if (infoTips.isNotEmpty() && tipIndex >= 0) {
                        b.infoTipsImg.loadImage(infoTips.getOrNull(tipIndex)?.photoAddress ?: "")
                        b.infoTipsOk.text = if (infoTips.size - 1 == tipIndex) "我明白了!" else "下一步"
                    }
                }
            } else {
                tipIndex = -1
                shownTipKeys.add( currentCourse?.id ?: "")
            }
            b.infoTipsOk.setDebouncedClickListener {
                // On the last page the course id is recorded as shown and the panel hides, which
                // triggers a start attempt. Otherwise the next page loads.
                if (infoTips.size -1 == tipIndex) {
                    tipIndex = -1
                    shownTipKeys.add(currentCourse?.id ?: "")
                    hideInfoTips()
                } else {
                    tipIndex++
                    b.infoTipsImg.loadImage(infoTips.getOrNull(tipIndex)?.photoAddress ?: "")
                    b.infoTipsOk.text = if (infoTips.size - 1 == tipIndex) "我明白了!" else "下一步"
                }
            }

            setupSpeedTabs()
            updateConnectionIcon()

            b.ratingBar.hide()

            b.tvProgress.setVisibleOrInvisible(!currentCourse?.title.isNullOrEmpty())
            b.tvProgress.show2()
            val rowCount = currentCourse?.rowNum?.toIntOrNull() ?: 1
            val needsVerticalLayout = rowCount > 1
            val isLargeScreen = DeviceInfo.isLargeScreen(requireContext())
            // The scale depends on screen size and whether the sheet has more than one row.
            // Multi-row sheets on small screens also get a 15 dp top margin and the intro-tip
            // path.
            sheetScale = if (isLargeScreen) {
                if (needsVerticalLayout) 2.9866667f else 4.2870812f
            } else {
                if (needsVerticalLayout) 3.3308551f else 4.2870812f
            }
            autoScrollAfterLoad = !isLargeScreen && needsVerticalLayout
            if (!isLargeScreen && needsVerticalLayout) {
                val containerLp = b.quameDexContainer.layoutParams
                if (containerLp is ConstraintLayout.LayoutParams) {
                    containerLp.topMargin = GameUtil.intDpToPx(15).toInt()
                    b.quameDexContainer.layoutParams = containerLp
                }
            }
            // Uses the same weights as changeToBigVirtualKeyBoard. The sheet is attached with the
            // remaining fraction.
            val keyboardWeight = if (GameAiConnectorManager.getConnectType() == ConnectType2.TouchScreen) {
                0.35f
            } else {
                if (DeviceInfo.isLargeScreen(requireContext())) 0.2f else 0.32f
            }

            quameDex = QuameDexManager2.attachSheetView(
                b.quameDexContainer,
                sheetScale,
                1f - keyboardWeight,
            )
            // Registered here and removed in resetPlayer, so callbacks stop after the first reset.
            QuameDexManager2.addCallback(this@BaseSheetContentScreen)
            // Stays hidden until onSheetLoaded has styled the sheet.
            GameUtil.invisible(b.quameDexContainer)
            gameAiPlayer.setScoreId(0L)
            initQuameDex(quameDex!!, demoPlayer, gameAiPlayer)

            binding!!.bgKeyboard.let { c ->
                val keyboardLp = c.layoutParams
                if (keyboardLp is ConstraintLayout.LayoutParams) {
                    keyboardLp.matchConstraintPercentHeight = keyboardWeight
                    c.layoutParams = keyboardLp
                }
            }
        }

        // Hides the menu and shadows before the first frame settles.
        initState()

        GameUtil.playSound(R.raw.game_sound_enter_content)
        // Third start gate. It opens a fixed second after view creation.
        binding!!.root.postDelayed({
            playerParamsReady = true
            tryStartPlaying()
        }, 1000L)
    }

    /**
     * Configures the Recorder and sheet view for the course, then loads the score. It loads from
     * the cached file when findCachedFile gives one, otherwise from the course or song XML URL.
     * Any exception in the setup is printed and skipped. extractDemoNotes still runs afterwards.
     */
    open fun initQuameDex(quameDexView: QuameDexView, player: PlaybackPlayer, ai: Recorder) {
        val inputMode = if (GameAiConnectorManager.getConnectType() == ConnectType2.Microphone) InputMode.AI else InputMode.Midi
        // Input mode is set to None before the real mode is applied.
        ai.setInputMode(InputMode.None)
        ai.setInputMode(inputMode)
        ai.setDebug(false)
        try {
            val mode = getAiMode()
            Logger.debug("mode -> $mode")
            currentCourse?.type
            applySheetSettings(quameDexView)
            // Stuck mode turns pages. Every other mode scrolls automatically.
            quameDexView.setScrollMode(if (mode == FollowMode.Stuck) ScrollMode.ByPage else ScrollMode.Auto)
            courseViewModel.tabType = currentCourse?.tabType ?: ""
            courseViewModel.tabName = currentCourse?.tabName ?: ""
            player.setDemoMode(currentCourse?.play_demonstration == "1")
            gameAiPlayer.setPracticeMode(mode)
            gameAiPlayer.setUid(userViewModel?.userInfo?.value?.uid?.toLong() ?: 0L)
            gameAiPlayer.setRemindDelayTime(500)
            val sheetUrl = if (courseViewModel.courseType == CourseViewModel2.Type.Course) {
                currentCourse?.music ?: ""
            } else {
                currentCourse?.opernInfo?.ccmz ?: ""
            }
            // An empty URL loads nothing, so Prepared and the start gates never fire.
            if (sheetUrl.isNotEmpty()) {
                if (cachedAudioFile == null) {
                    cachedAudioFile = getCachedFile(sheetUrl)
                }
                if (cachedAudioFile != null) {
                    demoPlayer.load(cachedAudioFile!!, null, null)
                } else {
                    demoPlayer.loadUrl(sheetUrl, null, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The record id is cleared again once the score is set up.
        gameAiPlayer.setScoreId(0L)
        extractDemoNotes()
    }

    /**
     * Ignored during an animation and before startPlayer has run. With the menu open, the tap
     * resumes and closes the menu. Otherwise it pauses and opens the menu. Subclasses are told the
     * new state.
     */
    open fun togglePlayPause() {
        if (animating) {
            return
        }
        if (!started) {
            return
        }
        if (playing) {
            gameAiPlayer.start()
            isPlaying = true
            animatePanelsOut()
            binding?.btnPlay?.setImageResource(R.drawable.game_ic_content_pause)
        } else {
            gameAiPlayer.pause()
            isPlaying = false
            animateHeartsIn()
            binding?.btnPlay?.setImageResource(R.drawable.game_ic_content_play)
        }
        onPlayStateChanged(isPlaying)
    }

    open fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    /**
     * Offers touch screen or piano. Choosing the piano connects the microphone only when Bluetooth
     * or USB is not already in use.
     */
    fun showConnectionDialog() {
        fragmentManager?.let { fm ->
            val connectType = GameAiConnectorManager.getConnectType()
            // Bluetooth and USB are passed as the dialog's flag.
            val likedMic =
                connectType == ConnectType2.Bluetooth || connectType == ConnectType2.Usb
            AskExistDialogManager.showAskExist(fm, likedMic) { which ->
                if (which == 0) {
                    binding?.centerCGuidance?.text = "点击屏幕下方键盘的中央C"
                    GameAiConnectorManager.doConnect(requireActivity(), ConnectType2.TouchScreen)
                } else {
                    binding?.centerCGuidance?.text = "请在钢琴上按下中央C"
                    if (GameAiConnectorManager.getConnectType() != ConnectType2.Bluetooth && GameAiConnectorManager.getConnectType() != ConnectType2.Usb) {
                        GameAiConnectorManager.doConnect(requireActivity(), ConnectType2.Microphone)
                    }
                }
                updateConnectionIcon()
                // The state hook runs in a coroutine after the dialog callback returns.
                lifecycleScope.launch {
                    onPlayStateChanged(false)
                }
            }
        }
    }

    /**
     * Fills hearts 1 and 2 according to how many points remain.
     */
    private fun updateHeartIcons() {
        binding?.let {
            it.ivHeart0.setImageResource(if (currentHeartPoint >= 1) R.drawable.game_ic_heart_sel else R.drawable.game_ic_heart_unsel)
            it.ivHeart1.setImageResource(if (currentHeartPoint >= 2) R.drawable.game_ic_heart_sel else R.drawable.game_ic_heart_unsel)
        }
    }

    /**
     * Shows the score's key as "1=key" on a badge 33 dp tall.
     */
    fun updateTonalityLabel() {
        val keyName = demoPlayer.getOriginalTonality()
        binding?.tvProgress?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            text = "1=$keyName"
            setPadding(GameUtil.intDpToPx(5).toInt(), 0, GameUtil.intDpToPx(5).toInt(), 0)
            setBackgroundResource(R.drawable.game_shape_course_tonality)

            (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                height = GameUtil.intDpToPx(33).toInt()
                layoutParams = this
            }
        }
    }

    /**
     * Takes one heart, pulses the lost heart icon, and plays the break animation. When it was the
     * last heart, the game-over animation follows. success runs when the PAG animation ends.
     */
    fun loseHeart(success: () -> Unit) {
        currentHeartPoint--
        val playView = when (currentHeartPoint) {
            // Going from 2 to 1 animates ivHeart1. Going from 1 to 0 animates ivHeart0.
            1 -> binding?.ivHeart1
            else -> binding?.ivHeart0
        }

        if (playView != null) {
            playView.setImageResource(R.drawable.game_ic_heart_red)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(playView, "scaleX", 1.0f, 1.5f, 1.0f),
                ObjectAnimator.ofFloat(playView, "scaleY", 1.0f, 1.5f, 1.0f)
            )
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animatorSet.duration = 450
            animatorSet.start()
        }

        // When the PAG view is already showing, the method returns here and skips the break
        // animation.
        binding?.animatorContainer?.let { pag ->
            if (pag.visibility == View.VISIBLE) {
                return
            }
            pag.show2()

            val composition = pagComposition
            composition.removeAllLayers()
            composition.addLayer(heartBreakFile)
            if (currentHeartPoint == 0) {
                // The game-over layer starts when the break layer ends, so the two play in
                // sequence within one composition.
                heartOverFile.setStartTime(heartBreakFile.duration())
                composition.addLayer(heartOverFile)
            }
            pag.composition = composition
            pag.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView) {

                }

                override fun onAnimationEnd(view: PAGView) {
                    view.removeListener(this)
                    view.hide()
                    success()
                }

                override fun onAnimationCancel(view: PAGView) {

                }

                override fun onAnimationRepeat(view: PAGView) {

                }

                override fun onAnimationUpdate(view: PAGView) {

                }

            })
            pag.play()
        }
    }

    /**
     * Keeps the flag and the tvTip visibility in step.
     */
    internal fun setTipsVisible(visible: Boolean) {
        tipsVisible = visible
        binding?.centerCGuidance?.let { tipView ->
            if (visible) tipView.show2() else tipView.hide()
        }
    }

    /**
     * Rounds the view's clip to its current size, because the outline is recomputed from v.width
     * and v.height.
     */
    fun clipViewToOutline(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }

    /**
     * Speed tabs and the beat button exist only for course types "4" and "5". The 100% tab is
     * added as selected before the listener is attached, so setup does not change the tempo.
     */
    fun setupSpeedTabs() {
        if (currentCourse?.type == "5" || currentCourse?.type == "4") {
            binding?.let { b ->
                b.containerSpeed.show2()
                b.tvSpeed.show2()
                b.btnBeat.show2()

                b.tabLayoutTempo.addTab(b.tabLayoutTempo.newTab().setText("60%"))
                b.tabLayoutTempo.addTab(b.tabLayoutTempo.newTab().setText("80%"))
                b.tabLayoutTempo.addTab(b.tabLayoutTempo.newTab().setText("100%"), true)
                b.tabLayoutTempo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Scales the base tempo. For example, 90 bpm gives 54 at 60%, 72 at 80%
                        // and 90 at 100%.
                        val tempo = when (tab?.position ?: 0) {
                            0 -> (tempoValue * 0.6f).toInt()
                            1 -> (tempoValue * 0.8f).toInt()
                            else -> tempoValue
                        }
                        demoPlayer.setTempo(tempo)
                        onTempoChanged(tempo)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })

                b.btnBeat.setDebouncedClickListener {
                    beatEnabled = !beatEnabled
                    gameAiPlayer.enableMetronome(beatEnabled)
                    updateBeatButton()
                }
            }
        }
    }

    /**
     * The players are reset while the binding still exists, before the super call.
     */
    override fun onDestroyView() {
        binding?.keyboard?.hideAllTips()
        resetPlayer()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Logger.info("onPause: ${javaClass.simpleName}", "")
        // Paused only after startPlayer has run. onResume decides whether to restart.
        if (started) {
            gameAiPlayer.pause()
        }
    }

    /**
     * Tears down the players once per view: pause, stop the demo, record the practice time, stop
     * the Recorder, and unregister callbacks. Later calls do nothing until onViewCreated clears
     * the guard.
     */
    open fun resetPlayer() {

        if (!playerReset) {
            Logger.debug("resetPlayer")
            gameAiPlayer.pause()
            demoPlayer.resetPlay()
            playerReset = true
            saveElapsedTime()
            gameAiPlayer.stop(true)
            QuameDexManager2.removeCallback(this@BaseSheetContentScreen)
        }
    }

    /**
     * A pending key stays tipped only if it is still pressed and the screen is not interactive.
     * Otherwise its tip is hidden.
     */
    fun refreshPressedKeys() {
        pendingNotes?.forEach { key ->
            if (pressedNotes.contains(key) && !getInteractiveValue()) {
                binding?.keyboard?.tipNote(key)
            } else {
                binding?.keyboard?.hideTip(key)
            }
        }
    }

    /**
     * Restarts the Recorder from the beginning and restores the per-run state. changeHand chooses
     * restartFollow over restart.
     */
    open fun seekToStart(changeHand: Boolean = false) {
        pressedNotes.clear()
        pendingNotes = null
        Logger.debug("seekToStart $changeHand")

        if (changeHand) {
            gameAiPlayer.restartWithAnimation()
        } else {
            gameAiPlayer.restart()
        }

        // Refilling from the untouched down map replays every demo hint on the new run.
        releaseKeysTimeStamp.putAll(downKeysTimeStamp)
        isPlaying = true
        firstNoteShown = true

        binding?.btnPlay?.setImageResource(R.drawable.game_ic_content_pause)
        binding?.keyboard?.hideAllTips()
        currentHeartPoint = 2
        updateHeartIcons()

        // Closes the menu, which takes effect only if it was open.
        animatePanelsOut()
    }

}

/**
 * Called once, from the lazy demoPlayer property.
 */
private fun createQuameDex(): PlaybackPlayer {
    return QuameDexManager2.playerOrThrow
}

/**
 * Called once, from the lazy gameAiPlayer property.
 */
private fun createAiPlayer(): Recorder {
    return QuameDexManager2.engine
}
