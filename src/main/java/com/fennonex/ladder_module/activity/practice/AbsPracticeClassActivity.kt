/*
 * Runs a ladder practice screen: it supplies the layout's views to the sheet activity's hooks and
 * handles starting, restarting, hand choice and section selection. Control comes from debounced
 * click handlers set up in setupViews and from player callbacks. Both read and change one shared
 * waterfall state object and the AI engine, and most handlers first check its flags (steps loaded,
 * load ready, selecting section). A 3-second countdown timer and slide animations show or hide the
 * bottom bar and speed panel, depending on play state and keyboard mode. onDestroy tears
 * everything down in a fixed order: stop practice, drop the event observer, stop the timers, empty
 * the frame containers and cancel animations.
 */
package com.fennonex.ladder_module.activity.practice

import app.viewmodel.observeEvent
import app.analytics.EventLogger
import analytics.EventPage
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ladder.binding.PracticeBaseBinding
import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import renrevel.library.ai.AiWaterfallView
import renrevel.library.ai.InputMode
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.LoopState
import renrevel.library.quamedex.QuameDexView
import com.blankj.utilcode.util.BarUtils
import com.fennonex.ladder_module.activity.practice.ui.CcLadderCCenterCheckActivity
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetAdjustSpeedView
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import com.fennonex.ladder_module.widget.CcWidgetTextClickView
import app.dialog.VipDialogManager
import app.practice.dialog.PracticeGuideDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.drawable.AppManager
import ladder.R
import org.libpag.PAGFile
import app.settlement.addHandsSelectView
import app.settlement.addChangeModeView
import app.ladder.ui.setInvisible
import ladder.enums.AbsSheetActivity
import ladder.enums.GradingState
import app.ladder.AppPreferences
import app.ladder.LocalAiConnectorManager
import renrevel.library.midiconnector.ConnectionType
import app.ladder.UserInfoStore
import app.ladder.ui.AnimationHelper
import app.ladder.ui.BuildFlavorChecker
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.cancelTimers
import util.isInvisible
import util.isVisible
import app.ladder.ui.openCountDownTimer
import util.setDebouncedClickListener
import app.ladder.ui.setDebouncedClickWithTag
import util.setGone
import util.setVisible

/**
 * Subclasses must implement isBasicPractice and may override the empty open hooks
 * (onPracticeStart, onPracticeRestart, onHandModeSelected, onFinishArea, onAuditionOff, onAreaPracticeMove,
 * onPendingAutoPlayRequested), which this class calls at fixed points in its start, restart,
 * selection and connection flows.
 */
abstract class AbsPracticeClassActivity : AbsSheetActivity<PracticeBaseBinding>() {

    /**
     * Only reachable through getFrameLayouts; onDestroy removes every child view and then empties
     * the list.
     */
    private val frameLayouts = arrayListOf<FrameLayout>()

    /**
     * Set back to false by startPractice and onSpeedSelected, and set to true by the restart
     * button when no section is being selected; other code reads it through shouldAutoPlay.
     */
    private var pendingRefresh = false
    /**
     * Set to true by the restart button only when the sheet is not already restarting; it is never
     * set back to false inside this class.
     */
    private var restarted = false
    /**
     * Flipped each time the speed panel's slide animation closes. The speed button passes the
     * current value to slideAdjustSpeed, so each tap runs the opposite direction of the last one.
     */
    private var adjustSpeedShown = false
    fun isRestarted(): Boolean = restarted
    fun isAdjustSpeedShown(): Boolean = adjustSpeedShown
    var speedIndex = -1
    fun setRestarted(value: Boolean) {
        restarted = value
    }

    fun setAdjustSpeedShown(value: Boolean) {
        adjustSpeedShown = value
    }

    /**
     * When connecting is allowed, asks BluetoothConnector to connect over USB and passes the
     * resulting connection type to onConnectTypeChanged; otherwise only a toast is shown. initView
     * calls this with the default false once any guide dialog is gone.
     */
    fun refreshConnectStatus(isConnect: Boolean = false) {
        if (LocalAiConnectorManager.autoConnect) {
            LocalAiConnectorManager.changeConnectTypes(this, ConnectionType.Usb) {
                handleConnectType(it)
            }
        } else {
            LocalAiConnectorManager.showConnectToast(this)
        }
    }

    /**
     * The view hooks below return binding views or views found by id; binding-based ones can be
     * null because binding is read with a safe call.
     */
    override fun createSheetView(): QuameDexView? {
        return binding.quameDexView
    }

    override fun createTopView(): View? {
        return findViewById(R.id.vLoadingViewPractice)
    }

    override fun createOperationView(): View? {
        return findViewById(R.id.measureViewLadder)
    }

    override fun createPianoContainer(): ViewGroup? {
        return binding.expressLayout
    }

    override fun getPracticeRoot(): View? {
        return binding.measureView
    }

    /**
     * No waterfall view is supplied for this screen.
     */
    override fun createWaterfallView(): AiWaterfallView? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cc_ladder_practice
    }

    abstract fun isBasicPractice(): Boolean

    open fun onPracticeStart() {
    }

    // Started by the subclasses themselves (Basic, Grading) or from the start hook (Challenge's onPracticeStart).
    open fun startPractice() {
    }

    open fun onPracticeRestart() {
    }

    open fun onHandModeSelected() {
    }

    /**
     * Always stops playing, marks steps loaded and resets the AI. Section mode, sheet selection,
     * auto-play and the bottom-bar flag are reset only when not resuming, so a resumed session
     * keeps its chosen section. Input type 2 selects the AI input source and any other value
     * selects MIDI. Tolerance, wait mode and hint mode are read again from preferences for the
     * current practice mode, so setting changes take effect on every reset.
     */
    open fun resetPracticeState() {
        practiceState.playing = false
        practiceState.stepsLoaded = true
        aiController.reset()
        if (!resumed) {
            aiController.setSaveToFile(false)
            aiController.setPracticeMode(FollowMode.Free)
            sheetView?.clearLoopAB()
            practiceState.hintVisible = false
            aiController.enableAccompany(false)
            practiceState.bottomShown = false
        }
        resetPianoState()
        AnimationHelper.cancelAll()
        if (practiceState.retryCount == 2) {
            aiController.setInputMode(InputMode.AI)
        } else {
            aiController.setInputMode(InputMode.Midi)
        }
        aiController?.enableComboStars(AppPreferences.isStarsAnimationEnabled(getSheetMode()))
        aiController?.enableComboAnimation(AppPreferences.isComboAnimationEnabled(getSheetMode()))
        aiController?.enableAccompany(AppPreferences.isAccompanyEnabled(getSheetMode()))
    }

    /**
     * Treats index as a track index: it is stored in the state, enabled in the sheet player and
     * saved under the sheet id (an empty string when there is no sheet bean). Playing and
     * practice-started are set before the reset; when the restart check is false,
     * resetPracticeState sets playing back to false. The hand picker calls this, e.g. picking 1
     * enables and saves track 1.
     */
    open fun onSpeedSelected(index: Int) {
        pendingRefresh = false
        practiceState.playing = true
        practiceState.started = true
        practiceState.currentSpeedIndex = index
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
        AppPreferences.setHandMode(practiceState.newSheet?.id ?: "", index)
        if (!isInAuditionStatus(false)) {
            resetPracticeState()
        }
    }

    /**
     * The bottom layout slides in when AI playback stops and out when it starts.
     */
    override fun onAuditionChangedVisible(playing: Boolean) {
        super.onAuditionChangedVisible(playing)
        slideBottomLayout(!playing)
    }

    open fun onGuideAnimEnd() {
        updateHintVisibility(false)
    }

    override fun onWaterfallClick() {}

    /**
     * Acts only in auto practice, and only when the button is on the expected side: for show its x
     * must be at most xPosition, for hide at least xPosition. xPosition is screen width minus nav
     * bar height (0 without a nav bar). E.g. width 2000, nav 100, view width 200: show moves x
     * from 1700 to 1800 and hide moves it from 1800 to 1700.
     */
    fun slideBottomLayout(show: Boolean) {
        if (!isStuckMode()) return

        findViewById<CcWidgetConstraintLayoutClickView>(R.id.vAdjustSpeedBtn)?.let { view ->
            val screenWidth = ScreenUtils.getScreenWidth()
            val navHeight = if (BarUtils.isSupportNavBar()) BarUtils.getNavBarHeight() else 0
            val xPosition = screenWidth - navHeight
            if (show && view.x <= xPosition || !show && view.x >= xPosition) {
                AnimationHelper.animateFloat(
                    this@AbsPracticeClassActivity,
                    startValue = if (show) -view.width.toFloat() else 0f,
                    endValue = if (show) 0f else -view.width.toFloat(),
                    onUpdate = {
                        view.x = xPosition + (it.animatedValue as? Float ?: return@animateFloat)
                    }
                )
            }
        }
    }

    //调速栏
    fun slideAdjustSpeed(show: Boolean) {
        // Same geometry as slideBottomLayout but with the shorter animation. It also runs when x
        // is at or past the screen height, and closing the animation flips adjustSpeedShown.
        if (!isStuckMode()) return

        findViewById<LinearLayout>(R.id.vAdjustSpeedView)?.let { view ->
            val screenWidth = ScreenUtils.getScreenWidth()
            val navHeight = if (BarUtils.isSupportNavBar()) BarUtils.getNavBarHeight() else 0
            val xPosition = screenWidth - navHeight

            if (show && view.x <= xPosition || !show && view.x >= xPosition || view.x >= ScreenUtils.getScreenHeight()) {
                AnimationHelper.animateFloatShort(
                    this@AbsPracticeClassActivity,
                    startValue = if (show) -view.width.toFloat() else 0f,
                    endValue = if (show) 0f else -view.width.toFloat(),
                    onUpdate = {
                        view.x = xPosition + (it.animatedValue as? Float ?: return@animateFloatShort)
                    }, onAnimationEnd = {
                        setAdjustSpeedShown(isAdjustSpeedShown().not())
                    }
                )
            }
        }
    }

    // Every 3 seconds the bottom layout is brought back unless a section is being selected.
    val countDownTimer: CountDownTimer by lazy {
        // Created on first access. The trigger also passes while a selected section is playing;
        // onPlayStateToggle(false) then animates the bottom bar back to the screen bottom.
        lifecycleScope.openCountDownTimer(millisInFuture = 3000L, onFinish = {
            if (!practiceState.hintVisible || practiceState.countdown) {
                if (!practiceState.bottomShown) {
                    practiceState.bottomShown = true
                }
                onPlayStateToggle(false)
            }
        })
    }

    /**
     * Cancelling before starting restarts the full 3000 ms window. Keyboard mode 2, which
     * onKeyboardLockChanged(false) sets, never starts the timer.
     */
    fun startCountDownTimer() {
        if (practiceState.bestScore != 2) {
            countDownTimer.cancel()
            countDownTimer.start()
        }
    }

    fun cancelAnimationTimer() {
        countDownTimer.cancel()
    }

    open fun onFinishArea() {
    }

    /**
     * Starts practice with track index -1.
     */
    fun showSpeedAdjust() {
        startPractice(-1)
    }

    /**
     * When a section is being selected and the AI is paused, this only switches the track and
     * resumes the AI, then returns. Otherwise it sets the track, shows the hand toast in STUCK
     * mode, clears the pending refresh, runs the score timer, resets the play flags and saves the
     * track index. It then cancels key animations, slides the bottom bar out through
     * onPlayStateToggle(true) and calls the onPracticeStart hook.
     */
    fun startPractice(index: Int) {
        practiceState.touchUnlock = false
        EventLogger.trackPage(EventPage.PAGE_LADDER_PRACTICE_LOOP_FRAGMENT)
        practiceState.countdown = true
        binding.tempoValueText.setGone()
        if (practiceState.hintVisible && aiController.state == AiState.Paused) {
            practiceState.currentSpeedIndex = index
            quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
            aiController.start()
            return
        }
        practiceState.currentSpeedIndex = index
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
        if (getSheetMode() == GradingState.STUCK) {
            ToastUtils.showPracticeHandToast(this@AbsPracticeClassActivity, false, practiceState.currentSpeedIndex)
        }
        pendingRefresh = false
        setScoreTimerRunning(true)
        practiceState.stepsLoaded = true
        practiceState.playing = false
        // Because toString is called on a nullable id, a missing sheet id is saved under the key
        // "null", unlike onSpeedSelected, which uses an empty string.
        AppPreferences.setHandMode(
            practiceState?.newSheet?.id.toString(),
            practiceState.currentSpeedIndex
        )
        resetPianoState()
        AnimationHelper.cancelAll()
        onPlayStateToggle(true)
        onPracticeStart()
    }

    /**
     * The toast appears only when needShow is true in the easy-game flavor. Locking sets the AI
     * tempo to 0 and brings the bottom bar back. Keyboard mode and the saved tips piano mode both
     * become 1 when locked and 0 otherwise; the piano lock button uses this to toggle between
     * those two values.
     */
    override fun onTipsPianoShown(isLocked: Boolean, needShow: Boolean) {
        if (needShow && BuildFlavorChecker.isEasyGameProduct()) {
            ToastUtils.showToast(
                this,
                if (isLocked) "虚拟键盘会一直显示\n固定显示键位和指法"
                else "虚拟键盘锁定解除\n3秒后未弹对再次出现"
            )
        }
        if (isLocked) {
            aiController.setRemindDelayTime(0)
            onPlayStateToggle(false)
        }
        practiceState.bestScore = if (isLocked) 1 else 0
        AppPreferences.setTipsPianoMode(if (isLocked) 1 else 0)
    }

    /**
     * Here a true flag gives keyboard mode 0, sets AI tempo 3000 and restarts the 3-second timer.
     * A false flag gives mode 2, stops the timer and slides the bottom bar out; mode 2 is not the
     * auto-practice mode-1 case that onPlayStateToggle skips.
     */
    override fun onTipsModeChanged(isLocked: Boolean) {
        if (isLocked) {
            practiceState.bestScore = 0
            aiController.setRemindDelayTime(3000)
            if (BuildFlavorChecker.isEasyGameProduct()) {
                ToastUtils.showToast(this, "虚拟键盘不会一直显示\n在3秒后未弹对时出现")
            }
            startCountDownTimer()
        } else {
            practiceState.bestScore = 2
            if (BuildFlavorChecker.isEasyGameProduct()) {
                ToastUtils.showToast(this, "虚拟键盘一直不显示")
            }
            countDownTimer.cancel()
            onPlayStateToggle(true)
        }
    }

    /**
     * Binds the waterfall state into the layout and hides the sheet mask. In STUCK, GRADING and
     * FOLLOW modes, a guide dialog is shown the first time; its flag is cleared and the connection
     * refreshed only in the dialog callback. Without the guide the refresh runs at once, and any
     * other mode never refreshes here. After that the connect type is logged and the message
     * observer is registered.
     */
    override fun onCreateSheet(savedInstanceState: Bundle?) {
        binding.setHandState(practiceState)
        sheetView?.setShowMask(false)
        when (getSheetMode()) {
            GradingState.STUCK -> {
                if (AppPreferences.isFirstOpenBasicPractice()) {
                    PracticeGuideDialog.showGuideDialog(this, getSheetMode()) {
                        AppPreferences.setFirstOpenBasicPractice(false)
                        refreshConnectStatus()
                    }
                } else {
                    refreshConnectStatus()
                }
            }

            GradingState.GRADING -> {
                if (AppPreferences.isFirstOpenGradingPractice()) {
                    PracticeGuideDialog.showGuideDialog(this, getSheetMode()) {
                        AppPreferences.setFirstOpenGradingPractice(false)
                        refreshConnectStatus()
                    }
                } else {
                    refreshConnectStatus()
                }
            }

            GradingState.FOLLOW -> {
                if (AppPreferences.isFirstOpenChallengePractice()) {
                    PracticeGuideDialog.showGuideDialog(this, getSheetMode()) {
                        AppPreferences.setFirstOpenChallengePractice(false)
                        refreshConnectStatus()
                    }
                } else {
                    refreshConnectStatus()
                }
            }

            else -> {}
        }
        EventLogger.trackPageParams(
            EventPage.PAGE_LADDER_PRACTICE_CONNECT_MODE,
            mapOf("type" to getAiConnectType().toString())
        )
        initMessageObserver()
    }

    /**
     * Observes the app-wide event listener with this activity as owner and reacts only to the
     * "openCCenter" key; onDestroy removes the observers registered for this activity.
     */
    open fun initMessageObserver() {
        AppManager.instance.viewModel.navigationEvents.observeEvent(this) { message ->
            if (message?.key == "openCCenter") {
                openCCenter()
            }
        }
    }

    /**
     * Reacts only to the result of the center check screen. It flushes the AI, clears the
     * center-checked flag and refreshes the connect state. Outside AI mode it reapplies the
     * current Bluetooth connection type, and it always resets the check screen's status last.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CcLadderCCenterCheckActivity.getRequestCode()) {
            aiController.flush()
            AbsSheetActivity.debugMode = false
            syncAiConnectType()
            if (practiceState.retryCount != 2) {
                handleConnectType(LocalAiConnectorManager.requireConnector().transport)
            }
            CcLadderCCenterCheckActivity.getResetStatus()
        }
    }

    open fun onAuditionOff() {}

    open fun onAreaPracticeMove() {}

    /**
     * Every state update unlocks touch first. ClickA clears steps-loaded and asks for the end
     * note. ClickB enters section mode and starts practice through showSpeedAdjust, so the track
     * index becomes -1. Off and DragEnd only forward to their hooks.
     */
    override fun onSheetStateUpdate(state: LoopState) {
        practiceState.touchUnlock = true
        when (state) {
            LoopState.ClickA -> {
                practiceState.stepsLoaded = false
                binding.tempoValueText.setVisible()
                binding.tempoValueText.text =
                    ResourceUtils.getString2(R.string.practice_toast_select_end_note)
            }

            LoopState.ClickB -> {
                aiController.setSaveToFile(true)
                binding.tempoValueText.setGone()
                showSpeedAdjust()
            }

            LoopState.Off -> {
                onAuditionOff()
            }

            else -> {}
        }
    }

    // The sheet reports DragEnd as a player state, not a loop state.
    override fun onSheetStateChanged(state: PlayerState) {
        when (state) {
            PlayerState.DragEnd -> {
                onAreaPracticeMove()
            }

            else -> {}
        }
    }

    /**
     * The timer is cancelled at once, while key release runs in a main-dispatcher coroutine. Each
     * key in animationList is released with the flag true and removed, which empties the list
     * before clearPracticeView runs. When animationList is null or empty, only clearPracticeView
     * runs before the coroutine returns.
     */
    fun resetPianoState() {
        cancelAnimationTimer()
        lifecycleScope.launch(Dispatchers.Main) {
            if (animationList.isNullOrEmpty()) {
                clearPracticeView()
                return@launch
            }
            val iterator = animationList.iterator()
            while (iterator.hasNext()) {
                binding.pianoView.setKeyPressed(iterator.next().toInt(), 0, true)
                iterator.remove()
            }

            clearPracticeView()
        }
    }

    /**
     * Iterates without removing, so pressedNotes keeps its entries. Keys still present in
     * animationList are skipped.
     */
    fun clearPracticeView() {
        if (pressedNotes.isEmpty()) return
        val iterator = pressedNotes.iterator()

        while (iterator.hasNext()) {
            val key = iterator.next().toInt()
            if (!animationList.contains(key)) {
                binding.pianoView.setKeyPressed(key, 0, false)
            }
        }
    }

    // The report text is assembled but not sent anywhere.
    fun doAddLadderReport(
        score: Int? = 0,
        low: Int? = 0,
        stars: Int? = 0,
        num3: Int? = 0,
        correct: Int? = 0,
        wrong: Int? = 0
    ) {
        StringBuilder().append(aiController.getTotalChords()).append('-')
            .append(UserInfoStore.userInfoLiveData.value?.cg_uid)
        UserInfoStore.userInfoLiveData.value?.uid
    }

    /**
     * All handlers are debounced. The loop toggle works only when steps are not loaded, loading is
     * ready and no restart is under way; the toast reports the new loop state.
     */
    override fun setupViews() {
        binding.vTvLoopSingle.setDebouncedClickListener(onClick = {
            if (!practiceState.stepsLoaded && practiceState.testing && !isInAuditionStatus(true)) {
                practiceState.loopEnabled = !practiceState.loopEnabled
                ToastUtils.showToast(
                    this@AbsPracticeClassActivity,
                    ResourceUtils.getString2(if (practiceState.loopEnabled) R.string.practice_toast_loop_start else R.string.practice_toast_loop_end)
                )
            }
        })

        // Uses a 3000 ms debounce with a tagged message. The condition reads as (steps not loaded
        // and load ready) or restarting. It stops practice, sets the screen's practice mode again
        // and resets state unless a section is selected, so the section is kept. It then
        // calls the start and resumed hooks in that order.
        binding.hintImage.setDebouncedClickWithTag(3000L, "操作过于频繁", action = {
            if (!practiceState.stepsLoaded && practiceState.testing || isInAuditionStatus(false)) {
                if (isInAuditionStatus(false).not()) {
                    setRestarted(true)
                }
                stopPractice()
                aiController.setPracticeMode(resolveAiMode())
                if (practiceState.hintVisible.not()) {
                    setAnswerVisible(true)
                    resetPracticeState()
                }
                onPracticeStart()
                onPracticeRestart()
            }
        })

        // Ignored while steps are loaded. It turns off AI mode (free play), swaps this button for the start
        // button and turns off the jianpu tips.
        binding.vImgPreEnding.setDebouncedClickListener(onClick = {
            if (practiceState.stepsLoaded) return@setDebouncedClickListener
            aiController.setPracticeMode(FollowMode.Free)
            findViewById<CcWidgetTextClickView>(R.id.tvStartPlay).setVisible()
            findViewById<CcWidgetTextClickView>(R.id.vImg_preEnding).setGone()
            practiceState.jianpuTips = false
        })

        binding.tvStartPlay.setDebouncedClickListener(onClick = {
            if (practiceState.stepsLoaded) return@setDebouncedClickListener
            onPracticeStart()
        })

        binding.measureView.setDebouncedClickListener(onClick = {
            ToastUtils.showToastWithContext(ResourceUtils.getString2(R.string.toast_operation_after_anim))
        })

        // Ignored while steps are loaded or a restart is under way; the score timer is paused for
        // the handler and restarted at its end. Entering selection hides the start button, pauses
        // the AI, asks for the first note and starts sheet selection. Leaving selection restarts
        // the AI only if the sheet state is still ClickA or Init. It then resets the flags, clears
        // the selection and section, and calls onFinishArea.
        binding.vTvChoseFragments.setDebouncedClickListener(onClick = {
            if (practiceState.stepsLoaded || isInAuditionStatus(true)) return@setDebouncedClickListener
            setScoreTimerRunning(false)
            practiceState.hintVisible = !practiceState.hintVisible
            if (practiceState.hintVisible) {
                binding.tvStartPlay.setGone()
                practiceState.stepsLoaded = false
                practiceState.playing = false
                aiController.pause()
                binding.tempoValueText.setVisible()
                binding.tempoValueText.text =
                    ResourceUtils.getString2(R.string.practice_toast_select_first_note)
                sheetView?.startSelection()
            } else {
                if (playState == LoopState.ClickA || playState == LoopState.Init) {
                    aiController.start()
                }

                binding.tempoValueText.setGone()
                binding.aiRoot.setInvisible()
                practiceState.touchUnlock = false
                practiceState.countdown = false
                practiceState.stepsLoaded = true
                practiceState.playing = false
                sheetView?.clearLoopAB()
                quameDex?.loopABCancel()
                onFinishArea()
            }
            setScoreTimerRunning(true)
        })

        findViewById<CcWidgetImageClickView>(R.id.vClWaterfall)?.setDebouncedClickListener(onClick = {
            openClass(GradingState.WATERFALL)
        })

        binding.repertoireImage.setDebouncedClickListener { finish() }

        // Requires the state to be ready. When loading is ready outside STUCK mode, it shows a
        // toast chosen by grading mode and stops. Otherwise the dialog opens, with the score timer
        // paused, only if the start button is visible or the pre-ending button is invisible.
        binding.vClSetting.setDebouncedClickListener(onClick = {
            if (practiceState.sheetReady.not()) return@setDebouncedClickListener
            if (practiceState.testing && getSheetMode() != GradingState.STUCK) {
                ToastUtils.showCustomToast(
                    ResourceUtils.getString2(if (isGradingMode()) R.string.toast_operation_after_grading else R.string.toast_operation_after_ladder)
                )
                return@setDebouncedClickListener
            }
            if (binding.tvStartPlay.isVisible() || binding.vImgPreEnding.isInvisible()) {
                setScoreTimerRunning(false)
                doShowSettingDialog()
            }
        })

        // Needs hands support and a ready state, otherwise a not-supported toast is shown. The
        // same grading or ladder toast blocks it unless a restart is under way. The picker opens
        // when the start button is visible outside Stuck AI mode, in Stuck AI mode, or while
        // restarting. A pick equal to the current track or to 100 is ignored; any other pick is
        // applied, logged and, when not restarting, passed to onHandModeSelected.
        binding.parentHand.setDebouncedClickListener(onClick = {
            if ((practiceState.handMode >= 2) && practiceState.sheetReady) {
                if (practiceState.testing && getSheetMode() != GradingState.STUCK && isInAuditionStatus(false).not()) {
                    ToastUtils.showCustomToast(
                        ResourceUtils.getString2(if (isGradingMode()) R.string.toast_operation_after_grading else R.string.toast_operation_after_ladder)
                    )
                    return@setDebouncedClickListener
                }
                if (binding.tvStartPlay.isVisible() && practiceState.stuckState != FollowMode.Stuck ||
                    practiceState.stuckState == FollowMode.Stuck || isInAuditionStatus(false)
                ) {
                    setScoreTimerRunning(false)
                    binding.aiRoot.addHandsSelectView(
                        layoutInflater,
                        practiceState
                    ) { hand ->
                        if (hand != practiceState.currentSpeedIndex && hand != 100 && (practiceState.handMode >= 2)) {
                            onSpeedSelected(hand)
                            EventLogger.trackPageParams(
                                EventPage.PAGE_LADDER_PRACTICE_HAND_MODE,
                                mapOf("type" to hand.toString())
                            )
                            if (!isInAuditionStatus(false)) {
                                onHandModeSelected()
                            }
                        }
                    }
                }
                return@setDebouncedClickListener
            }
            ToastUtils.showToast(
                this@AbsPracticeClassActivity,
                ResourceUtils.getString2(R.string.practice_toast_not_support_hands)
            )
        })

        binding.root.findViewById<LinearLayout>(R.id.vAdjustSpeedView)
            ?.setDebouncedClickListener(onClick = {})

        // The minus and plus buttons step the speed line. Every change is applied at once, and
        // committed speeds are also saved under the sheet id; nothing is saved when the sheet has
        // no id.
        binding.root?.findViewById<CcPracticeWidgetAdjustSpeedView>(R.id.vAdjustSpeedLine)?.let { view ->
            binding.root?.findViewById<CcWidgetImageClickView>(R.id.vImg_adjust_speed_less)!!.setOnClickListener {
                view.decreaseSpeed()
            }
            binding.root?.findViewById<CcWidgetImageClickView>(R.id.vImg_adjust_speed_plus)!!.setOnClickListener {
                view.increaseSpeed()
            }
            view.setOnSpeedListener(object : CcPracticeWidgetAdjustSpeedView.SpeedListener {
                override fun onSpeedChanged(speed: Int) {
                    applyPlayMode(speed)
                }

                override fun onSpeedCommitted(speed: Int) {
                    applyPlayMode(speed)
                    practiceState.newSheet?.id?.let {
                        AppPreferences.setSpeed(it, speed)
                    }
                }
            })
        }

        // Passes the current adjustSpeedShown value as the show argument; the value flips only
        // when the animation finishes.
        binding.root?.findViewById<CcWidgetConstraintLayoutClickView>(R.id.vAdjustSpeedBtn)
            ?.setDebouncedClickListener(onClick = {
                if (binding.root.findViewById<LinearLayout>(R.id.vAdjustSpeedView) != null) {
                    slideAdjustSpeed(isAdjustSpeedShown())
                }
            })

        binding.root?.findViewById<CcWidgetImageClickView>(R.id.vImgConnectTypePractice)
            ?.setDebouncedClickListener(onClick = {
                VipDialogManager.showModeDialog(supportFragmentManager)
            })

        binding.root?.findViewById<CcWidgetImageClickView>(R.id.vImgJianpuWuxianpuPractice)
            ?.setDebouncedClickListener(onClick = {
                showHandPanelSettings()
            })

        // Mode 0 means fingering is not supported and only shows a toast. Modes 1 and 2 swap with
        // each other, updating the sheet's fingering display and the saved preference; mode 2
        // means fingering is shown.
        binding.vFinger.setDebouncedClickListener(onClick = {
            when (practiceState.waitTime) {
                0 -> {
                    ToastUtils.showToastWithContext(ResourceUtils.getString2(R.string.toast_no_suppot_finger))
                }

                1 -> {
                    practiceState.waitTime = 2
                    sheetView?.showFingering(true)
                    AppPreferences.setFingerEnabled(true)
                }

                2 -> {
                    practiceState.waitTime = 1
                    sheetView?.showFingering(false)
                    AppPreferences.setFingerEnabled(false)
                }
            }
        })

        // Blocked while steps are loaded or recording; opens the settings dialog with argument 1.
        binding.root?.findViewById<CcWidgetImageClickView>(R.id.vImgFeedback)
            ?.setDebouncedClickListener(onClick = {
                if (practiceState.stepsLoaded || practiceState.recording) return@setDebouncedClickListener
                doShowSettingDialog(1)
            })

        binding.root.findViewById<CcWidgetTextClickView>(R.id.vImgConnectsTips)
            ?.setDebouncedClickListener(onClick = { doShowSettingDialog() })

        // Ignored in keyboard mode 2 or while recording. Otherwise it toggles between mode 1 and
        // mode 0 and shows the tip.
        binding.root.findViewById<CcWidgetImageClickView>(R.id.vImgPianoLock)
            ?.setDebouncedClickListener(onClick = {
                if (practiceState.bestScore == 2 || practiceState.recording) return@setDebouncedClickListener
                onTipsPianoShown(practiceState.bestScore != 1, true)
            })
    }

    /**
     * Ignored while steps are loaded. It pauses the score timer and the countdown, then opens the
     * score type selection view; its callback restarts the score timer.
     */
    fun showHandPanelSettings() {
        if (practiceState.stepsLoaded) return
        setScoreTimerRunning(false)
        cancelTimers(countDownTimer)
        binding?.root?.findViewById<ConstraintLayout>(R.id.aiRoot)
            ?.addChangeModeView(layoutInflater, practiceState) {
                setScoreTimerRunning(true)
            }
    }

    fun getFrameLayouts(): ArrayList<FrameLayout> = frameLayouts
    fun setAnswerVisible(value: Boolean) {
        pendingRefresh = value
    }

    fun shouldAutoPlay(): Boolean {
        return pendingRefresh
    }

    /**
     * Fingering is shown on first play only in finger mode 2.
     */
    override fun onSheetFirstPlay() {
        super.onSheetFirstPlay()
        sheetView?.showFingering(practiceState.waitTime == 2)
    }

    override fun updateNoteHighlights(notes: Map<Int, Int>) {
        super.updateNoteHighlights(notes)
    }

    /**
     * The argument is ignored. After 300 ms the connection is checked again, the connect state is
     * refreshed if the AI is connected, and the hook always runs. The coroutine lives in
     * lifecycleScope, so it is cancelled if the activity is destroyed during the delay.
     */
    override fun onAiConnectChanged(connected: Boolean?) {
        lifecycleScope.launch {
            delay(300)
            if (!LocalAiConnectorManager.hasNoConnectType()) {
                syncAiConnectType()
            }
            onPendingAutoPlayRequested()
        }
    }

    open fun onPendingAutoPlayRequested() {}

    /**
     * Returns null when the subclass hides the piano, so base code gets no piano view.
     */
    override fun createPianoWidget(): CcPracticeWidgetPianoView? {
        return if (isBasicPractice()) binding.pianoView else null
    }

    /**
     * Turning on starts a 600 ms pulse (scale from 0.8) on both hint views, repeated Int.MAX_VALUE
     * times; turning off clears their animations. onGuideAnimEnd turns them off.
     */
    fun updateHintVisibility(show: Boolean) {
        binding.overlayView?.let {
            if (show) AnimationHelper.scaleView(it, 0.8f, duration = 600L, repeatCount = Int.MAX_VALUE) else it.clearAnimation()
        }
        binding.measureView?.let {
            if (show) AnimationHelper.scaleView(it, 0.8f, duration = 600L, repeatCount = Int.MAX_VALUE) else it.clearAnimation()
        }
    }

    /**
     * Does nothing unless the state is a player state. In auto practice with keyboard mode 1, the
     * hide direction is skipped and the bar stays. Hiding moves y down by twice the bar height
     * from its current y. Showing moves it to screen bottom minus height, e.g. bottom 1080 and
     * height 150 give y 930. When the animation ends, bottomShown becomes the opposite of
     * isPlaying and the layout is made visible.
     */
    override fun onPlayStateToggle(isPlaying: Boolean) {
        if (practiceState.isPlayerStarted().not()) return

        if (isPlaying && practiceState.bestScore == 1 && isStuckMode()) return

        val bottomLayoutId = R.id.vBottomLayout
        AnimationHelper.animateFloat(
            this@AbsPracticeClassActivity,
            binding.root.findViewById<ConstraintLayout>(bottomLayoutId).y,
            if (isPlaying) binding.root.findViewById<ConstraintLayout>(bottomLayoutId).y +
                    binding.root.findViewById<ConstraintLayout>(bottomLayoutId).height.toFloat() * 2
            else ScreenUtils.getScreenHeight().toFloat() - binding.root.findViewById<ConstraintLayout>(bottomLayoutId).height,
            onUpdate = {
                binding.root.findViewById<ConstraintLayout>(R.id.vBottomLayout).y =
                    it.animatedValue as? Float ?: return@animateFloat
            }, onAnimationEnd = {
                practiceState.bottomShown = isPlaying.not()
                findViewById<ConstraintLayout>(R.id.vBottomLayout).setVisible()
            })
    }

    /**
     * Loads the PAG file from assets on every call, replaces the view's composition and plays it.
     */
    fun showLadderResult() {
        val composition: PAGFile = PAGFile.Load(assets, "anim_end_expo.pag")
        binding.pagView.composition = composition
        binding.pagView.play()
    }

    /**
     * The parent's onDestroy runs first. Then practice is stopped before observers and timers are
     * released, and the frame containers, toast, piano keys and animations are cleared last.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPractice()
        doAddLadderReport()
        AppManager.instance.viewModel.navigationEvents.removeObservers(this)
        setScoreTimerRunning(false)
        cancelTimers(countDownTimer)
        frameLayouts.forEach { it.removeAllViews() }
        frameLayouts.clear()
        ToastUtils.cancelToast()
        findViewById<CcPracticeWidgetPianoView>(R.id.pianoView)?.reset()
        AnimationHelper.cancelAll()
    }

    val transparentDrawable by lazy { ColorDrawable(Color.TRANSPARENT) }

}
