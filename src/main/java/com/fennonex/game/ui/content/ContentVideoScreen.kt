/*
 * Plays one course video full-screen in a SurfaceView and moves on to the next content when it
 * ends or is skipped. preparePlayer builds a single MediaPlayer that loads the course URL through
 * ProxyCache and starts itself once prepared. After that, a coroutine polls the player every 100
 * ms to drive the seek bar, the remaining-time label and the play/pause icon. showControls and
 * hideControls slide the bottom menu and fade the shadow, with the isAnimating and controlsHidden
 * flags deciding when taps and skips take effect. Lifecycle callbacks pause, resume and finally
 * release the player.
 */
package com.fennonex.game.ui.content

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.content.BaseContentScreen
import app.ui.binding.ContentVideoScreenBinding
import app.util.GameUtil
import app.util.GameUtil.hide
import app.util.GameUtil.setDebouncedClickListener
import app.util.Logger
import app.util.ProxyCache
import com.fennonex.game.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentVideoScreen : BaseContentScreen<ContentVideoScreenBinding>() {
    companion object {
    }

    /**
     * Created once in preparePlayer and set to null in onDestroyView, so every use goes through a
     * safe call.
     */
    private var mp: MediaPlayer? = null
    /**
     * Set only by the prepared listener; until then togglePlayPause and replay do nothing.
     */
    private var isPrepared = false
    private var isAnimating = false
    /**
     * Set to true when showControls finishes and to false when hideControls finishes; skipVideo
     * without force acts only while it is false.
     */
    private var controlsHidden = false
    /**
     * Refreshed from the player by updateControlIcon on every progress tick; onResume uses it to
     * decide whether to restart playback.
     */
    private var isPlaying = false
    private var pausedByStop = false
    /**
     * Kept as one instance so cancelHideControls can remove exactly this callback from the bottom
     * menu's queue.
     */
    private val hideControlsRunnable = Runnable { hideControls() }

    override fun createBinding(inflater: LayoutInflater): ContentVideoScreenBinding {
        return ContentVideoScreenBinding.inflate(inflater)
    }

    private fun stopPlayer() {
        mp?.stop()
    }
    private fun cancelHideControls() {
        binding?.bottomMenu?.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Puts the controls in their hidden position with the counters at zero; called right after
     * preparePlayer, before any frame is shown.
     */
    private fun resetState() {
        cancelHideControls()
        controlsHidden = false
        isAnimating = false
        isPlaying = false
        updateControlIcon()
        binding?.apply {
            // Posted because the menu's height is still zero before layout; pushing it down by its
            // measured height moves it fully off the bottom edge.
            bottomMenu.post {
                bottomMenu.translationY = bottomMenu.height.toFloat()
                btnSkip.translationX = 0f
                shadow.alpha = 0f
                shadow.hide()
            }

            // Reset remaining time and progress
            tvDuration.text = "00:00"
            seekBar.progress = 0
        }
    }

    /**
     * The completion listener passes force so the screen always advances; the skip button does
     * nothing while controlsHidden is true.
     */
    private fun skipVideo(force: Boolean = false) {
        if (force || !controlsHidden) {
            stopPlayer()
            next()
        }
    }

    private fun updateControlIcon() {
        isPlaying = mp?.isPlaying == true
        val iconRes = if (isPlaying) R.drawable.game_ic_content_pause else R.drawable.game_ic_content_play
        binding?.imgControl?.setImageResource(iconRes)
    }

    /**
     * Pausing brings the controls up and resuming slides them away, so the menu is visible only
     * while paused.
     */
    private fun togglePlayPause() {
        if (!isPrepared) return

        if (mp?.isPlaying == true) {
            showControls()
            mp?.pause()
        } else {
            hideControls()
            mp?.start()
        }
        updateControlIcon()
    }

    /**
     * Sets the pause icon straight away, since the polling loop would otherwise show the old icon
     * for up to 100 ms.
     */
    private fun replay() {
        if (isPrepared) {
            mp?.seekTo(0)
            mp?.start()
            hideControls()
            isPlaying = true
            binding?.imgControl?.setImageResource(R.drawable.game_ic_content_pause)
        }
    }

    /**
     * The player is stopped and released before the view goes away, and setting mp to null makes
     * the polling loop skip its body from then on.
     */
    override fun onDestroyView() {
        isPrepared = false
        stopPlayer()
        mp?.release()
        mp = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when the last recorded state was playing and the player is not running
        // now.
        if ((isPlaying || pausedByStop) && mp?.isPlaying != true) {
            mp?.start()
        }
        pausedByStop = false
    }

    override fun onStop() {
        super.onStop()
        if (mp?.isPlaying == true) {
            pausedByStop = true
            mp?.pause()
        }
    }

    /**
     * When keepPlaying is false the player is stopped before the base class handles the back
     * press.
     */
    override fun handleBeforeBackPress(keepPlaying: Boolean): Boolean {
        if (!keepPlaying) {
            stopPlayer()
        }
        return super.handleBeforeBackPress(keepPlaying)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            tvTitle.text = currentCourse?.title ?: ""

            imgExit.setDebouncedClickListener { stopPlayer(); navigateBack() }
            imgRepeat.setDebouncedClickListener { replay() }
            // Settings click does nothing
            imgSettings.setDebouncedClickListener { }
            btnSkip.setDebouncedClickListener { skipVideo() }

            imgControl.setDebouncedClickListener { togglePlayPause() }
            // Consumes clicks on the shadow overlay
            shadow.setDebouncedClickListener { }

            // Order matters: the player must exist before resetState reads its state and before
            // the surface callback hands it a display.
            preparePlayer()
            resetState()
            bindSurfaceCallback(videoSurface)
        }
    }

    private fun preparePlayer() {
        if (mp == null) {
            mp = MediaPlayer().apply {
                // Completion Listener
                setOnCompletionListener {
                    skipVideo(true)
                }

                // Prepared Listener
                setOnPreparedListener { player ->
                    isPrepared = true
                    // Letterboxing example: a 1920x1080 screen gives 1.78; a 1440x1080 video gives
                    // 1.33, which is smaller, so newWidth is 1440 and each side is padded by (1920
                    // - 1440) / 2 = 240.
                    val screenRatio = GameUtil.screenLong.toFloat() / GameUtil.screenShort
                    val videoWidth = player.videoWidth
                    val videoRatio = videoWidth.toFloat() / player.videoHeight

                    if (videoRatio < screenRatio) {
                        val newWidth = (videoRatio * GameUtil.screenShort).toInt()
                        val padding = (GameUtil.screenLong - newWidth) / 2
                        binding?.video?.setPadding(padding, 0, padding, 0)
                    }

                    // Playback starts as soon as preparation ends; no user action is needed.
                    player.start()
                    startProgressUpdate()
                    updateControlIcon()
                }

                // Error Listener
                setOnErrorListener { mp, what, extra ->
                    Logger.error("$mp, $what, $extra")
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener, and the screen does not advance on its own.
                    true
                }

                // Info Listener
                setOnInfoListener { mp, what, extra ->
                    Logger.info("$mp, $what, $extra")
                    true
                }

                // パスと再生の開始
                setDataSource(ProxyCache.toProxyUrl(currentCourse?.video_url ?: ""))
                // Prepares asynchronously, so the prepared listener above runs later and all setup
                // that needs the video size waits until then.
                prepareAsync()
            }
        }
    }

    private fun startProgressUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps running until the view's lifecycleScope is cancelled; after mp becomes null
            // only the delay runs.
            while (true) {
                mp?.let {
                    val sec: Int = it.currentPosition // 获取当前位置
                    val max: Int = it.duration // 获取视频总时长
                    binding?.seekBar?.max = max
                    binding?.seekBar?.progress = sec
                    // Shows the time left rather than the time elapsed, clamped at zero; for
                    // example 125000 ms left gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5,
                    // shown as 02:05.
                    var d = max - sec
                    if (d < 0) {
                        d = 0
                    }
                    binding?.tvDuration?.text = String.format(
                        "%02d:%02d", d / 60000, d / 1000 % 60
                    )
                    updateControlIcon()
                }
                delay(100)
            }
        }
    }

    private fun showControls() {
        binding?.let {
            // A request made while another slide is running is dropped, not queued.
            if (!isAnimating) {
                isAnimating = true
                GameUtil.show(it.shadow)
                val animatorSet = AnimatorSet()
                val animationList : MutableList<Animator> = ArrayList()

                // The shadow fades to 0.8 and the menu slides up by its own height, together over
                // 250 ms at a constant rate.
                animationList.add(ObjectAnimator.ofFloat(it.shadow, "alpha", 0f, 0.8f))
                animationList.add(ObjectAnimator.ofFloat(it.bottomMenu, "translationY", it.bottomMenu.height.toFloat(), 0f))

                animatorSet.duration = 250
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isAnimating = false
                        controlsHidden = true
                        animation.removeAllListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isAnimating = false
                        animation.removeAllListeners()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animatorSet.playTogether(animationList)
                animatorSet.start()
            }
        }
    }

    private fun hideControls() {
        binding?.let {
            if (!isAnimating) {
                isAnimating = true
                val animatorSet = AnimatorSet()
                val animationList : MutableList<Animator> = ArrayList()

                // Mirrors showControls: the menu slides down by its height while the shadow fades
                // from 0.8 to 0.
                animationList.add(ObjectAnimator.ofFloat(it.bottomMenu, "translationY", 0f, it.bottomMenu.height.toFloat()))
                animationList.add(ObjectAnimator.ofFloat(it.shadow, "alpha", 0.8f, 0f))

                animatorSet.duration = 250
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isAnimating = false
                        controlsHidden = false
                        // The shadow is hidden only after the fade ends, so it stays visible
                        // during the 250 ms animation.
                        binding?.shadow?.let { shadow -> shadow.hide() }
                        animation.removeAllListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isAnimating = false
                        animation.removeAllListeners()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animatorSet.playTogether(animationList)
                animatorSet.start()
            } // Can not dismiss now
        }
    }

    /**
     * The player draws only after surfaceCreated gives it the holder, because MediaPlayer needs a
     * display surface to render frames.
     */
    private fun bindSurfaceCallback(sv : SurfaceView) {
        sv.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger.info("surfaceCreated")
                mp?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }
}
