/*
 * Runs a waterfall-style piano practice screen that pairs a sheet player, shown both as a
 * single-line strip and a multi-line sheet, with the AI waterfall and scoring machinery inherited
 * from AbsSheetActivity. start3 launches it with a sheet bean and extras. processLogic reads those
 * extras, requests connector types and observes user info. onAiConnectChanged then either opens
 * the mode chooser or falls back to audition playback, and chosen modes flow into startAiPlayback,
 * which runs an intro animation before restartPractice or plays the sheet directly. Every click
 * handler in setListener shares the same guards: an open multi-line view means a fragment is being
 * picked and blocks most actions, while a non-zero progress bar or a started challenge blocks
 * setting changes.
 */
package com.fennonex.ladder_module.activity.practice.ui

import analytics.AnalyticsPage
import app.analytics.EventLogger
import app.analytics.PageTracker
import app.analytics.PageTracker.PageName
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ladder.binding.PracticeScreenBinding2
import renrevel.library.ai.AiState
import renrevel.library.ai.AiWaterfallView
import renrevel.library.quamedex.CountDownSound as ClickSound
import renrevel.library.quamedex.LoopState as LoopSelectState
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.ScrollMode
import renrevel.library.quamedex.QuameDexView
import renrevel.library.quamedex.CountDownMode as TrackMode
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView
import com.fennonex.ladder_module.bean.NewUserInfoBean
import app.dialog.VipDialogManager
import drawable.R
import ladder.enums.AbsSheetActivity
import ladder.enums.GradingState
import app.ladder.AppPreferences
import app.ladder.LocalAiConnectorManager
import app.ladder.UserInfoStore
import ladder.model.EntrySource
import app.settings.TabType
import app.settlement.ChoseMode
import app.settlement.addAnimationStartLayout
import app.settlement.addWfChoseModeView
import app.settlement.setVipUnlocked
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.ViewUtil
import app.user.UserInfoStore as UserCache
import com.google.gson.Gson

/**
 * Binds PracticeScreenBinding2 and reports GradingState.WATERFALL as its sheet mode, so
 * preferences read or written with getSheetMode() are keyed to the waterfall screen.
 */
class CcLadderWaterFallActivity : AbsSheetActivity<PracticeScreenBinding2>() {

    /**
     * Only ever canceled here, in finish and in onDestroy, with a null check, so it may stay null
     * for the whole lifetime.
     */
    var fallTimer: CountDownTimer? = null
    /**
     * Canceled when the sheet reports Stopped and again in finish; the null-safe calls tolerate it
     * never being set.
     */
    var stopTimer: CountDownTimer? = null

    /**
     * Holds the step passed to setPendingTrack only for the length of that call, which resets it
     * to 0 before returning.
     */
    @set:JvmName("assignPendingTrack")
    var pendingTrack = 0
    /**
     * Default image address, replaced in processLogic whenever the urlVipImg extra is non-empty.
     */
    var vipImgUrl = "http://static.example/res/statics/fileupload/e3921a62156dba344afd650cde12cf5f.png"
    /**
     * Height of the single-line strip as a fraction of viewWidth; for example, a 1080 px wide view
     * gives (1080 * 0.225).toInt() = 243 px.
     */
    val heightRatio = 0.225f
    /**
     * True until the first onAiConnectChanged call completes. That first call skips stopping
     * playback and is the only one that opens the mode chooser automatically.
     */
    var firstResume = true
    /**
     * Passed to the mode chooser. It is cleared on the first choice, after the saved staff setting
     * is restored, or when onAiConnectChanged falls back to audition, so the restore runs at most
     * once.
     */
    var playEnabled = true

    companion object {
        /**
         * Does nothing when bean is null. fromRoute travels as its enum name and is mapped back in
         * processLogic. The caller receives request code 309, and finish sets the result code to
         * currentSpeedIndex.
         */
        fun start3(
            activity: Activity,
            bean: CcLadderPracticeBean.NewSheetBean?,
            urlVipImg: String,
            tryLimitedTime: Int,
            aiHandMode: Int,
            fromRoute: EntrySource,
            cc_from_page: String,
            cc_from_page_source: String
        ) {
            if (bean != null) {
                val intent2 = Intent(activity, CcLadderWaterFallActivity::class.java).apply {
                    putExtra("sheetBean", bean)
                    putExtra("urlVipImg", urlVipImg)
                    putExtra("tryLimitedTime", tryLimitedTime)

                    putExtra("aiHandMode", aiHandMode)
                    putExtra("fromRoute", fromRoute.name)
                    putExtra("cc_from_page", cc_from_page)
                    putExtra("cc_from_page_source", cc_from_page_source)
                }
                activity.startActivityForResult(intent2, 309)
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_cc_ladder_water_fall

    override fun getSheetMode(): GradingState = GradingState.WATERFALL

    override fun initView() {}

    fun initData() {}


    /**
     * Runs the base handling first, then adjusts waterfall-only views for each player state;
     * states other than the four below are ignored.
     */
    override fun onSheetStateChanged(state: PlayerState) {
        super.onSheetStateChanged(state)
        when (state) {
            // Prepared hides the page root and sets the tempo from sheetTitle, the speed the base
            // class stored for this sheet on Prepared.
            PlayerState.Prepared -> {
                val r = topView
                if (r != null) {
                    ViewUtil.setGone(r)
                }

                quameDex.setTempo(practiceState.sheetTitle.toInt())
                // Saved hand tracks are re-applied only while isPlaying; otherwise the tracks are
                // left as they are until restartPractice or syncTrackState runs.
                if (isPlaying) {
                    syncTrackState()
                }
                setScoreTimerRunning(true)

                ready = true


            }

            // Resetting the progress to 0 makes hasProgress() false again, which re-enables the
            // settings, staff, tips and hand buttons guarded by it.
            PlayerState.Stopped -> {
                ViewUtil.setGone(binding.divider)
                binding.progressBar.progress = 0
                stopTimer?.cancel()
                ViewUtil.setGone(binding.progressBar)
                // Stopped also does what Playing does
                ViewUtil.setGone(binding.divider)
            }

            PlayerState.Playing -> {
                ViewUtil.setGone(binding.divider)
            }

            // On End the progress is also zeroed. Audition keeps looping by restarting playback,
            // and any other mode clears ladderCompleted.
            PlayerState.End -> {
                ViewUtil.setGone(binding.divider)
                binding.progressBar.progress = 0

                if (practiceState.playing == true) {
                    startAudition()
                } else {
                    practiceState.ladderCompleted = false
                }
            }

            else -> {
            }
        }
    }

    /**
     * Delegates entirely to the base class; no waterfall-specific progress handling happens here.
     */
    override fun onProgressUpdate(
        currentMs: Int,
        totalMs: Int
    ) {
        super.onProgressUpdate(currentMs, totalMs)

    }

    /**
     * The piano keyboard is hosted inside the toolbar view rather than a dedicated container.
     */
    override fun createPianoContainer(): ViewGroup? {
        return binding.toolbar
    }

    override fun createPianoWidget(): CcPracticeWidgetPianoView? {
        return binding?.pianoView
    }

    /**
     * Wires every control. Most handlers first refuse while the multi-line view is visible,
     * because a fragment selection is in progress there and must be finished first.
     */
    override fun setupViews() {
        // The empty handler makes the countdown mask consume taps so they do not reach the
        // controls beneath it.
        ViewUtil.setDebouncedClickListener(binding.overlay) { }

        // The checks run in this order: an active practice ignores the tap, an unsupported piano
        // shows the VIP dialog, and progress, an ended sheet or a started challenge each show a
        // toast. Only after all of them does selection toggle.
        ViewUtil.setDebouncedClickListener(binding.loopText) {
            if (practiceState.active) return@setDebouncedClickListener
            if (!this.isPianoSupported()) {
                VipDialogManager.showVipDialog(getSheetMode(), this, fromPage, fromPageSource)
                return@setDebouncedClickListener
            }

            if (hasProgress()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.toast_operation_after_ladder))
                return@setDebouncedClickListener
            }
            if (isEnded) {
                ToastUtils.showToastWithContext(ResourceUtils.getString2(R.string.wf_toast_only_two_hands))
                return@setDebouncedClickListener
            }
            if (practiceState.selectionState == ChoseMode.CHOSE_MODE_CHALLENGE && practiceState.isPlayerStarted()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.toast_operation_after_ladder))
                return@setDebouncedClickListener
            }
            // Entering selection first pauses the score timer, pauses the AI and stops practice,
            // so nothing plays while notes are picked. Otherwise selection is cancelled on both
            // sheet views.
            if (!isSheetViewActive()) {
                setScoreTimerRunning(false)
                aiController.pause()
                stopPractice()
                binding.quameDex.startSelection()
            } else {
                binding.quameDex.clearSelection()
                binding.quameDexMini.clearSelection()
            }
        }

        ViewUtil.setDebouncedClickListener(binding.quameDexMini) {
            // Tapping the strip switches the sheet view using the inverse of loopEnabled.
            quameDex.switchToWaterfallMode(!practiceState.loopEnabled)
        }

        ViewUtil.setDebouncedClickListener(binding.settingsButton) {
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }

            // Settings open only when nothing is in progress and it is not the case that the sheet
            // view is active in a started challenge; for example, an idle normal-mode sheet opens
            // them.
            if ((!isSheetViewActive() || !isChallengeModeSelected() || !practiceState.isPlayerStarted()) && !hasProgress()) {
                doShowSettingDialog(0, listOf(TabType.SETTING_WATERFALL))
            } else {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.toast_operation_after_ladder))
            }
        }

        // The analytics page view is logged before the guards, so it is recorded even when the tap
        // is then refused.
        ViewUtil.setDebouncedClickListener(binding.metronomeText) {
            PageTracker.notifyPageView(
                PageName.LogAdd,
                "statistics_log_ladde__0_3_3",
                fromPage,
                fromPageSource
            )

            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }
            if ((!isSheetViewActive() || !isChallengeModeSelected() || !practiceState.isPlayerStarted()) && !hasProgress()) {
                // The toggled bigHand flag is persisted per getSheetMode(), and showModeDialog restores
                // it on the first mode choice.
                practiceState.bigHand = !practiceState.bigHand
                AppPreferences.setWaterWuxianpuEnabled(getSheetMode(), practiceState.bigHand)
            } else {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.toast_operation_after_ladder))
            }
        }

        ViewUtil.setDebouncedClickListener(binding.speedText) {
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }
            // Ends the current AI run; the null-safe call tolerates a missing AI.
            aiController.stop()
        }
        ViewUtil.setDebouncedClickListener(binding.keyText) {
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }

            if (!this.isPianoSupported()) {
                VipDialogManager.showVipDialog(getSheetMode(), this, fromPage, fromPageSource)
                return@setDebouncedClickListener
            }
            // Reaching this point requires no open selection and a supported piano;
            // startAiPlayback decides between the intro animation and plain playback.
            startAiPlayback()

        }
        // measureViewWf is visible only during the start animation, so a tap there just explains
        // that the animation must finish.
        ViewUtil.setDebouncedClickListener(binding.divider) {
            ToastUtils.showToastWithContext(ResourceUtils.getString2(R.string.toast_operation_after_anim))
        }
        binding?.bottomPanel?.let { view ->
            ViewUtil.setDebouncedClickListener(view) {
                if (isMultiLineVisible()) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                    return@setDebouncedClickListener
                }
                // Checks run from most to least blocking: an open selection, a started ladder, a
                // started sheet, hidden hints, an unconnected device while a refresh is pending,
                // and then an unfinished area selection.
                if ((isSheetViewActive() || hasProgress()) && practiceState.isPlayerStarted()) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.toast_operation_after_ladder))
                    return@setDebouncedClickListener
                }
                if (practiceState.isPlayerStarted()) {
                    ToastUtils.showToastWithContext(ResourceUtils.getString2(R.string.waterfall_toast_quit_follow))
                    return@setDebouncedClickListener
                }
                if (!practiceState.hintVisible) return@setDebouncedClickListener
                // checkDeviceConnected(false) is evaluated only when a refresh is pending and no
                // device is connected, thanks to short-circuiting.
                if (practiceState.pendingRefresh && LocalAiConnectorManager.hasNoConnectType() && LocalAiConnectorManager.resolveConnectType(shouldConnect = false) < 0) {
                    return@setDebouncedClickListener
                }
                if (practiceState.hintVisible && !practiceState.countdown) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.practice_toast_finish_area_first))
                    return@setDebouncedClickListener
                }
                // The score timer is paused while the sheet dialog is open and resumed from its
                // close callback. sheetTitle holds the current speed.
                setScoreTimerRunning(false)
                VipDialogManager.showSpeedAdjustDialog(
                    this,
                    this,
                    Integer.parseInt(practiceState?.sheetTitle),
                    practiceState?.newSheet?.id.toString()
                ) {
                    setScoreTimerRunning(true)
                }
            }
        }
        ViewUtil.setDebouncedClickListener(binding.repeatButton) {
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }
            // Audition is refused during a running, unpaused challenge, during a pending refresh
            // in challenge mode unless the AI is paused, or whenever progress is shown.
            if ((isSheetViewActive() && isChallengeModeSelected() && practiceState.isPlayerStarted() && practiceState.playerState != AiState.Paused) ||
                (practiceState.pendingRefresh && practiceState.selectionState == ChoseMode.CHOSE_MODE_CHALLENGE && practiceState.playerState != AiState.Paused) ||
                hasProgress()
            ) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.toast_operation_after_ladder))
                return@setDebouncedClickListener
            }
            // Acts as a toggle: a running audition is paused, and otherwise audition mode is
            // selected, playback starts and ladderCompleted is set.
            if (practiceState.playing == true) {
                pausePractice()
            } else {
                practiceState.selectionState = ChoseMode.CHOSE_MODE_AUDITION
                startAudition()
                practiceState.ladderCompleted = true
            }


        }
        ViewUtil.setDebouncedClickListener(binding.pauseButton) {
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }
            // A plain rewind and replay is used only when no sheet has started, the sheet view is
            // inactive or the piano is unsupported, and challenge mode is not selected. Every
            // other case restarts the AI run with autoUpload on, after the piano-support check.
            if (!practiceState.isPlayerStarted()
                && (isSheetViewActive() == false || this.isPianoSupported() != true)
                && practiceState.selectionState != ChoseMode.CHOSE_MODE_CHALLENGE
            ) {
                quameDex.resetPlay()
                startAudition()
            } else {
                if (!this.isPianoSupported()) {
                    VipDialogManager.showVipDialog(getSheetMode(), this, fromPage, fromPageSource)
                    return@setDebouncedClickListener
                }
                aiController.stop(true)
                startAiPlayback()
            }
        }
        ViewUtil.setDebouncedClickListener(binding.prevButton) {
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }
            // Steps one back through setPendingTrack, which seeks the player or sets the AI limit
            // depending on state.
            setPendingTrack(-1)
        }
        ViewUtil.setDebouncedClickListener(binding.nextButton) {
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }
            // Steps one forward; this is the counterpart of the previous button.
            setPendingTrack(1)
        }


        ViewUtil.setDebouncedClickListener(binding.playButton) {
            // Pausing only applies to a started challenge; taps in other modes do nothing.
            if (isChallengeModeSelected() == true && practiceState.isPlayerStarted()) aiController.pause()


        }
        ViewUtil.setDebouncedClickListener(binding.volumeText) {
            // Resumes only from Paused, and does so through the shared countdown, whose finish
            // starts the AI again.
            if (practiceState.playerState == AiState.Paused) countDownTimer.start()
        }
        binding?.keyText?.let { view ->
            ViewUtil.setDebouncedClickListener(view) {
                if (isMultiLineVisible()) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                    return@setDebouncedClickListener
                }
                if ((!isSheetViewActive() || !isChallengeModeSelected() || !practiceState.isPlayerStarted()) && !hasProgress()) {
                    VipDialogManager.showModeDialog(this.supportFragmentManager, false)
                } else {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.toast_operation_after_ladder))

                }
            }
        }
        binding?.backButton?.let { view ->
            ViewUtil.setDebouncedClickListener(
                view
            ) {
                if (isMultiLineVisible()) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                    return@setDebouncedClickListener
                }
                // Leaves through finish, which cancels the timers and returns currentSpeedIndex as
                // the result.
                finish()
            }
        }

        ViewUtil.setDebouncedClickListener(binding.tempoText) {
            PageTracker.notifyPageView(
                PageName.LogAdd,
                "statistics_log_ladde__0_3_2",
                fromPage,
                fromPageSource
            )
            if (isMultiLineVisible()) {
                ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                return@setDebouncedClickListener
            }
            // The chooser receives isPianoSupported(), which decides which modes it can offer.
            showModeDialog(this.isPianoSupported())
        }
        binding?.noteText?.let { view ->
            ViewUtil.setDebouncedClickListener(view) {
                PageTracker.notifyPageView(
                    PageName.LogAdd,
                    "statistics_log_ladde__0_3_1",
                    fromPage,
                    fromPageSource
                )

                if (isMultiLineVisible()) {
                    ToastUtils.showCustomToast(ResourceUtils.getString2(R.string.wf_toast_finish_chose_fragment))
                    return@setDebouncedClickListener
                }
                // Changing hands is refused while progress is shown or a challenge is under way.
                // It also needs at least two hand tracks and visible hints.
                if (hasProgress() || (isChallengeModeSelected() && practiceState.isPlayerStarted())) ToastUtils.showCustomToast(
                    ResourceUtils.getString2(R.string.toast_operation_after_ladder)
                )
                else {
                    if (practiceState.handMode < 2 || !practiceState.hintVisible) {
                        ToastUtils.showToast(
                            this,
                            ResourceUtils.getString2(R.string.waterfall_toast_not_support_hands)
                        )
                        return@setDebouncedClickListener
                    }

                    // While playing, practiceState.cycleSpeed picks the next index. Otherwise the
                    // index advances by one and wraps to -1 once the player's current track is the
                    // last one; with handMode 2 and trackIndex() 1, 1 + 1 == 2 gives -1.
                    if (isPlaying) {
                        practiceState.cycleSpeed()
                        EventLogger.logEventWithParams(
                            AnalyticsPage.PAGE_LADDER_PRACTICE_HAND_MODE,
                            mapOf(
                                "type" to practiceState.currentSpeedIndex.toString()

                            )
                        )
                        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
                        onPlayStateToggle(true)

                    } else {
                        practiceState.currentSpeedIndex =
                            if (quameDex.getEnabledTrack() + 1 == practiceState.handMode)
                                -1
                            else
                                practiceState.currentSpeedIndex + 1

                        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)
                    }


                    // The choice is saved per sheet id only when the piano is supported or handsUp
                    // is set, so restartPractice and syncTrackState can restore it.
                    if (this.isPianoSupported() || practiceState.handsUp) {
                        AppPreferences.setHandMode(
                            practiceState?.newSheet?.id.toString(),
                            practiceState.currentSpeedIndex
                        )
                    }
                    // A started sheet restarts its AI run with autoUpload on so that the new track
                    // choice takes effect.
                    if (practiceState.isPlayerStarted()) {
                        aiController.stop(true)
                        startAiPlayback()
                    }
                }
            }
        }


    }

    /**
     * Hands the multi-line view to the base class as its sheet view; the single-line strip is set
     * up separately in onPianoLayoutChanged.
     */
    override fun createSheetView(): QuameDexView {
        return binding.quameDex
    }

    override fun createWaterfallView(): AiWaterfallView {
        return binding.waterfallView
    }

    /**
     * The multi-line view takes the full height minus offset; for example, h 1200 with offset 300
     * gives 900. The single-line view must be set up before the multi-line one, because
     * setupMultiLineView overrides the strip's scroll mode.
     */
    override fun onPianoLayoutChanged(w: Int, h: Int, offset: Int) {
        binding.quameDex.layoutParams?.height = h - offset
        findViewById<QuameDexView>(R.id.vWfMultiLineView)?.layoutParams =
            binding.quameDex.layoutParams

        setupSingleLineView()
        setupMultiLineView()
    }

    override fun onAuditionChangedVisible(enabled: Boolean) {
        super.onAuditionChangedVisible(enabled)

    }

    /**
     * Binds practiceState to the layout, restores the launch extras, starts connector detection
     * and begins observing user info. It finishes by recomputing the purchase flag and resetting
     * practice.
     */
    override fun onCreateSheet(savedInstanceState: Bundle?) {
        binding.setViewModel(practiceState)

        PageTracker.notifyPageView(PageName.StopAudition)


        val from = intent.getStringExtra("fromRoute").toString()
        // A missing extra becomes the string "null" through toString, and it falls into the else
        // branch along with any unknown name, giving MainSelection.
        practiceState.selectionPage = when (from) {
            EntrySource.MainSelection.name -> EntrySource.MainSelection
            EntrySource.MainTry.name -> EntrySource.MainTry
            EntrySource.AiPlay.name -> EntrySource.AiPlay
            EntrySource.OpernDeail.name -> EntrySource.OpernDeail
            else -> EntrySource.MainSelection
        }

        practiceState.sheetTitle
        // autoConnect is requested, and each connect type reported back goes to handleConnectType.
        LocalAiConnectorManager.changeConnectTypes(
            this,
            shouldConnect = true
        ) {
            handleConnectType(it)
        }

        // The stored elapsedMillis is kept unless the extra read as a Long is positive, so 0 or
        // negative values never overwrite it.
        practiceState.elapsedMillis = if (intent.getLongExtra(
                "tryLimitedTime",
                practiceState.elapsedMillis
            ) <= 0L
        ) practiceState.elapsedMillis else intent.getLongExtra(
            "tryLimitedTime",
            practiceState.elapsedMillis
        )
        val s = intent.getStringExtra("urlVipImg").toString()
        if (s.isNotEmpty()) {
            vipImgUrl = s
        }

        // On every user-info update the cache is reloaded and open VIP dialogs close once AI is
        // enabled. The VIP unlocked state follows is_vip being 1 or 2. onDestroy removes this
        // observer.
        UserInfoStore.userInfoLiveData.observe(this) { it ->
            loadUserInfo()  // 用新数据刷新 UI
            if (this.isAiEnabled()) {
                VipDialogManager.closeVipDialogs()
            }
            setVipUnlocked(it?.is_vip == 1 || it?.is_vip == 2)


        }

        updateBuyState()
        onPracticeReset()
        isPianoSupported()


    }


    /**
     * needPurchase is true only when the price is positive, the sheet is not bought, the piano is
     * unsupported and pay_type is not "2". For example, price 9.9, has_buy 0 and pay_type "1" give
     * true, while a missing sheet counts as price 0 and gives false.
     */
    fun updateBuyState() {
        val sheet = practiceState.newSheet
        practiceState.needPurchase = (sheet?.sale_price ?: 0f) > 0f
                && (practiceState.newSheet?.has_buy ?: 0) != 1
                && !isPianoSupported()
                && !TextUtils.equals(practiceState.newSheet?.pay_type, "2")
    }

    /**
     * Copies the stored user JSON into UserCache field by field. A parse failure is only printed,
     * leaving fields set before the failure in place. userLevel is parsed outside the try, blank
     * maps to 0, and afterwards the purchase flag is recomputed.
     */
    fun loadUserInfo() {
        val json = AppPreferences.getCcUserInfo()
        if (json != null) {
            try {
                val bean = Gson().fromJson(json, NewUserInfoBean::class.java)
                UserCache.instance.session = AppPreferences.getCcUserSession().toString()
                UserCache.instance.uid = bean.uid.toString()
                UserCache.instance.cgUid = bean.cg_uid.toString()
                UserCache.instance.vipExpireTime = bean.vip_expire_time.toString()
                UserCache.instance.nickname = bean.nickname.toString()
                UserCache.instance.isVip = bean.is_vip.toString()
                UserCache.instance.userPhone = bean.user_phone.toString()
                UserCache.instance.username = bean.username.toString()
                UserCache.instance.serviceKey = bean.service_key.toString()
                UserCache.instance.serviceUid = bean.service_uid.toString()
                UserCache.instance.serviceType = bean.service_type.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val level = UserCache.instance.userLevel
        practiceState.skillLevel =
            if (level.isNullOrBlank()) 0 else Integer.parseInt(UserCache.instance.userLevel)
        updateBuyState()
    }


    /**
     * Any progress above 0 counts as a ladder in progress; the Stopped and End states reset it to
     * 0.
     */
    fun hasProgress() = binding.progressBar.progress > 0

    fun isAiPaused() = practiceState.playerState == AiState.Paused

    fun isChallengeModeSelected() = practiceState.selectionState == ChoseMode.CHOSE_MODE_CHALLENGE

    fun isNormalModeSelected() = practiceState.selectionState == ChoseMode.CHOSE_MODE_MORMAL

    /**
     * A visible multi-line view is what every handler treats as an unfinished fragment selection.
     */
    fun isMultiLineVisible() = ViewUtil.isVisible(binding.quameDex)

    fun cancelCountDown() {
        countDownTimer.cancel()
    }

    /**
     * Closes VIP dialogs and cancels all timers before the view is destroyed. The result code
     * carries currentSpeedIndex back to the request made in start3.
     */
    override fun finish() {
        VipDialogManager.closeVipDialogs()
        countDownTimer.cancel()
        stopTimer?.cancel()
        fallTimer?.cancel()
        binding.quameDexMini.release()
        setResult(practiceState.currentSpeedIndex)
        super.finish()
    }


    /**
     * Seeks the sheet by track when replay is available; otherwise, on a started sheet, the same
     * value goes to aiController.waterfallStuckModeMoveChord. Either way the score timer resumes
     * afterwards.
     */
    fun setPendingTrack(track: Int) {
        pendingTrack = track

        if (this.isReplayAvailable()) {
            quameDex.moveChord(pendingTrack)
        } else if (practiceState.isPlayerStarted()) {
            aiController.waterfallStuckModeMoveChord(pendingTrack)
        }
        pendingTrack = 0
        setScoreTimerRunning(true)

    }


    /**
     * Pauses the score timer, a started challenge and any audition before the chooser opens, so
     * nothing runs underneath it. The callback acts on the mode that was picked.
     */
    fun showModeDialog(isPlayable: Boolean) {

        setVipUnlocked(this.isAiEnabled())
        setScoreTimerRunning(false)

        if (isChallengeModeSelected() && practiceState.isPlayerStarted()) {
            aiController.pause()
        }
        if (practiceState.playing == true) {
            pausePractice()
        }

        binding.controlBar.addWfChoseModeView(
            playEnabled,
            isPlayable,
            this.isSettingEnabled(),
            layoutInflater,
            practiceState
        ) {
            // the first choice restores the saved staff setting
            if (playEnabled) {
                playEnabled = false
                practiceState.bigHand =
                    AppPreferences.isWaterWuxianpuEnabled(GradingState.WATERFALL)
            }



            when (it.name) {
                ChoseMode.CHOSE_MODE_MORMAL.name -> {
                    // Re-picking normal mode just resumes the score timer and does not restart the
                    // run.
                    if (this.isNormalModeSelected() == true) {
                        setScoreTimerRunning(true)
                        return@addWfChoseModeView
                    }
                    practiceState.selectionState = it
                    aiController.setPracticeMode(this.resolveAiMode())
                }

                ChoseMode.CHOSE_MODE_CHALLENGE.name -> {


                    // Re-picking challenge while it is paused resumes through the countdown
                    // instead of restarting.
                    if (this.isChallengeModeSelected() && this.isAiPaused()
                    ) {
                        setScoreTimerRunning(true)
                        countDownTimer.start()
                        return@addWfChoseModeView
                    }

                    practiceState.selectionState = it
                    aiController.setPracticeMode(this.resolveAiMode())
                }

                // Audition bypasses the AI and plays the sheet directly.
                ChoseMode.CHOSE_MODE_AUDITION.name -> {
                    practiceState.selectionState = it
                    this.isReplayAvailable()
                    startAudition()
                    return@addWfChoseModeView
                }

                ChoseMode.SHOW_VIP_PURCHASE_DIALOG.name -> {
                    VipDialogManager.showVipDialog(getSheetMode(), this, fromPage, fromPageSource) {
                        // After the VIP dialog reports true, the screen closes unless settings are
                        // enabled.
                        if (it && !this.isSettingEnabled()) {
                            finish()
                        }
                    }
                    return@addWfChoseModeView
                }

                // Closing leaves the score timer stopped, because only the branches above restart
                // it.
                ChoseMode.CLOSE.name -> {

                    return@addWfChoseModeView
                }

                else -> {
                    return@addWfChoseModeView
                }


            }
            // Only a newly chosen normal or challenge mode reaches this point and starts a fresh
            // AI run.
            this.startAiPlayback()


        }
    }

    /**
     * An ended sheet only plays. A supported piano with a resolved connect type (0 or above) shows
     * the start animation and then calls restartPractice; anything else hides the overlay and
     * plays.
     */
    fun startAiPlayback() {

        if (isEnded) {
            ToastUtils.showToastWithContext(ResourceUtils.getString2(R.string.wf_toast_only_two_hands))
            return startAudition()
        }
        if (this.isPianoSupported() && LocalAiConnectorManager.resolveConnectType() >= 0) {
            // ladderUnlocked is cleared and pendingRefresh set before the animation, which makes
            // the audition and sheet-info guards treat the run as pending.
            practiceState.ladderUnlocked = false

            practiceState.pendingRefresh = true
            // The overlay stays visible until the animation callback hides it, so taps during the
            // animation only show a toast.
            ViewUtil.setVisible(binding.divider)
            binding.controlBar.addAnimationStartLayout(layoutInflater, practiceState) {
                ViewUtil.setGone(binding.divider)
                restartPractice()

            }


        } else {
            ViewUtil.setGone(binding.divider)
            startAudition()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tears down the strip, stops practice and drops the user-info observer so LiveData no longer
     * calls back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.quameDexMini.release()
        stopPractice()
        fallTimer?.cancel()
        UserInfoStore.userInfoLiveData.removeObservers(this)

    }

    override fun onRestart() {

        super.onRestart()
        // Returning to the screen with no time left on an unsupported piano closes it.
        if (practiceState.elapsedMillis <= 0 && this.isPianoSupported() != true) {
            Log.d("测试vip弹窗", " binding.hintText 2222 ")
            finish()
        }
    }

    /**
     * The order is: clear animations, reset the AI, configure the player for the current mode,
     * sync the connect type, and show the sheet view. Only then are tracks set and the AI started
     * or, when locked, stopped.
     */
    fun restartPractice() {
        clearAnimationList()
        aiController.reset()

        this.configureQuameDex()
        this.syncAiConnectType()
        quameDex.switchToWaterfallMode(true)


        if (practiceState.selectionState == ChoseMode.CHOSE_MODE_MORMAL) {
            ViewUtil.setGone(binding.divider)
        }
        practiceState.ladderCompleted = false
        if (!practiceState.locked) {
            if (practiceState.playing == true) quameDex.resetPlay()

            // A saved hand mode of -2 maps to -1, and when not playing the index is always -1.
            val handMode = AppPreferences.getHandMode(practiceState?.newSheet?.id.toString())
            if (isPlaying) {
                practiceState.currentSpeedIndex = if (handMode == -2) -1 else handMode
            } else practiceState.currentSpeedIndex = -1


            ToastUtils.showWfNavHandToast(this, practiceState.currentSpeedIndex)
            quameDex.setEnabledTrack(practiceState.currentSpeedIndex)



            // The accompaniment flag is read from preferences on each restart, so a changed
            // setting applies from the next run.
            aiController.enableAccompany(AppPreferences.isAccompanyEnabled(getSheetMode()))


            aiController.start()
        } else {
            aiController.stop()

        }
    }

    /**
     * Ignored while hints are hidden. On calls after the first, any running sheet, audition or
     * replay is stopped before the new connection state is handled.
     */
    override fun onAiConnectChanged(connected: Boolean?) {
        if (practiceState.hintVisible == false) return
        if (firstResume != true) {
            if (practiceState.isPlayerStarted()) {
                aiController.stop()
            }
            if (practiceState.playing == true || this.isReplayAvailable()) stopPractice()
        }
        // A resolved connect type on a sheet that has not ended opens the mode chooser only on the
        // first call. Otherwise, without settings enabled, the VIP dialog is shown and the screen
        // closes when it reports true; with settings enabled, audition plays instead.
        if (LocalAiConnectorManager.resolveConnectType() >= 0 && !isEnded) {
            if (firstResume == true) {
                showModeDialog(this.isPianoSupported())
            }

        } else {
            if (!this.isSettingEnabled()) {
                VipDialogManager.showVipDialog(
                    getSheetMode(),
                    this,
                    fromPage,
                    fromPageSource
                ) {
                    if (it) {
                        finish()
                    }
                }
            } else {
                playEnabled = false
                practiceState.selectionState = ChoseMode.CHOSE_MODE_AUDITION
                startAudition()

            }
        }

        // Cleared after every branch, so later connection changes never reopen the chooser on
        // their own.
        firstResume = false
    }

    /**
     * Uses the same mapping as restartPractice, with a saved -2 or a non-playing state giving -1,
     * and applies the result to the player.
     */
    fun syncTrackState() {
        val handMode = AppPreferences.getHandMode(practiceState?.newSheet?.id.toString())
        if (isPlaying) {
            practiceState.currentSpeedIndex = if (handMode == -2) -1 else handMode
        } else
            practiceState.currentSpeedIndex = -1
        quameDex.setEnabledTrack(practiceState.currentSpeedIndex)


    }

    /**
     * Drives loop selection. ClickA and Init only update the prompt text. ClickB and Off may
     * restart playback, and when they neither start playback nor return early they fall through to
     * startAiPlayback.
     */
    override fun onSheetStateUpdate(state: LoopSelectState) {
        if (state == LoopSelectState.ClickA) binding.timeText.setText(
            ResourceUtils.getString2(
                R.string.practice_toast_select_end_note
            )
        )
        else if (state == LoopSelectState.Init) {
            binding.timeText.setText(
                ResourceUtils.getString2(
                    R.string.practice_toast_select_first_note
                )
            )
            practiceState.metronomeOn = true
        } else if (state == LoopSelectState.ClickB) {
            // Completing a selection turns on loop mode 1, mutes the metronome flag and enables
            // the countdown.
            quameDex.setLoopAll(true)
            practiceState.metronomeOn = false
            practiceState.countdown = true

            // Before any sheet has started, and with the AI not paused, the loop plays only when
            // audition or ladderUnlocked allows it; otherwise nothing starts.
            if (practiceState.isPlayerStarted() == false && practiceState.playerState != AiState.Paused) {
                if (practiceState.playing != true && practiceState.ladderUnlocked != true) return
                return startAudition()
            }
            // Normal mode restarts practice directly and skips the start animation.
            if (practiceState.selectionState == ChoseMode.CHOSE_MODE_MORMAL) {
                ToastUtils.showToastWithContext(ResourceUtils.getString2(R.string.toast_start_fragment_loop))
                return restartPractice()
            }

        } else if (state == LoopSelectState.Off) {
            // Clearing the loop disables the countdown and metronome flags.
            quameDex.loopABCancel()
            practiceState.countdown = false
            practiceState.metronomeOn = false

            if (practiceState.isPlayerStarted() == false && practiceState.playerState != AiState.Paused && practiceState.ladderUnlocked) {
                return startAudition()
            }

            // Non-normal modes without a pending refresh stop here; the others restart the AI with
            // autoUpload on.
            if (!isNormalModeSelected() && !practiceState.pendingRefresh) {
                return
            }
            aiController.stop(true)
        } else
            return
        this.startAiPlayback()
    }

    /**
     * Normal mode uses a fixed track mode, and other modes use beat tracking with a metronome
     * click. Countdown drawing is switched off on both views, with findViewById tolerating a
     * missing view.
     */
    fun configureQuameDex() {

        if (practiceState.selectionState == ChoseMode.CHOSE_MODE_MORMAL) {
            quameDex.setCountDownMode(TrackMode.Fixed)
        } else {
            quameDex.setCountDownMode(
                TrackMode.BeatsWithSound3,
                ClickSound.Metronome
            )
        }

        findViewById<QuameDexView>(R.id.vWfSingleLineView)?.setDrawCountDown(false)
        findViewById<QuameDexView>(R.id.vWfMultiLineView)?.setDrawCountDown(false)


    }

    override fun getPracticeRoot(): View? = binding.toolbar

    override fun createOperationView(): View? = binding.divider

    override fun createTopView(): View? = null

    override fun onSheetClick() {}

    override fun onWaterfallClick() {}

    // ticks the hand count down from 3 before the AI restarts
    val countDownTimer by lazy {
        // Because it is lazy, one shared timer is reused by every start and cancel. The first tick
        // turns handCount 0 into 4 and then 3, and later ticks give 2 and 1. finish resets the
        // count to 0, starts the AI and cancels the timer.
        ViewUtil.openCountDownTimer(lifecycleScope, 3, 3000, onTick = { timer, leftTime ->

            if (practiceState.handCount == 0) practiceState.handCount = 4

            practiceState.handCount -= 1

        }, onFinish = {
            practiceState.handCount = 0
            aiController.start()

            cancelCountDown()
        })
    }

    /**
     * Sizes the strip from viewWidth and heightRatio, attaches it to the player in both
     * directions, and makes it the AI listener. Its elevation of 1 keeps it beneath the multi-line
     * view's 2.
     */
    fun setupSingleLineView() {

        val layoutParams = binding.quameDexMini.layoutParams
        layoutParams.width = viewWidth
        layoutParams.height = (viewWidth * heightRatio).toInt()
        binding.quameDexMini.layoutParams = layoutParams
        binding.quameDexMini.setForegroundColor(ResourceUtils.getColor(R.color.theme1_green8))
        binding.quameDexMini.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        binding.quameDexMini.bindSingleLinePlayer(quameDex)
        quameDex.setWaterfallSingleLineView(binding.quameDexMini)
        binding.quameDexMini.setSingleLineMode(true)
        binding.quameDexMini.setFixedHeader(false)
        binding.quameDexMini.setScrollMode(ScrollMode.ByPage)
        binding.quameDexMini.refreshLayout()


        aiController.setListener(binding.quameDexMini)
        binding.quameDexMini.elevation = 1f


    }

    /**
     * The eye-protection background applies only when that setting is on and night mode is off.
     * The strip's scroll mode is switched to Auto here, replacing the ByPage set just before in
     * setupSingleLineView.
     */
    fun setupMultiLineView() {
        binding.quameDex.setBackgroundColor(
            ResourceUtils.getColor(
                if (AppPreferences.isProtectEyesEnabled() && !this.isMainMode()) R.color.protect_eyes_on_bg
                else R.color.protect_eyes_off_bg
            )
        )
        binding.quameDexMini.setScrollMode(ScrollMode.Auto)
        binding.quameDex.setSingleLineMode(false)
        binding.quameDex.bindPlayer(quameDex)
        quameDex.setWaterfallMultiLineView(binding.quameDex)
        binding.quameDex.elevation = 2f

        // The title is hidden on the full sheet.
        binding.quameDex.setHideTitle(true)
    }

}
