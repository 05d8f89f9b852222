/*
 * Shows the chapter's links as a horizontal strip of half-screen cards, each with a progress ring,
 * and opens the game for a chosen link. Progress and VIP state reach the list through two
 * view-model observers, and each change rebinds the whole adapter. Unlocking is chained: a card is
 * playable only when the card before it is at "100". When a fresh result raises a card's speed,
 * the adapter plays a pulse. If that speed reaches 100, it unlocks the next card and posts a
 * delayed auto-advance. A later tap cancels that auto-advance. Selection is throttled and may
 * first ask for microphone permission before the game opens.
 */
package com.fennonex.game.ui.list

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import game.ui.base.BaseAdapter
import game.ui.base.BaseScreen
import game.ui.base.BindingViewHolder
import com.fennonex.game.R
import com.fennonex.game.model.LinkList.LinkItem
import com.fennonex.game.ui.widget.GameProgressView
import com.fennonex.game.util.GameAiConnectorManager
import app.ui.binding.SubLinkItemBinding
import app.ui.binding.SubListScreenBinding
import app.course.CourseNavigator
import app.dialog2.PermissionDialog
import app.dialog2.UnlockDialog
import app.dialog2.UnlockDialog2
import app.util.DeviceInfo
import app.util.UserPrefs
import util.dp
import util.gone
import util.invisible
import util.isVerbose
import util.loadImage
import util.playSound
import util.screenHeight
import util.screenWidth
import util.setDebounced
import util.visible

class SubListScreen : BaseScreen<SubListScreenBinding>() {

    companion object

    /**
     * Set once in onViewCreated from DeviceUtils.isLargeScreen; it picks the width ratios and item
     * height used when cards are inflated.
     */
    private var isWideLayout = false
    /**
     * Pending auto-advance to the next card, posted by onProgressFinished; kept here so a manual
     * tap on a card can remove it before it fires.
     */
    private var scrollRunnable: Runnable? = null
    /**
     * Time of the last accepted selection, used by selectLinkItem to drop taps that arrive within
     * 800 ms.
     */
    private var lastClickTime: Long = 0L

    override fun onLeaveScreen() {
        playSound(R.raw.game_sound_back_home)
    }

    /**
     * Every adapter callback reads this fresh, so an empty list is used when the view model has no
     * link list yet and the adapter shows zero items.
     */
    private fun getLinkItems(): List<LinkItem> {
        return courseViewModel.links?.list ?: ArrayList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the session before any card can start a game from this screen.
        CourseNavigator.reset()
        isWideLayout = DeviceInfo.isLargeScreen(requireContext())

        // Each update pairs a link id with its new progress; a null id becomes "" and then matches
        // no item unless an item has an empty id.
        courseViewModel.updateSpeedModel.observe(viewLifecycleOwner) {
            val item = getLinkItems().find { a -> a.id == (it?.first ?: "") }
            // Items flagged isSpeedBelowUpdate are skipped here, because showStarOrVip applies
            // their update itself while running the progress animation.
            if (item != null && !item.isSpeedBelowUpdate()) {
                item.star = it.second?.linkChildren?.stars ?: ""
                item.speed = it.second?.linkChildren?.speed ?: ""
                // A missing state defaults to "0" before parsing.
                item.state = (it.second?.linkChildren?.state ?: "0").toInt()
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
        }

        updateHeader()

        binding?.run {
            btnBack.setDebounced {
                navigateBack()
            }

            // With no item animator, the full rebinds triggered by progress and VIP updates do not
            // cross-fade the cards.
            recyclerView.itemAnimator = null
            recyclerView.adapter = LinkListAdapter()

            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }

        // get updated vip status
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): SubListScreenBinding {
        return SubListScreenBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared link list is cleared only when the screen itself is destroyed, not when only
        // its view is, so getLinkItems stays valid while the view exists.
        courseViewModel.links = null
    }

    override fun onDestroyView() {
        // Observers are removed before super.onDestroyView so they are dropped while
        // viewLifecycleOwner is still available.
        userViewModel.userInfo.removeObservers(viewLifecycleOwner)
        courseViewModel.updateSpeedModel.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    private fun updateHeader() {
        binding?.title?.let { titleText ->
            titleText.text = courseViewModel.links?.title ?: ""
        }

        val level = courseViewModel.selectedCourseId
        val course = courseViewModel.courses.find { course -> course.id == level }
        val concert = course?.concert
        // A concert value that is missing or not an integer gives 0, which applyBackgroundColor
        // maps to the fourth colour.
        val concertSeq = concert?.let { concert ->
            concert.toIntOrNull()
        } ?: 0
        applyBackgroundColor(concertSeq % 4)
    }

    /**
     * Item ids double as stable ids: a non-numeric id maps to 0. Every row uses the single view
     * type held in viewType, which stays 0.
     */
    private inner class LinkListAdapter : BaseAdapter() {
        private var viewType: Int = 0

        init {
            setHasStableIds(true)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val item = getLinkItems()[position]
            val viewBinding = holder.viewBinding
            val step0 = position == 0
            val pos = position
            // An item is unlocked when it is the first one or the previous one is fully completed
            val isCompleted =
                step0 || isVerbose() || getLinkItems()[pos - 1].speed == "100"
            when (viewBinding) {
                is SubLinkItemBinding -> {
                    val params = viewBinding.root.layoutParams as RecyclerView.LayoutParams
                    // Cards are half the screen wide, so a quarter-screen start margin on the
                    // first card lets it sit centred. On a 1080 px screen that is a 540 px card
                    // after a 270 px margin. The last card gets the same margin at its end.
                    if (position == 0) {
                        params.marginStart = computeHalfScreenWidth() / 2
                        params.marginEnd = 0
                    } else {
                        val pos = itemCount - 1
                        params.marginStart = 0
                        if (position == pos) {
                            params.marginEnd = computeHalfScreenWidth() / 2
                        } else {
                            params.marginEnd = 0
                        }
                    }
                    viewBinding.root.layoutParams = params

                    val speed = item.speed?.toFloatOrNull() ?: 0f
                    // An unlocked card that is not finished gets a halo that pulses from 1x to
                    // 1.15x about its centre, every 1200 ms, back and forth forever. Any other
                    // card clears the animation, because the view may be recycled.
                    if (isCompleted && speed < 100) {
                        viewBinding.halo.visible()
                        val a = ScaleAnimation(
                            1f,
                            1.15f,
                            1f,
                            1.15f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        a.duration = 1200
                        a.repeatMode = Animation.REVERSE
                        a.repeatCount = Animation.INFINITE
                        viewBinding.halo.startAnimation(a)
                    } else {
                        viewBinding.halo.gone()
                        viewBinding.halo.clearAnimation()
                    }
                    viewBinding.progress.progress = speed
                    // Locked cards are drawn in white and faded, with the title at 0.4 alpha and
                    // its background at 0.3; unlocked cards are black and opaque.
                    viewBinding.title.setTextColor(if (!isCompleted) Color.WHITE else Color.BLACK)
                    viewBinding.tvIndex.setTextColor(if (!isCompleted) Color.WHITE else Color.BLACK)
                    viewBinding.title.alpha = if (!isCompleted) 0.4f else 1f
                    viewBinding.titleBg.alpha = if (!isCompleted) 0.3f else 1f
                    viewBinding.tvIndex.alpha = if (!isCompleted) 0.4f else 1f

                    // The split argument is a backslash followed by n, so escaped line breaks in
                    // the title become real newlines.
                    val text = item.title.split("\\n").joinToString("\n")
                    viewBinding.title.text = text
                    // Shows a one-based counter, such as "3 / 10" for position 2 of ten items.
                    viewBinding.tvIndex.text = "${position + 1} / ${itemCount}"

                    viewBinding.ivType.loadImage(item.icon)

                    viewBinding.progress.setDebounced {
                        if (isCompleted) {
                            // A manual tap removes any pending auto-advance before selecting, so
                            // the two selections do not race.
                            scrollRunnable?.let { r -> viewBinding.progress.removeCallbacks(r) }
                            selectLinkItem(item, position)
                        } else {
                            UnlockDialog2.show(parentFragmentManager)
                        }
                    }

                    val shineViews = arrayListOf<View>(
                        viewBinding.progress,
                        viewBinding.title,
                        viewBinding.ivType,
                        viewBinding.titleBg
                    )
                    showStarOrVip(
                        viewBinding.star,
                        viewBinding.starShine,
                        viewBinding.progress,
                        shineViews,
                        viewBinding.containerAnimator,
                        item,
                        position,
                    )
                }
            }
        }

        override fun getItemId(position: Int): Long {
            // A non-numeric id yields 0.
            return getLinkItems()[position].id.toLongOrNull() ?: 0L
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BindingViewHolder {
            val viewBinding =
                SubLinkItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            val param = viewBinding.root.layoutParams as RecyclerView.LayoutParams
            // Width and height ratios are fixed at inflation time from isWideLayout, so they apply
            // to every recycled holder without being recomputed in onBindViewHolder.
            param.width = computeHalfScreenWidth()
            viewBinding.root.layoutParams = param
            val typeParams = viewBinding.ivType.layoutParams as ConstraintLayout.LayoutParams
            typeParams.circleRadius = computeItemHeight()
            viewBinding.ivType.layoutParams = typeParams
            val haloParams = viewBinding.halo.layoutParams as ConstraintLayout.LayoutParams
            haloParams.matchConstraintPercentWidth = if (isWideLayout) 0.54F else 0.68F
            viewBinding.halo.layoutParams = haloParams
            val bgParams = viewBinding.progress.layoutParams as ConstraintLayout.LayoutParams
            bgParams.matchConstraintPercentWidth = if (isWideLayout) 0.5F else 0.62F
            viewBinding.progress.layoutParams = bgParams
            viewBinding.progress.setShowText(false)
            viewBinding.progress.setProgressBarSize(dp(6).toInt())
            viewBinding.progress.setProgressBarBgSize(dp(6).toInt())
            viewBinding.progress.setProgressBarBgColor(Color.parseColor("#33FFFFFF"))
            return BindingViewHolder(viewBinding)
        }

        override fun getItemViewType(position: Int): Int {
            return viewType
        }

        override fun getItemCount(): Int {
            return getLinkItems().size
        }

        private fun showStarOrVip(
            stars: ImageView, starHalo: ImageView,
            progressView: GameProgressView, shineViews: List<View>,
            backgroundView: FrameLayout,
            item: LinkItem, position: Int
        ) {
            // The old speed is read before applyUpdate, and startProgressAnimation reads
            // item.speed afterwards as the target. Stars stay hidden while the update plays.
            if (item.isSpeedBelowUpdate()) {
                stars.invisible()
                starHalo.invisible()
                val oldSpeed = item.speed?.toFloatOrNull() ?: 0f
                item.applyUpdate()
                startProgressAnimation(
                    progressView, backgroundView,
                    shineViews, position, item, true, oldSpeed
                )
            } else {
                // The model is cleared after the check, so the VIP popup shows at most once per
                // update even though later observer events rebind this card again.
                item.updateSpeedModel?.let {
                    val userInfo = userViewModel.userInfo.value
                    val isVip = userInfo?.isVip == "1"
                    val vipPopupsInfo = item.vip_popups_info
                    if (item.showOpenVip == "1" && !isVip && vipPopupsInfo != null) {
                        UnlockDialog.show(
                            this@SubListScreen.childFragmentManager,
                            vipPopupsInfo
                        )
                    }
                    item.updateSpeedModel = null
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun startProgressAnimation(
            progress: GameProgressView, backgroundView: FrameLayout,
            shineViews: List<View>, position: Int,
            item: LinkItem, isSpeedBelowUpdate: Boolean, oldSpeed: Float
        ) {
            // The ring is set to the target at once; meanwhile the card and its shine views swell
            // to 1.4x and settle back over 1000 ms.
            val targetSpeedValue = item.speed?.toFloatOrNull() ?: 0f
            val scaleUpAnimator = ValueAnimator.ofFloat(
                1f, 1.4f, 1f
            ).apply {
                duration = 1000
            }
            scaleUpAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                progress.scaleX = value
                progress.scaleY = value
                for (view in shineViews) {
                    view.scaleX = value
                    view.scaleY = value
                }
                // Completion is detected inside the update listener: only the final frame has both
                // fraction 1 and value back at 1, so onProgressFinished runs once per animation.
                if (value == 1f && it.animatedFraction >= 1f) {
                    onProgressFinished(
                        targetSpeedValue,
                        position,
                        this@SubListScreen,
                        this,
                        progress,
                        item
                    )
                }
            }
            scaleUpAnimator.start()
            progress.progress = targetSpeedValue
            playSound(R.raw.game_sound_sublist_finish)
        }

        private fun onProgressFinished(
            speed: Float,
            position: Int,
            screen: SubListScreen,
            adapter: LinkListAdapter,
            progress: GameProgressView,
            item: LinkItem
        ) {
            // Below 100 nothing follows. At 100 the next card is rebound, and it unlocks because
            // this item's speed now passes the "100" check. The screen then scrolls to the next
            // card 450 ms later. On the last card the screen instead runs handleItemClick, and
            // only while it is resumed.
            if (speed >= 100) {
                if (position < screen.getLinkItems().size - 1) {
                    adapter.notifyItemChanged(position + 1)
                    screen.scrollRunnable = Runnable {
                        if (screen.view != null) {
                            scrollToNextItem(screen, position)
                        }
                    }
                    progress.postDelayed(screen.scrollRunnable, 450)
                } else {
                    if (screen.isResumed) {
                        screen.handleItemClick(item)
                    }
                }
            }
        }

        private fun scrollToNextItem(screen: SubListScreen, position: Int) {
            screen.selectItemAt(position + 1)
            // The runnable is cleared once it has run so a later tap does not try to remove a
            // spent callback.
            screen.scrollRunnable = null
        }
    }

    private fun computeItemHeight(): Int {
        // Example: if the screen height minus 53 dp is 1000 px, the narrow layout gives 1000 ×
        // 0.62 / 2 = 310 px and the wide layout gives 250 px.
        return (((screenHeight() - dp(53)) *
                (if (isWideLayout) 0.5f else 0.62f)) / 2f).toInt()
    }

    private fun computeHalfScreenWidth(): Int {
        // Truncates, so an odd width of 1081 px gives 540.
        return ((screenWidth() / 2f)).toInt()
    }

    private fun selectLinkItem(item: LinkItem, index: Int) {
        val now = System.currentTimeMillis()
        // Taps closer than 800 ms apart are dropped; for example, taps at 1000 ms and 1500 ms
        // accept only the first. Auto-advance goes through this same check.
        if (now - lastClickTime < 800) return
        lastClickTime = now

        // Marks the link as selected, then waits 200 ms before the click sound and openGame. Every
        // path below ends here, unless the permission flow calls none of its last three callbacks.
        fun onSelectFinished() {
            binding?.recyclerView?.scrollToPosition(index)
            courseViewModel.selectLink(item.id, true)
            binding?.root?.postDelayed({
                playSound(R.raw.game_sound_click)
                openGame()
            }, 200)
        }

        // Once never-ask-again has been recorded, selection skips the microphone prompt entirely
        // and goes straight to onSelectFinished.
        if (!UserPrefs.permissionMicNeverAskAgain) {
            PermissionDialog.ensurePermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            ) {
                PermissionDialog.requestPermission(this,
                    Manifest.permission.RECORD_AUDIO,
                    onDenied = {
                        // This callback and the next switch the connect type to "TouchScreen" and
                        // reset the AI connector before continuing. The next one also records
                        // never-ask-again, so later selections take the else branch.
                        UserPrefs.userConnectsType = "TouchScreen"
                        GameAiConnectorManager.resetConnectTypeTouchScreen()
                        onSelectFinished()
                    },
                    onNeverAskAgain = {
                        UserPrefs.userConnectsType = "TouchScreen"
                        GameAiConnectorManager.resetConnectTypeTouchScreen()
                        UserPrefs.permissionMicNeverAskAgain = true
                        onSelectFinished()
                    },
                    onGranted = {
                        onSelectFinished()
                    }
                )
            }
        } else {
            onSelectFinished()
        }
    }

    private fun selectItemAt(index: Int) {
        val userInfo = userViewModel.userInfo.value
        val isVip = userInfo?.isVip == "1"
        // Called with position + 1, so index is at least 1. The VIP gate reads the item just
        // before index, the one whose progress just finished, and a gated non-VIP user gets the
        // popup or openVip instead of the next card.
        val item = getLinkItems()[index - 1]
        val vipPopupsInfo = item.vip_popups_info
        if (item.showOpenVip == "1" && !isVip) {
            if (vipPopupsInfo != null) {
                UnlockDialog.show(childFragmentManager, vipPopupsInfo)
            } else {
                openVip(true)
            }
            return
        }
        selectLinkItem(getLinkItems()[index], index)
    }

    /**
     * Reached when the last card's progress hits 100. A non-VIP user on an item with showOpenVip
     * "1" sees the VIP popup, or openVip when no popup info exists; everyone else returns to the
     * previous screen.
     */
    fun handleItemClick(item: LinkItem) {
        val userInfo = userViewModel.userInfo.value
        val isVip = userInfo?.isVip == "1"
        val vipPopupsInfo = item.vip_popups_info
        if (item.showOpenVip == "1" && !isVip) {
            if (vipPopupsInfo != null) {
                UnlockDialog.show(childFragmentManager, vipPopupsInfo)
            } else {
                openVip(true)
            }
            return
        }

        navigateBack()
    }

    private fun applyBackgroundColor(concertIndex: Int) {
        // Shifts the index down by one and wraps negatives back into 0 to 3. For example, concert
        // 1 gives 1 and then the first colour; concert 0 gives -1 and then 3, the fourth; 4
        // becomes 0 and then 3.
        val normalizedIndex = ((concertIndex - 1) % 4 + 4) % 4
        val colorRes = when (normalizedIndex) {
            0 -> "#083643"
            1 -> "#0B392A"
            2 -> "#330C16"
            3 -> "#260E41"
            else -> "#083643"
        }

        binding?.contentBg?.setBackgroundColor(
            Color.parseColor(
                colorRes
            )
        )
    }
}
