/*
 * Shows the link items of the current course list as a horizontal row of progress cards, where
 * each card stays locked until the item before it has a speed of "100". All data is read through
 * linkItems() from courseViewModel.linkList, an item decoration draws connector bitmaps between
 * cards, and on start the row scrolls to the first unfinished card. Tapping an unlocked card goes
 * through playItem, which may run the microphone permission flow, then selects the course and
 * opens its lesson 200 ms later. A card with a pending speed update animates its progress, and
 * reaching 100 queues a tap on the next card through pendingRunnable.
 */
package com.fennonex.game.ui.list

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.course.CourseNavigator
import app.dialog2.PermissionDialog
import app.dialog2.TwoButtonDialog
import app.dialog2.UnlockDialog
import app.ui.binding.SubLinkItemBinding2
import app.ui.binding.SubListScreenBinding
import app.util.DeviceInfo
import app.util.GameUtil
import app.util.GameUtil.setInvisible
import app.util.GameUtil.show2
import app.util.Logger
import app.util.UserPrefs
import app.util.loadImage
import app.util.setDebouncedClickListener
import app.util.setVisibleOrGone
import com.fennonex.game.R
import com.fennonex.game.model.LinkList
import com.fennonex.game.ui.widget.GameProgressView
import com.fennonex.game.ui.widget.SmoothLinearLayoutManger
import com.fennonex.game.util.GameAiConnectorManager
import game.ui.base.BaseAdapter
import game.ui.base.BaseScreen
import game.ui.base.BindingViewHolder

/**
 * The screen keeps no item state of its own. Lock state, progress and stars are recomputed from
 * courseViewModel.linkList on every bind, so anything that changes the list must be followed by a
 * rebind.
 */
class SubListScreen2 : BaseScreen<SubListScreenBinding>() {
    private var isLargeScreen: Boolean = false
    /**
     * This is the time of the last accepted playItem call, in epoch milliseconds. Starting at 0
     * means the first tap is never ignored.
     */
    private var lastClickTime = 0L

    /**
     * This holds the delayed auto-advance posted by onRatingComplete. It is cleared when the
     * runnable runs, and a manual tap removes it before playing so the two selections don't both
     * fire.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * The observers are removed before super so neither LiveData keeps calling into a binding that
     * is about to be released.
     */
    override fun onDestroyView() {
        userViewModel.userInfo.removeObservers(viewLifecycleOwner)
        courseViewModel.updateSpeedModel.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Posting an empty id with a null model resets updateSpeedModel. The next observer of this
        // screen then finds no item whose id matches.
        courseViewModel.setSpeedListener(null)
        courseViewModel.updateSpeedModel.postValue(("" to null))
    }

    /**
     * The song label shows the title of the last item with type "4". It is hidden when there is no
     * such item or its title is empty.
     */
    private fun bindTitles() {
        // 找到最后一个类型为4的item
        val lastItem = courseViewModel.links?.list?.findLast { it.type == "4" }
        binding?.title?.text = courseViewModel.links?.title ?: ""
        val course = courseViewModel.courses.firstOrNull { it.id == courseViewModel.selectedCourseId }
        binding?.tvSong?.text = lastItem?.title ?: ""
        binding?.tvSong?.setVisibleOrGone(lastItem?.title?.isNotEmpty() == true)
    }

    override fun createBinding(inflater: LayoutInflater): SubListScreenBinding {
        return SubListScreenBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CourseNavigator is reset before anything else is bound, so navigation state is fresh
        // each time the view is created.
        CourseNavigator.reset()
        isLargeScreen = DeviceInfo.isLargeScreen(requireContext())

        // The first element of the pair is treated as an item id. An item is only logged when some
        // link item has that id, so the ("" to null) posted in onDetach matches nothing unless an
        // item's id is empty.
        courseViewModel.updateSpeedModel.observe(viewLifecycleOwner) { value ->
            val updateSpeedModel = value?.first
            val courseId = updateSpeedModel ?: ""
            val item = linkItems().find { item -> item.id == courseId }
            if (item != null) {
                Logger.debug("updateItem $item, \n updateSpeedModel ${item.updateSpeedModel}")
            }
        }

        bindTitles()

        binding?.let { binding ->
            binding.btnBack.setDebouncedClickListener {
                navigateBack()
            }
            // With no item animator, rebinding a card after its progress changes swaps the view in
            // place, and the card's own ObjectAnimator is the only visible animation.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.adapter = SubListAdapter()
            // The guard stops a second connector decoration from being stacked when the view is
            // recreated on the same RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // The bitmap and its source rect are decoded lazily on the first draw and then
                    // reused for every frame.
                    private val lineBitmap by lazy {
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.game_ic_course_item_line
                        )
                    }
                    private val lineRect by lazy {
                        Rect(0, 0, lineBitmap.width, lineBitmap.height)
                    }

                    // For every visible child except list position 0, this draws the connector
                    // centred on the child's left edge. For example, with a 40 px bitmap and
                    // child.left = 640, it spans 620 to 660 horizontally and is centred vertically
                    // on the child.
                    override fun onDraw(
                        c: Canvas,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        for (i in 0 until parent.childCount) {
                            val child = parent.getChildAt(i)
                            val position = parent.getChildAdapterPosition(child)
                            if (position != 0) {
                                // The connector before a card is fully opaque when the previous
                                // item is finished ("100") and half transparent (128) otherwise,
                                // matching the card's lock state.
                                val prevFinished = linkItems()[position - 1].speed == "100"
                                val left =
                                    child.left - lineBitmap.width / 2
                                val right =
                                    child.left + lineBitmap.width / 2
                                val top =
                                    child.top + child.height / 2 - lineBitmap.height / 2
                                val bottom =
                                    child.top + child.height / 2 + lineBitmap.height / 2
                                val targetRect = Rect(
                                    left,
                                    top,
                                    right,
                                    bottom
                                )
                                paint.alpha = if (prevFinished) 255 else 128
                                c.drawBitmap(
                                    lineBitmap,
                                    lineRect,
                                    targetRect,
                                    paint
                                )

                                // Only the right-most visible child also gets a connector on its
                                // right edge. That connector is drawn only while the child is not
                                // the final list item, so the row still shows a link leading
                                // off-screen.
                                if (i == parent.childCount - 1) {
                                    // 最后一个
                                    val isLastItem = position != linkItems().size - 1
                                    if (isLastItem) {
                                        val locked = linkItems()[position].speed != "100"
                                        val left =
                                            child.right - lineBitmap.width / 2
                                        val right =
                                            child.right + lineBitmap.width / 2
                                        val top =
                                            child.top + child.height / 2 - lineBitmap.height / 2
                                        val bottom =
                                            child.top + child.height / 2 + lineBitmap.height / 2
                                        val targetRect = Rect(
                                            left,
                                            top,
                                            right,
                                            bottom
                                        )
                                        // The alpha here is chosen from this item's finished
                                        // state, matching the next card's lock state.
                                        paint.alpha = if (locked) 128 else 255
                                        c.drawBitmap(
                                            lineBitmap,
                                            lineRect,
                                            targetRect,
                                            paint
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
            }
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerView)
            // Example: speeds ["100","100","40"] give index 2, so the row scrolls there after
            // layout. A result of 0 (first item unfinished) or -1 (all finished) leaves the row at
            // its start.
            val initIndex = linkItems().indexOfFirst { it.speed != "100" }
            if (initIndex > 0) {
                // The scroll is posted so it runs after the RecyclerView has been laid out with
                // the adapter set above.
                binding.recyclerView.post {
                    scrollTo(initIndex, false)
                }
            }
        }

        // When user info changes, for example VIP status, the adapter is refreshed, because lock
        // and VIP checks read userInfo at bind and click time.
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }
        // The chapter's sub items arrive after the screen opens (playChapter's LinkCallback posts the load state).
        courseViewModel.loadState.observe(viewLifecycleOwner) {
            bindTitles()
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A missing list yields a new empty list on every call. Writes to that list are lost, and the
     * adapter simply reports zero items.
     */
    private fun linkItems(): MutableList<LinkList.LinkItem> {
        return courseViewModel.links?.list ?: mutableListOf()
    }

    // 滚动到第一个未完成的item
    private fun scrollToLeaved() {
        // Unlike the start-up scroll, an all-finished list (-1) falls back to index 0 here.
        val index = linkItems().indexOfFirst { it.speed != "100" }
        binding?.recyclerView?.scrollToPosition(if (index != -1) index else 0)
    }

    private fun exitWithClick() {
        GameUtil.playSoundEffect(R.raw.game_sound_click)
        // The chosen card's lessons (selectLink) open over this list, which they return to; lessons
        // already loaded wait for no load state.
        jumpToCourseContent(courseViewModel.getCourseDetails().isEmpty())
    }

    /**
     * Nothing happens when the layout manager is not a SmoothLinearLayoutManger. The smooth flag
     * picks between its fast and slow scroll methods.
     */
    private fun scrollTo(position: Int, smooth: Boolean) {
        val recyclerView = binding?.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is SmoothLinearLayoutManger) {
            if (smooth) {
                layoutManager.smoothScrollToPositionFast(recyclerView, position)
            } else {
                layoutManager.smoothScrollToPositionSlow(recyclerView, position)
            }
        }
    }

    /**
     * Every card is one third of the screen's long side. For example, 1920 gives 640 px, so three
     * cards fill the width.
     */
    private fun itemWidth(): Int {
        return (GameUtil.getScreenLong() / 3f).toInt()
    }

    override fun onLeaveScreen() {
        GameUtil.playSoundEffect(R.raw.game_sound_back_home)
    }

    /**
     * Example: with lastClickTime at 1000 and a tap at 1500, the difference is 500 < 800 and the
     * tap is dropped. A tap at 1900 is accepted and becomes the new lastClickTime.
     */
    private fun playItem(item: LinkList.LinkItem, position: Int) {
        val clickTime = System.currentTimeMillis()
        // 800ms 内的重复点击直接忽略
        if (clickTime - lastClickTime < 800) return
        lastClickTime = clickTime
        // The course id is set from speedId, falling back to an empty string, before any
        // permission flow, so every callback path below sees the same selection.
        courseViewModel.currentSpeedId = item.speedId ?: ""
        // Once the never-ask flag is stored, later taps skip the permission flow and go straight
        // to selecting and exiting.
        if (!UserPrefs.permissionMicNeverAskAgain) {
            PermissionDialog.ensurePermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            ) {
                PermissionDialog.requestPermission(this,
                    Manifest.permission.RECORD_AUDIO,
                    onDenied = {
                        // Two of the callbacks switch the connect type to touch screen before
                        // selecting. The next callback also stores the never-ask flag so later
                        // taps take the else branch.
                        UserPrefs.userConnectsType = "TouchScreen"
                        GameAiConnectorManager.resetConnectTypeTouchScreen()
                        courseViewModel.selectLink(item.id, true)
                        binding?.recyclerView?.scrollToPosition(position)
                        scrollTo(position, smooth = false)
                        binding?.root?.postDelayed({ exitWithClick() }, 200)
                    },
                    onNeverAskAgain = {
                        UserPrefs.userConnectsType = "TouchScreen"
                        GameAiConnectorManager.resetConnectTypeTouchScreen()
                        UserPrefs.permissionMicNeverAskAgain = true
                        courseViewModel.selectLink(item.id, true)
                        scrollTo(position, smooth = false)
                        binding?.root?.postDelayed({ exitWithClick() }, 200)
                    },
                    onGranted = {
                        binding?.recyclerView?.scrollToPosition(position)
                        courseViewModel.selectLink(
                            item.id,
                            true
                        )
                        binding?.root?.postDelayed({ exitWithClick() }, 200)
                    })
            }
        } else {
            // In every path, selectLink runs before the 200 ms delayed exitWithClick. The delay
            // lets the row react before the screen closes.
            binding?.recyclerView?.scrollToPosition(position)
            courseViewModel.selectLink(
                item.id,
                true
            )
            binding?.root?.postDelayed({ exitWithClick() }, 200)
        }
    }

    /**
     * This runs for the last card after its progress reaches 100. A locked VIP item shows its
     * unlock popup, or opens VIP with finish = true when it has no popup info. Otherwise the
     * screen navigates back.
     */
    private fun handleItemClick(item: LinkList.LinkItem) {
        // Only the exact string "1" counts as VIP. A null user or null flag is treated as non-VIP.
        val isVip = userViewModel.userInfo.value?.isVip == "1"
        if (item.showOpenVip == "1" && !isVip) {
            val vip = item.vip_popups_info
            vip?.let {
                UnlockDialog.show(childFragmentManager, it)
            } ?: kotlin.run {
                openVip()
            }
        } else {
            navigateBack()
        }
    }

    /**
     * This is the auto-advance target. The VIP gate is taken from the item before pos, the one
     * that just finished, and only when it passes is the item at pos played. A pos of 0 or out of
     * range returns without doing anything.
     */
    private fun handlePositionClick(pos: Int) {
        val isVip = userViewModel.userInfo.value?.isVip == "1"
        // 先检查上一个item的会员限制
        val item = linkItems().getOrNull(pos - 1) ?: return
        if (item.showOpenVip == "1" && !isVip) {
            val vip = item.vip_popups_info
            vip?.let {
                UnlockDialog.show(childFragmentManager, it)
            } ?: kotlin.run {
                openVip()
            }
        } else {
            linkItems().getOrNull(pos)?.let { item ->
                playItem(item, pos)
            }
        }
    }

    /**
     * The adapter reads linkItems() directly for count, ids and binding. It is an inner class so
     * it can use the screen's view models, dialogs and pendingRunnable.
     */
    private inner class SubListAdapter :
        BaseAdapter() {
        private var itemViewType = 0

        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return linkItems().size
        }

        /**
         * Ids that are not numeric all map to 0, so non-numeric ids share the same value.
         */
        override fun getItemId(position: Int): Long {
            return linkItems()[position].id.toLongOrNull() ?: 0
        }

        /**
         * itemViewType is never changed from 0, so every card uses the single SubLinkItemBinding2
         * layout.
         */
        override fun getItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder {
            val ui = SubLinkItemBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // The width is fixed when the holder is created, so cards keep a third of the screen's
            // long side whatever the layout file says.
            val rv = ui.root.layoutParams as RecyclerView.LayoutParams
            rv.width = itemWidth()
            ui.root.layoutParams = rv

            // The progress ring style is set once per holder. Binding only changes its start
            // angle, progress and alpha.
            ui.bg.apply {
                setShowText(false)
                setProgressBarSize(GameUtil.intDpToPx(6).toInt())
                setProgressBarBgSize(GameUtil.intDpToPx(6).toInt())
                setProgressBarBgColor(Color.parseColor("#33FFFFFF"))
                setProgressBarColor(Color.parseColor("#5AD573"))
            }
            return BindingViewHolder(ui)
        }

        /**
         * A card is locked when the previous item's speed is not "100". Position 0 is never
         * locked, and a missing previous item also counts as locked.
         */
        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val item = linkItems().getOrNull(position) ?: return
            val ui = holder.viewBinding
            val isLocked = if (position == 0) {
                false
            } else {
                linkItems().getOrNull(position - 1)?.speed != "100"
            }

            if (ui is SubLinkItemBinding2) {
                val sub4 = item.type == "4"
                val rv = ui.root.layoutParams as RecyclerView.LayoutParams
                // The first card gets a start margin, and the last card an end margin, of one item
                // width. Example: at 1920 px, a 640 px margin plus a 640 px card lets the first or
                // last card sit in the middle third.
                if (position == 0) {
                    rv.marginStart = itemWidth()
                    rv.marginEnd = 0
                } else {
                    // The end margin is reset to 0 for middle cards because recycled holders keep
                    // margins set for other positions.
                    val last2 = itemCount - 1
                    rv.marginStart = 0
                    if (position == last2) {
                        rv.marginEnd = itemWidth()
                    } else {
                        rv.marginEnd = 0
                    }
                }
                ui.root.layoutParams = rv
                ui.ivType.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    circleAngle =
                        if (sub4) 135f else 180f

                    // The base ratio of the short screen side depends on device size and item
                    // type. Large screens use 0.45 for type "4" and keep 0.36 otherwise. Other
                    // screens use 0.54 or 0.43.
                    var base = 0.36f
                    if (isLargeScreen) {
                        if (sub4) {
                            base = 0.45f
                        }
                    } else {
                        base = if (sub4) {
                            0.54f
                        } else {
                            0.43f
                        }
                    }

                    // Example: short side 1080 on a normal screen with type "4" gives 1080 × 0.54
                    // / 2 = 291.6, truncated to 291, then reduced by 8 dp in pixels.
                    val len = (GameUtil.getScreenShort() * base / 2f).toInt()
                        .minus(GameUtil.intDpToPx(8).toInt())
                    circleRadius = len
                }
                // The halo ratios are slightly larger than the ring ratios set next (0.47/0.38 and
                // 0.58/0.46 against 0.45/0.36 and 0.54/0.43), so the halo shows around the ring.
                ui.ivHalo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth =
                        if (isLargeScreen) {
                            if (sub4) {
                                0.47f
                            } else {
                                0.38f
                            }
                        } else {
                            if (sub4) {
                                0.58f
                            } else {
                                0.46f
                            }
                        }
                }
                ui.bg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth =
                        if (isLargeScreen) {
                            if (sub4) {
                                0.45f
                            } else {
                                0.36f
                            }
                        } else {
                            if (sub4) {
                                0.54f
                            } else {
                                0.43f
                            }
                        }
                }

                // A speed that is missing or not numeric counts as 0, so the card shows as
                // unfinished.
                val itemSpeed = item.speed.toFloatOrNull() ?: 0f

                // 更新光圈的动画
                if (!isLocked && itemSpeed < 100f) {
                    // Only an unlocked, unfinished card pulses. The scale goes between 1.0 and
                    // 1.15 around its centre, reversing every 1200 ms with no end. Other cards
                    // hide the halo and stop any animation left on the recycled view.
                    ui.ivHalo.show2()
                    val scaleAnimation = ScaleAnimation(
                        1.0f, 1.15f, 1.0f, 1.15f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    scaleAnimation.duration = 1200
                    scaleAnimation.repeatMode = Animation.REVERSE
                    scaleAnimation.repeatCount = Animation.INFINITE
                    ui.ivHalo.startAnimation(scaleAnimation)
                } else {
                    ui.ivHalo.setInvisible()
                    ui.ivHalo.clearAnimation()
                }

                // 更新进度条的位置
                ui.bg.setupStartAngle(
                    if (sub4) 45f else 90f,
                )
                // This sets the ring straight to the stored speed. When an update is pending,
                // updateRating then animates from the old value to the new one.
                ui.bg.progress = itemSpeed
                ui.titleBg.loadImage(
                    item.background,
                    R.drawable.game_ic_course_circle_bg_place_holder
                )
                // 更新文本布局
                ui.title.text = item.title.split("\\n").joinToString("\n")
                // Locked cards dim their title, background and ring to half opacity, while the
                // type icon stays opaque.
                ui.title.alpha = if (isLocked) 0.5f else 1.0f
                ui.titleBg.alpha = if (isLocked) 0.5f else 1.0f
                ui.bg.alpha = if (isLocked) 0.5f else 1.0f

                // A completed item always shows the complete icon, even when the item before it is
                // unfinished.
                ui.ivType.setImageResource(

                    if (itemSpeed == 100f) {
                        R.drawable.game_ic_course_sub_item_complete
                    } else {
                        if (isLocked) {
                            // 上一个未完成
                            R.drawable.game_ic_course_sub_item_unlock
                        } else {
                            // 当前可以学习
                            R.drawable.game_ic_course_sub_item_uncomplete
                        }
                    }
                )
                // Only type "4" items show the star rating container. updateRating sets stars only
                // for them when there is no update.
                ui.containerRating.setVisibleOrGone(sub4)
                ui.viewClick.setDebouncedClickListener {
                    if (!isLocked) {
                        // A manual tap cancels any queued auto-advance so the row does not jump to
                        // another card after this selection.
                        if (pendingRunnable != null) {
                            ui.bg.removeCallbacks(pendingRunnable)
                        }
                        playItem(item, position)
                    } else {
                        // A tap on a locked card opens the two-button dialog. Its callback scrolls
                        // back to the first unfinished item.
                        TwoButtonDialog.show(parentFragmentManager) {
                            scrollToLeaved()
                        }
                    }
                }
                // This runs on every bind, so a pending update is applied and animated the first
                // time its card is bound after the update arrives.
                updateRating(
                    ui.ratingBar,
                    ui.bg,
                    listOf(ui.bg, ui.title, ui.ivType, ui.titleBg),
                    item,
                    position
                )
            }
        }

        /**
         * The halo pulse is restarted whenever a card is attached again, since a scrolled-out view
         * may have lost its running animation. When verbose logging is on, every card counts as
         * unlocked here.
         */
        override fun onViewAttachedToWindow(holder: BindingViewHolder) {
            super.onViewAttachedToWindow(holder)
            val ui = holder.viewBinding
            if (ui is SubLinkItemBinding2) {
                // The position comes from the holder at attach time and indexes linkItems()
                // directly, so the list must not have shrunk since binding.
                val position = holder.bindingAdapterPosition
                val itemSpeed = linkItems()[position].speed?.toFloatOrNull() ?: 0.0f
                val isUnlocked = if (position == 0) {
                    true
                } else {
                    val last = linkItems()[position - 1]
                    if (Logger.isVerbose) {
                        true
                    } else {
                        last.speed == "100"
                    }
                }
                if (isUnlocked && itemSpeed < 100) {
                    val scaleAnimation = ScaleAnimation(
                        1.0f, 1.15f, 1.0f, 1.15f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    scaleAnimation.duration = 1200
                    scaleAnimation.repeatMode = Animation.REVERSE
                    scaleAnimation.repeatCount = Animation.INFINITE
                    ui.ivHalo.startAnimation(scaleAnimation)
                } else {
                    ui.ivHalo.clearAnimation()
                }
            }
        }

        /**
         * This only acts when the animated value reached 100. It sets the stars, refreshes this
         * card and the next, and then either queues the next card's tap or handles the last card.
         */
        private fun onRatingComplete(
            now: Float,
            ratingBar: RatingBar,
            item: LinkList.LinkItem,
            position: Int,
            progressView: GameProgressView,
        ) {
            if (now >= 100f) {
                val star = item.star?.toFloatOrNull() ?: 0f
                ratingBar.rating = star

                // Example: with five items, size is 4. Position 3 queues handlePositionClick(4)
                // after 450 ms, while position 4 goes to handleItemClick.
                val size = linkItems().size - 1
                notifyItemChanged(position)
                if (position < size) {
                    notifyItemChanged(position + 1)
                    // The runnable clears pendingRunnable itself, so a later manual tap does not
                    // try to remove a callback that has already run.
                    pendingRunnable = Runnable {
                        if (view != null) {
                            handlePositionClick(position + 1)
                        }
                        pendingRunnable = null
                    }
                    progressView.postDelayed(pendingRunnable, 450)
                } else {
                    // handleItemClick may show dialogs or navigate, so it is skipped when the
                    // animation finishes after the screen has paused.
                    if (isResumed) {
                        handleItemClick(item)
                    }
                }
            }
        }

        /**
         * The ring is animated through its "progress" property from lastNow to the item's updated
         * speed. Both the end and cancel callbacks go to onRatingComplete, so a cancelled
         * animation still completes the card.
         */
        private fun animateProgress(
            progressView: GameProgressView,
            ratingBar: RatingBar,
            views: List<View>,
            position: Int,
            item: LinkList.LinkItem,
            lastNow: Float
        ) {
            val now = item.speed?.toFloatOrNull() ?: 0.0f
            val objectAnimator = ObjectAnimator.ofFloat(progressView, "progress", lastNow, now)
            // Reaching 100 takes 2350 ms, longer than the usual 1200 ms for partial progress.
            objectAnimator.duration = if (now >= 100f) 2350L else 1200L
            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    onRatingComplete(now, ratingBar, item, position, progressView)
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    onRatingComplete(now, ratingBar, item, position, progressView)
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    GameUtil.playSoundEffect(R.raw.game_sound_sublist_finish)
                }
            })
            objectAnimator.start()
        }

        /**
         * There are three cases. A speed increase is applied and animated. With no update, only
         * the stars of type "4" items are set. With an update that does not raise the speed, the
         * stars change only if they differ, and otherwise the update is dropped.
         */
        private fun updateRating(
            ratingBar: RatingBar,
            progressView: GameProgressView,
            views: List<View>,
            item: LinkList.LinkItem,
            position: Int,
        ) {
            if (item.isSpeedBelowUpdate()) {
                // The old speed is read before applyUpdate, so the animation starts from the value
                // shown before the update.
                val lastNow = item.speed.toFloatOrNull() ?: 0.0f
                item.applyUpdate()
                animateProgress(progressView, ratingBar, views, position, item, lastNow)
            } else {
                // 可能没有需要更新的内容，直接更新星星
                if (item.updateSpeedModel == null) {
                    if (item.type == "4") {
                        val now = item.star?.toFloatOrNull() ?: 0f
                        ratingBar.rating = now
                    }
                } else {
                    // These values feed only the popup check below, which runs for every update
                    // that does not raise the speed.
                    val isVip = userViewModel.userInfo.value?.isVip == "1"
                    val isOpenVipItem = item.showOpenVip == "1"
                    // 有更新的内容，尝试更新星星，
                    // 星星发生变化才会更新
                    if (item.isStarChangedFromUpdate()) {
                        item.applyUpdate()
                        val now = item.star?.toFloatOrNull() ?: 0f
                        ratingBar.rating = now
                    } else {
                        // Setting the model to null discards the update, so later rebinds of this
                        // card take the no-update branch.
                        item.updateSpeedModel = null
                    }
                    // A non-VIP user sees the unlock popup for a VIP item on every bind that
                    // reaches this branch with popup info present.
                    if (isOpenVipItem && !isVip && item.vip_popups_info != null) {
                        UnlockDialog.show(childFragmentManager, item.vip_popups_info!!)
                    }
                }
            }
        }

    }

    companion object
}
