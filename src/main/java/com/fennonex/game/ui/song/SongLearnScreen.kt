package com.fennonex.game.ui.song

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.activityViewModels
import com.fennonex.game.R
import com.fennonex.game.model.SongInfoModel
import com.umeng.analytics.MobclickAgent
import app.audio.AudioPlayer
import app.game.viewmodel.SongListViewModel
import app.ui.binding.SongLearnScreenBinding
import app.util.DeviceInfo
import app.util.GameUtil
import app.util.GameUtil.setDebouncedClickListener
import app.util.GameUtil.setVisibleOrGone
import app.util.Line
import app.util.loadImage
import game.ui.base.BaseScreen

class SongLearnScreen : BaseScreen<SongLearnScreenBinding>() {
    /**
     * Obtained through activityViewModels, so the instance is scoped to the hosting activity
     * rather than to this fragment.
     */
    private val viewModel: SongListViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): SongLearnScreenBinding {
        return SongLearnScreenBinding.inflate(inflater)
    }

    /**
     * Returns false; the page is instead reported under "transitional_page" by the MobclickAgent
     * calls in onResume and onPause.
     */
    override val shouldTrackPageView: Boolean
        get() = false

    override fun onPause() {
        super.onPause()
        // Ends the same page name that onResume started, so each start/end pair stays matched.
        MobclickAgent.onPageEnd("transitional_page")

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("transitional_page")
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the app goes to the background, not only when the
        // screen is left.
        AudioPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When binding is null, no listeners, outline or observer are set up.
        binding?.let { binding ->
            binding.btnBack.setDebouncedClickListener {
                navigateBack()
            }
            binding.btnPractise.setDebouncedClickListener {
                Line.logEvent("ai_practice")
                GameUtil.playSound(R.raw.game_sound_click)
                navigateTo(R.id.performPractiseScreen)
            }
            binding.btnPerform.setDebouncedClickListener {
                Line.logEvent("immersive_performance")
                GameUtil.playSound(R.raw.game_sound_click)
                // Called before jumpToCourseContent, so the perform state is set before the jump
                // happens.
                courseViewModel.prepareCourseJump()
                jumpToCourseContent(true, "song_detail")
            }
            // Posted to the button's queue, so the provider is installed after the button is
            // attached and requireContext can resolve.
            binding.btnPerform.post {
                setupCoverOutline(binding, this)
            }
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each
            // emission rewrites every field.
            courseViewModel.songInfo.observe(viewLifecycleOwner) {
                bindSongInfo(binding, it)
            }
        }
    }

    companion object {

        private fun setupCoverOutline(binding: SongLearnScreenBinding, screen: SongLearnScreen) {
            binding.btnPerform.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val context = screen.requireContext()
                    val largeScreen = DeviceInfo.isLargeScreen(context)
                    // Radius is half the 250 dp or 178 dp size converted to pixels; for example,
                    // 178 dp at density 2 gives 356 px, so the radius is 178 px.
                    val radius = GameUtil.intDpToPx(if (largeScreen) 250 else 178) / 2
                    // Width and height are read on each getOutline call, so the outline follows
                    // the button's current size.
                    outline.setRoundRect(0, 0, binding.btnPerform.width, binding.btnPerform.height, radius)
                }
            }
            binding.btnPerform.clipToOutline = true
        }

        private fun bindSongInfo(binding: SongLearnScreenBinding, songInfo: SongInfoModel?) {
            // A null name still shows "-", because the suffix is always appended.
            binding.tvTitleName.text = "${songInfo?.songInfo?.name ?: ""}-"
            binding.tvTitleAuthor.text = songInfo?.songInfo?.singer ?: ""
            binding.ivCover.loadImage(songInfo?.songInfo?.photoAddress ?: "")
            // Stars arrive as a string; a null or non-numeric value becomes 0.
            binding.ratingBar.rating = songInfo?.songInfo?.stars?.toFloatOrNull() ?: 0f
            binding.ivCopyright?.setVisibleOrGone(songInfo?.opernInfo?.copyright != null)
        }
    }
}
