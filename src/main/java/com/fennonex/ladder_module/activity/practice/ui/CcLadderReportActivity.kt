/*
 * Shows a practice report on a sheet player in REPORT grading mode, with a score dialog, an
 * explain dialog, audition and a hand-mode chooser. onCreateSheet copies the companion's progress
 * and speed index and the intent's PracticeResultBean into the shared practiceState before binding
 * it. Sheet player callbacks then drive the flow: click states lead to hand-mode selection, and an
 * End state leads through resetPractice, endRound and finishRound. Picking a messy section stores
 * its index and opens a class. A result code of 257 then marks the returned indexes finished on
 * the sheet player.
 */
package com.fennonex.ladder_module.activity.practice.ui

import android.animation.AnimatorSet
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.Bounds
import app.analytics.EventLogger
import app.drawable.LayoutRes
import app.drawable.StringRes
import app.drawable.ViewIds
import androidx.constraintlayout.widget.ConstraintLayout
import app.ladder.AiPlayerHolder
import app.ladder.AppPreferences
import app.ladder.ui.AnimationHelper
import app.ladder.ui.DebugLogger
import app.ladder.ui.ToastUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.setDebouncedClickWithTag
import app.ladder.ui.setGone
import app.ladder.ui.setVisible
import app.practice.dialog.ExplainDialog
import app.practice.dialog.ScoreDialog
import app.settlement.addImageHandsView
import renrevel.library.ai.AiState
import renrevel.library.ai.AiWaterfallView
import renrevel.library.quamedex.LoopState
import renrevel.library.quamedex.IntListener
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.QuameDexView
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView
import com.fennonex.ladder_module.bean.PracticeResultBean
import kotlinx.coroutines.launch
import ladder.binding.PracticeScreenBinding
import ladder.enums.AbsSheetActivity
import ladder.enums.GradingState

class CcLadderReportActivity : AbsSheetActivity<PracticeScreenBinding>(), ScoreDialog.PlayerFlags {

    /**
     * These values are shared by every instance, and onCreateSheet reads initialProgress and
     * initialSpeedIndex, so a caller must set them before the activity starts.
     */
    companion object {
        var initialProgress = 0
        var initialSpeedIndex = 0
        var defaultScore = CcLadderPracticeBean.ScoreBean(0, 0, 0, 0, 0, 0)
    }

    /**
     * Set to true only when an End state arrives while the practice is finished and nothing is
     * recording.
     */
    var endReached = false
    var animatorSet: AnimatorSet? = null
    var mediaPlayer: MediaPlayer? = null
    var scoreDialog: ScoreDialog? = null
    var explainDialog: ExplainDialog? = null
    /**
     * Set to true just before resetPractice at the end of play, and cleared by resetTrack and
     * selectHandMode; finishRound passes it to stopAndReset, so a running recording is released
     * only on that path.
     */
    var pendingReset = false
    var practiceResult: PracticeResultBean? = null
    /**
     * Created on first use in onSheetFirstPlay and kept for the activity's lifetime, holding a
     * reference back to this activity.
     */
    private val messyListener by lazy { MessySelectListenerImpl(this) }
    private val logPrefix = "PracticeActivity:>> "
    /**
     * Makes the finished-report event fire at most once per activity instance.
     */
    private var firstReport = true

    override fun getLayoutId() = LayoutRes.activity_cc_ladder_practice_report

    /**
     * The nulls tell the base class this screen has no practice root, waterfall, piano or
     * operation view; only the sheet player and loading view are supplied.
     */
    override fun getPracticeRoot(): View? = null
    override fun createSheetView(): QuameDexView = binding.quameDex
    override fun createWaterfallView(): AiWaterfallView? = null
    override fun createPianoWidget(): CcPracticeWidgetPianoView? = null
    override fun createPianoContainer(): ViewGroup? = null
    override fun createTopView(): View? = binding.netLoadingView
    override fun createOperationView(): View? = null
    override fun getSheetMode(): GradingState = GradingState.REPORT

    override fun setupViews() {
        binding.leaveButton.setDebouncedClickListener { finish() }

        // The dialog is created on the first click and reused after that; if it is already
        // visible, it is dismissed and then shown again.
        binding.explainButton?.setDebouncedClickListener {
            if (explainDialog == null) {
                explainDialog = ExplainDialog()
            } else if (explainDialog?.isVisible == true) {
                explainDialog?.dismiss()
            }
            explainDialog?.show(supportFragmentManager, "vReportExplainDialog")
        }

        binding.detailButton.setDebouncedClickListener {
            if (scoreDialog == null) {
                // Progress, speed index and result are captured when the dialog is first built,
                // and later clicks reuse that same instance.
                scoreDialog = ScoreDialog(
                    this,
                    mAutoShow = true,
                    practiceState.progress,
                    practiceState.currentSpeedIndex,
                    practiceResult
                )
            } else if (scoreDialog?.isVisible == true) {
                scoreDialog?.dismiss()
            }
            scoreDialog?.show(supportFragmentManager, "vScoreGoodTypeTwoDialog")
        }


        // Repeated taps within 3000 ms are rejected with the tagged message.
        binding.restartButton.setDebouncedClickWithTag(3000L, "操作过于频繁") {
            finish()
        }

        binding.listenButton.setDebouncedClickListener {
            // Ignored while practiceState.active is set; otherwise this toggles the ai player by
            // its current playerState.
            if (practiceState.active) return@setDebouncedClickListener
            if (practiceState.playerState == AiState.Stopped) {
                aiController.start()
            } else {
                aiController.stop()
            }
        }
    }

    override fun onCreateSheet(savedInstanceState: Bundle?) {
        // This is null when the extra is absent, and ScoreDialog receives it as is.
        practiceResult = intent.getSerializableExtra("practiceResultBean") as PracticeResultBean?
        practiceState.muted = true
        practiceState.progress = initialProgress
        practiceState.visible = true
        practiceState.currentSpeedIndex = initialSpeedIndex
        // The state fields are set first so the binding sees the final values when it is attached.
        binding.setState(practiceState)
    }

    override fun onSheetFirstPlay() {
        aiController.clear()
        // The hand mode is stored per sheet id, with "0" used when there is no sheet; for example,
        // sheet "42" with a saved mode of 2 enables track 2 when isPlaying, and otherwise -1 is
        // passed.
        val handMode = AppPreferences.getHandMode(practiceState.newSheet?.id ?: "0")
        if (isPlaying) {
            practiceState.currentSpeedIndex = handMode
        } else {
            practiceState.currentSpeedIndex = -1
        }

        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
        binding.quameDex?.setMessyCallback(messyListener)
    }

    override fun onSheetStateChanged(state: PlayerState) {
        when (state) {
            PlayerState.End -> {
                // An End that arrives while auditioning after finishRound set pendingRefresh only
                // clears the audition flag. Otherwise a finished, non-recording practice resets
                // itself, unless the hint is visible, and then ends the round.
                if (auditioning && practiceState.pendingRefresh) {
                    auditioning = false
                } else if (isEnded && !aiController.isRecording()) {
                    endReached = true
                    if (!practiceState.hintVisible) {
                        pendingReset = true
                        resetPractice()
                    }
                    endRound(false, true)
                }
            }
            else -> {}
        }
    }

    override fun onProgressUpdate(current: Int, total: Int) {}

    override fun onSheetStateUpdate(state: LoopState) {
        // ClickA prompts for the end note and hides the answer. ClickB shows the hands prompt
        // while playing and then goes to hand selection.
        if (state == LoopState.ClickA) {
            practiceState.answerShown = false
            binding.loopTipsText.setVisible()
            binding.loopTipsText.text = ResourceUtils.getString2(StringRes.practice_toast_select_end_note)
        } else if (state == LoopState.ClickB) {
            if (isPlaying) {
                binding.loopTipsText.setVisible()
                binding.loopTipsText.text = ResourceUtils.getString2(StringRes.practice_toast_select_hands_start)
            }
            showHandPanel()
        }
    }

    override fun onSheetClick() {}
    override fun onWaterfallClick() {}

    private fun showHandPanel() {
        // The hand chooser overlay is added only when not playing, isPlaying is true and the tip
        // was shown; the chosen type is logged and applied. In every other case the current speed
        // index is applied again directly.
        if (!practiceState.playing && isPlaying) {
            if (isPlaying && practiceState.tipShown) {
                findViewById<ConstraintLayout>(ViewIds.aiRootReport).addImageHandsView(layoutInflater, practiceState) { type ->
                    EventLogger.logEventWithParams(
                        Bounds.PAGE_LADDER_PRACTICE_HAND_MODE,
                        mapOf("type" to type.toString())
                    )
                    selectHandMode(type)
                }
                return
            }

        }
        practiceState.answerShown = true
        selectHandMode(practiceState.currentSpeedIndex)

    }

    private fun selectHandMode(mode: Int) {
        practiceState.countdown = true
        binding.loopTipsText.setGone()
        // When the hint is visible and the ai player is paused, only the track is switched and the
        // player released; the choice is not saved as a preference.
        if (practiceState.hintVisible && aiController.state == AiState.Paused) {
            practiceState.currentSpeedIndex = mode
            quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
            aiController.restartWithAnimation()
            return
        }
        practiceState.currentSpeedIndex = mode
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
        pendingReset = false
        resetTrack(false)

        practiceState.answerShown = true
        practiceState.playing = false
        // Saving the mode under the sheet id lets onSheetFirstPlay restore it next time.
        AppPreferences.setHandMode(
            practiceState.newSheet?.id ?: "0",
            practiceState.currentSpeedIndex
        )
        AnimationHelper.cancelAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared ai player holder is released on every destroy of this screen.
        AiPlayerHolder.release()
        animatorSet?.cancel()
        mediaPlayer?.release()
        AnimationHelper.cancelAll()
        ToastUtils.cancelToast()
    }

    private fun endRound(restart: Boolean, showResult: Boolean) {
        if (practiceState.active) return
        finishRound(restart)
    }

    private fun resetPractice(restart: Boolean = false, resetSheet: Boolean = true) {
        practiceState.playing = false
        practiceState.answerShown = true
        // With resetSheet, the default, ai auto-upload and file saving are turned off, the hint is
        // hidden, the pause is cleared, and jianpu mode is set from progress.
        if (resetSheet) {
            aiController.stop(false)
            practiceState.hintVisible = false
            aiController.setSaveToFile(false)
            practiceState.paused = false
            sheetView?.setJianpuMode(practiceState.progress)
        }
        AnimationHelper.cancelAll()
    }

    private fun stopAndReset(stopRecording: Boolean) {
        // Does nothing unless the tip was shown, so the track reset is skipped in that case.
        if (!practiceState.tipShown) return
        mediaPlayer?.stop()
        resetTrack(stopRecording)
    }

    private fun resetTrack(stopRecording: Boolean) {
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
        // The recording is released only when asked to and when one is actually running.
        if (stopRecording && aiController.isRecording()) {
            aiController.restartWithAnimation()
        }
        pendingReset = false
    }

    private fun finishRound(forceResult: Boolean?) {
        binding.loopTipsText.setGone()
        practiceState.ladderCompleted = false
        // Countdown is cleared only when a sheet view exists and has no selection; a null
        // sheetView leaves it unchanged.
        if (sheetView?.hasSelection() == false) {
            practiceState.countdown = false
        }
        // The next End that arrives while auditioning is consumed by the first branch of
        // onSheetStateChanged.
        practiceState.pendingRefresh = true
        animatorSet = animatorSet
        practiceState.playing = false
        practiceState.answerShown = true
        mediaPlayer?.release()
        stopAndReset(pendingReset)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 256 closes the report; 257 brings back the indexes of the practised messy sections
        when (resultCode) {
            256 -> finish()
            257 -> {
                // A null Intent is ignored.
                data?.let { messyIntent ->
                    val messyArray = messyIntent.getIntegerArrayListExtra("resultCodeMessyDataCode")
                    val mCount = messyArray?.size
                    // The event fires when the count of returned indexes equals the index the ai
                    // player gives for startTime; when both the list and the ai player are
                    // missing, both sides are null and the check also holds.
                    if (mCount == AiPlayerHolder.aiPlayer?.getMessyCount(practiceState.startTime)
                        && firstReport
                    ) {
                        firstReport = false
                        EventLogger.logNamedEvent("onReportPage_Finished")
                    }
                    // The coroutine is tied to the activity lifecycle, so marking stops if the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        messyArray?.forEach { index ->
                            binding.quameDex.setMessyFinished(index)
                        }
                    }
                }
            }
        }
    }

    private inner class MessySelectListenerImpl(val activity: CcLadderReportActivity): IntListener {
        override fun onValue(index: Int) {
            EventLogger.logNamedEvent("onReportPage_ClickIPractice")
            // The index is stored in the shared practiceState before openClass is called in
            // UNSKILLED mode.
            activity.practiceState.selectedIndex = index
            DebugLogger.logDebug(DebugLogger.ALT_LOG_PREFIX, "回调onMessySelected>> $index")
            activity.openClass(GradingState.UNSKILLED)
        }
    }
}
