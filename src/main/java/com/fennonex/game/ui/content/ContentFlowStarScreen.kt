/*
 * Shows the star result after a song or course is played. onViewCreated reads the star, note and
 * total counts from the fragment arguments and clamps them, fills the score and song texts, and
 * wires the next and retry buttons. It then posts startPlayback, which builds a PAG composition
 * and plays it once. The listener plays a sound when the animation starts. When it ends, the
 * listener unregisters itself and animates the buttons into their final layout. onDestroyView
 * stops the PAG view and releases its composition.
 */
package com.fennonex.game.ui.content

import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.content.BaseContentScreen
import app.game.viewmodel.CourseViewModel2
import app.game.viewmodel.SongViewModel
import app.ui.binding.ScreenFlowStarBinding
import app.util.DeviceInfo
import app.util.GameUtil
import app.util.GameUtil.setDebouncedClickListener
import app.util.Logger
import com.fennonex.game.R
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 播放得分动画
 */
class ContentFlowStarScreen : BaseContentScreen<ScreenFlowStarBinding>() {
    var star = 0
    var total = 0
    var complete = 0
    var isCourse = false
    var songId = ""

    val viewModel: SongViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): ScreenFlowStarBinding = ScreenFlowStarBinding.inflate(inflater)

    /**
     * Runs from pagView.post, so the view has been laid out first; buildComposition sizes
     * everything from pagView width and height, which would be 0 earlier.
     */
    private fun startPlayback(binding: ScreenFlowStarBinding, screen: ContentFlowStarScreen) {
        //start play
        binding.pagView.setRepeatCount(1)
        // The star value is already clamped to 0..3 in onViewCreated before this runs.
        binding.pagView.setComposition(screen.buildComposition(screen.star))
        binding.pagView.addListener(screen.listener)
        binding.pagView.play()
    }

    /**
     * Shared by startPlayback, which registers it, and onAnimationEnd, which removes it again.
     * This way relayoutButtons runs once per playback.
     */
    private val listener = object : PAGView.PAGViewListener {
        override fun onAnimationStart(pagView: PAGView?) {
            // Picks the sound from the same clamped star value that chose the animation file, so
            // sound and animation match.
            val rawId = when {
                star <= 0 -> R.raw.game_sound_star_0
                star == 1 -> R.raw.game_sound_star_1
                star == 2 -> R.raw.game_sound_star_2
                else -> R.raw.game_sound_star_3
            }
            GameUtil.playSound(rawId)
        }

        override fun onAnimationEnd(pagView: PAGView?) {
            // The identity check means a callback from a different view, or one arriving after
            // binding became null, does nothing.
            if (pagView != null && pagView == binding?.pagView) {
                pagView.removeListener(this)
                relayoutButtons()
            }
        }

        override fun onAnimationCancel(pagView: PAGView?) {
        }

        override fun onAnimationRepeat(pagView: PAGView?) {
        }

    }

    /**
     * Loads "star_N.pag" or "star_N_pad.pag" on large screens, with N clamped to 0..3. For
     * example, 2 stars on a tablet loads "star_2_pad.pag".
     */
    private fun buildComposition(sc: Int): PAGComposition {
        val context = requireContext()
        val isLarge = DeviceInfo.isLargeScreen(context)
        val template = if (isLarge) "star_{star}_pad.pag" else "star_{star}.pag"
        var starCount = sc
        if (starCount < 0) {
            starCount = 0
        } else if (starCount > 3) starCount = 3
        val sWidth = binding?.pagView?.width ?: 0
        val sHeight = binding?.pagView?.height ?: 0
        Logger.debug("sWidth ${sWidth}, sHeight ${sHeight}")
        val starPagFile = PAGFile.Load(requireContext().assets, template.replace("{star}", "$starCount"))
        // Uses the larger ratio so the file covers the whole view. For a 2000x1000 view and a
        // 1000x600 file, the ratios are 2.0 and 1.67, so scale is 2.0 and the file becomes
        // 2000x1200, with the overflow cropped.
        val scale = maxOf(sWidth / starPagFile.width().toFloat(), sHeight / starPagFile.height().toFloat())
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // Centres the scaled file using GameUtil.screenLong and screenShort rather than the view
        // size. With a 2000x1000 screen, the 2000x1200 file shifts by (0, -100).
        matrix.postTranslate((GameUtil.screenLong - starPagFile.width() * scale) / 2, (GameUtil.screenShort - starPagFile.height() * scale) / 2)
        starPagFile.setMatrix(matrix)

        // The composition takes the view's own size, so a 0 size from an unmeasured view would
        // render nothing.
        val pagComposition = PAGComposition.Make(sWidth, sHeight)
        pagComposition.addLayer(starPagFile)
        return pagComposition
    }

    /**
     * 播放后状态，重绘按钮位置
     */
    private fun relayoutButtons() {
        // Clones the current constraints so that only the edges changed below differ from the XML
        // layout.
        val binding = binding ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        val nextMargin = GameUtil.intDpToPx(48).toInt()
        // The old top anchors must be cleared first; otherwise each view would be pinned top and
        // bottom and would sit between the two edges.
        constraintSet.clear(R.id.retry, ConstraintSet.TOP)
        constraintSet.clear(R.id.next, ConstraintSet.TOP)
        constraintSet.connect(R.id.retry, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, nextMargin)
        constraintSet.connect(R.id.next, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, nextMargin)
        constraintSet.clear(R.id.container_song_info, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.container_song_info, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        val transition = ChangeBounds()
        transition.setDuration(150)
        // Must come before applyTo, so ChangeBounds captures the old bounds and animates over 150
        // ms to the new ones.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        constraintSet.applyTo(binding.root)

    }

    /**
     * Stops and clears the PAG view before super, while binding is still reachable.
     */
    override fun onDestroyView() {
        binding?.let { binding ->
            val pagView = binding.pagView
            pagView.stop()
            pagView.setComposition(null)
            pagView.flush()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys read as 0.
        star = arguments?.getInt("star") ?: 0
        total = arguments?.getInt("total") ?: 0
        complete = arguments?.getInt("complete") ?: 0
        songId = courseViewModel.songInfo.value?.songInfo?.id ?: ""
        if (star < 0) {
            star = 0
        } else if (star > 3) {
            star = 3
        }
        isCourse = courseViewModel.courseType == CourseViewModel2.Type.Course

        // Keeps the "complete / total" text from showing more hits than notes. For example, 12 /
        // 10 becomes 12 / 12.
        if (complete > total) {
            total = complete
        }
        val binding = binding ?: return
        binding.pagView.post {
            startPlayback(binding, this)
        }
        // Debounced so repeated taps do not record or navigate twice. Stars are recorded only when
        // the course is not locked, but next(star, true) runs in every case.
        binding.next.setDebouncedClickListener {
            if (!courseViewModel.isLocked) {
                courseViewModel.recordStar(songId, star)
                viewModel.scoreResult.postValue(songId to star)
            }
            next(star, true)
        }
        binding.retry.setDebouncedClickListener {
            // A locked course only saves the star; otherwise it is recorded against songId. Either
            // way the current screen is reopened.
            if (courseViewModel.isLocked) {
                courseViewModel.saveStar(star)
            } else {
                courseViewModel.recordStar(songId, star)
            }
            reopenCurrentScreen()
        }
        binding.next.setBackgroundResource(R.drawable.game_shape_flow_star_yellow_solid_bg)
        binding.next.setTextColor(Color.parseColor("#FF5B4D15"))
        binding.next.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.game_ic_flow_star_song_next, 0)
        binding.next.setText("继续")
        binding.retry.setBackgroundResource(R.drawable.game_shape_flow_star_stroke_trans_bg)
        binding.retryText.setTextColor(Color.WHITE)
        binding.retryText.setText("再来一次")
        binding.retryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.game_ic_flow_star_learn_again_song_white, 0)
        val (desc, emoji) =
            when (star) {
                0 -> "加油" to "💪"
                1 -> "不错" to "😊"
                2 -> "真棒" to "👍"
                3 -> "完美" to "🥳"
                else -> "加油" to "💪"
            }
        binding.songScoreText.text = SpannableStringBuilder().apply {
            append(desc)
            val emoS = SpannableString(emoji)
            // The true flag makes 24 a dip size, so only the emoji is enlarged and the description
            // keeps the view's text size.
            emoS.setSpan(AbsoluteSizeSpan(24, true), 0, emoS.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(emoS)
        }
        // A course shows the course title, and a song shows the song name; a null value becomes an
        // empty string.
        binding.songNameText.text = if (isCourse) {
            currentCourse?.title
        } else {
            courseViewModel.songInfo.value?.songInfo?.name
        } ?: ""
        binding.songScoreDescText.text = SpannableStringBuilder().apply {
            append("弹对音符：")
            // Only the counts are coloured white, for example "弹对音符：8 / 10个".
            append(SpannableString("${complete} / ${total}").apply {
                setSpan(ForegroundColorSpan(Color.WHITE), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            append("个")
        }

    }

}
