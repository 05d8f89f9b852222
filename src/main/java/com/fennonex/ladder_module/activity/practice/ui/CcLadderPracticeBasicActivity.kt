/*
 * Drives a basic piano practice screen on top of AbsPracticeClassActivity, reacting to
 * sheet-player states, AI player callbacks and button taps to start, stop and restart a practice
 * pass. Starting runs through startPractice, which resets flags and views, shows the result, then
 * calls restartPlayback and restartAiPractice to start or release the AI player and arm the
 * countdown. A ten-second countdown timer restarts on every note highlight update, and when it
 * fires with a best score of 2 it shows a VIP dialog once. onAiStateChanged can put an optional
 * start animation before the first start, and the animation's completion re-enters
 * onAiStateChanged. State is shared through the inherited practiceState plus two local flags.
 */
package com.fennonex.ladder_module.activity.practice.ui

import android.graphics.RectF
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.ScrollMode
import com.fennonex.ladder_module.activity.practice.AbsPracticeClassActivity
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetAdjustSpeedView
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import com.fennonex.ladder_module.widget.CcWidgetTextClickView
import analytics.Bounds
import app.analytics.EventLogger
import app.dialog.VipDialogManager
import app.ladder.AppPreferences
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.ViewUtil
import app.settlement.addAnimationStartLayout
import ladder.enums.GradingState
import app.events.SettingEvent
import ladder.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CcLadderPracticeBasicActivity : AbsPracticeClassActivity() {

    /**
     * Cleared once the VIP dialog has been shown, after which setCountdownRunning(true) no longer
     * starts the timer; this class never sets it back to true.
     */
    var countdownEnabled = true
    /**
     * Seeded from preferences, updated and written back by onEventModel; onSheetFirstPlay and
     * onAiStateChanged branch on it.
     */
    var startAnimEnabled = AppPreferences.isBasicStartAnimationEnabled()

    /**
     * Created lazily on first use, with a total of 10 * 1000L ms, that is 10 seconds, and the
     * trailing lambda as the action handed to ViewUtil.createCountdownTimer.
     */
    private val countdownTimer: CountDownTimer by lazy {
        ViewUtil.createCountdownTimer(
            lifecycleScope,
            totalMillis = 10 * 1000L,
        ) {
            if (countdownEnabled) {
                // The flag is cleared before the dialog opens, so later ticks skip this branch and
                // the dialog appears at most once.
                if (practiceState.bestScore == 2 == true) {
                    countdownEnabled = false
                    VipDialogManager.showTenTitleDialog(this) { action ->
                        when (action) {
                            VipDialogManager.DialogAction.CONFIRM -> {
                                // Only CONFIRM resumes play; any other dialog action leaves the
                                // state as it is.
                                onTipsPianoShown(true, true)
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun setupClickListeners2() {
        ViewUtil.setDebouncedClickListener(binding.vImgAudition) {
            // Taps are ignored while practice is active, before resetPracticeState has set
            // tipShown, or while leaveImage is visible.
            if (practiceState.active) return@setDebouncedClickListener
            if (!practiceState.tipShown) return@setDebouncedClickListener
            if (ViewUtil.isVisible(binding.leaveImage)) return@setDebouncedClickListener
            if (practiceState.hintVisible && !practiceState.countdown) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.practice_toast_finish_area_first))
                return@setDebouncedClickListener
            }

            when {
                // With no result on screen the tap auditions at the AI player's latency; otherwise
                // it stops, shows the hint and, if the hint is still hidden after that update,
                // shows answer and result before restarting practice.
                !practiceState.resultVisible -> {
                    ViewUtil.setGone(binding.skipImage)
                    startAudition(false, aiController.getRecentDuration())
                }

                else -> {
                    stopPractice()
                    updateHintVisibility(true)
                    if (!practiceState.hintVisible) {
                        setAnswerVisible(true)
                        showLadderResult()
                    }
                    startPractice()
                }
            }
        }

        ViewUtil.setDebouncedClickListener(binding.vImgPianoTips) {
            if (practiceState.active) return@setDebouncedClickListener
            if (practiceState.resultVisible) return@setDebouncedClickListener
            if (practiceState.hintVisible && !practiceState.countdown) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.practice_toast_finish_area_first))
                return@setDebouncedClickListener
            }
            // Resets the pass in place: score timer stopped, piano and practice view cleared, AI
            // player rewound, play state toggled on.
            EventLogger.logEvent(Bounds.PAGE_LADDER_PRACTICE_SKIP)
            setScoreTimerRunning(false)
            resetPianoState()
            clearPracticeView()
            aiController.initScrollPos()
            onPlayStateToggle(true)
        }
    }

    /**
     * Tells the base class this screen grades in GradingState.STUCK mode.
     */
    override fun getSheetMode(): GradingState = GradingState.STUCK


    override fun onSheetStateChanged(state: PlayerState) {
        super.onSheetStateChanged(state)
        when (state) {
            PlayerState.Prepared -> {
                // The speed widget gets the stored speed for this sheet only when it is at least
                // 20, else the player default; for example, a stored 15 shows defaultSpeed.
                practiceState.newSheet?.id?.let { id ->
                    (binding.root?.findViewById<View>(R.id.vAdjustSpeedLine) as CcPracticeWidgetAdjustSpeedView)
                        .setSpeed(
                            if (AppPreferences.getSpeed(id) >= 20) {
                                AppPreferences.getSpeed(id)
                            } else {
                                quameDex.getInitialTempo()
                            }
                        )
                }
                resetPracticeState()
            }

            // End is handled only with a result visible and no recording running; an unready sheet
            // with a hidden hint gets the same restart sequence as the audition button, otherwise
            // the setting dialog opens.
            PlayerState.End -> {
                if (!practiceState.resultVisible) return
                if (aiController.isRecording()) return
                if (!practiceState.sheetReady && !practiceState.hintVisible) {
                    updateHintVisibility(true)
                    if (!practiceState.hintVisible) {
                        setAnswerVisible(true)
                        showLadderResult()
                    }
                    startPractice()
                    return
                }
                doShowSettingDialog()
            }

            else -> {}
        }
    }

    fun restartAiPractice(playSound: Boolean) {
        // The track is chosen before the player starts or is released.
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
        // Stop a running recording instead of starting a new one
        if (playSound && aiController.isRecording()) {
            aiController.restartWithAnimation()
        } else if (!ViewUtil.isVisible(findViewById<CcWidgetTextClickView>(R.id.tvStartPlay))) {
            aiController.start()
            // Tempo is 0 when tipsPianoMode is 1 and 3000 for any other mode, and the countdown is
            // armed only on this start branch.
            aiController.setRemindDelayTime(
                if (AppPreferences.getTipsPianoMode() == 1) {
                    0
                } else {
                    3000
                }
            )
            setCountdownRunning(true)
        }

        // The answer is hidden on every path, including when neither branch runs.
        setAnswerVisible(false)
    }


    fun updateSheetIndex() {
        // The stored hand mode is keyed by the sheet id string. While playing, -2 maps to 0 and
        // any other value is kept, so a stored 1 gives index 1; when not playing the index is -1.
        val i = AppPreferences.getHandMode(practiceState?.newSheet?.id.toString())
        if (isPlaying) {
            practiceState.currentSpeedIndex = if (i != -2) i else 0
        } else {
            practiceState.currentSpeedIndex = -1
        }
    }

    override fun onSheetClick() {
        binding.ratingLayout?.run {
            // The right panel slides in only while the container's x is less than the screen
            // width.
            if (x < ScreenUtils.getScreenWidth(this@CcLadderPracticeBasicActivity)) {
                slideAdjustSpeed(true)
            }
        }
    }

    override fun resetPracticeState() {
        val speed = AppPreferences.getSpeed(practiceState.newSheet?.id.toString())
        AppPreferences.getSpeed(practiceState.newSheet?.id.toString())
        // Any positive stored speed is applied; zero or below falls back to the player default.
        applyPlayMode(
            if (speed <= 0) {
                quameDex.getInitialTempo()
            } else {
                speed
            }
        )
        practiceState.handMode = quameDex.getUnEmptyTrackCount()
        // Setting tipShown unlocks the audition button and restartPlayback.
        practiceState.tipShown = true
        binding.skipImage?.visibility = View.GONE
        practiceState.pendingRefresh = false
        practiceState.ladderCompleted = false
    }

    fun restartPlayback(shouldAutoPlay: Boolean) {
        // A no-op until resetPracticeState has marked the tip as shown.
        if (!practiceState.tipShown) return
        restartAiPractice(shouldAutoPlay)
    }

    override fun startPractice() {
        // Returns early for an unsupported sheet or an already active pass, so repeated calls do
        // not restart it.
        if (!isOpernSupported()) return
        if (practiceState.active) return

        onPlayStateToggle(true)
        EventLogger.logEvent(Bounds.PAGE_LADDER_PRACTICE_CLICK_START)
        ViewUtil.setGone(binding.durationEndText)
        syncAiConnectType()
        practiceState.ladderCompleted = false
        // The countdown flag is cleared only when the sheet view is not active.
        if (!isSheetViewActive()) {
            practiceState.countdown = false
        }

        updateHintVisibility(false)
        practiceState.pendingRefresh = true
        ViewUtil.setGone(binding.skipImage)
        practiceState.playing = false
        practiceState.answerShown = true
        clearPracticeView()
        // The result is shown before playback restarts, and onPlayStateToggle(true) is called both
        // before and after.
        showLadderResult()
        restartPlayback(shouldAutoPlay = shouldAutoPlay())
        onPlayStateToggle(true)
        
        // Persists currentSpeedIndex as this sheet's hand mode, which updateSheetIndex reads back.
        AppPreferences.setHandMode(
            practiceState.newSheet?.id.toString(), practiceState.currentSpeedIndex
        )

        findViewById<CcWidgetConstraintLayoutClickView>(R.id.vAdjustSpeedBtn).run {
            if (x < ScreenUtils.getScreenWidth(this@CcLadderPracticeBasicActivity)) {
                slideBottomLayout(true)
            }
        }
        // Slides the right panel when the view's x plus a tenth of its width fits on screen; for
        // example, with width 300 and a 1080 screen, x up to 1050 qualifies.
        if (findViewById<LinearLayout>(R.id.vAdjustSpeedView).x +
            findViewById<LinearLayout>(R.id.vAdjustSpeedView).width / 10 <=
            ScreenUtils.getScreenWidth(this@CcLadderPracticeBasicActivity)
        ) {
            slideAdjustSpeed(true)
        }
    }

    override fun isFinishing(): Boolean {
        return super.isFinishing()
    }

    fun setCountdownRunning(running: Boolean) {
        if (running) {
            if (countdownEnabled) {
                // Cancelling before starting makes every call restart the full 10 seconds;
                // stopping cancels whatever the flag says.
                countdownTimer.cancel()
                countdownTimer.start()
            }
        } else {
            countdownTimer.cancel()
        }
    }

    override fun onProgressUpdate(position: Int, duration: Int) {
    }


    override fun updateNoteHighlights(noteVelocities: Map<Int, Int>) {
        super.updateNoteHighlights(noteVelocities)
        // Each highlight update restarts the countdown from the beginning.
        setCountdownRunning(true)
    }

    override fun onCreateSheet(savedInstanceState: Bundle?) {
        super.onCreateSheet(savedInstanceState)
        practiceState.pendingRefresh = false
        binding.skipImage.visibility = View.GONE
        practiceState.muted = true
        practiceState.visible = true
        practiceState.currentSpeedIndex = 0
        // Binds practiceState into the layout as handState after its flags are set.
        binding.handState = practiceState
        ViewUtil.setGone(binding.skipImage)
        setupClickListeners2()
        ViewUtil.setGone(binding.durationEndText)

        // Mode 2 hides controlLayout1 but keeps its space, since it is made INVISIBLE, not GONE.
        if (AppPreferences.getTipsPianoMode() == 2) {
            binding.pianoView.visibility = View.INVISIBLE
        }
    }

    override fun onSheetFirstPlay() {
        super.onSheetFirstPlay()

        updateSheetIndex()
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)

        // Without the start animation, the steps of the animation's completion callback run at
        // once, ending in onAiStateChanged.
        if(!startAnimEnabled){
            doShowTopBarAnimation(true)
            ViewUtil.setVisible(binding.progressBar)
            sheetView?.setScrollMode(ScrollMode.Fixed)
            ViewUtil.setInvisible(binding.measureView)
            ViewUtil.setGone(binding?.progressBar)
            aiController?.flush()
            onAiStateChanged()
        }
    }

    override fun isBasicPractice(): Boolean = true


    override fun onNoteFeedback(score: Int, noteVelocities: Map<Int, Int>) {
        // When the score changes, the highlight drawable is reapplied to the second child of every
        // tracked key layout.
        if (speedIndex != score) {
            speedIndex = score
            getFrameLayouts().forEach { it.getChildAt(1)?.background = transparentDrawable }
        }
        // New key views are added on the main dispatcher and kept in pianoLayouts, which grows
        // with each call.
        lifecycleScope.launch(Dispatchers.Main) {
            noteVelocities.forEach { (note, velocity) ->
                val layout = binding.pianoView.applyKeyState(note, 1, velocity)
                layout?.let {
                    getFrameLayouts().add(it)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels the timer before teardown so its action does not run on a destroyed activity.
        setCountdownRunning(false)
        super.onDestroy()
    }

    override fun onPracticeRestart() {
        onAiStateChanged()
    }

    override fun onPendingAutoPlayRequested() {
        pendingAutoPlay = true
    }

    override fun onHandModeSelected() {
        super.onHandModeSelected()
        ToastUtils.showPracticeHandToast(
            this,
            true,
            practiceState.currentSpeedIndex
        )
    }

    override fun onAreaPracticeMove() {
        // 埋点
        EventLogger.logNamedEvent("BasicRoom_AreaPractice_ClickMove")
    }

    override fun onFinishArea() {
    }

    override fun onCursorUpdate(pos: RectF, force: Boolean) {
        // Only a forced update with the tips button visible and a best score of 0 toggles play on.
        if (force && ViewUtil.isVisible(binding.vImgPianoTips)) {
            if (practiceState.bestScore == 0) {
                onPlayStateToggle(true)
            }
        }
    }

    override fun onEventModel(eventModel: SettingEvent.Change) {
        super.onEventModel(eventModel)
        // A value of 1 enables the start animation and anything else disables it; the choice is
        // persisted.
        if(eventModel.key == "basicEnableStartAnim"){
           startAnimEnabled = eventModel.value == 1
            AppPreferences.setBasicStartAnimationEnabled(startAnimEnabled)
        }
    }

    override fun onAiStart() {
        super.onAiStart()
        // Play is toggled off on AI start unless the best score is 2.
        if (practiceState.bestScore != 2) {
            onPlayStateToggle(false)
        }
    }

    fun onAiStateChanged() {
        // Pending auto-play is cleared first, so the re-entry from the animation callback skips
        // this block and falls through to startPractice.
        if (pendingAutoPlay && !isSheetViewActive()) {
            pendingAutoPlay = false
            updateSheetIndex()
            // Play the start animation first, then continue once it is done
            if(startAnimEnabled) {
                ViewUtil.setVisible(
                    (binding.measureView)
                )

                binding.aiRoot.addAnimationStartLayout(
                    inflater = layoutInflater,
                    sheetState = practiceState
                ) {
                    doShowTopBarAnimation(true)
                    ViewUtil.setVisible(binding.progressBar)
                    sheetView?.setScrollMode(ScrollMode.Fixed)
                    ViewUtil.setInvisible(binding.measureView)
                    ViewUtil.setGone(binding?.progressBar)
                    aiController?.flush()
                    onAiStateChanged()
                }
                return
            }
        }
        // Practice starts only when shouldBlockPractice(false) returns false.
        if (!isInAuditionStatus(false)) {
            startPractice()
        }
    }
}
