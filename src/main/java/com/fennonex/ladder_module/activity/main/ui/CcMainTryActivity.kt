/*
 * Runs a trial sheet-music screen: a paged list of sheets on the left, a sheet player, and buttons
 * that open practice modes once login and VIP access are checked. onCreateSheet wires the view
 * model's paged list into TryOpernAdapter. Each bind of the item at selectedIndex calls playOpern,
 * which writes the sheet into practiceState and CurrentSheetHolder and reloads the player. The
 * click handlers in setupViews read practiceState: newSheet, waitTime for the fingering toggle,
 * progress for the notation mode, and active. A deep-link id in opernId picks the first selected
 * item only until the user taps one.
 */
package com.fennonex.ladder_module.activity.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PageTracker
import app.analytics.PageTracker.PageName
import app.ladder.AppPreferences
import app.ladder.CurrentSheetHolder
import app.ladder.UserInfoStore
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.isVisible
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.setGone
import app.ladder.ui.setVisible
import app.list.ListStateAdapter
import app.ladder.ui.BindingViewHolder
import app.list.CcItem
import app.list.observeState
import app.list.retryAll
import app.vip.OpernViewModel
import renrevel.library.ai.AiWaterfallView
import renrevel.library.quamedex.QuameDexView
import com.fennonex.ladder_module.R
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView
import com.fennonex.ladder_module.bean.NewOpernDetailBean
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ladder.binding.AbstractPracticeBinding
import ladder.binding.TryItemBinding
import ladder.enums.AbsSheetActivity
import ladder.enums.GradingState
import ladder.model.EntrySource

class CcMainTryActivity : AbsSheetActivity<AbstractPracticeBinding>() {

    /**
     * Shared by the click handlers, onCreateSheet and the adapter; setOpernStatus receives a
     * distinct code per action.
     */
    val viewModel: OpernViewModel by viewModels()

    /**
     * Height-to-width factor for list item buttons: a 300 px wide button gets 300 × 0.23493975 =
     * 70 px height.
     */
    val aspectRatio = 0.23493975f

    override fun createSheetView(): QuameDexView = binding.mQuameDexView
    override fun setupViews() {
        // no-op handler on the mask
        binding.mDividerLower.setDebouncedClickListener {
        }
        // Reports the purchase status with an empty sheet id, then a buy-VIP page view.
        findViewById<View>(R.id.vTryBugVip).setDebouncedClickListener {
            viewModel.setOpernStatus("2001", "")
            PageTracker.notifyPageView(
                PageName.TryPageBuyVip,
                "statistics_log_exp__0_2_6_1",
                "statistics_log_purchase__0_1",
                fromPageSource
            )
        }
        binding.mButtonMenu.setDebouncedClickListener {
            finish()
        }
        // The four practice buttons share one pattern. Each is debounced by 450 ms and ignored
        // while topView is visible or checkAccess fails. Each sends its status code only when a
        // sheet id exists, then opens the class in its grading state.
        binding.mButtonPrev.setDebouncedClickListener(450L) {
            if (!(topView?.isVisible() ?: false) && checkAccess()) {
                if (!practiceState.newSheet?.id.isNullOrEmpty())
                    viewModel.setOpernStatus("2002", practiceState.newSheet?.id ?: "")
                openClass(GradingState.STUCK, true, EntrySource.MainTry)
            }
        }
        // Same guard as above, with code 2003 and FOLLOW.
        binding.mButtonNext.setDebouncedClickListener(450L) {
            if (!(topView?.isVisible() ?: false) && checkAccess()) {
                if (!practiceState.newSheet?.id.isNullOrEmpty())
                    viewModel.setOpernStatus("2003", practiceState.newSheet?.id ?: "")
                openClass(GradingState.FOLLOW, true, EntrySource.MainTry)
            }
        }
        // Same guard, with code 2004 and WATERFALL.
        binding.mButtonSpeed.setDebouncedClickListener(450L) {
            if (!(topView?.isVisible() ?: false) && checkAccess()) {
                if (!practiceState.newSheet?.id.isNullOrEmpty())
                    viewModel.setOpernStatus("2004", practiceState.newSheet?.id ?: "")
                openClass(GradingState.WATERFALL, true, EntrySource.MainTry)
            }
        }
        // Same guard, with code 2005 and GRADING.
        binding.mButtonBack.setDebouncedClickListener(450L) {
            if (!(topView?.isVisible() ?: false) && checkAccess()) {
                if (!practiceState.newSheet?.id.isNullOrEmpty())
                    viewModel.setOpernStatus("2005", practiceState.newSheet?.id ?: "")
                openClass(GradingState.GRADING, true, EntrySource.MainTry)
            }
        }
        // waitTime works as the fingering toggle here: below 1 is unsupported, 1 is off and 2 is
        // on; presses are ignored while practiceState.active is set.
        findViewById<View>(R.id.vImgFinger).setDebouncedClickListener {
            if (practiceState.active)
                return@setDebouncedClickListener
            var status = practiceState.waitTime

            // This also catches the -1 that playOpern assigns to every newly chosen sheet.
            if (status < 1) {
                ToastUtils.showToastWithContext("该曲谱暂不支持智能指法")
                return@setDebouncedClickListener
            }
            // Example: waitTime 1 becomes 2 and enabled is true; pressing again turns 2 back into
            // 1 and false.
            val enabled = when {
                status == 1 -> {
                    practiceState.waitTime = 2
                    true
                }

                status == 2 -> {
                    practiceState.waitTime = 1
                    false
                }

                else -> {
                    return@setDebouncedClickListener
                }
            }
            // The choice is saved as a preference before the sheet view applies it.
            AppPreferences.setFingerEnabled(enabled)
            binding.mQuameDexView.showFingering(enabled)
        }
        findViewById<View>(R.id.vImgJianpuWuxianpu).setDebouncedClickListener {

            if (practiceState.active)
                return@setDebouncedClickListener

            // progress flips between 0 and 2, and the mode passed is the new value: from progress
            // 0 the view gets mode 2 and progress becomes 2.
            binding.mQuameDexView.setJianpuMode(if (practiceState.progress == 0) 2 else 0)
            binding.mQuameDexView.setJianpuMode(if (practiceState.progress == 0) 2 else 0)
            practiceState.progress = if (practiceState.progress == 0) 2 else 0
        }
        // Toggles audition depending on whether practice is already running.
        findViewById<View>(R.id.vImgAudition).setDebouncedClickListener {
            if (!isInAuditionStatus(false)) {
                startAudition(false)
            } else {
                stopPractice()
            }
        }
    }

    /**
     * Returns false and logs the login page when signed out. Returns false and logs the buy-VIP
     * page when the sheet is neither a free trial nor supported. Otherwise returns true.
     */
    fun checkAccess(): Boolean {
        if (!UserInfoStore.isLoggedIn()) {
            PageTracker.notifyPageView(PageName.CheckLogin)
            return false
        } else if (!practiceState.isFreeTrial() && !isOpernSupported()) {
            PageTracker.notifyPageView(
                PageName.TryPageBuyVip,
                "statistics_log_exp__0_2_6_1",
                fromPage,
                fromPageSource
            );
            return false
        }
        return practiceState.isFreeTrial() || isOpernSupported();
    }

    override fun onSheetClick() {
    }

    override fun onWaterfallClick() {
    }

    /**
     * The cached size is a "width_height" string. When it is blank, sizing waits for the divider
     * to be measured. Example: "300_40" with 20 dp = 60 px gives a width of 360 and a height of
     * 360 × 0.18229167 = 65.
     */
    fun updateCoverSize() {
        val size = AppPreferences.getTryBtnWidthAndHeight()
        if (size.isNullOrBlank())
            // post defers the call until after layout, so the divider has a real width.
            binding?.mDividerBottom?.post(::adjustVipButtonSize)
        else {
            val index = size.indexOf("_")
            val width = size.substring(0, index).toInt()
            val height = size.substring(index + 1).toInt()
            findViewById<View>(R.id.vTryBugVip)?.layoutParams?.width = (width + ScreenUtils.dp2px(20f)).toInt()
            val aspect = 0.18229167f
            findViewById<View>(R.id.vTryBugVip)?.layoutParams?.height = (aspect * (findViewById<View>(R.id.vTryBugVip)?.layoutParams?.width
                ?: 0)).toInt()
        }
    }

    /**
     * Caches the measured divider size so later launches skip measurement, then applies the same
     * +20 dp width and 0.18229167 height factor.
     */
    private fun adjustVipButtonSize() {
        binding?.mDividerBottom?.let {
            AppPreferences.setTryBtnWidthAndHeight(it.width, it.height)
            findViewById<View>(R.id.vTryBugVip)?.layoutParams?.width = (it.width + ScreenUtils.dp2px(20f)).toInt()
            val aspect = 0.18229167f
            findViewById<View>(R.id.vTryBugVip)?.layoutParams?.height = (aspect * (findViewById<View>(R.id.vTryBugVip)?.layoutParams?.width
                ?: 0)).toInt()
        }
    }

    /**
     * Only a VIEW intent with a data URI is used. A last path segment of "42" becomes opernId
     * "42", while "abc" or "0" give "". With no segment, opernId keeps its value.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            val lastPathSegment = data.lastPathSegment
            if (lastPathSegment != null) {
                val id = lastPathSegment.toIntOrNull()
                opernId = if ((id ?: 0) <= 0) "" else lastPathSegment
            }
        }
    }

    override fun createWaterfallView(): AiWaterfallView? = null

    override fun getSheetMode(): GradingState = GradingState.TRY_MAIN

    /**
     * The mask is shown before anything loads. The step total follows the user's is_vip through
     * the LiveData observer, and the initial value comes from the session.
     */
    override fun onCreateSheet(savedInstanceState: Bundle?) {
        binding?.mDividerLower.setVisible()
        PageTracker.notifyPageView(PageName.StopAudition)
        viewModel.cacheUserInfo()
        UserInfoStore.userInfoLiveData.observe(this@CcMainTryActivity) {
            viewModel.cacheUserInfo()
            binding?.setTotalSteps(it?.is_vip ?: 0)
        }
        val vipFlag = app.user.UserInfoStore.instance?.isVip
        // A null or empty vipFlag yields 0; otherwise the string is parsed with toInt.
        val steps = if (vipFlag.isNullOrEmpty()) 0 else app.user.UserInfoStore.instance?.isVip?.toInt()
        binding?.setTotalSteps(steps)
        viewModel.loadFeedbackConfig()
        updateCoverSize()
        applyProtectEyesBackground(false)
        viewModel.pagedList.observeState(
            this@CcMainTryActivity,
            binding?.mRecyclerSteps,
            binding?.mDividerMiddle,
            binding?.mRefreshLayout,
            null,
            null,
            {
                // Runs as the list-state callback, setting the current step to the view model's
                // total count.
                binding?.setCurrentStep(viewModel.totalCount)
            }
        )

        // The adapter is attached before pageParams is assigned.
        binding?.mRecyclerSteps?.apply {
            setHasFixedSize(true)
            adapter = TryOpernAdapter()
        }
        viewModel.pageParams.value = 1
        findViewById<SmartRefreshLayout>(R.id.vTrySmartRefresh).setOnRefreshListener {
            viewModel?.pagedList?.retryAll()
        }
        // Status 1001 is reported once per creation with no sheet id.
        viewModel.setOpernStatus("1001", "")
    }

    /**
     * Hides the mask once playback first starts. A positive waitTime reapplies fingering: 2 shows
     * it and 1 hides it.
     */
    override fun onSheetFirstPlay() {
        super.onSheetFirstPlay()
        binding?.mDividerLower.setGone()
        if (practiceState.waitTime > 0) {
            sheetView?.showFingering(practiceState.waitTime == 2)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_try_main_page

    override fun createTopView(): View = binding.mDividerMiddle

    override fun getPracticeRoot(): View? = binding?.mDividerTop

    override fun createOperationView(): View? = null

    override fun createPianoContainer(): ViewGroup? = null

    override fun createPianoWidget(): CcPracticeWidgetPianoView? = null

    /**
     * Set by handleIntent and read on the adapter's first data load to preselect an item; cleared
     * when the user taps an item.
     */
    var opernId = ""

    inner class TryOpernAdapter : ListStateAdapter<CcItem>() {

        /**
         * Position of the item in trial state; binding that position also starts playback through
         * updateItemLayout.
         */
        var selectedIndex = 0

        override fun retry() {
            viewModel.pagedList.value?.refresh()
        }

        /**
         * Only for the first load into an empty adapter with a deep-link id. Items whose detail id
         * equals opernId set selectedIndex before super binds the rows.
         */
        override fun submitList(data: PagedList<CcItem>?) {
            if (opernId.isNotEmpty()) {
                if (itemCount == 0 && !data.isNullOrEmpty()) {
                    data.forEachIndexed { index, ccItem ->
                        if (ccItem is OpernViewModel.OpernItem && ccItem.detail.id == opernId) {
                            selectedIndex = index
                            return@forEachIndexed
                        }
                    }
                    // For an index above 3, the call is posted so it runs after the list lays out.
                    if (selectedIndex > 3) {
                        binding?.mRecyclerSteps?.post {
                            binding?.mRecyclerSteps?.scrollToPosition(selectedIndex)
                        }
                    }
                }
            }
            super.submitList(data)
        }

        /**
         * Difficulty is set to the position, and the view holder reads it back as the index on
         * click.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, itemCc: CcItem) {
            val itemBinding = (holder as TryOpernViewHolder).binding
            val item = itemCc as OpernViewModel.OpernItem
            itemBinding?.setDetail(item.detail)
            itemBinding?.setTrial(position == selectedIndex)
            itemBinding?.setDifficulty(position)
            updateItemLayout(itemBinding, itemBinding?.btnTry, itemBinding?.getTrial() ?: false)
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TryOpernViewHolder(parent)
        }

        /**
         * Button width is the divider width minus 20 dp, or plus 20 dp when selected. With a 1000
         * px divider and 60 px per 20 dp, that gives 940 × 220 normally and 1060 × 249 selected.
         * Only the selected case plays the item.
         */
        fun updateItemLayout(
            targetBinding: TryItemBinding?,
            button: CcWidgetConstraintLayoutClickView?,
            updateChild: Boolean
        ) {
            var width = (binding.mDividerBottom.width - ScreenUtils.dp2px(20f)).toInt()
            if (updateChild) {
                width = (binding.mDividerBottom.width + ScreenUtils.dp2px(20f)).toInt()
            }
            val height = (width * aspectRatio).toInt()

            button?.layoutParams?.width = width
            button?.layoutParams?.height = height

            if (updateChild) {
                targetBinding?.getDetail()?.let { playOpern(it) }
            }
        }

        /**
         * Builds a NewSheetBean from the detail: id is passed twice, paytype defaults to "1", and
         * the title uses non-blank keywords or else the name. The sheet becomes current; waitTime
         * becomes -1 and active is set when its play_json differs from the previous sheet.
         */
        fun playOpern(detail: NewOpernDetailBean.NewDetailBean?) {
            detail?.let {
                val sheet = it.let { playing ->
                    CcLadderPracticeBean.NewSheetBean(
                        playing.old_id,
                        playing.id,
                        playing.course_id,
                        playing.id,
                        playing.play_json ?: "",
                        playing.has_collect.toString(),
                        playing.paytype ?: "1",
                        playing.has_buy?.toInt(),
                        AppPreferences.getJianpuMode(),
                        1,
                        playing.video_url,
                        playing.keywords?.takeIf { it.isNotBlank() } ?: playing.name,
                        playing.sale_price,
                        playing.ccgq_uid,
                        playing.is_trial
                    )
                }

                // Read before practiceState.newSheet is replaced below.
                val oldPlay = practiceState.newSheet?.play_json
                val lastId = practiceState.newSheet?.id ?: ""
                practiceState.newSheet = sheet
                if (sheet.play_json != oldPlay) {
                    practiceState.waitTime = -1
                    practiceState.active = true
                }
                binding.setStepState(practiceState)
                CurrentSheetHolder.getInstance().setCurrentSheet(sheet)
                // Rebinding the already-selected item yields the same play_json, so the player is
                // not reloaded. A real change shows the mask again, loads the new sheet and stops
                // any running practice.
                if (sheet.play_json != oldPlay && !sheet.play_json.isNullOrEmpty()) {
                    binding?.mDividerMiddle.setVisible()
                    binding?.mDividerLower.setVisible()
                    quameDex.loadUrl(sheet.play_json.orEmpty(), null, null)
                    stopPractice()
                    val lastPosition = AppPreferences.getLastClass(lastId)
                    lastPosition == AppPreferences.getLastClass(practiceState.newSheet?.id ?: "")
                }
            }
        }

        /**
         * New holders are first sized as unselected. A tap, debounced by 100 ms, clears opernId so
         * later loads keep the user's choice. It then takes the index from the stored difficulty
         * and marks the item as trial.
         */
        inner class TryOpernViewHolder(parent: ViewGroup) : BindingViewHolder<TryItemBinding>(parent, R.layout.item_list_try_opern) {
            init {
                updateItemLayout(binding, binding?.btnTry, false)
                binding?.btnTry?.let {
                    it.setDebouncedClickListener(100L) {
                        opernId = ""
                        selectedIndex = binding?.difficulty ?: 0
                        binding?.setTrial(true)
                        this@TryOpernAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object
}
