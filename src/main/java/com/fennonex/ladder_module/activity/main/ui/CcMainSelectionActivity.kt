/*
 * Runs the main sheet-selection screen on top of AbsSheetActivity: setupViews wires the toolbar
 * and mode buttons, and the other overrides give the base class a sheet player with no piano,
 * waterfall or operation view. Sheet details come from loadSheet, which runs once on the first
 * play and again whenever the shared connectState LiveData emits an id/cid pair. The response
 * becomes a NewSheetBean stored in practiceState and CurrentSheetHolder, and only a changed play
 * JSON reloads the player, the mask and the button pulse. Mode buttons go through openClass, and a
 * result from the check screen reopens the chosen mode in onActivityResult.
 */
package com.fennonex.ladder_module.activity.main.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import renrevel.library.ai.AiWaterfallView
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.QuameDexView
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.ui.CcLadderCCenterCheckActivity
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import app.analytics.EventLogger
import analytics.PageEvent
import app.analytics.PageTracker
import app.dialog.VipDialogManager
import app.drawable.AppManager
import app.drawable.StringRes
import app.drawable.LayoutRes
import app.drawable.ViewIds
import app.ladder.AppPreferences
import app.ladder.CurrentSheetHolder
import app.ladder.LocalAiConnectorManager
import app.ladder.UserInfoStore
import app.ladder.ui.AnimationHelper
import app.ladder.ui.ToastUtils
import app.ladder.ui.ViewUtil.createCountdownTimer
import app.ladder.ui.isVisible
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.setGone
import app.ladder.ui.setVisible
import androidx.constraintlayout.widget.ConstraintLayout
import app.main.selection.MainSelectionFragment
import app.request.PracticeService
import app.request.doRequest
import guide.addGuidePageView
import ladder.binding.PlayerScreenBinding
import ladder.enums.AbsSheetActivity
import ladder.enums.GradingState
import app.settlement.addChangeModeView
import ladder.model.EntrySource
import app.vip.CollectViewModel

/**
 * 主选曲页（乐谱选择页）。
 *
 * - 职责：播放曲谱 + 切换指法/简谱/五线谱 + 乐谱列表 + 进入各练习模式；
 * - [onSheetStateChanged]：[PlayerState.End]/[PlayerState.Stopped] 时停练；
 * - 不需要琴位置；[createPianoContainer] 返回 null。
 */
class CcMainSelectionActivity : AbsSheetActivity<PlayerScreenBinding>(){

    /**
     * Created on first use and reused by showListDialog; loadSheet dismisses it before each
     * request.
     */
    private var selectionFragment: MainSelectionFragment? = null
    /**
     * Activity-scoped; handles collect toggles, user-info caching and feedback config, and exposes
     * the recordingState and collectResult streams observed in onCreateSheet.
     */
    private val viewModel : CollectViewModel by viewModels()
    //region [Host Hooks]

    override fun getLayoutId(): Int = LayoutRes.activity_cc_main_new_selection

    /**
     * findViewById returns null when the layout has no such id, and the base class then gets no
     * sheet view.
     */
    override fun createSheetView(): QuameDexView? = findViewById(ViewIds.vQuameDexViewMain)

    override fun setupViews() {
        // 指法
        findViewById<CcWidgetImageClickView>(ViewIds.vImgFinger).setDebouncedClickListener { view ->
            if (practiceState.started) return@setDebouncedClickListener
            // The wait time also holds the fingering state: below 1 means the sheet has no
            // fingering, 1 means off and 2 means on, which onSheetFirstPlay reads again.
            val waitTime = practiceState.waitTime
            if (waitTime < 1) {
                ToastUtils.showToastWithContext("该曲谱暂不支持智能指法")
                return@setDebouncedClickListener
            }
            // Example: waitTime 1 enables fingering and stores 2; the next click sees 2, disables
            // it and stores 1. Values above 2 change nothing.
            val isEnabled = when(val preWaitTime = waitTime) {
                1 -> true.also { practiceState.waitTime = preWaitTime + 1 }
                2 -> false.also { practiceState.waitTime = preWaitTime - 1 }
                else -> return@setDebouncedClickListener
            }
            // The choice is saved to preferences before the player is updated.
            AppPreferences.setFingerEnabled(isEnabled)
            binding.quameDex.showFingering(isEnabled)
        }

        // 简谱
        findViewById<CcWidgetImageClickView>(ViewIds.vImgJianpuWuxianpu).setDebouncedClickListener { view ->
            if (practiceState.started) return@setDebouncedClickListener
            // Refused while practice is running; attaches the notation-mode switcher to the root
            // layout and passes it practiceState.
            findViewById<ConstraintLayout>(ViewIds.vClMainSelectionRootView).addChangeModeView(
                inflater = layoutInflater,
                sheetState = practiceState
            ) {

            }
        }

        // 连接方式
        findViewById<CcWidgetImageClickView>(ViewIds.vImgConnectType).setDebouncedClickListener { view ->
            PageTracker.notifyPageView(
                PageTracker.PageName.LogAdd,
                "statistics_log_practiceState__0_2_8",
                fromPage,
                fromPageSource
            )
            // Not gated by practice state: the page view is logged first, then the dialog is shown
            // on the support fragment manager.
            VipDialogManager.showModeDialog(supportFragmentManager)
        }

        // 视频
        findViewById<CcWidgetImageClickView>(ViewIds.vImgVideo).setDebouncedClickListener { view ->
            jumpToVideo()
        }

        // 试听
        findViewById<CcWidgetImageClickView>(ViewIds.vImgAudition).setDebouncedClickListener { view ->
            if (isInAuditionStatus(false).not()) {
                // The same button toggles: it starts an audition when none is playing, otherwise
                // stopPractice ends it.
                startAudition(false)
            } else {
                stopPractice()
            }
        }

        // 收藏
        findViewById<CcWidgetImageClickView>(ViewIds.vImgCollection).setDebouncedClickListener { view ->
            EventLogger.logEvent("onClassroomClickCollectionOpern")
            EventLogger.logPage(PageEvent.PAGE_MAIN_SELECTION_COLLECTION)
            // The loading view stays up until collectResult emits, and the observer in
            // onCreateSheet then hides it.
            practiceState.newSheet?.let {
                findViewById<View>(ViewIds.vLoadingView).setVisible()
                viewModel.toggleCollect(it)
            }
        }

        // 返回
        findViewById<CcWidgetImageClickView>(ViewIds.vImg_back).setDebouncedClickListener { view ->
            this@CcMainSelectionActivity.finish()
        }

        // 列表
        findViewById<CcWidgetImageClickView>(ViewIds.vImgList).setDebouncedClickListener { view ->
            PageTracker.notifyPageView(
                PageTracker.PageName.LogAdd,
                "statistics_log_practiceList__0_2_4",
                fromPage,
                fromPageSource
            )
            // The list dialog is refused while the loading view is showing, for example during
            // loadSheet or a collect request.
            if (findViewById<View>(ViewIds.vLoadingView).isVisible()) return@setDebouncedClickListener
            showListDialog()
        }

        // 重复
        findViewById<CcWidgetImageClickView>(ViewIds.vImgRepeat).setDebouncedClickListener { view ->
            val prePrefs = AppPreferences
            // The stored flag is negated into soundOn, and soundOn is then written back. Example:
            // stored false gives soundOn true and stores true, so each click flips the saved
            // value.
            val isRepeatDisabledByUser = prePrefs.isRepeatDisabledByUser().not()
            practiceState.soundOn = isRepeatDisabledByUser
            prePrefs.setUserDisableRepeat(practiceState.soundOn)
            ToastUtils.showToast(
                this,
                when (practiceState.soundOn) {
                    // The toast text depends on the new soundOn value: true shows the close
                    // message, false the open message.
                    true -> this.getString(StringRes.main_toast_repeat_close)
                    false -> this.getString(StringRes.main_toast_repeat_open)
                }
            )
        }

        // 卡点模式
        findViewById<CcWidgetImageClickView>(ViewIds.vStuckButton).setDebouncedClickListener(interval = 450L) { view ->
            val v = topView
            // Mode buttons use a 450 ms debounce and do nothing while topView is visible.
            if (v != null && v.isVisible()) {return@setDebouncedClickListener}
            openClass(GradingState.STUCK)
        }

        // 自由弹奏模式
        findViewById<CcWidgetImageClickView>(ViewIds.vFreeButton).setDebouncedClickListener(interval = 450L) { view ->
            val v = topView
            if (v != null && v.isVisible()) {return@setDebouncedClickListener}
            openClass(GradingState.GRADING)
        }

        // 跟弹模式
        findViewById<CcWidgetImageClickView>(ViewIds.vFollowButton).setDebouncedClickListener(interval = 450L) { view ->
            val v = topView
            if (v != null && v.isVisible()) {return@setDebouncedClickListener}
            openClass(GradingState.FOLLOW)
        }

        // 瀑布流模式
        findViewById<CcWidgetImageClickView>(ViewIds.vWaterfallButton).setDebouncedClickListener(interval = 450L) { view ->
            val v = topView
            if (v != null && v.isVisible()) {return@setDebouncedClickListener}
            openClass(GradingState.WATERFALL)
        }
    }

    /**
     * The base class uses this view as the practice root.
     */
    override fun getPracticeRoot(): View = binding.selectionView

    /**
     * The loading view serves as the top view, and the mode buttons check it before opening a
     * class.
     */
    override fun createTopView(): View? = findViewById(ViewIds.vLoadingView)

    /**
     * These null hooks give the base class no operation view, piano widget or waterfall view on
     * this screen.
     */
    override fun createOperationView(): View? = null

    override fun createPianoContainer(): ViewGroup? = null // 无需琴位置

    override fun createPianoWidget(): CcPracticeWidgetPianoView? = null

    override fun createWaterfallView(): AiWaterfallView? = null

    override fun onSheetClick() {
        // do nothing
    }

    override fun onWaterfallClick() {
        // do nothing
    }

    /**
     * Reports MAIN so the base class treats this screen as the selection mode, not a practice
     * mode.
     */
    override fun getSheetMode(): GradingState {
        return GradingState.MAIN
    }

    override fun openClass(classMode: GradingState, checkKeyboard: Boolean, waterFallFromRoute: EntrySource) {
        // A mode goes to openCCenter only when preferences are not expired, the opern is supported
        // and the mode is not WATERFALL. WATERFALL always takes the base path.
        if (AppPreferences.isExpired().not() && isOpernSupported() && classMode != GradingState.WATERFALL) {
            openCCenter(classMode)
        } else super.openClass(classMode, checkKeyboard, waterFallFromRoute)
    }

    override fun onSheetStateChanged(state: PlayerState) {
        super.onSheetStateChanged(state)
        when (state) {
            PlayerState.End, PlayerState.Stopped -> stopPractice()

            else -> {}
        }
    }

    override fun onSheetFirstPlay() {
        super.onSheetFirstPlay()
        // needsReload starts true, so the first play fetches details for the current sheet. It is
        // cleared before the request, so later first-play callbacks do not fetch again.
        if (needsReload) {
            needsReload = false
            loadSheet(practiceState.newSheet?.id, practiceState.newSheet?.cid)
        }
        // After the first play, fingering is shown for wait time 2, hidden for 1, and left alone
        // for 0.
        if (practiceState.waitTime > 0) {
            sheetView?.showFingering(practiceState.waitTime == 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every returning activity: the ladder-completed flag is cleared and the player
        // takes the notation mode saved in preferences.
        practiceState.ladderCompleted = false
        sheetView?.setJianpuMode(AppPreferences.getJianpuMode())
        if (requestCode == CcLadderCCenterCheckActivity.getRequestCode()) {
            aiController.reset()
            AbsSheetActivity.debugMode = false
            // Result codes map to modes, for example 2 gives FOLLOW. Any other value falls back to
            // STUCK, including Android's RESULT_OK (-1). RESULT_CANCELED is 0 and so also gives
            // STUCK.
            val intentClassType = when (resultCode) {
                0 -> GradingState.STUCK
                1 -> GradingState.GRADING
                2 -> GradingState.FOLLOW
                3 -> GradingState.WATERFALL
                else -> GradingState.STUCK
            }
            // This call goes back through the override above, using the default arguments that the
            // base declaration supplies.
            openClass(intentClassType)
        }
        // Runs after every result, whatever the request code.
        onPracticeReset()
    }

    /** 列表弹窗（MainSelectionFragment）。 */
    private fun showListDialog() {
        // The fragment is dismissed first if it is already showing, so show is never called on a
        // visible dialog.
        if (selectionFragment == null) {
            selectionFragment = MainSelectionFragment()
        } else if (selectionFragment?.isVisible == true) {
            selectionFragment?.dismiss()
        }
        selectionFragment?.show(supportFragmentManager, "CcMainListDialog")
    }

    /** 非首次进入时，对上次练习模式对应的按钮做呼吸动画。 */
    private fun pulseCurrentButton() {
        val appPrefs = AppPreferences
        val waterfall = appPrefs.isFirstOpenMainSelection()
        // No pulse on the first open of the selection screen.
        if (waterfall) return
        clearButtonAnimations()
        // The last mode is stored per sheet id, with an empty id when there is no sheet. An
        // unknown or missing value pulses the stuck button.
        val lastClass = appPrefs.getLastClass(practiceState.newSheet?.id ?: "")
        val currentButton = when {
            lastClass == GradingState.STUCK.name ->  binding.playButton
            lastClass == GradingState.FOLLOW.name -> binding.menuButton
            // GRADING animates the wrapper layout, not vFreeButton, and clearButtonAnimations
            // clears that same wrapper.
            lastClass == GradingState.GRADING.name -> binding.centerPanel
            lastClass == GradingState.WATERFALL.name -> binding.pauseButton
            else -> binding.playButton
        }
        // Scales to 0.8 over 600 ms and repeats Int.MAX_VALUE times, so it runs until
        // clearAnimation is called.
        AnimationHelper.scaleView(currentButton, 0.8f, duration = 600L, repeatCount = Int.MAX_VALUE)
    }

    /** 清理所有按钮动画。 */
    private fun clearButtonAnimations() {
        // Clearing all four first makes sure only one button pulses at a time.
        binding.playButton.clearAnimation()
        binding.menuButton.clearAnimation()
        binding.centerPanel.clearAnimation()
        binding.pauseButton.clearAnimation()
    }

    /** 根据会员状态和曲谱付费类型更新 QuameDexView 的遮罩。 */
    private fun updateMask() {
        val status = app.user.UserInfoStore.instance.isVip
        // The mask shows only when the status is neither "1" nor "2" and the pay type is not "2".
        // Example: status "0" with pay_type "1" shows the mask. With no sheet, pay_type is null,
        // so only the status decides.
        val showMask = (
                status != "2" &&
                        status != "1" &&
                        practiceState.newSheet?.pay_type != "2"
                )
        binding.quameDex.setShowMask(showMask)
    }

    /** 首次播放时需要拉取曲谱详情。 */
    private var needsReload = true

    /** 从接口拉取曲谱详情。 */
    private fun loadSheet(id: String?, cid: String?) {
        // The loading view goes up and the list dialog is dismissed before the request starts.
        findViewById<View>(ViewIds.vLoadingView).setVisible()
        selectionFragment?.dismiss()

        // A null or empty cid is sent as "". In the response, a missing cid falls back to the
        // original argument, which may be null.
        val safeCid = if (cid.isNullOrEmpty()) "" else cid

        // 执行请求
        doRequest(
            call = PracticeService.instance.getOpernDetail(id.orEmpty(), safeCid),
            success = { response ->
                // Only a new, non-empty play JSON is rendered, and the render hides the loading
                // view; any other answer hides it here.
                val json = response?.datas?.play_json
                if (json.isNullOrEmpty() || json == practiceState.newSheet?.play_json) {
                    findViewById<View>(ViewIds.vLoadingView).setGone()
                }
                // 基础数据校验
                val bean = response ?: return@doRequest
                val datas = bean.datas
                if (datas == null) return@doRequest

                val safeOldId = datas.old_id
                val safeId = datas.id
                // 接口未返回 cid 时沿用请求时的 cid
                val safeCid = datas.cid?.toString() ?: cid

                val playJson = datas.play_json ?: ""
                val safeHasCollect = datas.has_collect.toString()
                val safePayType = datas.paytype ?: "1"
                val safeHasBuy = datas.has_buy?.toInt()
                val safeJianpuMode = AppPreferences.getJianpuMode()
                val url = datas.video_url
                // 曲名兼容处理
                val name = if (datas.keywords.isNullOrBlank()) {
                    // The display name uses keywords when it is non-blank, otherwise the name. The
                    // bean's own keywords field is set to "".
                    datas.name
                } else {
                    datas.keywords
                }
                val rawSimId = "1"
                val rawPrice = datas.sale_price
                val rawCcgqUid = datas.ccgq_uid
                val rawIsTrial = datas.is_trial

                val newSheet = CcLadderPracticeBean.NewSheetBean(
                    old_id = safeOldId,
                    id = safeId,
                    cid = safeCid,
                    keywords = "",
                    play_json = playJson,
                    has_collect = safeHasCollect,
                    pay_type = safePayType,
                    has_buy = safeHasBuy,
                    jianpumode = safeJianpuMode,
                    simple = rawSimId.toInt(),
                    url = url,
                    name = name,
                    sale_price = rawPrice,
                    ccgq_uid = rawCcgqUid,
                    is_trial = rawIsTrial
                )

                // 记录旧状态用于比对
                val oldJson = practiceState.newSheet?.play_json
                val oldId = practiceState.newSheet?.id ?: ""

                practiceState.newSheet = newSheet
                CurrentSheetHolder.getInstance().setCurrentSheet(newSheet)

                val newJson = newSheet.play_json

                // 没有可播放的 JSON 时不刷新播放器
                if (newJson.isNullOrEmpty()) {
                    // By this point the new sheet is already in practiceState and
                    // CurrentSheetHolder, so they update even when there is no playable JSON.
                    return@doRequest
                }

                // 只有数据真的变化了，才驱动播放器改变 UI
                if (newJson != oldJson) {
                    // 加载乐谱
                    quameDex.loadUrl(newJson, null, null)
                    // 更新遮罩 (VIP/购买状态)
                    updateMask()
                    // 停止练习
                    stopPractice()

                    // 上次练的模式和这次不一样时，提示用户
                    val lastClassType = AppPreferences.getLastClass(oldId)
                    // Reached only when the play JSON changed, after the player reload, the mask
                    // update and stopPractice. Example: last mode FOLLOW for the old id and STUCK
                    // for the new one starts the pulse. Equal modes leave animations untouched.
                    if (lastClassType != AppPreferences.getLastClass(practiceState.newSheet?.id ?: "")) {
                        pulseCurrentButton() // 启动按钮呼吸动画
                    }
                }
            },
            error = { _, _, msg ->
                msg?.let { ToastUtils.showCustomToast(it) }
                findViewById<View>(ViewIds.vLoadingView).setGone()
            }
        )
    }

    private fun jumpToVideo() {
        // Practice is stopped before leaving; the sheet's video url and name go into the query of
        // a custom-scheme VIEW URI.
        stopPractice()
        val uri = "ccpiano://teachVideoPlay?url=${Uri.encode(practiceState.newSheet?.url.orEmpty())}&title=${Uri.encode(practiceState.newSheet?.name.orEmpty())}"
        // setPackage limits the intent to one app. If no activity handles it,
        // startActivityForResult throws ActivityNotFoundException, which the catch logs.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(uri)).apply { setPackage("com.yusi.fennonex") }
        try {
            // This request code does not match the check screen's code, so onActivityResult only
            // runs its common reset steps for it.
            startActivityForResult(intent, 39320)
        } catch (e: Exception) {
            Log.e("mainSelection", "doJumpVideoActivity: $e")
        }
    }

    override fun onStart() {
        super.onStart()
        // The pulse is restarted whenever the screen becomes visible.
        pulseCurrentButton()
    }

    override fun onStop() {
        super.onStop()
        // pulseCurrentButton clears and restarts the animation here too.
        pulseCurrentButton()
    }

    override fun onDestroy() {
        // Animations and transient preference state are cleared before the base class tears down.
        clearButtonAnimations()
        AppPreferences.clearTransientState()
        super.onDestroy()
    }

    //endregion

    override fun onCreateSheet(savedInstanceState: Bundle?) {
        // practiceState is bound to the layout so data-binding expressions can read it.
        binding.setViewModel(practiceState)

        viewModel.cacheUserInfo()
        viewModel.loadFeedbackConfig()

        // 应用上次保存的设置
        val appPrefs = AppPreferences
        // Saved settings are applied before any fetch. The saved notation mode goes into
        // practiceState.progress, and that value is passed to the player.
        binding.setPlaying(appPrefs.isGradingClassEnabled())
        practiceState.progress = appPrefs.getJianpuMode()
        sheetView?.setJianpuMode(practiceState.progress)

        // The holder gets whatever sheet practiceState holds now, possibly null, until loadSheet
        // replaces it.
        CurrentSheetHolder.getInstance().setCurrentSheet(practiceState.newSheet)

        // 用户信息变化时刷新缓存
        val ladderViewModel = UserInfoStore.userInfoLiveData
        // Every user-info emission refreshes the cached copy in the view model.
        ladderViewModel.observe(this) {
            viewModel.cacheUserInfo()
        }

        // Every connectState emission starts a fresh detail request for its id and cid.
        AppManager.instance.viewModel.liveData.observe(this) { request ->
            loadSheet(request.id, request.cid)
        }

        // 延迟初始化连接类型 UI
        createCountdownTimer(
            scope = this.lifecycleScope,
            totalMillis = 500L
        ) {
            // Runs from a createTimer with stopTimer 500L. On first open, the connect-type setup
            // is handed to addGuidePageView as its callback instead of running directly.
            if (appPrefs.isFirstOpenMainSelection()) {
                findViewById<ConstraintLayout>(ViewIds.vClMainSelectionRootView).addGuidePageView(layoutInflater) {
                    LocalAiConnectorManager.changeConnectTypes(this@CcMainSelectionActivity) {
                        handleConnectType(it)
                    }
                }
            } else {
                LocalAiConnectorManager.changeConnectTypes(this@CcMainSelectionActivity) {
                    handleConnectType(it)
                }
            }
        }.start()

        // The recording flag is copied into practiceState on each emission.
        viewModel.collected.observe(this@CcMainSelectionActivity) { isRecording: Boolean? ->
            practiceState.recording = isRecording == true
            practiceState.newSheet?.old_id
        }
        // Any collect result hides the loading view that the collect button showed, whatever the
        // outcome.
        viewModel.status
            .observe(this@CcMainSelectionActivity) {
                findViewById<View?>(
                    ViewIds.vLoadingView
                ).setGone()
            }

        // The initial mask uses the sheet known at creation; loadSheet recomputes it when the play
        // JSON changes.
        updateMask()
        // Started without a sheet: the detail request with no id answers the first one.
        if (practiceState.newSheet == null) loadSheet(null, null)
    }

    override fun onAiConnectChanged(connected: Boolean?) {
        super.onAiConnectChanged(connected)
        // The connect type is synced only while resultFlag is set. onActivityResult clears that
        // flag for results from the check screen.
        if (AbsSheetActivity.debugMode) {
            syncAiConnectType()
        }
    }

    companion object
}
