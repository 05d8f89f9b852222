/*
 * Runs a challenge-style follow practice on top of the shared practice base activity, with an
 * audition path where the AI player plays the sheet and a graded practice path. In the graded
 * path, the start dialog calls restartCountdown, which calls beginPractice. Countdown ticks then
 * drive a rating bar and a progress timer whose end calls startChallenge. When a sheet ends, the
 * code either restores settings after an audition or, if auto-continue is on, loops back into
 * beginPractice. Every run relies on the shared practiceState flags (practicing, counting down,
 * paused, started), which applySheetSettings clears.
 */
package com.fennonex.ladder_module.activity.practice.ui

import android.animation.AnimatorSet
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import app.analytics.EventLogger
import ladder.enums.GradingState
import app.ladder.AppPreferences
import renrevel.library.quamedex.CountDownMode
import renrevel.library.quamedex.CountDownSound
import renrevel.library.quamedex.PlayerState
import com.fennonex.ladder_module.activity.practice.AbsPracticeClassActivity
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import app.settlement.addAnimationStartLayout
import app.settlement.ChoseMode
import renrevel.library.ai.FollowMode
import renrevel.library.ai.AiState
import ladder.R
import app.ladder.ui.AnimationHelper
import app.ladder.ui.DebugLogger
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.isVisible
import app.ladder.ui.openCountDownTimer
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.setGone
import app.ladder.ui.setInvisible
import app.ladder.ui.setVisible

class CcLadderPracticeChallengeActivity : AbsPracticeClassActivity() {
    /**
     * Passed as the combo animation's circle width delta: screen width minus 100 dp, computed once
     * on first use, so later size changes are not picked up.
     */
    private val availableWidth by lazy {
        ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(100f)
    }
    private var practiceAnimator: AnimatorSet? = null
    private var mediaPlayer: MediaPlayer? = null
    private var countInRun = 0

    override fun setupViews() {
        super.setupViews()
        binding.vImgAudition.setDebouncedClickListener {
            // The audition button reacts only when no dialog is showing, the sheet is ready and
            // the leave overlay is hidden; any other click does nothing.
            if (!practiceState.dialogShowing && practiceState.sheetReady && !binding.leaveImage.isVisible()) {
                // During area practice, audition is blocked with a toast until the area is
                // finished.
                if (practiceState.hintVisible && !practiceState.countdown) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.practice_toast_finish_area_first))
                    return@setDebouncedClickListener
                }

                if (!auditioning) {
                    binding.skipImage.setGone()
                    updateHintVisibility(false)
                    // Audition starts from the AI player's current position, so playback continues
                    // from where the cursor stands rather than from the beginning.
                    val position = aiController.getCurrentChord()
                    startAudition(seekPosition = position)
                } else {
                    // A second click during audition stops it and restores tempo and flags through
                    // applySheetSettings.
                    stopPractice()
                    applySheetSettings(false)
                }
            }
        }
    }

    fun applySheetSettings(isFromPrevious: Boolean? = true) {
        // 优先使用该乐谱已保存的速度
        var newBpm: Int? = null
        practiceState.newSheet?.id?.let {
            newBpm = AppPreferences.getSpeed(it)
        }
        val defaultBpm = quameDex.getInitialTempo()
        val bpm = newBpm
        // A cached bpm that is null, zero or negative falls back to the player's default; for
        // example, a cached 0 with a default of 90 gives 90.
        val sheetBpm = if (bpm != null && bpm > 0) bpm else defaultBpm
        applyPlayMode(sheetBpm)
        practiceState.handMode = quameDex.getUnEmptyTrackCount()
        sheetView?.setJianpuMode(practiceState.isJianpu())

        // After the tempo is set, the model is flagged for reset and the practicing and countdown
        // flags are cleared. Playback is then locked so no run is left half-active.
        practiceState.pendingRefresh = true

        binding.skipImage.setVisibility(View.VISIBLE)

        practiceState.practicing = false
        practiceState.countdown = false
        sheetView?.setLocked(true)
    }

    override fun resetPracticeState() {
        super.resetPracticeState()
        binding.skipImage.setVisible()
        binding.hintLabel.setGone()
        practiceState.practicing = false
    }

    fun hideResultViews() {
        binding.questionImage.setGone()
        binding.songNameText.setGone()
        binding.playImage.setGone()
        binding.resultText.setGone()
        binding.indexImage.setGone()
        binding.hintLabel.setGone()
        binding.ratingText.setGone()
    }

    /**
     * Only End is handled. If the end came from an audition that was not paused, settings are
     * restored. Otherwise, with auto-continue on, a new run begins. Outside area practice, the
     * start button is shown and the cursor reset first.
     */
    override fun onSheetStateChanged(state: PlayerState) {
        super.onSheetStateChanged(state)
        when (state) {
            PlayerState.End -> {
                if (auditioning && aiController.state != AiState.Paused) {
                    applySheetSettings(false)
                } else {
                    if (!practiceState.soundOn) {
                        if (!practiceState.hintVisible) {
                            setAnswerVisible(true)
                            quameDex.resetPlay()
                        }
                        beginPractice()
                    }
                }
            }

            else -> {}
        }

    }

    /**
     * The challenge and follow flags and an index of -1 are set before the model is bound, so the
     * layout starts from these values.
     */
    override fun onCreateSheet(saveInstanceState: Bundle?) {
        super.onCreateSheet(saveInstanceState)
        practiceState.practicing = false
        practiceState.selectionState = ChoseMode.CHOSE_MODE_CHALLENGE
        practiceState.stuckState = FollowMode.Follow
        practiceState.currentIndex = -1
        binding.setHandState(practiceState)
        updateHintVisibility(true)

        hideResultViews()
    }

    override fun isFinishing(): Boolean {
        return super.isFinishing()
    }

    override fun onSheetFirstPlay() {
        super.onSheetFirstPlay()
        // Each loaded sheet starts with no current index and its saved tempo, via
        // applySheetSettings with its default argument.
        practiceState.currentIndex = -1

        applySheetSettings()
    }

    override fun isBasicPractice(): Boolean {
        return false
    }

    fun resumeSheetPlayback(currentBarOnly: Boolean) {
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)

        // The judge resumes only when resuming from the current bar while paused. Otherwise a
        // fresh start (the judge, and the player: its count-in, then the sheet) happens only if
        // the tvStartPlay view is hidden, as the run's start (startPractice) hides it.
        if (currentBarOnly && aiController.state == AiState.Paused) {
            aiController.start()
        } else {
            if (!findViewById<CcWidgetImageClickView>(R.id.tvStartPlay).isVisible()) {
                aiController.start()
                quameDex.start()
            }
        }
        setAnswerVisible(false)
    }

    fun resumeOrStart(currentBarOnly: Boolean) {
        // Nothing plays until the sheet is ready, so clicks during loading are dropped.
        if (!practiceState.sheetReady) {
            return
        }
        resumeSheetPlayback(currentBarOnly)
    }

    // With reset the player goes back to the sheet's start before the count-in.
    private fun prepareSheet(reset: Boolean) {
        if (reset) quameDex.resetPlay()
    }

    // The count-in is over: the recognizer starts judging.
    private fun startChallenge() {
        aiController.start()
    }

    fun restartCountdown() {
        // Prepares the sheet, shows the countdown progress bar and sets the three-beat metronome,
        // then enters beginPractice.
        prepareSheet(true)
        binding.progressBar.setVisible()
        quameDex.setCountDownMode(
            CountDownMode.BeatsWithSound3, CountDownSound.Metronome
        )
        beginPractice()
    }

    /**
     * 开始演奏
     */
    fun beginPractice() {
        // isOpernSupported can veto the run, in which case no score, flag or view is touched.
        if (!isOpernSupported()) {
            return
        }
        clearPracticeView()
        binding.durationEndText.setGone()
        practiceState.countdown = false
        sheetView?.setDrawCountDown(false)
        quameDex.setCountDownMode(
            CountDownMode.BeatsWithSound3, CountDownSound.Metronome
        )
        if (!AppPreferences.isAccompanyEnabled(getSheetMode())) {
            practiceState.accompany = false
        }

        practiceState.practicing = true

        binding.skipImage.setGone()

        practiceAnimator = practiceAnimator

        practiceState.paused = false
        practiceState.started = true

        // Any leftover MediaPlayer is released before playback starts.
        mediaPlayer?.release()

        showLadderResult()

        // Playback is resumed or started first, then the score timer starts.
        resumeOrStart(shouldAutoPlay())
        setScoreTimerRunning(true)
    }

    override fun stopPractice() {
        super.stopPractice()
        countInRun++
        aiController.pause()
    }

    override fun onPianoBeatHook(index: Int) {
        // Combo animation starts at a combo of 2. It is posted to the UI thread because it adds
        // views to aiRoot.
        if (index >= 2) {
            runOnUiThread {
                AnimationHelper.showComboText(
                    comboCount = index,
                    context = this@CcLadderPracticeChallengeActivity,
                    offsetY = availableWidth,
                    rootLayout = binding.aiRoot
                )
            }
        }
    }

    override fun onCountDownTick(finishIndex: Int, countDownCount: Int) {
        super.onCountDownTick(finishIndex, countDownCount)
        DebugLogger.logDebugAlt("initCountDownCallback", "index : $finishIndex, total: $countDownCount")
        // On the tick where finishIndex reaches 1, the seek bar is shown full and the AI player
        // prepared. A timer then counts the countdown duration in steps of 1 into progressBar.
        // When it finishes, it hides the measure, progress and rating views and calls
        // startChallenge.
        if (finishIndex == 1) {
            findViewById<SeekBar>(R.id.vCountDownBar).apply {
                setVisible()
                progress = 100
            }
            aiController?.initScrollPos()
            val duration = quameDex.getCountdownDuration().toLong()
            binding.progressBar.max = duration.toInt()
            val run = countInRun

            lifecycleScope.openCountDownTimer(
                duration,
                duration,
                1L,
                { observed, _ ->
                    runOnUiThread {
                        binding.progressBar.progress = observed.toInt()
                    }
                },
                {
                    if (run != countInRun) return@openCountDownTimer
                    binding.measureView.setInvisible()
                    binding?.progressBar.setGone()
                    binding?.ratingBar?.let { ratingBar ->
                        ratingBar.setGone()
                    }
                    startChallenge()
                }
            ).start()
        }

        // Stars track the ticks left. With countDownCount 4, finishIndex 2 shows the bar with 3
        // stars, 3 gives 2 stars and 4 gives 1 star.
        when (countDownCount - finishIndex) {
            2 -> {
                binding?.ratingBar?.let {
                    it.setVisible()
                }
                binding?.ratingBar?.rating = 3f
            }

            1 -> binding?.ratingBar?.rating = 2f
            0 -> binding?.ratingBar?.rating = 1f
        }
    }

    override fun onPracticeStart() {
        // When no practice is running, the AI player is reset, the idle views restored and the
        // run started through its count-in (startPractice). Otherwise practice is stopped only if
        // the player reports playback.
        if (!isInAuditionStatus(false)) {
            aiController.reset()
            binding.hintLabel.setGone()
            binding.skipImage.setVisible()
            practiceState.practicing = false
            startPractice()
        } else {
            if (isPlaying) {
                stopPractice()
            }
        }
    }

    override fun initMessageObserver() {
    }

    override fun onSheetClick() {
    }

    override fun onAreaPracticeMove() {
        EventLogger.onEvent("ImproveRoomAreaPractice_ClickMove")
    }

    /**
     * Grades as FOLLOW, matching the follow mode set in onCreateSheet.
     */
    override fun getSheetMode(): GradingState {
        return GradingState.FOLLOW
    }

    override fun startPractice() {
        // The dialog is never stacked. Before it opens, playback is locked, the baton, start and
        // skip buttons hidden and the cursor reset. Confirming the dialog calls restartCountdown.
        if (practiceState.dialogShowing) {
            return
        }
        sheetView?.setLocked(true)
        updateHintVisibility(show = false)

        binding?.skipImage.setGone()
        binding.tvStartPlay.setGone()

        binding.measureView.setVisible()
        quameDex.resetPlay()
        quameDex.setCountDownMode(
            CountDownMode.BeatsWithSound3, CountDownSound.Metronome
        )
        binding.aiRoot.addAnimationStartLayout(
            this@CcLadderPracticeChallengeActivity.layoutInflater,
            practiceState) {
            restartCountdown()
        }
    }
}
