/*
 * Plays an intro for a chapter summary. It finds the selected course, shows its title and two
 * images, and loops background music. After a pause it feeds the course's summary entries into a
 * RecyclerView one at a time, then plays a sound and an entrance animation on each visible row in
 * turn. A cover view takes taps during the intro. When the intro ends, the cover is hidden, the
 * next button is shown and introFinished is set. Leaving by back or by next stops the audio,
 * returns to the home screen and opens the VIP screen when isVip isn't "1".
 */
package com.fennonex.game.ui.list

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import game.ui.base.BaseAdapter
import game.ui.base.BaseScreen
import game.ui.base.BindingViewHolder
import com.fennonex.game.R
import com.fennonex.game.model.CourseModel
import com.fennonex.game.model.SummaryInfoItem
import app.ui.binding.ChapterSummaryItemBinding
import app.ui.binding.ScreenChapterSummaryBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Logger
import app.util.GameUtil
import app.util.dpToPx
import util.hide
import util.loadImage
import util.pauseSound
import util.playSound
import util.setDebouncedClickListener
import util.show

class ChapterSummaryScreen : BaseScreen<ScreenChapterSummaryBinding>() {

    companion object

    private var course: CourseModel? = null
    private var bgmPlayer: MediaPlayer? = null
    /**
     * Set only when the intro sequence ends. onBindViewHolder reads it to decide whether to force
     * a row into the final look of startCoverAnimation.
     */
    private var introFinished: Boolean = false
    /**
     * Shared between the intro coroutine, which fills it, and ItemAdapter, which counts and binds
     * from it.
     */
    private val summaryItems: ArrayList<SummaryInfoItem> = arrayListOf()

    override fun createBinding(inflater: LayoutInflater) = ScreenChapterSummaryBinding.inflate(inflater)

    private fun playSummaryEffect(index: Int) {
        // Cycles through eight effects by position. Index 0 picks effect 1, index 7 picks effect
        // 8, and index 9 gives (9 % 8) + 1 = 2.
        val soundResId = when ((index % 8) + 1) {
            1 -> R.raw.game_chapter_summary_effect_1
            2 -> R.raw.game_chapter_summary_effect_2
            3 -> R.raw.game_chapter_summary_effect_3
            4 -> R.raw.game_chapter_summary_effect_4
            5 -> R.raw.game_chapter_summary_effect_5
            6 -> R.raw.game_chapter_summary_effect_6
            7 -> R.raw.game_chapter_summary_effect_7
            else -> R.raw.game_chapter_summary_effect_8
        }
        GameUtil.playSound(soundResId, 0.8f)
    }

    /**
     * Does the same steps as the next button, then lets the base class decide the return value.
     */
    override fun handleBeforeBackPress(byUser: Boolean): Boolean {
        bgmPlayer?.stop()
        pauseSound()
        navigateBack(R.id.homeScreen)
        val user = userViewModel.userInfo.value
        if (user?.isVip != "1") {
            openVip(true)
        }

        return super.handleBeforeBackPress(byUser)
    }

    /**
     * 创建基于ValueAnimator的动画
     */
    private fun startCoverAnimation(layout: ConstraintLayout) {
        // Binds the row view already in the list instead of inflating a new one, so the animation
        // moves the views the user sees.
        val chapterSummaryItemBinding = ChapterSummaryItemBinding.bind(layout)

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Equals the item animator's addDuration and the per-row delay, so one row's animation
            // ends before the next one starts.
            duration = 440

            addUpdateListener { animator ->
                val value = animator.animatedValue as Float

                // IMG_Cap Y: 45° -> 0° 且 alpha 从0到1
                chapterSummaryItemBinding.summaryIcon.rotation = 45f * (1 - value)
                chapterSummaryItemBinding.summaryIcon.alpha = value

                // 图标缩放 1.5 -> 1，文字 alpha 0.5 -> 1
                val scale = 1.5f - 0.5f * value
                chapterSummaryItemBinding.summaryIcon.scaleX = scale
                chapterSummaryItemBinding.summaryIcon.scaleY = scale
                chapterSummaryItemBinding.title.alpha = 0.5f + 0.5f * value

                // 文字左边距 10dp -> 37dp，右边距 27dp -> 0
                val lp = chapterSummaryItemBinding.title.layoutParams
                if (lp is ConstraintLayout.LayoutParams) {
                    val v = value
                    // At value 0.5, marginStart is 10dp plus 13.5dp and marginEnd is 13.5dp. At 1
                    // they reach 37dp and 0, the same values onBindViewHolder sets after the
                    // intro.
                    lp.marginStart = 10.dpToPx().toInt() + (27.dpToPx().toInt() * v).toInt()
                    lp.marginEnd = (27.dpToPx() * (1 - v)).toInt()
                    // Reassigning layoutParams requests a layout, so the new margins show on every
                    // frame.
                    chapterSummaryItemBinding.title.layoutParams = lp
                }
                chapterSummaryItemBinding.title.alpha = 0.5f + 0.5f * value

            }
        }

        animator.start()
    }

    inner class ItemAdapter : BaseAdapter() {

        /**
         * Suspends in the caller's coroutine. It adds items with 440 ms pauses so the item
         * animator plays each insertion on its own.
         */
        suspend fun addItemsOneByOne(newItems: List<SummaryInfoItem>) {
            val removedCount = summaryItems.size
            summaryItems.clear()
            notifyItemRangeRemoved(0, removedCount)
            val layoutManager =
                binding?.recyclerView?.layoutManager as? LinearLayoutManager

            for ((index, item) in newItems.withIndex()) {
                summaryItems.add(item)
                notifyItemInserted(summaryItems.size - 1)
                delay(440)

                layoutManager?.let {
                    val lastPos = it.findLastVisibleItemPosition()
                    Logger.debug("last: $lastPos, index : $index, ${summaryItems.size}")
                    // 列表超出屏幕后，剩余数据一次性添加
                    if (index != newItems.size - 1 && lastPos != summaryItems.size - 1) {
                        summaryItems.addAll(newItems.subList(index + 1, newItems.size))
                        // For example, with 10 items and an overflow seen at index 4, this inserts
                        // 5 items starting at position 5.
                        notifyItemRangeInserted(index + 1, newItems.size - index - 1)
                        return
                    }
                }

            }
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            // A position with no backing item leaves the holder unbound.
            val item = summaryItems.getOrNull(position) ?: return
            when (val binding = holder.viewBinding) {
                is ChapterSummaryItemBinding -> {
                    binding.title.text = (item.value ?: "")

                    // Rows bound after the intro, whether batch-added or scrolled into view, get
                    // no animation. They are set straight to the end values of
                    // startCoverAnimation.
                    if (introFinished) {
                        binding.summaryIcon.scaleX = 1f
                        binding.summaryIcon.scaleY = 1f
                        binding.summaryIcon.alpha = 1f
                        binding.summaryIcon.rotation = 0f
                        binding.title.alpha = 1f
                        val lp = binding.title.layoutParams
                        if (lp is ConstraintLayout.LayoutParams) {
                            lp.marginStart = 37.dpToPx().toInt()
                            lp.marginEnd = 0
                            binding.title.layoutParams = lp
                        }
                    }

                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder {
            val binding = ChapterSummaryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BindingViewHolder(binding)
        }

        override fun getItemCount() = summaryItems.size
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bgmPlayer?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.adapter = ItemAdapter()
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 440
        }

        binding.cover.show()
        // The empty handler lets the cover take taps itself while the intro runs.
        binding.cover.setDebouncedClickListener { }

        binding.btnNext.setDebouncedClickListener {
            bgmPlayer?.stop()
            pauseSound()
            navigateBack(R.id.homeScreen)
            val user = userViewModel.userInfo.value
            if (user?.isVip != "1") {
                openVip(true)
            }
        }

        // If no course matches, course stays null. The title and images are left as they are, and
        // an empty list goes through the intro.
        val chapterId = courseViewModel.selectedCourseId
        course = courseViewModel.courses.firstOrNull { it.id == chapterId }

        course?.let {
            binding.tvTitle.text = it.title
            binding.imgCurrent.loadImage(it.summaryList?.leftImg ?: "")
            binding.imgNext.loadImage(it.summaryList?.rightImg ?: "")
        }

        lifecycleScope.launch {
            // Released in onDestroyView.
            bgmPlayer = MediaPlayer.create(requireContext(), R.raw.game_chapter_summary_bg_music)
            bgmPlayer?.isLooping = true
            bgmPlayer?.start()
        }

        // launchWhenResumed suspends while the screen is not resumed, so the delays and the row
        // sequence pause until it returns.
        lifecycleScope.launchWhenResumed {
            // Holds off the list for 1900 ms before the first summary row appears.
            delay(1900)

            // 逐个添加数据到列表
            val itemAdapter = binding.recyclerView.adapter as? ItemAdapter
                ?: return@launchWhenResumed
            itemAdapter.addItemsOneByOne(
                course?.summaryList?.summary ?: arrayListOf()
            )

            // 启动所有已显示item的动画
            val lm = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisible = lm.findFirstVisibleItemPosition()
            val lastVisible = lm.findLastVisibleItemPosition()
            for (i in firstVisible..lastVisible) {
                val viewHolder =
                    lm.findViewByPosition(i) as? ConstraintLayout ?: continue
                playSummaryEffect(i)
                Logger.debug(" item Animator -> $i : $viewHolder")
                startCoverAnimation(viewHolder)
                delay(440)
            }
            binding.cover.hide()
            binding.btnNext.show()
            // From now on every bind draws rows in their finished state.
            introFinished = true

        }
    }
}
