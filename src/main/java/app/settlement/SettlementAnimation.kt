/*
 * Builds two full-screen overlays on a ConstraintLayout: a settlement panel shown after a practice
 * session and a start banner shown before one. The settlement path submits the session counts
 * through doRequest, stores the returned settlement data in the shared WaterfallPracticeState,
 * then lets a progress bar reach 100. Reaching 100 starts two timers: one auto-clicks a button
 * when it runs out, the other triggers PAG effects and entrance animations at fixed
 * remaining-count values. Every exit goes through notifyAnimationEnd, which reports a
 * SettlementAction, stops the timers and PAG views and removes the overlay. The start banner edits
 * text and image layers of a PAG file and removes itself when playback ends.
 */
package app.settlement

import android.content.res.AssetManager
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.EventLogger
import app.analytics.ShareDispatcher
import app.ladder.LadderPreloader
import app.ladder.ui.AnimationHelper
import app.ladder.ui.AnimationHelper.TranslateType
import app.ladder.ui.ToastUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.openCountDownTimer
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.ViewUtil
import app.request.PracticeService
import app.request.doRequest
import app.user.UserInfoStore
import com.fennonex.ladder_module.bean.OpernSettlementInfoBean
import com.fennonex.ladder_module.bean.PracticeResultBean
import ladder.R
import ladder.binding.AnimEndBinding
import ladder.binding.AnimStartBinding
import ladder.enums.GradingState
import ladder.model.WaterfallPracticeState
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView
import app.practice.dialog.ShareDialog
import java.io.IOException
import java.io.InputStream

/**
 * 结算动画弹窗与开始动画弹窗
 */

// 结算动画Layout
fun ConstraintLayout.addAnimationEndLayoutGradingOnly(
    inflater: LayoutInflater,
    sheetState: WaterfallPracticeState,
    settlementInfo: OpernSettlementInfoBean?,
    practiceResultBean: PracticeResultBean?,
    onEnd: ((SettlementAction) -> Unit)?
) {
    // 结算动画弹窗参数
    val endBinding = AnimEndBinding.inflate(inflater)
    endBinding.viewModel = sheetState
    // Starts at 5 so the countdown label has a value before the timer runs; onTick later
    // overwrites it with the remaining value.
    endBinding.setEndTime(5L)
    // 拦截点击事件
    endBinding.rootLayout.setDebouncedClickListener {}

    // These two variables are never reassigned, so the close handler and the failure path
    // registered before the progress completes always pass null timers. notifyAnimationEnd
    // tolerates that.
    var timer: CountDownTimer? = null
    var pagAnimTimer: CountDownTimer? = null

    // 设置Z轴层级，确保素材动画层在最上层，不被其他层（按钮、面板等）遮挡
    endBinding.root.elevation = 11f
    // 添加动画层
    addView(endBinding.root, layoutParams)
    // 关闭弹窗
    endBinding.btnClose.setDebouncedClickListener {
        // This close handler covers the time before the progress reaches 100; it is replaced later
        // by one that passes the real timers.
        endBinding.progressCountdown.pause()
        notifyAnimationEnd(onEnd, timer, pagAnimTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.END)
    }

    // 提交练琴结果的参数
    val mode = when (sheetState.currentMode) {
        // Server mode code: FOLLOW sends 2, GRADING sends 3, and every other mode, including
        // STUCK, sends 1.
        GradingState.FOLLOW -> 2
        GradingState.GRADING -> 3
        else -> 1
    }
    val userId = UserInfoStore.instance.userId
    // Speed index to server code: -1 gives 3, 0 gives 1, 1 gives 2, and any other index also gives
    // 3.
    val playSpeed = when (sheetState.currentSpeedIndex) {
        -1 -> 3
        0 -> 1
        1 -> 2
        else -> 3
    }
    // Only handMode 2 maps to 3; every other hand mode is sent as 1.
    val handType = if (sheetState.handMode == 2) 3 else 1
    // Each count falls back to 0 when no practice result was passed, so the request is still sent
    // with all-zero counts.
    val skilledCount = practiceResultBean?.skilled_note ?: 0
    val catonCount = practiceResultBean?.caton_note ?: 0
    val skipCount = practiceResultBean?.skip_note ?: 0
    val totalCount = practiceResultBean?.total_note ?: 0
    val yesCount = practiceResultBean?.yes_note ?: 0
    val wrongCount = practiceResultBean?.wrong_note ?: 0
    val totalScore = practiceResultBean?.totalScore ?: 0

    // Runs on the UI thread once the settlement data has been stored. The final complete() call on
    // the progress view lets the progress pass the 98 hold in the startProgress callback.
    fun updateUI() {
        if (sheetState.currentMode == GradingState.GRADING) {
            // 逐条增加评分表
            endBinding.tvStatus.text = ResourceUtils.getString2(R.string.anim_grading_title)
            // INVISIBLE rather than GONE keeps the five grading rows laid out, so ticks 250 to 210
            // can slide each one into its place.
            endBinding.layoutItem1.visibility = View.INVISIBLE
            endBinding.layoutItem2.visibility = View.INVISIBLE
            endBinding.layoutItem3.visibility = View.INVISIBLE
            endBinding.layoutItem4.visibility = View.INVISIBLE
            endBinding.layoutItem5.visibility = View.INVISIBLE
            endBinding.tvItem1Value.visibility = View.GONE
            endBinding.tvItem2Value.visibility = View.GONE
            endBinding.tvItem3Value.visibility = View.GONE
            endBinding.tvItem4Value.visibility = View.GONE
            endBinding.tvItem5Value.visibility = View.GONE

            endBinding.tvSubtitle.visibility = View.INVISIBLE
            // Reads the scores from the copy stored on sheetState, which showGifAnimation sets
            // before it posts this method. If that data is missing, the rows keep their layout
            // text.
            sheetState.settlementInfo?.datas?.practiceResultBean?.let {
                endBinding.tvSubtitle.text = it.totalScore.toString()
                // Each row reads as "label : score", for example an accuracy score of 85 gives the
                // accuracy label followed by " : 85".
                endBinding.tvItem1Title.text = ResourceUtils.getString2(R.string.anim_grading_acc) + " : " + it.accuracyScore
                endBinding.tvItem2Title.text = ResourceUtils.getString2(R.string.anim_grading_ryt) + " : " + it.rhythmScore
                endBinding.tvItem3Title.text = ResourceUtils.getString2(R.string.anim_grading_spd) + " : " + it.speedScore
                endBinding.tvItem4Title.text = ResourceUtils.getString2(R.string.anim_grading_smo) + " : " + it.smoothnessScore
                endBinding.tvItem5Title.text = ResourceUtils.getString2(R.string.anim_grading_com) + " : " + it.completenessScore
            }
        }
        if (endBinding.root.parent != null) endBinding.progressCountdown.resume()
    }

    // 结算数据获取完成
    fun showGifAnimation(data: OpernSettlementInfoBean?) {
        // 首先，截断过长的曲名
        val songName = sheetState.newSheet?.name ?: ""
        // A name of 20 characters becomes its first 15 plus "...", 18 characters in all. A
        // 15-character name is left unchanged.
        val truncatedSongName = if (songName.length >= 16) {
            songName.take(15) + "..."
        } else {
            songName
        }
        // This writes the shortened name back into the shared sheet, so later readers of
        // newSheet.name see the truncated form.
        sheetState.newSheet?.name = truncatedSongName
        // 2. 将 PracticeResultBean 存入数据 Bean
        data?.datas?.practiceResultBean = practiceResultBean
        // 3. 保存结算信息
        sheetState.settlementInfo = data
        sheetState.settlementInfo?.datas?.practiceResultBean = practiceResultBean

        val currentList = sheetState.settlementInfo?.datas?.list
        // A missing star count counts as 1, so without a fraction the share entry is never added.
        val fraction = sheetState.settlementInfo?.datas?.fraction ?: 1

        // 列表不为空且星级不低于 4 时，在末尾追加'分享给好友'
        if (!currentList.isNullOrEmpty() && fraction >= 4) {
            // The list is replaced by a copy one entry longer, with id 6 appended. With five
            // server entries the share entry lands at index 5, which is the slot tick 120 checks
            // before animating the share button in.
            sheetState.settlementInfo?.datas?.let { currentDatas ->
                // 创建一个新的 Array，把旧的内容拷进去，并在末尾加一个新的
                val newListData: ArrayList<OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData> =
                    ArrayList<OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData>(
                        currentList.size + 1
                    )

                // 1. 拷贝原有数据（服务器返回的）
                newListData.addAll(currentList)

                // 2. 追加分享项
                newListData.add(OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData(6, 1, "分享给好友"))

                // 3. 重新赋值给模型属性
                currentDatas.list = newListData.toTypedArray()
            }
        }

        (inflater.context as AppCompatActivity).runOnUiThread { updateUI() }
    }

    // 提交练琴结果
    doRequest(
        call = PracticeService.instance.getOpernSettlementInfo(
            mode, userId, sheetState.newSheet?.id ?: "", playSpeed, handType,
            skilledCount, catonCount, skipCount, totalCount, yesCount, wrongCount,
            totalScore
        ),
        success = { data ->
            showGifAnimation(data)
        },
        error = { _, _, errorMsg ->
            val msg = ResourceUtils.getString2(R.string.anim_toast_net_bad) + errorMsg
            notifyAnimationEnd(
                onEnd,
                timer,
                pagAnimTimer,
                endBinding,
                this@addAnimationEndLayoutGradingOnly,
                SettlementAction.NETBAD
            )
            ToastUtils.showCustomToast(msg)
        })

    // 进度走完后开始播放结算动画
    endBinding.progressCountdown.start(1000L) { progress ->
        endBinding.setStartTime(progress)
        // 结算数据未返回时停在 98
        if (progress == 98L && sheetState.settlementInfo == null) {
            // The submit request runs in parallel with this progress. If no settlement data has
            // arrived by 98, the bar holds there until updateUI completes it. On failure, the
            // overlay is closed with NETBAD and a toast shows the error message instead.
            endBinding.progressCountdown.pause()
        }
        // Every tick below 100 only updates the bound progress value; everything after this runs
        // once, at 100.
        if (progress < 100L) return@start
        val activity = inflater.context as AppCompatActivity
        // The cast requires the inflater's context to be an AppCompatActivity; its lifecycleScope
        // owns both timers.
        activity.runOnUiThread {
            ViewUtil.setGone(endBinding.progressCountdown)

            // 1. 结算倒计时，结束时自动点击对应按钮
            val endCountDownTimer = ViewUtil.openCountDownTimer(
                scope = activity.lifecycleScope,
                start = 5,
                millisInFuture = 5000L,
                countDownInterval = 1000L,
                onTick = { _, millisUntilFinished ->
                    endBinding.setEndTime(millisUntilFinished)
                },
                onFinish = {
                    var autoSelectIndex = 1 // 默认选择第一个按钮
                    // 查找状态为 2 的 item，点击对应的按钮
                    sheetState.settlementInfo?.datas?.list?.forEach { item ->
                        if (item.state == 2) {
                            // forEach keeps overwriting, so the last item with state 2 wins. For
                            // states [1, 2, 1, 2] with ids 1 to 4, id 4 is chosen and the
                            // both-hands button is clicked.
                            autoSelectIndex = item.id
                        }
                    }
                    val targetView = when (autoSelectIndex) {
                        // Ids 1 to 6 select the matching button. Any other id leaves targetView
                        // null, and the countdown then ends without a click.
                        1 -> endBinding.btnAction1
                        2 -> endBinding.btnAction3
                        3 -> endBinding.btnAction5
                        4 -> endBinding.btnAction2
                        5 -> endBinding.btnAction4
                        6 -> endBinding.btnAction6
                        else -> null
                    }
                    targetView?.performClick()
                }
            ).start()

            // 2. 动画播放定时器，按剩余计数依次播放各段动画
            val pagTimer = ViewUtil.openCountDownTimer(
                scope = activity.lifecycleScope,
                start = 320,
                millisInFuture = 5000L,
                countDownInterval = 10L,
                onTick = tick@{ _, millisUntilFinished ->
                    if (sheetState.currentMode == GradingState.GRADING) {
                        // Only in grading mode the five score rows slide up from 100 px, one every
                        // 10 counts from 250 down to 210, each over 250 ms.
                        when (millisUntilFinished) {
                            250L -> AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.layoutItem1, TranslateType.translationY, 100f, 250
                            )
                            240L -> AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.layoutItem2, TranslateType.translationY, 100f, 250
                            )
                            230L -> AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.layoutItem3, TranslateType.translationY, 100f, 250
                            )
                            220L -> AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.layoutItem4, TranslateType.translationY, 100f, 250
                            )
                            210L -> AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.layoutItem5, TranslateType.translationY, 100f, 250
                            )
                        }
                    }

                    // These are read on every tick, so a list extended by showGifAnimation is seen
                    // by the button steps below.
                    val data = sheetState.settlementInfo?.datas
                    val list = data?.list
                    val fraction = sheetState.settlementInfo?.datas?.fraction ?: 1
                    // Higher remaining values fire first as the count falls: stars at 300, time at
                    // 280, titles at 270, rows 250 to 210, rays at 190, flower at 185, content
                    // shift at 145, buttons 140 to 110, badge at 110 and labels at 100.
                    when (millisUntilFinished) {
                        // The star asset name comes from the star count; for example fraction 3
                        // loads anim_end_star_3.pag, and a missing fraction loads the 1-star file.
                        300L -> {
                            // 播放对应星级的小星星素材
                            endBinding.pagGlow.composition = PAGFile.Load(
                                inflater.context.assets,
                                "anim_end_star_${fraction}.pag"
                            )
                            endBinding.pagGlow.play()
                        }
                        280L -> {
                            AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.tvTimeValue, TranslateType.translationY, -100f, 500
                            )
                        }
                        270L -> {
                            // 标题动画
                            AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.tvStatus, TranslateType.translationY, -100f, 500
                            )
                            AnimationHelper.animateTranslateIn(
                                inflater.context,
                                endBinding.tvSubtitle, TranslateType.translationY, -100f, 500
                            )
                        }
                        // The ray burst plays for every star count, just after the grading rows
                        // have started sliding in.
                        190L -> {
                            // 炸开光效
                            endBinding.pagDecor.composition = PAGFile.Load(
                                inflater.context.assets,
                                "anim_end_ray.pag"
                            )
                            endBinding.pagDecor.play()
                        }
                        // The flower effect appears only at exactly three stars; other star counts
                        // skip this step.
                        185L -> {
                            // 三星时花朵出现
                            if (fraction == 3) {
                                endBinding.pagAnimLeft.composition = PAGFile.Load(
                                    inflater.context.assets,
                                    "anim_end_flower1.pag"
                                )
                                endBinding.pagAnimLeft.play()
                            }
                        }
                        // Moves the whole content block up by 100 px to make room for the buttons
                        // that slide in from tick 140 on.
                        145L -> {
                            AnimationHelper.animateTranslate(
                                inflater.context,
                                endBinding.layoutContent,
                                TranslateType.translationY,
                                0f,
                                -100f
                            )
                        }
                        // return@tick ends only this tick. The play-again button stays hidden when
                        // the list is empty or its first entry has state 0.
                        140L -> {
                            if (list.isNullOrEmpty() || list[0]?.state == 0) return@tick
                            AnimationHelper.animateTranslateIn(inflater.context, endBinding.btnAction1, TranslateType.translationY, 100f, 250)
                        }
                        // List positions map to buttons: 0 play again, 1 left hand, 2 right hand,
                        // 3 both hands, 4 report, 5 share. A button animates in only if its entry
                        // exists and its state is not 0.
                        130L -> {
                            if (list != null && list.size >= 2 && list[1]?.state != 0) {
                                AnimationHelper.animateTranslateIn(inflater.context, endBinding.btnAction3, TranslateType.translationY, 100f, 250)
                            }
                            if (list == null || list.size < 5 || list[4]?.state == 0) return@tick
                            AnimationHelper.animateTranslateIn(inflater.context, endBinding.btnAction4, TranslateType.translationY, 100f, 250)
                        }
                        120L -> {
                            if (list != null && list.size >= 3 && list[2]?.state != 0) {
                                AnimationHelper.animateTranslateIn(inflater.context, endBinding.btnAction5, TranslateType.translationY, 100f, 250)
                            }
                            if (list == null || list.size < 6 || list[5]?.state == 0) return@tick
                            AnimationHelper.animateTranslateIn(inflater.context, endBinding.btnAction6, TranslateType.translationY, 100f, 250)
                        }
                        110L -> {
                            if (list != null && list.size >= 4 && list[3]?.state != 0) {
                                AnimationHelper.animateTranslateIn(inflater.context, endBinding.btnAction2, TranslateType.translationY, 100f, 250)
                            }
                            // The badge needs STUCK mode plus either five stars at speed index -1,
                            // or a handMode below 2. For example, handMode 1 shows it at any star
                            // count.
                            if (sheetState.currentMode == GradingState.STUCK) {
                                if ((fraction == 5 && sheetState.currentSpeedIndex == -1) || sheetState.handMode < 2) {
                                    endBinding.pagAnimRight.composition = PAGFile.Load(
                                        inflater.context.assets,
                                        "anim_end_good2.pag"
                                    )
                                    endBinding.pagAnimRight.play()
                                }
                            }
                        }
                        // Uses the same condition as the badge at 110, so the time label and
                        // dividers appear only together with the badge.
                        100L -> {
                            if (sheetState.currentMode == GradingState.STUCK) {
                                if ((fraction == 5 && sheetState.currentSpeedIndex == -1) || sheetState.handMode < 2) {
                                    AnimationHelper.animateTranslateIn(inflater.context, endBinding.tvTimeLabel, TranslateType.translationY, 100f, 250)
                                    AnimationHelper.animateTranslateIn(inflater.context, endBinding.viewLeftDivider, TranslateType.translationY, 100f, 250)
                                    AnimationHelper.animateTranslateIn(inflater.context, endBinding.viewRightDivider, TranslateType.translationY, 100f, 250)
                                }
                            }
                        }
                    }
                },
                onFinish = {}
            ).start()

            // 拦截点击事件
            endBinding.rootLayout.setDebouncedClickListener {}
            // 关闭弹窗
            endBinding.btnClose.setDebouncedClickListener {
                // These handlers are registered after the timers exist, so every exit from here on
                // cancels both timers.
                notifyAnimationEnd(onEnd, endCountDownTimer, pagTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.END)
            }
            // 再练一次
            endBinding.btnAction1.setDebouncedClickListener {
                notifyAnimationEnd(onEnd, endCountDownTimer, pagTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.PLAYAGAIN)
            }
            // 左手练习
            endBinding.btnAction3.setDebouncedClickListener {
                notifyAnimationEnd(onEnd, endCountDownTimer, pagTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.HAND_LEFT)
            }
            // 右手练习
            endBinding.btnAction5.setDebouncedClickListener {
                notifyAnimationEnd(onEnd, endCountDownTimer, pagTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.HAND_RIGHT)
            }
            // 双手练习
            endBinding.btnAction2.setDebouncedClickListener {
                notifyAnimationEnd(onEnd, endCountDownTimer, pagTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.HAND_DOUBLE)
            }
            // 查看报告
            endBinding.btnAction4.setDebouncedClickListener {
                notifyAnimationEnd(onEnd, endCountDownTimer, pagTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.REPORT)
            }
            // 分享报告
            endBinding.btnAction6.setDebouncedClickListener {
                // Sharing opens the picker but does not close the overlay or cancel the timers.
                showSharePicker(it.context as FragmentActivity)
            }
            // 点击素材，跳转课堂跟弹
            endBinding.pagAnimRight.setDebouncedClickListener {
                // The badge is only clickable in a useful way once it has been loaded at tick 110;
                // its click leaves with CLASS_FOLLOW.
                notifyAnimationEnd(onEnd, endCountDownTimer, pagTimer, endBinding, this@addAnimationEndLayoutGradingOnly, SettlementAction.CLASS_FOLLOW)
            }
        }
    }
}

// 抽取停止动画和移除弹窗的逻辑
private fun notifyAnimationEnd(
    onEnd: ((SettlementAction) -> Unit)?,
    endCountDownTimer: CountDownTimer?,
    pagAnimTimer: CountDownTimer?,
    endBinding: AnimEndBinding,
    rootView: ConstraintLayout,
    action: SettlementAction
) {
    // The caller is notified first, while the overlay is still attached. The teardown below runs
    // afterwards.
    onEnd?.invoke(action)
    // Either timer may be null (the early close and failure paths); the safe calls skip them.
    endCountDownTimer?.cancel()
    pagAnimTimer?.cancel()

    // Stopping all four PAG views ends any effect still running before its view is detached.
    endBinding.pagAnimLeft.stop()
    endBinding.pagGlow.stop()
    endBinding.pagAnimRight.stop()
    endBinding.pagDecor.stop()
    ViewUtil.setGone(endBinding.root)
    // Removal from the parent means the overlay cannot be reused; each call to the builder
    // inflates a fresh one.
    rootView.removeView(endBinding.root)
}

// 开始动画Layout
fun ConstraintLayout.addAnimationStartLayout(
    inflater: LayoutInflater,
    sheetState: WaterfallPracticeState,
    onEnd: ((Int) -> Unit)?
) {
    // 打开动画弹窗
    val animBinding = AnimStartBinding.inflate(inflater)
    animBinding.animation = sheetState
    val activity = inflater.context as AppCompatActivity
    // The same PAGFile instance gets its layers edited below and is only then set as the view's
    // composition.
    val pagFile = PAGFile.Load(activity.assets, "tanchuang.pag")

    // 确保 LadderPreloader 已预热
    LadderPreloader.warmUp()
    // 动画弹窗
    val sheetName = ""
    // sheetName is a constant empty string, so the length check never truncates here and text
    // layer 2 is set to that empty string.
    val truncatedSheetName = if (sheetName.length >= 16) {
        sheetName.take(15) + "..."
    } else {
        sheetName
    }
    // 拦截点击事件
    animBinding.rootLayout.setDebouncedClickListener {}
    // 设置曲谱名称
    replaceTextLayer(pagFile, animBinding.pagView, 2, truncatedSheetName)

    // 根据连接方式设置文字和图标：0 ble，1 usb，2 voice
    replaceTextLayer(pagFile, animBinding.pagView, 1, when (sheetState.retryCount) {
        // retryCount selects the connection label: 0, 1 and 2 pick their own strings, and any
        // other value picks the none label.
        0 -> ResourceUtils.getString2(R.string.anim_ble)
        1 -> ResourceUtils.getString2(R.string.anim_usb)
        2 -> ResourceUtils.getString2(R.string.anim_voice)
        else -> ResourceUtils.getString2(R.string.anim_none)
    })
    // The icon follows the same retryCount mapping as the label, written into image layer 1.
    replaceImageLayer(activity.assets, pagFile, animBinding.pagView, 1, when (sheetState.retryCount) {
        0 -> "ic_anim_start_ble.png"
        1 -> "ic_anim_start_usb.png"
        2 -> "ic_anim_start_voice.png"
        else -> "ic_anim_start_none.png"
    })

    animBinding.pagView.addPAGFlushListener {
    }
    // Returning true consumes every touch on the PAG view; the handler only logs how many layers
    // lie under the touch point.
    animBinding.pagView.setOnTouchListener { _, event: MotionEvent? ->
        Log.d("TAG", "addAnimationStartLayout: " + pagFile.getLayersUnderPoint(event?.x ?: 0f, event?.y ?: 0f).size)
        true
    }
    animBinding.pagView.composition = pagFile
    animBinding.pagView.play()
    // 动画完成后移除弹窗并回调
    animBinding.pagView.addListener(object : PAGView.PAGViewListener {
        override fun onAnimationStart(animation: PAGView) {
        }

        // Fires when playback ends: stops the view, hides and detaches the banner, then always
        // reports 100 to the caller.
        override fun onAnimationEnd(animation: PAGView) {
            animBinding.pagView.stop()
            ViewUtil.setGone(animBinding.root)
            // 移除视图（保持父容器状态清洁）
            removeView(animBinding.root)
            // 回调
            onEnd?.invoke(100)
        }

        override fun onAnimationCancel(animation: PAGView) {

        }

        override fun onAnimationRepeat(animation: PAGView) {

        }
    })
    // 设置Z轴层级，确保素材动画层在最上层，不被其他层（按钮、面板等）遮挡
    animBinding.root.elevation = 11f
    // Added last, after the listeners and the composition are in place. The elevation set just
    // above keeps it drawn above sibling views.
    addView(animBinding.root, layoutParams)
}

/**
 * 从assets目录加载 png/jpg 图片并转换为 PAGImage
 *
 * @param assets    AssetManager
 * @param assetPath assets目录下的资源路径，如 "images/icon.png"
 * @return 转换后的PAGImage，加载失败返回null
 */
private fun loadAssetBitmap(assets: AssetManager, assetPath: String?): PAGImage? {
    // A null path or an IOException from open both leave the stream null.
    val inputStream: InputStream? = if (assetPath != null) {
        try {
            assets.open(assetPath)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
    // A failed decode ends the function with null rather than a PAGImage.
    val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) } ?: return null
    return PAGImage.FromBitmap(bitmap)
}

private fun replaceImageLayer(
    assets: AssetManager,
    pagFile: PAGFile?,
    pagView: PAGView?,
    index: Int,
    assetPath: String?
) {
    // Skips the swap when the file or view is missing, or when the file has no image layers; the
    // index itself is passed through unchecked.
    if (pagFile == null || pagView == null || pagFile.numImages() <= 0) return
    // A missing asset gives a null image, which is still passed to replaceImage.
    val bitmap = loadAssetBitmap(assets, assetPath)
    // 替换图片占位符
    pagFile.replaceImage(index, bitmap)
}

private fun replaceTextLayer(pagFile: PAGFile?, pagView: PAGView?, index: Int, newText: String) {
    // Skips the edit when the file or view is missing, or when the file has no text layers.
    if (pagFile == null || pagView == null || pagFile.numTexts() <= 0) return
    // 获取文本图层数据
    val textData = pagFile.getTextData(index)
    // 修改文本内容
    if (textData != null) {
        // Only the text is changed; the other properties of the fetched text data stay as they
        // were in the file.
        textData.text = newText
    }
    // 替换文本
    pagFile.replaceText(index, textData)
}

/**
 * 显示分享选择弹窗
 */
private fun showSharePicker(activity: FragmentActivity) {
    // Logs the share click before the picker opens, whatever the user chooses afterwards.
    EventLogger.logNamedEvent("OnFinalScorePage_ClickShare")
    val listener = object : ShareDialog.ShareListener {
        override fun onShareTarget(target: Int) {
            // Target 1 and target 2 each log the chosen mode and map to a share type. Any other
            // target returns from onShareTarget without sharing.
            val targetType = when (target) {
                1 -> {
                    EventLogger.logNamedEventWithParams("OnSharePage_ClickShareMode", mapOf("mode" to "Wechat"))
                    "weixin"
                }
                2 -> {
                    EventLogger.logNamedEventWithParams("OnSharePage_ClickShareMode", mapOf("mode" to "Group"))
                    "weixinCircle"
                }
                else -> return
            }
            // Shares the report using the share type chosen above, with a fixed message and a
            // single-space final argument.
            ShareDispatcher.notifyShare(
                activity,
                targetType,
                "report",
                "我的练琴日报新鲜出炉啦，快来 围观吧～",
                " "
            )
        }
    }
    // The picker is shown on the activity's support fragment manager; the listener above handles
    // the choice.
    ShareDialog.show(activity.supportFragmentManager, listener)
}
