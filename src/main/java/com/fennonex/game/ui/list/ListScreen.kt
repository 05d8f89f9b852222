/*
 * Shows the items of the current course in a horizontally scrolling list, together with an overlay
 * that previews the sub-items of a locked item. The list reads courseViewModel.courseLinks through
 * courseItems on every access. Its first item works as a header: as it scrolls away, the title bar
 * shrinks and fades, and the scroll snaps so the header is either fully shown or fully gone. Taps
 * go through onItemClick or onChapterSelected, which lead to unlock dialogs, a microphone
 * permission request or navigation. When an item carries a speedModel, binding it animates its
 * progress and then plays a PAG animation, and the listeners of those animations move on to the
 * next item or call navigateAfterCompletion.
 */
package com.fennonex.game.ui.list

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import game.ui.base.BaseAdapter
import game.ui.base.BaseBindingFragment
import game.ui.base.BindingViewHolder
import com.fennonex.game.R
import com.fennonex.game.model.LinkList
import com.fennonex.game.ui.widget.GameProgressView
import com.fennonex.game.ui.widget.SmoothLinearLayoutManger
import app.course.CourseNavigator
import app.ui.binding.GameItemCardBinding
import app.ui.binding.GameItemLinkBinding
import app.ui.binding.GameItemLinkHeaderBinding
import app.ui.binding.ListBinding
import app.ui.binding.PreviewSubItemBinding
import app.dialog2.UnlockDialog2
import app.dialog2.PermissionDialog
import app.dialog2.UnlockDialog
import org.libpag.PAGFile
import org.libpag.PAGView
import app.ladder.ui.ViewUtil
import app.util.Line
import app.util.DeviceInfo
import app.util.Logger
import util.dpToPx
import util.loadImage
import util.playSound
import util.screenLong
import util.setDebouncedClickListener
import util.setHidden
import util.setVisibleOrGone
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListScreen : BaseBindingFragment<ListBinding>() {

    companion object {
        // 配色方案
        private val colorTeal = Color.parseColor("#74CBB6") // 浅绿色
        private val colorBlue = Color.parseColor("#70ACD3")
        private val colorYellowGreen = Color.parseColor("#C3CB57")
        private val colorGreen = Color.parseColor("#4AB378")
        private val colorPink = Color.parseColor("#EA999B")
        private val colorOrange = Color.parseColor("#E1AB83")
        private val colorPeriwinkle = Color.parseColor("#899BD3")
        private val colorLilac = Color.parseColor("#BCAFCE") // 浅紫色
    }


    override fun createBinding(inflater: LayoutInflater): ListBinding {
        return ListBinding.inflate(inflater)
    }

    override fun onLeaveScreen() {
        playSound(R.raw.game_sound_back_home)
    }

    /**
     * Flipped by showPreviewHints and hidePreviewHints so that each of them changes visibility
     * only once per state change; onResume also uses it to set the title's visibility.
     */
    private var titleHintsHidden = false
    /**
     * Extra right padding for the last list item. It starts at 0 and is set once, to the header's
     * right edge, so the list has room to scroll the header fully out of view.
     */
    private var lastItemPadding: Int = 0
    /**
     * Holds the delayed call to openNextItem that is posted after a progress animation ends;
     * openNextItem sets it back to null once it has run.
     */
    private var pendingScrollTask: Runnable? = null
    private var autoAdvancePending = false
    private var compactScreen: Boolean = false
    private var previewVisible: Boolean = false
    /**
     * Time of the last accepted click in onItemClick, used to drop taps that arrive less than 800
     * ms after it.
     */
    private var lastClickTime: Long = 0
    /**
     * Read again from the view model on every access, so the list always reflects the current
     * linkList, and an empty list stands in when linkList is null.
     */
    private val courseItems: List<LinkList.LinkItem>
        get() = courseViewModel.courseLinks?.list ?: arrayListOf()
    /**
     * True while a preview request is running, so a second tap cannot start a second request for
     * the same or another item.
     */
    private var courseLoading = false
    private var primaryColor: Int = colorTeal
    private var secondaryColor: Int = colorBlue
    /**
     * Last scale worked out from the header's position. onResume reapplies it so the title bar
     * looks the same when the screen comes back.
     */
    private var scaleFactor: Float = 1f
    private var themeIndex: Int = 1
    /**
     * The sub-items currently shown by PreviewAdapter; it is replaced with a copy each time a
     * preview opens.
     */
    private var linkItems: ArrayList<LinkList.LinkItem> = ArrayList()
    /**
     * Preview results keyed by item id. An empty list is cached too, and it sends later taps
     * straight to openVip instead of loading again.
     */
    private var courseItemsCache: HashMap<String, List<LinkList.LinkItem>> = HashMap()

    /**
     * Sets autoAdvancePending 1200 ms after a tap on the last item, so the flag is raised only
     * after navigation has started.
     */
    private fun clickLastItem() {
        lifecycleScope.launch {
            delay(1200)
            autoAdvancePending = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CourseNavigator.reset()
        compactScreen = DeviceInfo.isLargeScreen(requireContext())
        // When no arguments are present, the position falls back to -1 and the finish state to
        // false.
        courseViewModel.firstLevelCoursePosition = arguments?.getInt("firstLevelCoursePosition") ?: -1
        courseViewModel.firstLevelCourseFinishState =
            arguments?.getBoolean("firstLevelCourseFinishState") ?: false
        bindHeader()

        courseViewModel.loadState.observe(viewLifecycleOwner) {
            // Rebinds every row when course data changes, because rows read courseItems directly
            // from the view model.
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }

        binding?.apply {
            btnBack.setDebouncedClickListener { navigateBack() }
            // With no item animator, notifyItemChanged calls rebind rows at once without a
            // cross-fade, which would otherwise fight with the progress and PAG animations started
            // while binding.
            recyclerView.itemAnimator = null
            recyclerView.adapter = ItemAdapter()
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // Snaps the header once scrolling stops. scale is 1 plus left divided by width;
                // with a width of 400 and a left of -100 it is 0.75, so the list scrolls by -100
                // and the header comes back fully. With a left of -300 it is 0.25, so the list
                // scrolls by the header's right edge, 100, and the header leaves the screen. A
                // scale of 0 or 1 means the header is already fully hidden or fully shown, so no
                // snap is needed.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val manager = recyclerView.layoutManager
                        if (manager is LinearLayoutManager) {
                            val firstPos = manager.findFirstVisibleItemPosition()
                            if (firstPos == 0) {
                                val view = manager.findViewByPosition(0) ?: return
                                val scale = 1f + (view.left / view.width.toFloat())
                                scaleFactor = scale
                                if (scale != 0f && scale != 1f) {
                                    val targetX: Int
                                    if (scale < 0.5f) {
                                        val lastPos = manager.findLastVisibleItemPosition()
                                        // The last row may not have enough width for the list to
                                        // push the header fully off-screen. Padding it once by the
                                        // header's right edge, then rebinding it, gives the list
                                        // that room.
                                        if (lastPos == courseItems.size - 1 && lastItemPadding == 0) {
                                            lastItemPadding = view.right
                                            recyclerView.adapter?.notifyItemChanged(lastPos)
                                        }
                                        targetX = view.right
                                    } else {
                                        targetX = view.left
                                    }
                                    recyclerView.smoothScrollBy(targetX, 0)
                                }
                            }
                        }
                    }
                }

                // Ties the title bar to the header while scrolling. The scale drives both size and
                // alpha, and the header view moves down by a third of what has scrolled away; with
                // a height of 300 and a scale of 0.4 it moves 300 × 0.6 / 3 = 60 px.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager
                    if (manager is LinearLayoutManager) {
                        val firstPos = manager.findFirstVisibleItemPosition()
                        if (firstPos == 0) {
                            val view = manager.findViewByPosition(0) ?: return
                            val scale = 1f + (view.left / view.width.toFloat())
                            scaleFactor = scale
                            binding?.apply {
                                descParent.scaleX = scale
                                descParent.scaleY = scale
                                descParent.alpha = scale
                                descParent.translationY = descParent.height * (1 - scale) / 3
                                if (scale == 1f) {
                                    hidePreviewHints()
                                }
                            }
                        } else {
                            showPreviewHints()
                        }
                    }
                }
            })

            preview.apply {
                previewRecyclerView.itemAnimator = null
                previewRecyclerView.adapter = PreviewAdapter()
                // The check keeps a second arrow decoration from being added when the view is
                // created again for the same layout.
                if (previewRecyclerView.itemDecorationCount == 0) {
                    previewRecyclerView.addItemDecoration(PreviewItemDecoration())
                }
                previewBtnBack.setDebouncedClickListener { setPreviewVisible(false) }
                // An empty listener makes the background clickable, so taps on the overlay are
                // absorbed and do not reach the list underneath.
                previewViewBg.setDebouncedClickListener {}
                previewBtnUnlock.setDebouncedClickListener {
                    Line.logEvent("unlock_course")
                    openVip(true)
                    // Hides the overlay one second after the VIP screen is opened, rather than at
                    // once.
                    it.postDelayed({ setPreviewVisible(false) }, 1000)
                }
            }
        }
    }

    /**
     * Runs only while the fragment is resumed. If the current course has a non-empty summary, it
     * goes to the chapter summary screen and pops back to home. Otherwise a non-VIP user is shown
     * openVip, and autoAdvancePending is cleared first; a VIP user simply navigates back.
     */
    fun navigateAfterCompletion() {
        if (isResumed) {
            val currentCourseId = courseViewModel.selectedCourseId
            val target = courseViewModel.courses.firstOrNull { it.id == currentCourseId }
            var handled = false
            if (target != null && !target.summaryList?.summary.isNullOrEmpty()) {
                handled = true
                navigateAndPopUpTo(R.id.chapterSummaryScreen, popUpTo = R.id.homeScreen)
            }
            if (!handled) {
                val user = userViewModel.userInfo.value
                if (user?.isVip != "1") {
                    autoAdvancePending = false
                    openVip(true)
                    return
                }
                navigateBack()
            }
        }
    }

    private fun bindHeader() {
        binding?.apply {
            courseName.text = courseViewModel.courseLinks?.title ?: ""
            // split("\\n") splits on the two-character sequence of backslash and n in the text, so
            // each such sequence turns into a real line break.
            courseDesc.text =
                courseViewModel.courseLinks?.desc?.split("\\n")?.joinToString("\n") ?: ""
            title.text = courseViewModel.courseLinks?.title ?: ""

            val course =
                courseViewModel.courses.firstOrNull { it.id == courseViewModel.selectedCourseId }
            courseLearnCount.text = course?.studyNumDesc
            headerLearnCount.text = course?.studyNumDesc
            // A missing or non-numeric background gives 0. Kotlin's % keeps the sign, so a
            // negative value can give a negative themeIndex, and applyTheme normalises it.
            val bg = course?.background?.toIntOrNull() ?: 0
            themeIndex = bg % 4
            applyTheme(themeIndex)
        }
    }

    /**
     * Hides the title and the header learn count and sets titleHintsHidden back to false. The
     * check makes repeated calls during a scroll do nothing after the first.
     */
    private fun hidePreviewHints() {
        if (titleHintsHidden) {
            titleHintsHidden = false
            binding?.title?.let { ViewUtil.setGone(it) }
            binding?.headerLearnCount?.let { ViewUtil.setGone(it) }
        }
    }

    /**
     * Shows the title and the header learn count and sets titleHintsHidden to true, but only on
     * the first call after the flag was false.
     */
    private fun showPreviewHints() {
        if (!titleHintsHidden) {
            titleHintsHidden = true
            binding?.title?.let { ViewUtil.setVisible(it) }
            binding?.headerLearnCount?.let { ViewUtil.setVisible(it) }
        }
    }

    /**
     * Changes the overlay's visibility. When showing it, the method rebinds the preview list, then
     * re-anchors the list's start to the parent's start and the unlock button's bottom to the
     * parent's bottom. beginDelayedTransition is called before applyTo so that this constraint
     * change is animated over 750 ms instead of jumping.
     */
    private fun updatePreviewLayer(visible: Boolean) {
        binding?.preview?.root?.setVisibleOrGone(visible)
        binding?.preview?.previewViewBg?.setVisibleOrGone(visible)
        binding?.preview?.previewViewBgTop?.setVisibleOrGone(visible)
        binding?.preview?.previewViewBgBottom?.setVisibleOrGone(visible)
        if (visible) {
            binding?.preview?.previewRecyclerView?.adapter?.notifyDataSetChanged()
            binding?.preview?.let {
                val constraintSet = ConstraintSet()
                constraintSet.clone(it.root)
                constraintSet.clear(R.id.preview_recycler_view, ConstraintSet.START)
                constraintSet.connect(
                    R.id.preview_recycler_view,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.clear(R.id.preview_btn_unlock, ConstraintSet.TOP)
                constraintSet.connect(
                    R.id.preview_btn_unlock,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                val transition = AutoTransition()
                transition.duration = 750
                TransitionManager.beginDelayedTransition(it.root, transition)
                constraintSet.applyTo(it.root)
            }
        }
    }

    /**
     * Keeps previewVisible in step with what is on screen, so onBackPressed knows whether to close
     * the overlay.
     */
    private fun setPreviewVisible(visible: Boolean) {
        previewVisible = visible
        updatePreviewLayer(visible)
    }

    override fun handleBeforeBackPress(allowPop: Boolean): Boolean {
        // Back closes an open preview and reports the event as handled; only when no preview is
        // open does the base class get the back press.
        return if (previewVisible) {
            setPreviewVisible(false)
            true
        } else {
            super.handleBeforeBackPress(allowPop)
        }
    }

    override fun onDestroyView() {
        // Observers are removed against the view lifecycle owner before super runs, while that
        // owner is still available.
        userViewModel.userInfo.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the view model callbacks and the current course, so the view model holds
        // nothing from this screen after it leaves.
        courseViewModel.setSpeedListener(null)
        courseViewModel.prepareCourseJump()
    }

    /**
     * Does nothing unless the layout manager is a SmoothLinearLayoutManger; smooth true uses the
     * fast scroll and false uses the slow one.
     */
    private fun scrollToPosition(position: Int, smooth: Boolean) {
        val recyclerView = binding?.recyclerView ?: return
        val manager = recyclerView.layoutManager
        if (manager is SmoothLinearLayoutManger) {
            if (smooth) {
                manager.smoothScrollToPositionFast(recyclerView, position)
            } else {
                manager.smoothScrollToPositionSlow(recyclerView, position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            descParent.scaleX = scaleFactor
            descParent.scaleY = scaleFactor
            descParent.alpha = scaleFactor
            descParent.translationY = descParent.height * (1 - scaleFactor) / 3
            title.setVisibleOrGone(titleHintsHidden)
        }
        // A pendingState starting with "1" means the screen came back after finishing. It then
        // closes only when the last item needs neither a speed animation nor an upgrade, since
        // those animations end in navigateAfterCompletion themselves. The state is cleared
        // afterwards so this check runs once.
        if (courseViewModel.pendingState.startsWith("1") &&
            !courseItems.last().isSpeedBelowUpdate() &&
            !courseItems.last().isUpgradeRequired()
        ) {
            lifecycleScope.launch {
                delay(300)
                navigateAfterCompletion()
            }
        }
        courseViewModel.pendingState = ""
    }

    /**
     * Debounced at 800 ms: with an accepted tap at 1000 ms, a tap at 1500 ms is dropped. Inside
     * checkLoginThen, type "3" opens subListScreen2, with needPractice set to "1" only for state 1.
     * Types "4" and "5" ask for the microphone before starting a recording. Types "1" and "2" fall
     * through to handleRecordPractice, and type "2" clears the current course first. Any other
     * type does nothing more.
     */
    private fun onItemClick(item: LinkList.LinkItem, position: Int, lastItem: Boolean) {
        val current = System.currentTimeMillis()
        if (current - lastClickTime < 800) {
            return
        }
        Logger.info("itemClickAction $position")
        lastClickTime = current
        courseViewModel.onItemClick(item)
        checkLoginThen {
            scrollToPosition(position, true)
            val targetId = item.type
            when (targetId) {
                "1" -> {
                }

                "2" -> courseViewModel.prepareCourseJump()
                "3" -> {
                    val needPractice = if (item.state == 1) "1" else "0"
                    playSound(R.raw.game_sound_click)
                    if (lastItem) clickLastItem()
                    courseViewModel.playChapter(item.id, needPractice, true)
                    navigateTo(R.id.subListScreen2, true)
                    return@checkLoginThen
                }

                "4" -> {
                    PermissionDialog.ensurePermissionInFragment(this@ListScreen, Manifest.permission.RECORD_AUDIO) {
                        courseViewModel.selectLink(item.id, true)
                        if (lastItem) clickLastItem()
                        navigateToGame()
                    }
                    return@checkLoginThen
                }

                "5" -> {
                    PermissionDialog.ensurePermissionInFragment(this@ListScreen, Manifest.permission.RECORD_AUDIO) {
                        courseViewModel.selectLink(item.id, true)
                        if (lastItem) clickLastItem()
                        navigateToGame()
                    }
                    return@checkLoginThen
                }

                else -> return@checkLoginThen
            }

            handleRecordPractice(item.id, lastItem)
        }
    }

    /**
     * The recording starts and the game opens only inside the permission callback, so nothing
     * happens if the RECORD_AUDIO request does not call back.
     */
    private fun handleRecordPractice(id: String, lastItem: Boolean) {
        PermissionDialog.ensurePermissionInFragment(this, Manifest.permission.RECORD_AUDIO) {
            courseViewModel.selectLink(id, true)
            if (lastItem) clickLastItem()
            navigateToGame()
        }
    }

    /**
     * Checks the item before index. If it needs VIP ("1" speed) and the user isn't VIP, an
     * UnlockDialog built from that item's popup info is shown, or openVip when there is none. A
     * target in state 3 gets the same dialog and is tracked. Only then is the item opened through
     * onItemClick. For index 0 the previous item is null, so no VIP check applies.
     */
    private fun onChapterSelected(index: Int) {
        val user = userViewModel.userInfo.value
        val isVip = user?.isVip == "1"
        val isVipItem = courseItems.getOrNull(index - 1)?.speed == "1"
        val vipInfo = courseItems.getOrNull(index - 1)?.vip_popups_info
        if (isVipItem && !isVip) {
            if (vipInfo != null) {
                UnlockDialog.show(childFragmentManager, vipInfo)
            } else {
                openVip(true)
            }
            return
        }
        val item = courseItems.getOrNull(index) ?: return
        val state = item.state
        if (state == 3) {
            if (vipInfo != null) {
                UnlockDialog.show(childFragmentManager, vipInfo)
            } else {
                openVip(true)
            }
            Line.logEvent("onAlterChapterUnlock")
            return
        }
        onItemClick(item, index, false)
    }

    private fun onCoursePreview(item: LinkList.LinkItem) {
        Line.logEvent("course_preview")
        // Type "1" items go straight to openVip and never load a preview.
        val courseId = item.type
        if (courseId == "1") {
            openVip(false)
            return
        }
        val cached = courseItemsCache[item.id]
        if (cached != null) {
            if (cached.isEmpty()) {
                openVip(false)
            } else {
                linkItems = ArrayList(cached)
                setPreviewVisible(true)
            }
        } else {
            if (courseLoading) return
            courseLoading = true
            showLoadingDialog()
            // On success the result is cached even when empty, and the overlay is shown only once
            // the fragment is resumed. On failure nothing is cached, so the next tap tries again.
            courseViewModel.loadPreview(item.id, { items ->
                courseLoading = false
                courseItemsCache[item.id] = items
                lifecycleScope.launchWhenResumed { onCoursePreviewLoaded(items) }
            }, { message, code ->
                courseLoading = false
                Logger.info("code : $code, msg: $message")
                lifecycleScope.launchWhenResumed { onPreviewError() }
            })
        }
    }

    private fun onPreviewError() {
        dismissLoadingDialog()
    }

    private fun onCoursePreviewLoaded(items: List<LinkList.LinkItem>) {
        linkItems = ArrayList(items)
        dismissLoadingDialog()
        setPreviewVisible(true)
    }

    /**
     * Shifts the theme down by one and wraps it into 0..3: theme 1 gives 0 and the first colour
     * pair, theme 0 gives -1 and then 3. The same index picks the overlay background colour and
     * the gradient pair.
     */
    private fun applyTheme(theme: Int) {
        var index = (theme - 1) % 4
        if (index < 0) index += 4
        binding?.preview?.previewViewBg?.setBackgroundColor(
            Color.parseColor(
                when (index) {
                    0 -> "#1E7282"
                    1 -> "#176B4B"
                    2 -> "#6B2017"
                    3 -> "#4B1F7E"
                    else -> "#1E7282"
                }
            )
        )
        when (index) {
            0 -> {
                primaryColor = colorTeal
                secondaryColor = colorBlue
            }

            1 -> {
                primaryColor = colorYellowGreen
                secondaryColor = colorGreen
            }

            2 -> {
                primaryColor = colorPink
                secondaryColor = colorOrange
            }

            3 -> {
                primaryColor = colorPeriwinkle
                secondaryColor = colorLilac
            }
        }
    }

    /**
     * Width of the header item. With no second item it is 36% of the long screen side. Otherwise
     * it is half of what remains after subtracting the second item's estimated width from the long
     * side. For a card with a screen side of 2000, a list height of 800 and 0.62, that is (2000 −
     * 800 × 0.62 × 331 / 210) / 2, about 609, and never less than 342 dp. Needs the binding, and
     * it uses the list's current height.
     */
    private fun getCardWidth(): Int {
        val secondItem = courseItems.getOrNull(1)
        if (secondItem == null) {
            return (screenLong() * 0.36).toInt()
        }
        val width: Int
        if (secondItem.type == "3") {
            val percent = if (compactScreen) 0.45f else 0.62f
            width = dpToPx(342).toInt().coerceAtLeast(
                ((screenLong() - binding!!.recyclerView.height * percent * 331 / 210).toInt()) / 2
            )
        } else {
            val percent = if (compactScreen) 0.34f else 0.48f
            width = ((screenLong() - binding!!.recyclerView.height * percent).toInt()) / 2
        }
        return width
    }

    /**
     * Radius that places the completed icon around a link item: half of the list height times the
     * same 0.34 or 0.48 share used for the link background; a height of 600 with 0.48 gives 144.
     */
    private fun getCompletedIconMargin(): Int {
        val percent: Float
        val height: Float
        if (compactScreen) {
            height = binding!!.recyclerView.height.toFloat()
            percent = 0.34f
        } else {
            height = binding!!.recyclerView.height.toFloat()
            percent = 0.48f
        }
        return (height * percent / 2).toInt()
    }

    // 在预览列表的相邻项之间绘制箭头
    private inner class PreviewItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Alpha 128 draws the arrows at about half opacity.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = 128 }
        private val spacing = dpToPx(35).toInt()
        /**
         * Decoded on first draw and then reused for every arrow.
         */
        private val arrowBitmap: Bitmap by lazy {
            BitmapFactory.decodeResource(resources, R.drawable.game_ic_link_next)
        }
        private val arrowSrc: Rect by lazy {
            Rect(0, 0, arrowBitmap.width, arrowBitmap.height)
        }

        /**
         * The first item gets a 205 dp left inset, and every item gets two spacings on its right,
         * which leaves the gap the arrows are drawn in.
         */
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            super.getItemOffsets(outRect, itemPosition, parent)
            val left = if (itemPosition == 0) dpToPx(205).toInt() else 0
            val right = spacing * 2
            outRect.left = left
            outRect.right = right
        }

        /**
         * For every visible child except adapter position 0, an arrow is centred one spacing left
         * of the child, in the middle of the gap after the item before it. The last visible child
         * also gets an arrow after its right edge, unless it is the last preview item, which hints
         * that more items follow off-screen.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position != 0) {
                    val left = child.left - spacing - arrowBitmap.width / 2
                    val right = child.left - spacing + arrowBitmap.width / 2
                    val top = child.top + child.height / 2 - arrowBitmap.height / 2
                    val bottom = child.top + child.height / 2 + arrowBitmap.height / 2
                    c.drawBitmap(arrowBitmap, arrowSrc, Rect(left, top, right, bottom), paint)
                    if (i == parent.childCount - 1 && position != linkItems.size - 1) {
                        val nextLeft = child.right + spacing - arrowBitmap.width / 2
                        val nextRight = child.right + spacing + arrowBitmap.width / 2
                        val nextTop = child.top + child.height / 2 - arrowBitmap.height / 2
                        val nextBottom = child.top + child.height / 2 + arrowBitmap.height / 2
                        c.drawBitmap(
                            arrowBitmap,
                            arrowSrc,
                            Rect(nextLeft, nextTop, nextRight, nextBottom),
                            paint
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds three layouts from getItemViewType: header (-1), card (0, item type "3") and link
     * (any other type). Binding reads courseItems by position, wires the taps, and then passes the
     * views that show status on to bindItemStatus.
     */
    private inner class ItemAdapter : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ViewBinding
            when (viewType) {
                -1 -> {
                    val headerBinding = GameItemLinkHeaderBinding.inflate(inflater, parent, false)
                    // The header width depends on the list's height, so it is measured each time a
                    // header holder is created.
                    headerBinding.holder.updateLayoutParams { width = getCardWidth() }
                    binding = headerBinding
                }
                1 -> {
                    val linkBinding = GameItemLinkBinding.inflate(inflater, parent, false)
                    val layoutParams = linkBinding.bg.layoutParams as ConstraintLayout.LayoutParams
                    // The link background's width share is changed only on large screens;
                    // otherwise the layout's own value stays.
                    if (DeviceInfo.isLargeScreen(requireContext())) {
                        layoutParams.matchConstraintPercentWidth =
                            if (compactScreen) 0.34f else 0.48f
                    }
                    linkBinding.bg.layoutParams = layoutParams
                    linkBinding.bg.setShowText(false)
                    linkBinding.bg.setProgressBarSize(dpToPx(6).toInt())
                    linkBinding.bg.setProgressBarBgSize(dpToPx(6).toInt())
                    linkBinding.bg.setProgressBarBgColor(Color.parseColor("#77FFFFFF"))
                    val completedLayoutParams =
                        linkBinding.ivCompleted.layoutParams as ConstraintLayout.LayoutParams
                    // The completed icon sits on a circle whose radius matches half of the
                    // background's share, so it lands on the background's edge.
                    completedLayoutParams.circleRadius = getCompletedIconMargin()
                    linkBinding.ivCompleted.layoutParams = completedLayoutParams
                    binding = linkBinding
                }
                else -> {
                    val cardBinding = GameItemCardBinding.inflate(inflater, parent, false)
                    val layoutParams = cardBinding.vBg.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.matchConstraintPercentWidth =
                        if (compactScreen) 0.45f else 0.62f
                    cardBinding.vBg.layoutParams = layoutParams
                    cardBinding.progress.setShowText(true)
                    cardBinding.progress.setTextSize(14)
                    cardBinding.progress.setTextColor(Color.parseColor("#FFEF64"))
                    cardBinding.progress.setProgressBarSize(dpToPx(6).toInt())
                    cardBinding.progress.setProgressBarBgSize(dpToPx(4).toInt())
                    cardBinding.progress.setProgressBarBgColor(Color.parseColor("#77FFFFFF"))
                    cardBinding.progress.setGradientColors(
                        Color.parseColor("#FFF6A9"),
                        Color.parseColor("#FFEF64")
                    )
                    binding = cardBinding
                }
            }
            return BindingViewHolder(binding)
        }

        /**
         * Access rule: type "5" is always open and position 0 never is. Position 1 is open unless
         * in state 3. Any later item is open when the nearest earlier non-"5" item from position 1
         * on has progress equal to the string "100", or when there is no such item.
         */
        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val vb = holder.viewBinding
            val item = courseItems[position]
            val progress = item.speed.toFloatOrNull() ?: 0f
            val isCompleted = progress >= 100f
            val isLastItem = position == itemCount - 1
            // 前一个非 "5" 类型的项已完成时才可进入
            val hasAccess = when {
                item.type == "5" -> true
                position == 0 -> false
                position == 1 -> item.state != 3
                else -> courseItems.subList(1, position)
                    .findLast { it.type != "5" }
                    .let { it == null || it.speed == "100" }
            }
            // Only the last row takes lastItemPadding; every other row is reset to 0, since
            // recycled holders can carry old padding.
            vb.root.setPadding(
                0,
                0,
                if (position == courseItems.size - 1) lastItemPadding else 0,
                0
            )
            val statusIcon: ImageView?
            val starShine: ImageView?
            val progressBar: GameProgressView
            val bgContainer: FrameLayout?
            val progressIcon: ImageView
            val targetLevel: String
            when (vb) {
                is GameItemCardBinding -> {
                    // Cards the user cannot enter are drawn at half opacity.
                    vb.title.alpha = if (hasAccess) 1f else 0.5f
                    vb.desc.alpha = if (hasAccess) 1f else 0.5f
                    vb.vBg.loadImage(
                        item.background,
                        R.drawable.game_ic_course_card_bg_place_holder
                    )
                    vb.ivPreview.setVisibleOrGone(item.state == 3)
                    val rate = item.speed.toFloatOrNull() ?: 0f
                    val finished = rate >= 100f
                    val desc = item.desc?.split("\\n")
                        ?.joinToString(separator = "\n") ?: ""
                    vb.desc.text = desc
                    ViewUtil.showIf(vb.ivCompleted, finished)
                    // The progress bar shows only for unfinished cards the user can enter, while
                    // the completed icon shows at 100 or more.
                    ViewUtil.showIf(vb.progress, !finished && hasAccess)
                    vb.progress.progress = rate
                    vb.title.text = item.title
                    if (position == itemCount - 1) {
                        vb.viewNextLine.setHidden(true)
                    } else {
                        vb.viewNextLine.setHidden(false)
                        vb.viewNextLine.setImageResource(R.drawable.game_ic_course_item_line)
                        vb.viewNextLine.alpha = if (isCompleted) 1f else 0.5f
                    }
                    // Locked-preview cards (state 3) open the preview, cards the user can enter
                    // open the item, and the rest go through onChapterSelected for the VIP and
                    // lock checks.
                    vb.vBg.setDebouncedClickListener {
                        if (item.state == 3) {
                            onCoursePreview(item)
                        } else if (hasAccess) {
                            onItemClick(item, position, isLastItem)
                        } else {
                            onChapterSelected(position)
                        }
                    }
                    statusIcon = vb.ivCompleted
                    starShine = null
                    progressBar = vb.progress
                    bgContainer = vb.animContainer
                    progressIcon = vb.viewNextLine
                    targetLevel = item.type ?: ""
                }
                is GameItemLinkBinding -> {
                    vb.songCover.loadImage(
                        item.background ?: "",
                        R.drawable.game_ic_course_circle_bg_place_holder
                    )
                    vb.title.text = item.title
                    vb.bg.progress = item.speed.toFloatOrNull() ?: 0f
                    if (position == itemCount - 1) {
                        vb.viewNextLine.setHidden(true)
                    } else {
                        vb.viewNextLine.setHidden(false)
                        vb.viewNextLine.setImageResource(R.drawable.game_ic_course_item_line)
                        vb.viewNextLine.alpha = if (isCompleted) 1f else 0.5f
                    }
                    val starLevel = item.star.toIntOrNull() ?: -1
                    // A missing or unparseable star level becomes -1 and, like any value above 2,
                    // shows the three-star icon.
                    val iconRes = when (starLevel) {
                        0 -> R.drawable.game_ic_item_star_none
                        1 -> R.drawable.game_ic_item_star_one
                        2 -> R.drawable.game_ic_item_star_two
                        else -> R.drawable.game_ic_item_star_three
                    }
                    ViewUtil.showIf(vb.ivCompleted, item.type == "2" && isCompleted)
                    ViewUtil.showIf(vb.ivLock, item.type == "1")
                    vb.ivStar.setImageResource(iconRes)
                    ViewUtil.showIf(vb.ivStar, item.type == "4")
                    vb.ivStarShine.setVisibleOrGone(starLevel > 0 && item.type == "4")
                    vb.bg.setGradientColors(primaryColor, secondaryColor)
                    vb.bg.setDebouncedClickListener {
                        if (hasAccess) {
                            onItemClick(item, position, isLastItem)
                        } else {
                            onChapterSelected(position)
                        }
                    }
                    // Only star items ("4") and type "2" items have an icon for bindItemStatus to
                    // show or hide, and only star items get an animation container.
                    statusIcon = when (item.type) {
                        "4" -> vb.ivStar
                        "2" -> vb.ivCompleted
                        else -> null
                    }
                    starShine = if (item.type == "4") vb.ivStarShine else null
                    progressBar = vb.bg
                    bgContainer = if (item.type == "4") vb.animContainer else null
                    progressIcon = vb.viewNextLine
                    targetLevel = item.type ?: ""
                }
                else -> return
            }
            bindItemStatus(
                statusIcon,
                starShine,
                progressBar,
                bgContainer,
                progressIcon,
                item,
                position,
                targetLevel
            )
        }

        override fun getItemCount(): Int = courseItems.size

        override fun getItemViewType(position: Int): Int {
            return when (courseItems[position].type) {
                "3" -> 0
                "-1" -> -1
                else -> 1
            }
        }

        /**
         * A non-numeric id gives 0, so several such rows share the same id.
         */
        override fun getItemId(position: Int): Long {
            return courseItems[position].id.toLongOrNull() ?: 0L
        }

        /**
         * Despite the name, it only rebinds the row at position; during a layout pass the rebind
         * is posted instead, because notifying then would throw.
         */
        private fun scrollToItem(position: Int) {
            val recyclerView = binding?.recyclerView ?: return
            if (recyclerView.isComputingLayout) {
                recyclerView.post {
                    if (position < itemCount) {
                        notifyItemChanged(position)
                    }
                }
                return
            }
            if (position < itemCount) {
                notifyItemChanged(position)
            }
        }

        /**
         * Does nothing without a speedModel. Star items ("4") below the update threshold animate
         * their progress and then play the PAG; items that need an upgrade play the PAG alone with
         * fromProgress false, so nothing follows. Otherwise updateSpeedModel is cleared, and a
         * non-VIP user on a "1" speed item with popup info sees UnlockDialog. Other types follow
         * the same pattern, with cards ("3") playing the PAG after their progress animation.
         */
        private fun bindItemStatus(
            statusIcon: ImageView?,
            starShine: ImageView?,
            progressBar: GameProgressView,
            bgContainer: FrameLayout?,
            progressIcon: ImageView,
            item: LinkList.LinkItem,
            position: Int,
            targetLevel: String
        ) {
            if (item.updateSpeedModel == null) {
                return
            }
            val currentLevel = item.star.toIntOrNull()
            when (targetLevel) {
                "4" -> {
                    if (item.isSpeedBelowUpdate()) {
                        val upgrade = item.isUpgradeRequired()
                        statusIcon?.let { ViewUtil.showIf(it, !upgrade) }
                        starShine?.let { ViewUtil.setGone(it) }
                        // Progress is read before updateSpeedId runs, so the animation starts from
                        // the value held before that call.
                        val originProgress = item.speed.toFloatOrNull() ?: 0f
                        item.applyUpdate()
                        animateProgress(
                            progressBar,
                            bgContainer,
                            progressIcon,
                            position,
                            item,
                            true,
                            originProgress,
                            targetLevel
                        )
                        return
                    } else if (item.isUpgradeRequired()) {
                        statusIcon?.let { ViewUtil.setGone(it) }
                        starShine?.let { ViewUtil.setGone(it) }
                        item.applyUpdate()
                        playPagAnimation(
                            bgContainer,
                            progressIcon,
                            position,
                            item,
                            false,
                            targetLevel
                        )
                        return
                    } else {
                        item.updateSpeedModel?.let { _ ->
                            val user = userViewModel.userInfo.value
                            if (user?.isVip != "1" && item.speed == "1" && item.vip_popups_info != null) {
                                UnlockDialog.show(childFragmentManager, item.vip_popups_info!!)
                                item.updateSpeedModel = null
                            } else {
                                item.updateSpeedModel = null
                            }
                        }
                        return
                    }
                }
                else -> {
                    statusIcon?.let { ViewUtil.setGone(it) }
                    starShine?.let { ViewUtil.setGone(it) }
                    if (item.isSpeedBelowUpdate()) {
                        val originProgress = item.speed.toFloatOrNull() ?: 0f
                        // When speedModel has no speed, speedId falls back to "100".
                        item.speedId = item.updateSpeedModel?.speed ?: "100"
                        item.applyUpdate()
                        animateProgress(
                            progressBar,
                            bgContainer,
                            progressIcon,
                            position,
                            item,
                            targetLevel == "3",
                            originProgress,
                            targetLevel
                        )
                    } else {
                        item.updateSpeedModel?.let { _ ->
                            val user = userViewModel.userInfo.value
                            if (user?.isVip == "1" || item.speed != "1" || item.vip_popups_info == null) {
                                item.updateSpeedModel = null
                            } else {
                                UnlockDialog.show(childFragmentManager, item.vip_popups_info!!)
                                item.updateSpeedModel = null
                            }
                        }
                    }
                }
            }
        }

        /**
         * Animates the bar's "progress" property from originProgress to the item's current
         * progress, which works through the view's setProgress(Float). The animation runs 2350 ms
         * when it reaches 100 or more, leaving room for the completion effects, and 1200 ms
         * otherwise.
         */
        private fun animateProgress(
            progressBar: GameProgressView,
            bgContainer: FrameLayout?,
            progressIcon: ImageView,
            position: Int,
            item: LinkList.LinkItem,
            isLinkItem: Boolean,
            originProgress: Float,
            targetLevel: String
        ) {
            val targetProgress = item.speed.toFloatOrNull() ?: 0f
            val anim = ObjectAnimator.ofFloat(
                progressBar,
                "progress",
                originProgress,
                targetProgress
            )
            val percentage = if (targetProgress >= 100f) 2350L else 1200L
            anim.duration = percentage
            anim.addListener(
                ProgressAnimatorListener(
                    targetProgress,
                    isLinkItem,
                    this@ItemAdapter,
                    bgContainer,
                    progressIcon,
                    position,
                    item,
                    targetLevel,
                    progressBar
                )
            )
            anim.start()
        }

        // 播放完成动画（星级或卡片完成）
        private fun playPagAnimation(
            bgContainer: FrameLayout?,
            progressIcon: ImageView,
            position: Int,
            item: LinkList.LinkItem,
            fromProgress: Boolean,
            targetLevel: String
        ) {
            if (context == null) {
                return
            }
            if (bgContainer == null) {
                return
            }
            val pagView = PAGView(context)
            removePagViews(bgContainer)
            // -1 for both sizes means MATCH_PARENT, so the animation covers the whole container.
            bgContainer.addView(pagView, -1, -1)
            val file: PAGFile? = when (targetLevel) {
                "4" -> {
                    val level = (item.star.toIntOrNull() ?: 0).coerceAtMost(3)
                    PAGFile.Load(context!!.assets, "game_item_star_v2_$level.pag")
                }
                "3" -> PAGFile.Load(context!!.assets, "game_item_card_complete.pag")
                else -> null
            }
            if (file != null) {
                val matrix = Matrix()
                matrix.setTranslate(
                    (bgContainer.width - file.width() * 0.5f) / 2.0f,
                    (bgContainer.height - file.height() * 0.5f) / 2.0f
                )
                file.setMatrix(matrix)
                pagView.setComposition(file)
            }
            pagView.addListener(PagEndListener(fromProgress, position, progressIcon))
            pagView.play()
        }

        private fun removePagViews(container: FrameLayout) {
            for (i in container.childCount - 1 downTo 0) {
                if (container.getChildAt(i) is PAGView) {
                    container.removeViewAt(i)
                }
            }
        }

        // 自动进入下一项
        private fun openNextItem(position: Int) {
            val nextPosition = position + 1
            if (courseItems[nextPosition].state != 3) {
                if (itemCount + 1 == itemCount - 1) {
                    onItemClick(courseItems[nextPosition], nextPosition, true)
                } else {
                    onChapterSelected(nextPosition)
                }
            } else {
                UnlockDialog2.show(parentFragmentManager)
            }
            pendingScrollTask = null
        }

        /**
         * Runs only when the animation reaches 100 or more. Star and card items move on to the PAG
         * animation, and cards also hide their bar. Other items change the connector icon, rebind
         * the next row and schedule openNextItem 450 ms later, but only post it while resumed.
         * After the last item, navigateAfterCompletion is called.
         */
        private inner class ProgressAnimatorListener(
            val progress: Float,
            val isLinkItem: Boolean,
            val adapter: ItemAdapter,
            val bgContainer: FrameLayout?,
            val progressIcon: ImageView,
            val position: Int,
            val item: LinkList.LinkItem,
            val targetLevel: String,
            val progressBar: GameProgressView
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (progress >= 100f) {
                    if (isLinkItem) {
                        adapter.playPagAnimation(
                            bgContainer,
                            progressIcon,
                            position,
                            item,
                            true,
                            targetLevel
                        )
                        if (targetLevel == "3") {
                            ViewUtil.setGone(progressBar)
                        }
                    } else if (position < courseItems.size - 1) {
                        progressIcon.setImageResource(R.drawable.game_ic_link_next)
                        adapter.notifyItemChanged(position + 1)
                        pendingScrollTask = Runnable {
                            if (view != null) {
                                adapter.openNextItem(position)
                            }
                        }
                        if (isResumed) {
                            binding?.recyclerView?.postDelayed(pendingScrollTask, 450)
                        }
                    } else {
                        navigateAfterCompletion()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }

        /**
         * Acts only when the PAG followed a progress animation. For any item but the last, it
         * changes the connector icon and rebinds the next row; after the last item it calls
         * navigateAfterCompletion.
         */
        private inner class PagEndListener(
            val fromProgress: Boolean,
            val position: Int,
            val progressIcon: ImageView
        ) : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView) {}

            override fun onAnimationEnd(view: PAGView) {
                if (!fromProgress) {
                    return
                }
                if (position < courseItems.size - 1) {
                    progressIcon.setImageResource(R.drawable.game_ic_link_next)
                    scrollToItem(position + 1)
                } else {
                    navigateAfterCompletion()
                }
            }

            override fun onAnimationCancel(view: PAGView) {}

            override fun onAnimationRepeat(view: PAGView) {}

            override fun onAnimationUpdate(view: PAGView) {}
        }
    }

    /**
     * Shows linkItems inside the preview overlay. Stable ids are turned on before any data is
     * bound.
     */
    private inner class PreviewAdapter : BaseAdapter() {
        init {
            this.setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return BindingViewHolder(PreviewSubItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val item = linkItems[position]
            val vb = holder.viewBinding
            if (vb is PreviewSubItemBinding) {
                vb.titleBg.loadImage(
                    item.background,
                    R.drawable.game_ic_course_circle_bg_place_holder
                )
                // The rating row is shown only for star items ("4").
                vb.containerRating.setVisibleOrGone(item.type == "4")
                // Like the header text, each two-character backslash-n sequence in the title
                // becomes a real line break.
                val title = item.title.split("\\n").joinToString("\n")
                vb.title.text = title
            }
        }

        override fun getItemCount(): Int = linkItems.size
    }
}
