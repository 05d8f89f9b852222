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
import base.BaseSheetActivity
import ladder.enums.GradingState
import cache.SheetBpmCache
import renrevel.library.quamedex.BeatMode
import renrevel.library.quamedex.BeatSound
import renrevel.library.quamedex.PlayerState
import com.fennonex.ladder_module.activity.practice.AbsPracticeClassActivity
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import dialog.showPracticeDialog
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

    override fun setupViews() {
        super.setupViews()
        binding.vImgAudition.setDebouncedClickListener {
            // The audition button reacts only when no dialog is showing, the sheet is ready and
            // the leave overlay is hidden; any other click does nothing.
            if (!practiceState.isDialogShowing() && practiceState.sheetReady && !binding.leaveImage.isVisible()) {
                // During area practice, audition is blocked with a toast until the area is
                // finished.
                if (practiceState.isAreaPractice() && !practiceState.isAreaFinished()) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.practice_toast_finish_area_first))
                    return@setDebouncedClickListener
                }

                if (!practiceState.isAuditioning()) {
                    binding.skipImage.setGone()
                    showBaton(false)
                    // Audition starts from the AI player's current position, so playback continues
                    // from where the cursor stands rather than from the beginning.
                    val position = aiController.currentPosition()
                    playAudition(position = position)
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
        practiceState?.currentSheet()?.id?.let {
            newBpm = SheetBpmCache.getBpm(it)
        }
        val defaultBpm = quameDex.defaultBpm()
        val bpm = newBpm
        // A cached bpm that is null, zero or negative falls back to the player's default; for
        // example, a cached 0 with a default of 90 gives 90.
        val sheetBpm = if (bpm != null && bpm > 0) bpm else defaultBpm
        setBpm(sheetBpm)
        practiceState.setTrackInfo(quameDex.trackInfo())
        quameDexView?.setJianpuMode(practiceState.isJianpu())

        // After the tempo is set, the model is flagged for reset and the practicing and countdown
        // flags are cleared. Playback is then locked so no run is left half-active.
        practiceState.setNeedReset(true)

        binding.skipImage.setVisibility(View.VISIBLE)

        practiceState.setPracticing(false)
        practiceState.setCountingDown(false)
        setPlayLocked(true)
    }

    override fun resetPracticeViews() {
        super.resetPracticeViews()
        binding.skipImage.setVisible()
        binding.hintLabel.setGone()
        practiceState.setPracticing(false)
    }

    fun hideResultViews() {
        binding.questionImage.setGone()
        binding.titleText.setGone()
        binding.playImage.setGone()
        binding.resultText.setGone()
        binding.handImage3.setGone()
        binding.resultHintLabel.setGone()
        binding.ratingLabel.setGone()
    }

    /**
     * Only End is handled. If the end came from an audition that was not paused, settings are
     * restored. Otherwise, with auto-continue on, a new run begins. Outside area practice, the
     * start button is shown and the cursor reset first.
     */
    override fun onSheetStateChanged(state: PlayerState) {
        when (state) {
            PlayerState.End -> {
                if (practiceState.isAuditioning() && !aiController.isPaused()) {
                    applySheetSettings(false)
                } else {
                    if (isAutoContinue()) {
                        if (!practiceState.isAreaPractice()) {
                            showStartButton(show = true)
                            resetCursor()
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
    override fun onInitView(saveInstanceState: Bundle?) {
        super.onInitView(saveInstanceState)
        practiceState.setPracticing(false)
        practiceState.setChallengeMode(true)
        practiceState.setFollowMode(true)
        practiceState.setCurrentIndex(-1)
        binding.setModel(practiceState)
        showBaton(true)

        hideResultViews()
    }

    override fun isFinishing(): Boolean {
        return super.isFinishing()
    }

    override fun onSheetLoaded() {
        super.onSheetLoaded()
        // Each loaded sheet starts with no current index and its saved tempo, via
        // applySheetSettings with its default argument.
        practiceState.setCurrentIndex(-1)

        applySheetSettings()
    }

    override fun isFreePractice(): Boolean {
        return false
    }

    fun resumeSheetPlayback(currentBarOnly: Boolean) {
        quameDex.setEnabledTrack(practiceState.enabledTrack())

        // The player resumes only when resuming from the current bar while paused. Otherwise a
        // fresh start happens only if the tvStartPlay view is hidden. The start button is hidden
        // in every case.
        if (currentBarOnly && aiController.isPaused()) {
            aiController.resume()
        } else {
            if (!findViewById<CcWidgetImageClickView>(R.id.tvStartPlay).isVisible()) {
                aiController.start()
            }
        }
        showStartButton(show = false)
    }

    fun resumeOrStart(currentBarOnly: Boolean) {
        // Nothing plays until the sheet is ready, so clicks during loading are dropped.
        if (!practiceState.sheetReady) {
            return
        }
        resumeSheetPlayback(currentBarOnly)
    }

    fun restartCountdown() {
        // Prepares the sheet, shows the countdown progress bar and sets the three-beat metronome,
        // then enters beginPractice.
        prepareSheet(true)
        binding.progressBar.setVisible()
        quameDex.setMetronome(
            BeatMode.BeatsWithSound3, BeatSound.Metronome
        )
        beginPractice()
    }

    /**
     * 开始演奏
     */
    fun beginPractice() {
        // canBeginPractice can veto the run, in which case no score, flag or view is touched.
        if (!canBeginPractice()) {
            return
        }
        resetScore()
        binding.durationText2.setGone()
        practiceState.setCountingDown(false)
        quameDexView?.drawCountDown = false
        quameDex.setMetronome(
            BeatMode.BeatsWithSound3, BeatSound.Metronome
        )
        if (!isAccompanyEnabled()) {
            practiceState.setAccompany(false)
        }

        practiceState.setPracticing(true)

        binding.skipImage.setGone()

        practiceAnimator = practiceAnimator

        practiceState.paused = false
        practiceState.setStarted(true)

        // Any leftover MediaPlayer is released before playback starts.
        mediaPlayer?.release()

        refreshViews()

        // Playback is resumed or started first, then timing starts with init true.
        resumeOrStart(isResumeFromBar())
        startTiming(init = true)
    }

    override fun onPracticePaused() {
        super.onPracticePaused()
        aiController.pause()
    }

    override fun onComboChanged(index: Int) {
        // Combo animation starts at a combo of 2. It is posted to the UI thread because it adds
        // views to aiRoot.
        if (index >= 2) {
            runOnUiThread {
                AnimationHelper.showComboAnimation(
                    count = index,
                    context = this@CcLadderPracticeChallengeActivity,
                    activeCircleWidthDelta = availableWidth,
                    container = binding.aiRoot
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
            aiController?.prepare()
            val duration = quameDex.countDownDuration()
            binding.progressBar.max = duration.toInt()

            openCountDownTimer(
                lifecycleScope,
                duration,
                duration,
                1L,
                { observed, _ ->
                    runOnUiThread {
                        binding.progressBar.progress = observed.toInt()
                    }
                },
                {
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

    override fun onStartClick() {
        // When no practice is running, the AI player is reset and the idle views restored.
        // Otherwise practice is stopped only if BaseSheetActivity reports playback.
        if (!isPracticeRunning(false)) {
            aiController.reset()
            binding.hintLabel.setGone()
            binding.skipImage.setVisible()
            practiceState.setPracticing(false)
        } else {
            if (BaseSheetActivity.isPlaying()) {
                stopPractice()
            }
        }
    }

    override fun initObservers() {
    }

    override fun onClickMove() {
        EventLogger.onEvent("ImproveRoomAreaPractice_ClickMove")
    }

    /**
     * Grades as FOLLOW, matching the follow mode set in onInitView.
     */
    override fun practiceType(): GradingState {
        return GradingState.FOLLOW
    }

    override fun showStartDialog() {
        // The dialog is never stacked. Before it opens, playback is locked, the baton and skip
        // button hidden and the cursor reset. Confirming the dialog calls restartCountdown.
        if (practiceState.isDialogShowing()) {
            return
        }
        setPlayLocked(true)
        showBaton(show = false)

        binding?.skipImage.setGone()

        binding.measureView.setVisible()
        resetCursor()
        quameDex.setMetronome(
            BeatMode.BeatsWithSound3, BeatSound.Metronome
        )
        showPracticeDialog(
            binding.aiRoot,
            this@CcLadderPracticeChallengeActivity.layoutInflater,
            practiceState) {
            restartCountdown()
        }
    }
}
