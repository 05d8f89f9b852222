/*
 * Runs the unskilled-mode practice screen: a single-line, auto-scrolling sheet player sits above a
 * list of the required practice steps, and the AI engine's step updates drive both. Each
 * onMessyStepUpdate call copies the engine's step arrays into practiceState and reports the
 * finished items through setResult. It then rebuilds the StepAdapter rows and decides whether to
 * resend a step, show a toast, offer a restart or finish grading. Tapping a row sends that step
 * through sendStep, gated by the shared canClick flag that countDownTimer resets after two
 * seconds. StepDecoration draws a status icon on each row's right edge from StepModel.status_icon,
 * plus an end marker on the last visible row.
 */
package com.fennonex.ladder_module.activity.practice.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dialog.VipDialogManager
import app.drawable.DrawableResources
import app.drawable.LayoutRes
import app.drawable.StringRes
import app.ladder.LocalAiConnectorManager
import app.ladder.ui.DebugLogger
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.openCountDownTimer
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.setGone
import app.ladder.ui.setVisible
import app.practice.dialog.MessyFinishDialog
import app.practice.dialog.NextStepDialog
import renrevel.library.ai.AiWaterfallView
import renrevel.library.ai.MessyStep
import renrevel.library.ai.MessyVariant
import renrevel.library.quamedex.ScrollMode
import renrevel.library.quamedex.QuameDexView
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ladder.binding.QuameDexBinding
import ladder.binding.StrangeStepItemBinding
import ladder.enums.AbsSheetActivity
import ladder.enums.GradingState

/**
 * Reports GradingState.UNSKILLED as its sheet mode and has no waterfall, piano widget or operation
 * view; the base class calls the overridden hooks below.
 */
class CcLadderUnskilledActivity : AbsSheetActivity<QuameDexBinding>() {
    companion object

    /**
     * Click is too fast leading to blocking, use timer for debouncing.
     */
    private var canClick: Boolean = true

    /**
     * Created on first use; each row tap restarts it, and onFinish runs 2000 ms later to re-enable
     * clicks.
     */
    private val countDownTimer by lazy {
        lifecycleScope.openCountDownTimer(millisInFuture = 2000L, onFinish = {
            canClick = true
        })
    }

    override fun createSheetView(): QuameDexView {
        return binding.quameDex
    }

    override fun createPianoContainer(): ViewGroup? = null

    override fun setupViews() {
        // The listener does nothing, so while vMeasureView is visible it takes taps that would
        // otherwise reach the views below it.
        binding.dividerBottom.setDebouncedClickListener {
            //Intercept clicks
        }
        binding.closeButton.setDebouncedClickListener {
            finish()
        }
    }

    override fun getPracticeRoot(): View {
        return binding.dividerBottom
    }

    override fun initView() {
        //Sheet player size
        binding.quameDex.layoutParams = binding.quameDex.layoutParams.apply {
            width = viewWidth
            // The height is 22.5% of the width, so a view width of 1000 gives a height of 225.
            height = (viewWidth * 0.225f).toInt()
        }
        binding.quameDex.setSingleLineMode(true)
        binding.quameDex.setFixedHeader(true)
        binding.quameDex.setScrollMode(ScrollMode.Auto)
    }

    override fun onCreateSheet(savedInstanceState: Bundle?) {
        // Resets the gate so a recreated activity starts with clicks allowed.
        canClick = true
        binding.bindSheet(practiceState)
        binding.quameDex.setDrawCountDown(false)
        binding.listView.adapter = StepAdapter()
        // StepDecoration reads each holder's binding, so it only draws for rows that StepAdapter
        // has bound.
        binding.listView.addItemDecoration(StepDecoration())
        //Need to synchronize connection type
        syncAiConnectType()
    }

    override fun createTopView(): View? = binding.dividerTop

    override fun createOperationView(): View? = null

    override fun createPianoWidget(): CcPracticeWidgetPianoView? = null

    override fun onSheetClick() {
    }

    override fun onWaterfallClick() {
    }

    override fun onSheetFirstPlay() {
        super.onSheetFirstPlay()
        quameDex.setMute(true)
        // Reports the current step once playback first starts, after sound is switched off.
        aiController.getCurrMessyStep(practiceState.startTime, practiceState.selectedIndex)
        binding.quameDex.setUserScrollDisabled(true)
        //Disable click
        binding.quameDex.setUserClickDisabled(true)
        // A negative connect status shows the practice dialog, and its callback closes the screen
        // through onRecordPermissionDenied.
        if (LocalAiConnectorManager.resolveConnectType() < 0) {
            VipDialogManager.showNoConnectionDialog(this, classMode = getSheetMode()) {
                onRecordPermissionDenied()
            }
        }
    }

    override fun onProgressUpdate(state: Int, progress: Int) {
        super.onProgressUpdate(state, progress)
        // Stores the state value, not the progress value, in practiceState.progress.
        practiceState.progress = state
        // State 0 hides the click-absorbing overlay and state 1 shows it again after clearing any
        // toast; other states leave it as it is.
        when (state) {
            0 -> {
                binding.dividerBottom.setGone()
            }

            1 -> {
                ToastUtils.cancelToast()
                binding.dividerBottom.setVisible()
            }
        }
    }

    override fun getSheetMode(): GradingState = GradingState.UNSKILLED

    override fun createWaterfallView(): AiWaterfallView? = null

    override fun onAiConnectChanged(isConnected: Boolean?) {
        super.onAiConnectChanged(isConnected)
        // Runs on every connection change, as it does in onCreateSheet, so the connection type
        // stays in step with the engine.
        syncAiConnectType()

    }

    override fun onRecordPermissionDenied() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    override fun onMessyCurrentChange(
        position: Int,
        step: MessyStep,
        isNote: Boolean,
        step_state: MessyVariant,
        finishedSteps: Array<MessyStep>,
        unfinishedSteps: Array<MessyStep>,
        requiredSteps: Array<MessyStep>,
        finished_messies: IntArray,
        unfinished_messies: IntArray
    ) {
        // practiceState is updated before any sendStep call, because sendStep and
        // isCurrentStepStarted read from it.
        practiceState.index = position
        practiceState.leftStepSheets = requiredSteps
        practiceState.stepState = step_state
        practiceState.rightStepSheets = unfinishedSteps
        practiceState.centerStepSheets = finishedSteps
        // Sent on every update, so the caller always receives the latest finished item list under
        // result code 257, even if the screen closes mid-practice.
        setResult(
            257,
            Intent().apply {
                putIntegerArrayListExtra("resultCodeMessyDataCode", finished_messies.toCollection(ArrayList()))
            })
        //Refresh list
        refreshStepList(step, isNote, step_state, finishedSteps, unfinishedSteps, requiredSteps)
        //Send the step again while there are unfinished steps and no step state yet
        if (step_state == MessyVariant.UndefinedStepState && unfinishedSteps.isNotEmpty()) {
            sendStep()
        }

        when (step_state) {
            MessyVariant.StepStateStarted -> {
                //Toast prompt
                showStepToast(true, step, isNote)
            }

            MessyVariant.StepStateFinished -> {
                // When no unfinished items remain, grading ends. Otherwise, if every required step
                // is finished, the restart dialog is shown; in all other cases the next step is
                // sent after one second.
                if (unfinished_messies.isEmpty()) {
                    finishGrading()
                } else {
                    if (finishedSteps.size == requiredSteps.size) {
                        //Full playthrough completed
                        restartPractice()
                    } else {
                        //Next step, delay prompt one second
                        showStepToast(false, step, isNote)
                        // Launched in lifecycleScope, so the delayed send is dropped if the
                        // activity is destroyed during the wait.
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(1000)
                            if (isNote) {
                                sendStep()
                            } else {
                                //Send the step again unless it has started
                                if (!isCurrentStepStarted()) {
                                    sendStep(step)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                //Ignore
            }
        }
    }

    /**
     * Show the prompt for a started or finished step.
     * @param isStart true: the step has started; otherwise: it has finished.
     * @param step the step.
     * @param isNote true: note mode; otherwise: step mode.
     */
    private fun showStepToast(isStart: Boolean, step: MessyStep, isNote: Boolean) {
        // A started FollowModeStandardSpeedStep shows no toast; a finished one still does.
        if (step == MessyStep.FollowModeStandardSpeedStep && isStart) {
            return
        }
        // A started step uses the hand-specific prompt. A finished step uses the welldown string
        // in note mode and the problem string otherwise. Any other step gives an empty message,
        // which is still passed to showToast.
        val message = when (step) {
            MessyStep.RightHandStep -> ResourceUtils.getString2(
                when {
                    isStart -> StringRes.unskilled_toast_hand_right
                    isNote -> StringRes.unskilled_toast_hand_right_welldown
                    else -> StringRes.unskilled_toast_problem
                }
            )

            MessyStep.LeftHandStep -> ResourceUtils.getString2(
                when {
                    isStart -> StringRes.unskilled_toast_hand_left
                    isNote -> StringRes.unskilled_toast_hand_left_welldown
                    else -> StringRes.unskilled_toast_problem
                }
            )

            MessyStep.BothHandsStep -> ResourceUtils.getString2(
                when {
                    isStart -> StringRes.unskilled_toast_hand_hands
                    isNote -> StringRes.unskilled_toast_hand_hands_welldown
                    else -> StringRes.unskilled_toast_problem
                }
            )

            MessyStep.FollowModeStandardSpeedStep -> ResourceUtils.getString2(
                when {
                    isStart -> StringRes.unskilled_toast_hand_final
                    isNote -> StringRes.unskilled_toast_hand_final_welldown
                    else -> StringRes.unskilled_toast_problem
                }
            )

            else -> ""
        }
        ToastUtils.showToast(this, message)
    }

    private fun advanceTo(index: Int = -1) {
        // Passes index -1 by default with UndefinedStep; its only use is from the restart dialog.
        aiController.practiseMessy(practiceState.startTime, practiceState.selectedIndex, index, MessyStep.UndefinedStep)
    }

    private fun sendStep(step: MessyStep = MessyStep.UndefinedStep) {
        // Nothing is sent while the connect status is negative, which is the same check
        // onSheetFirstPlay uses to show the dialog.
        if (LocalAiConnectorManager.resolveConnectType() < 0) {
            return
        }
        // practiceState.selectedIndex is passed in both the second and third argument positions, with
        // the requested step, or UndefinedStep by default.
        aiController.practiseMessy(practiceState.startTime, practiceState.selectedIndex, practiceState.selectedIndex, step)
    }

    private fun isCurrentStepStarted(): Boolean {
        return practiceState.stepState == MessyVariant.StepStateStarted
    }

    /**
     * Show the dialog once all required steps are finished.
     */
    private fun restartPractice() {
        VipDialogManager.showUnskilledFinishDialog(this, object : NextStepDialog.NextStepCallback {
            override fun onResult(ok: Boolean) {
                if (ok) {
                    advanceTo()
                }
            }

        })
    }

    /**
     * Finish grading.
     */
    private fun finishGrading() {
        VipDialogManager.showMessyFinishDialog(this, object : MessyFinishDialog.MessyFinishCallback {
            override fun onResult(ok: Boolean) {
                if (ok) {
                    //Done
                    setResult(256)
                    // The activity is finished first, and then the grading-mode practice is
                    // started.
                    finish()
                    openClass(GradingState.GRADING)
                }
            }

        })
    }

    /**
     * Refresh step list data.
     * @param step currently recognized step.
     * @param isNote true: note mode; otherwise: step mode.
     * @param stepState current step state.
     * @param finishedSteps finished steps.
     * @param doingSteps unfinished steps.
     * @param requiredSteps required steps.
     */
    private fun refreshStepList(
        step: MessyStep,
        isNote: Boolean,
        stepState: MessyVariant,
        finishedSteps: Array<MessyStep>,
        doingSteps: Array<MessyStep>,
        requiredSteps: Array<MessyStep>
    ) {
        //Unfinished step set
        val doingStepSet = doingSteps.toHashSet()
        //Completed step set
        val finishedStepSet = finishedSteps.toHashSet()
        // Rows follow the order of requiredSteps. A step in the unfinished set gets 0, even if it
        // is also in the finished set; a step in the finished set gets 2; any other step gets 1.
        // For example, required [Right, Left, Both], unfinished [Left, Both] and finished [Right]
        // give statuses [2, 0, 0].
        val list = requiredSteps.toList().map {
            StepModel(
                type = it,
                status = when {
                    doingStepSet.contains(it) -> 0 //Status: 0-prepared, 1-doing, 2-finished
                    finishedStepSet.contains(it) -> 2
                    else -> 1
                }
            )
        }
        for (stepModel in list) {
            // The row that matches the reported step is marked current; when that step has
            // started, its status is set to 1.
            if (step == stepModel.type) {
                if (stepState == MessyVariant.StepStateStarted) {
                    stepModel.status = 1
                } else if (stepState == MessyVariant.StepStateFinished) {
                    stepModel.status = if (isNote) {
                        2
                    } else {
                        1
                    }
                }
                // isCurrent is set on every matching row, whatever the step state.
                stepModel.isCurrent = true
                stepModel.status_icon = stepModel.status
            }
        }
        //Refresh
        (binding.listView.adapter as? StepAdapter)?.updateSteps(list, doingSteps)
    }

    /**
     * Step list item.
     */
    data class StepModel(
        val type: MessyStep,
        var status: Int,
        var isCurrent: Boolean = false,
        var status_icon: Int = status
    )

    /**
     * Step adapter list.
     */
    inner class StepAdapter : RecyclerView.Adapter<StepViewHolder>() {

        /**
         * The adapter owns this list; updateSteps replaces its contents rather than keeping the
         * caller's list.
         */
        private var steps = arrayListOf<StepModel>()

        private var doingSteps = arrayOf<MessyStep>()


        fun updateSteps(datas: List<StepModel>, unfinishedSteps: Array<MessyStep>) {
            steps.clear()
            if (datas.isNotEmpty()) {
                steps.addAll(datas)
            }
            // Kept so that each row can be bound with the count of unfinished steps.
            this@StepAdapter.doingSteps = unfinishedSteps
            // Rebinds every row, because any step's status can change on each update.
            notifyDataSetChanged()
        }


        override fun getItemCount(): Int {
            return steps.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
            return StepViewHolder(StrangeStepItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
            val step = steps.getOrNull(position) ?: return
            holder.binding.step = step
            // Every row gets the same value, the number of unfinished steps; StepDecoration
            // compares it with 0 to choose the end image.
            holder.binding.position = doingSteps.size
        }
    }

    /**
     * Step item.
     */
    inner class StepViewHolder(val binding: StrangeStepItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.rootLayout.setDebouncedClickListener {
                // The debounced listener is followed by the shared canClick gate. The gate is
                // cleared and the timer started before the null check on binding.step, so a tap on
                // a row without a step still blocks clicks for two seconds.
                if (canClick) {
                    canClick = false
                    DebugLogger.logDebug("unskill", "click ${binding.step}")
                    countDownTimer.start()
                    val stepModel = binding.step ?: return@setDebouncedClickListener
                    sendStep(stepModel.type)
                }
            }
        }
    }

    /**
     * Step list spacing and status icons.
     */
    inner class StepDecoration : RecyclerView.ItemDecoration() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = ScreenUtils.dp2px(8f)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the last adapter item gets extra right-side space,
            // ScreenUtils.dp2px(46f), which leaves room for the end image drawn past the
            // view's right edge.
            val current = parent.getChildAdapterPosition(view)
            val childCount = parent.adapter?.itemCount ?: 0
            outRect.set(0, 0, if (current == childCount - 1) {
                ScreenUtils.dp2px(46f).toInt()
            } else {
                0
            }, 0)
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val childCount = parent.childCount
            if (childCount > 0) {
                // Iterates the attached children, not all adapter items, so the end image follows
                // the last visible row.
                for (index in 0 until childCount) {
                    val view = parent.getChildAt(index)
                    var childViewHolder = parent.getChildViewHolder(view) as? StepViewHolder
                    childViewHolder?.binding?.step?.let {
                        if (index == parent.childCount - 1) {
                            //Adjust end image, red or primary color
                            val bitmap = BitmapFactory.decodeResource(
                                resources,
                                if (childViewHolder?.binding?.position?.equals(0) == true) {
                                    DrawableResources.ic_vector_unskill_red_end
                                } else {
                                    DrawableResources.ic_vector_unskill_light_end
                                }
                            )
                            if (bitmap != null && !bitmap.isRecycled) {
                                c.drawBitmap(
                                    bitmap, view.right.toFloat(),
                                    view.top + ScreenUtils.dp2px(1f), paint
                                )
                            }
                        }
                        val bitmap = BitmapFactory.decodeResource(
                            resources,
                            when (it.status_icon) {
                                1 -> {
                                    DrawableResources.ic_unskill_step_doing
                                }

                                2 -> {
                                    DrawableResources.ic_unskill_step_finish
                                }

                                else -> {
                                    DrawableResources.ic_unskill_step_prepared
                                }
                            }
                        )
                        val startX = bitmap.width
                        val startY = view.top + ScreenUtils.dp2px(14f)
                        if (!bitmap.isRecycled) {
                            // Half the bitmap's width is subtracted from both x and y, which
                            // centres the icon on the row's right edge at getDimension(14f) below
                            // its top. For example, a 40-pixel-wide icon is drawn 20 pixels left
                            // of and 20 pixels above that point.
                            c.drawBitmap(bitmap, view.right.toFloat() - startX / 2, startY - startX / 2, paint)
                        }
                    }

                }
            }


        }
    }


    override fun getLayoutId(): Int = LayoutRes.activity_cc_un_skilled_layout

}
