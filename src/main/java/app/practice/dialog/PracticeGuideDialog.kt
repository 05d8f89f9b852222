/*
 * Shows a paged guide dialog whose pictures and spoken audio depend on the GradingState. GRADING
 * uses the grading set and FOLLOW uses the challenge set; every other state uses the recent
 * pictures with the basic texts. The state lives in the companion: one shared dialog plus
 * currentImages and currentTexts, which the adapter and the page callback read. showGuideDialog
 * closes any earlier dialog, builds the view, picks the pictures and installs the adapter and the
 * page listener. Each page change plays the audio for that position, and dismissal stops playback
 * before calling the caller's callback.
 */
package app.practice.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.drawable.R
import app.ladder.RawResourcePlayer
import app.ladder.ui.BindingViewHolder
import ladder.binding.ImageContentBinding
import ladder.binding.ImageSwitchBinding
import ladder.enums.GradingState
import androidx.databinding.DataBindingUtil

class PracticeGuideDialog {
    companion object {
        /**
         * There is only one shared instance, so opening a new guide always replaces the one
         * already open.
         */
        private var dialog: AppCompatDialog? = null
        val recentGuideImages = arrayOf(
            R.drawable.ic_guide_practice_recent_1,
            R.drawable.ic_guide_practice_recent_2
        )
        val gradingGuideImages = arrayOf(
            R.drawable.ic_guide_practice_grading_1,
            R.drawable.ic_guide_practice_grading_2
        )

        val challengeGuideImages = arrayOf(
            R.drawable.ic_guide_practice_channelge_1,
            R.drawable.ic_guide_practice_channelge_2,
            R.drawable.ic_guide_practice_channelge_3,
            R.drawable.ic_guide_practice_channelge_4
        )

        private val basicGuideTexts = arrayOf(
            R.raw.practice_basic_guide_1,
            R.raw.practice_basic_guide_2
        )

        private val gradingGuideTexts = arrayOf(
            R.raw.practice_grading_guide_1,
            R.raw.practice_grading_guide_2
        )

        private val challengeGuideTexts = arrayOf(
            R.raw.practice_chanll_guide_1,
            R.raw.practice_chanll_guide_2,
            R.raw.practice_chanll_guide_3,
            R.raw.practice_chanll_guide_4
        )

        /**
         * The adapter reads this array on every bind and for its item count. showGuideDialog
         * replaces it for each mode.
         */
        var currentImages: Array<Int> = arrayOf(0)
        /**
         * showGuideText reassigns this array on every call before indexing into it.
         */
        private var currentTexts: Array<Int> = arrayOf(0)

        /**
         * The adapter shows one page per entry in currentImages, showing the drawable at that
         * position.
         */
        private class GuidePagerAdapter  : RecyclerView.Adapter<GuidePageHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): GuidePageHolder {
                return GuidePageHolder(parent)
            }

            override fun onBindViewHolder(
                holder: GuidePageHolder,
                position: Int
            ) {
                holder.binding?.let {binding ->
                    binding.ivContent?.setImageResource(currentImages[position])
                }
            }

            override fun getItemCount(): Int {
                return currentImages.size
            }
        }

        private class GuidePageHolder(parent: ViewGroup) : BindingViewHolder<ImageContentBinding>(parent, R.layout.practice_item_guide_view)

        private fun onCloseClick(v: View) {
            dialog?.dismiss()
        }

        private fun onPrevClick(binding: ImageSwitchBinding, v: View) {
            // Going back stops at page 0, and selectedIndex is kept equal to the pager's page.
            val index = binding.viewPager.currentItem - 1
            if (index >= 0 ) {
                binding.setSelectedIndex(index)
                binding.viewPager.currentItem = index
            }
        }

        private fun onNextClick(binding: ImageSwitchBinding, v: View) {
            val adapter = binding.viewPager.adapter
            val index = binding.viewPager.currentItem + 1
            // The limit is the adapter's count, or currentImages.size when no adapter is set. For
            // example, with four challenge pictures on page 3, index 4 fails and the pager stays
            // on page 3.
            if (index < (adapter?.itemCount ?: currentImages.size)) {
                binding.setSelectedIndex(index)
                binding.viewPager.currentItem = index
            }
        }

        /**
         * Every page change handed to c plays the guide text for that position in the mode this
         * dialog opened with.
         */
        private class GuidePageChangeListener(private val activity: Activity, private val classMode: GradingState) : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showGuideText(activity, classMode, position)
            }
        }

        /**
         * When dlg is the shared dialog, cleanup happens first, so the callback runs with the
         * shared dialog already cleared and the audio stopped.
         */
        private fun onDialogDismiss(callback: (() -> Unit)?, dlg: DialogInterface) {
            if (dlg === dialog) {
                dismissDialog()
            }
            callback?.invoke()
        }

        /**
         * Clearing the field lets the next showGuideDialog build a fresh dialog. Playback is
         * stopped even when no dialog exists.
         */
        fun dismissDialog() {
            if (dialog != null) {
                dialog?.cancel()
                dialog = null
            }
            RawResourcePlayer.stopPlayback()
        }

        /**
         * The text arrays have the same lengths as their picture sets (two, two and four), so a
         * page position indexes the matching audio. For example, FOLLOW at position 3 plays the
         * fourth challenge text.
         */
        fun showGuideText(activity: Activity, classMode: GradingState, position: Int) {
            // 设置播放内容
            when(classMode) {
                GradingState.GRADING -> {
                    currentTexts = gradingGuideTexts
                }
                GradingState.FOLLOW -> {
                    currentTexts = challengeGuideTexts
                }
                GradingState.STUCK -> {
                    currentTexts = basicGuideTexts
                }
                else -> {
                    currentTexts = basicGuideTexts
                }
            }
            // 资源播放
            RawResourcePlayer.playRawResource(activity, currentTexts[position])
        }

        fun showGuideDialog(activity: Activity, classMode: GradingState, callback: (() -> Unit)?) {
            if (dialog != null) {
                dismissDialog()
            }
            try {
                dialog = AppCompatDialog(activity, R.style.AppTheme_Dialog_NoBackground)
                dialog?.setCanceledOnTouchOutside(false)

                val view = LayoutInflater.from(activity).inflate(R.layout.practice_dialog_guide_layout, null)
                DataBindingUtil.bind<ImageSwitchBinding>(view)?.let {
                    val binding = it as ImageSwitchBinding
                    // Swiping is disabled, so pages change only through the buttons, which keep
                    // selectedIndex in step with the pager.
                    binding.viewPager.setUserInputEnabled(false)
                    val adapter = GuidePagerAdapter()
                    binding.viewPager.setAdapter(adapter)

                    // imgCenter moves forward and imgPrev moves back, while imgNext closes the
                    // dialog.
                    binding.imgCenter.setOnClickListener { v -> onNextClick(binding, v) }
                    binding.imgPrev.setOnClickListener { v -> onPrevClick(binding, v) }
                    binding.imgNext.setOnClickListener { v -> onCloseClick(v) }

                    // 设置切换指示器
                    var images = recentGuideImages
                    when (classMode) {
                        GradingState.GRADING -> {
                            images = gradingGuideImages
                        }

                        GradingState.FOLLOW -> {
                            images = challengeGuideImages
                        }

                        GradingState.STUCK -> {
                            images  = recentGuideImages
                        }

                        else -> {
                            images  = recentGuideImages
                        }
                    }
                    currentImages = images
                    // pageIndex gets the last page index; for example, four challenge pictures
                    // give 3.
                    binding.setPageIndex(images.size - 1)
                    binding.viewPager.registerOnPageChangeCallback(GuidePageChangeListener(activity, classMode))
                }

                dialog?.setContentView(view)
                dialog?.show()
                // The dismiss listener is set after show and also covers cancel, so closing the
                // dialog always runs the cleanup and the callback.
                dialog?.setOnDismissListener { dlg -> onDialogDismiss(callback, dlg) }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
