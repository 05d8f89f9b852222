/*
 * Runs the grading mode of a ladder practice sheet on top of AbsPracticeClassActivity, with
 * practiceState as the shared flag store that every step reads and writes. When the sheet player
 * reports Prepared, the start and skip controls are shown and the AI connector may be linked. A
 * tap on the audition image or a call to startPractice plays a start animation, and its callback
 * runs beginGrading, which starts AI playback and the score timer. onAiStepInfo then stops the
 * timer, stores and may submit the score, and shows an end layout whose choice restarts, finishes,
 * switches hand or opens the report mode.
 */
package com.fennonex.ladder_module.activity.practice.ui

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventLogger
import app.drawable.StringRes
import app.drawable.ViewIds
import app.ladder.AppPreferences
import app.ladder.LocalAiConnectorManager
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.ViewUtil
import app.settlement.SettlementAction
import app.settlement.addAnimationEndLayoutGradingOnly
import app.settlement.addAnimationStartLayout
import renrevel.library.ai.FollowMode
import renrevel.library.quamedex.PlayerState
import renrevel.library.ai.AiState
import com.fennonex.ladder_module.activity.practice.AbsPracticeClassActivity
import com.fennonex.ladder_module.bean.PracticeResultBean
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ladder.enums.GradingState

/**
 * sheetMode is fixed to GRADING and isBasicPractice returns false, so the base class treats every
 * session here as grading.
 */
class CcLadderPracticeGradingActivity : AbsPracticeClassActivity() {
    private var animatorSet : AnimatorSet? = null
    override fun getSheetMode(): GradingState = GradingState.GRADING

    /**
     * Prepared sets up the controls and may connect the AI; End sets them up without connecting
     * and also resets progress.
     */
    override fun onSheetStateChanged(state: PlayerState) {
        when (state) {
            PlayerState.Prepared -> onPlaybackPrepared()
            PlayerState.End -> {
                onPlaybackPrepared(false)
                resetProgress()
            }
            else -> {}
        }
    }

    override fun setupViews() {
        super.setupViews()
        ViewUtil.setDebouncedClickListener(
            binding.vImgAudition
        ) {
            // The tap is ignored while a session is active, while the start controls are hidden,
            // or while the leave image is visible.
            if (practiceState.active || !practiceState.startVisible || ViewUtil.isVisible(binding.leaveImage)) {
                return@setDebouncedClickListener
            }

            // While scrubbing with the play button not hidden, only a toast is shown and nothing
            // starts.
            if (practiceState.hintVisible && !practiceState.countdown) {
                ToastUtils.showCustomToast(
                    ResourceUtils.getString2(StringRes.practice_toast_finish_area_first)
                )
                return@setDebouncedClickListener
            }

            // When no audition runs, the tap hides skip and controls and starts practice;
            // otherwise it stops the audition and restores the prepared controls without reconnecting the AI.
            if (!auditioning) {
                ViewUtil.setGone(binding.skipImage)
                updateHintVisibility(false)
                startPractice()
            } else {
                stopPractice()
                onPlaybackPrepared(false)
            }
        }
    }

    override fun onSheetClick() {

    }

    /**
     * Controls are hidden, progress reset, the countdown turned off and all tracks enabled
     * before the animation, and grading only begins inside the animation's completion callback.
     */
    override fun startPractice() {
        if (practiceState.active) {
            return
        }

        onPlayStateToggle(true)
        updateHintVisibility(false)
        ViewUtil.setGone(binding?.skipImage)
        ViewUtil.setVisible(binding.measureView)
        resetProgress()
        sheetView?.setDrawCountDown(false)
        quameDex.setEnabledTrack(-1)
        // Run the start animation, then begin grading once it has finished
        binding.aiRoot.addAnimationStartLayout(layoutInflater, practiceState) {
            ViewUtil.setGone(binding.measureView)
            doShowTopBarAnimation(true)
            beginGrading()
        }
    }

    /**
     * isActive is checked again because this runs later, from the animation callback. The result
     * is cleared before playback, and the score timer is started last.
     */
    private fun beginGrading() {
        if (practiceState.active) {
            return
        }
        ViewUtil.setGone(binding.durationEndText)
        practiceState.ladderCompleted = false
        // A null sheetView gives null, which is not equal to false, so the answer flag is then
        // left unchanged.
        if (sheetView?.isAnswerShown() == false) {
            practiceState.answerShown = false
        }
        practiceState.retryAvailable = true
        ViewUtil.setGone(binding.skipImage)
        animatorSet?.let {
        }
        practiceState.playing = false
        practiceState.started = true
        clearPracticeView()
        tryStartPlayback(shouldAutoPlay())
        setScoreTimerRunning(true)
    }

    /**
     * startVisible is set by onPlaybackPrepared, so playback cannot start before the sheet has
     * been prepared.
     */
    private fun tryStartPlayback(previousTime: Boolean) {
        if (!practiceState.startVisible) {
            return
        }
        startPlayback(previousTime)
    }

    private fun startPlayback(previousTime: Boolean) {
        // currentSpeedIndex is -1 after onCreateSheet and onSheetFirstPlay, and that value is what
        // is passed here.
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
        // Resume a paused session, otherwise start fresh unless the start button is still shown
        if (previousTime && aiController.state == AiState.Paused) {
            aiController.start()
        } else if (!ViewUtil.isVisible(findViewById<CcWidgetImageClickView>(ViewIds.tvStartPlay))) {
            aiController.start()
        }
        setAnswerVisible(false)
    }

    // The count-down bar starts empty for every run.
    private fun resetProgress() {
        binding.progressBar.progress = 0
    }

    // A step report shows a result only during a graded run (beginGrading allows the retry).
    private fun isResultSkipped(): Boolean = !practiceState.retryAvailable

    override fun isBasicPractice(): Boolean {
        return false
    }

    /**
     * Only an explicit true connects the AI; false or null skip the connection. The connection is
     * also skipped while isFirstOpenGradingPractice returns true.
     */
    private fun onPlaybackPrepared(shouldConnectAi: Boolean? = true) {
        practiceState.handMode = quameDex.getUnEmptyTrackCount()
        sheetView?.setJianpuMode(practiceState.isJianpu())
        practiceState.startVisible = true
        binding.skipImage.visibility = View.VISIBLE
        practiceState.retryAvailable = false
        if (!AppPreferences.isFirstOpenGradingPractice()) {
            if (shouldConnectAi == true) {
                LocalAiConnectorManager.changeConnectTypes(this)
            }
        }
        practiceState.ladderCompleted = false
    }

    override fun onAiStepInfo(
        mode: FollowMode, notationShown: Boolean,
        stepIndex: Int,
        timestamp: Int,
        rhythmDeviationMs: Int,
        notePairIndex: Int,
        distanceDeviation: Int,
        stepCount: Int,
        ladderCompleted: Int,
        score: Long
    ) {
        super.onAiStepInfo(
            mode,
            notationShown,
            stepIndex,
            timestamp,
            rhythmDeviationMs,
            notePairIndex,
            distanceDeviation,
            stepCount,
            ladderCompleted,
            score
        )
        // Timer and measure view stop for every step report, and score is kept as startTime and in
        // the preference cache before any other handling.
        setScoreTimerRunning(false)
        ViewUtil.setGone(binding.measureView)
        practiceState.startTime = score
        AppPreferences.setTimeStampCache(score)
        // Submission needs the sheet view inactive and a nonzero score; a score of 0 is never
        // submitted.
        if (!isSheetViewActive() && score != 0.toLong()) {
            doAddLadderReport(
                ladderCompleted,
                timestamp,
                rhythmDeviationMs,
                notePairIndex,
                distanceDeviation,
                stepCount
            )
        }
        // The delayed skip-button reveal runs in lifecycleScope, so it is cancelled if the
        // activity is destroyed within the 250 ms.
        if (!isResultSkipped()) {
            practiceState.retryAvailable = false
            // Show the skip button again shortly after the result appears
            lifecycleScope.launch {
                delay(250)
                ViewUtil.setVisible(binding.skipImage)
            }
            // The first six fields are zero and the remaining six take the AI values in the order
            // received.
            val dad = PracticeResultBean(
                0,
                0,
                0,
                0,
                0,
                0,
                timestamp,
                rhythmDeviationMs,
                notePairIndex,
                distanceDeviation,
                stepCount,
                ladderCompleted
            )
            // The piano view slides back before the choice is handled. The hand choices pass 0 for
            // right, 1 for left and -1 for both to switchHand, then restart.
            binding.aiRoot.addAnimationEndLayoutGradingOnly(layoutInflater, practiceState, null, dad) {
                onPlayStateToggle(false)
                when (it) {
                    SettlementAction.PLAYAGAIN -> {
                        onPracticeRestart()
                    }

                    SettlementAction.END -> {
                        finish()
                    }

                    SettlementAction.HAND_RIGHT -> {
                        onSpeedSelected(0)
                        onPracticeRestart()
                    }

                    SettlementAction.HAND_LEFT -> {
                        onSpeedSelected(1)
                        onPracticeRestart()
                    }

                    SettlementAction.HAND_DOUBLE -> {
                        onSpeedSelected(-1)
                        onPracticeRestart()
                    }

                    SettlementAction.REPORT -> {
                        EventLogger.logNamedEvent("EnterReportPage")
                        openClass(GradingState.REPORT)

                    }

                    else -> {}
                }
            }
        }

        // AI following is turned off for every report, whether or not a result was shown.
        aiController.setPracticeMode(FollowMode.Free)
    }

    /**
     * After base setup, retry is off, AI and hints are on, and the speed index starts at -1. The
     * binding gets practiceState, and the sheet is shown unpaged and auto-scaled.
     */
    override fun onCreateSheet(savedInstanceState: Bundle?) {
        super.onCreateSheet(savedInstanceState)
        practiceState.retryAvailable = false
        practiceState.aiEnabled = true
        practiceState.hintEnabled = true
        practiceState.currentSpeedIndex = -1
        binding.setHandState(practiceState)
        sheetView?.setPaged(false)
        sheetView?.setAutoScale(true)
    }

    override fun onSheetFirstPlay() {
        super.onSheetFirstPlay()
        practiceState.currentSpeedIndex = -1
    }

    /**
     * After the base restore, skip stays visible, tips are hidden and retry is disabled.
     */
    override fun resetPracticeState() {
        super.resetPracticeState()
        ViewUtil.setVisible(binding.skipImage)
        ViewUtil.setGone(binding.vImgPianoTips)
        practiceState.retryAvailable = false
    }

    override fun onPracticeRestart() {
        super.onPracticeRestart()
        // Start the next round automatically when enabled
        if (!isInAuditionStatus(false) && !practiceState.soundOn) {
            binding?.hintImage?.performClick()
        }
    }

}
