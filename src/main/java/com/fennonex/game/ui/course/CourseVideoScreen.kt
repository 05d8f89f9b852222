/*
 * Plays one course video from the "url" argument in a full-height surface, with a title bar, a
 * play/pause control and a seek bar that slide in and out. onViewCreated reads the arguments,
 * builds the MediaPlayer and wires the listeners; once the player is prepared, onPrepared sizes
 * the views, starts playback, arms the auto-hide timer and starts a polling loop that drives the
 * seek bar and time labels. The playing, prepared and seeking flags are shared by these callbacks
 * and the lifecycle methods, and onDestroyView releases the player.
 */
package com.fennonex.game.ui.course

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import game.ui.base.BaseScreen
import com.fennonex.game.R
import app.ui.binding.ScreenCourseVideoBinding
import app.ladder.ui.ScreenUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Logger
import app.util.ProxyCache
import util.setDebouncedClickListener

class CourseVideoScreen : BaseScreen<ScreenCourseVideoBinding>() {

    companion object {
    }

    /**
     * Stays null until preparePlayer and again after onDestroyView; the nullable calls below do
     * nothing while it is null.
     */
    private var player: MediaPlayer? = null
    /**
     * Last play state read from the player by updatePlayButton; onResume restarts playback only if
     * this is still true.
     */
    private var playing = false
    /**
     * Set once the async prepare finishes, so togglePlayback does nothing before the media is
     * ready.
     */
    private var prepared = false
    private var seeking = false
    /**
     * Video width divided by height, e.g. 1920 by 1080 gives about 1.78.
     */
    private var aspectRatio = 1f

    private var url = ""
    private var title = ""

    override fun createBinding(inflater: LayoutInflater) =
        ScreenCourseVideoBinding.inflate(inflater)

    private val hideControlsRunnable = Runnable {
        hideControlsLayout()
    }

    /**
     * Removing the pending runnable first keeps only one hide queued, so the controls hide 4500 ms
     * after the latest interaction rather than the first.
     */
    private fun scheduleAutoHide() {
        val root = binding?.root ?: return
        cancelAutoHide()
        root.postDelayed(hideControlsRunnable, 4500)
    }

    /**
     * A missing argument becomes an empty string, so the title shows blank.
     */
    private fun readArguments() {
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
    }

    // Slides the top panel above and the bottom panel below the screen and hides the play control
    private fun hideControlsLayout() {
        val binding = this.binding ?: return

        val toSet = ConstraintSet()
        toSet.clone(binding.root)

        toSet.clear(R.id.panel_top, ConstraintSet.TOP)
        toSet.connect(R.id.panel_top, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        toSet.clear(R.id.panel_bottom, ConstraintSet.BOTTOM)
        toSet.connect(R.id.panel_bottom, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        toSet.setVisibility(R.id.img_control, View.GONE)

        val transition = androidx.transition.AutoTransition()
        transition.setDuration(350)

        androidx.transition.TransitionManager.beginDelayedTransition(binding.root, transition)
        toSet.applyTo(binding.root)
    }

    private fun attachSurfaceCallback(surfaceView: SurfaceView) {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {

            override fun surfaceCreated(holder: SurfaceHolder) {
                // preparePlayer runs before this callback is attached in onViewCreated, so the
                // player normally exists by the time the surface is ready and gets its display
                // here.
                player?.setDisplay(holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }
        })
    }

    /**
     * Builds the player only once; repeated calls reuse it. Playback does not start here, since
     * prepareAsync returns at once and onPrepared starts it.
     */
    private fun preparePlayer() {
        if (player == null) {
            player = MediaPlayer().apply {
                setOnPreparedListener { onPrepared(it) }
                setOnErrorListener { mp, what, extra -> onError(mp, what, extra) }
                // The URL is passed through ProxyCache before the player reads it.
                setDataSource(ProxyCache.toProxyUrl(url))
                isLooping = true
                prepareAsync()
            }
        }
    }

    private fun onPrepared(mp: MediaPlayer) {
        prepared = true
        // The ratio is width over height, so a portrait clip gives a value below 1.
        aspectRatio = mp.videoWidth.toFloat() / mp.videoHeight

        // Width follows the screen height so the video keeps its aspect ratio
        binding?.video?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // Example: a 1080 px screen height and a 1.78 ratio give a width of about 1920 px, so
            // the view fills the height and keeps the video's shape.
            params.width = (ScreenUtils.getScreenHeight() * aspectRatio).toInt()
            it.layoutParams = params
        }
        binding?.videoSurface?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.width = (ScreenUtils.getScreenHeight() * aspectRatio).toInt()
            it.layoutParams = params
        }

        mp.start()
        scheduleAutoHide()
        startProgressUpdate()
        updatePlayButton()
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call an
     * completion listener.
     */
    private fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.debug("$mp, $what, $extra")
        return true
    }

    private fun cancelAutoHide() {
        val root = binding?.root ?: return
        root.removeCallbacks(hideControlsRunnable)
    }

    // Moves both panels back onto the screen and shows the play control
    private fun showControlsLayout() {
        val binding = this.binding ?: return

        val toSet = ConstraintSet()
        toSet.clone(binding.root)

        toSet.clear(R.id.panel_top, ConstraintSet.BOTTOM)
        toSet.connect(R.id.panel_top, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        toSet.clear(R.id.panel_bottom, ConstraintSet.TOP)
        toSet.connect(R.id.panel_bottom, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        toSet.setVisibility(R.id.img_control, View.VISIBLE)

        val transition = androidx.transition.AutoTransition()
        transition.setDuration(350)

        androidx.transition.TransitionManager.beginDelayedTransition(binding.root, transition)
        toSet.applyTo(binding.root)
    }

    private fun startProgressUpdate() {
        // The loop polls every 100 ms for as long as the view's lifecycleScope lives, and skips
        // work while the player is null or the screen is not resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                if (player != null && isResumed) {
                    val position = player?.currentPosition ?: 0
                    val duration = player?.duration ?: 0
                    binding?.seekBar?.max = duration
                    if (!seeking) binding?.seekBar?.progress = position
                    // Minutes are not wrapped at 60: 125500 ms gives 2 and 5, shown as "02:05",
                    // and 3700000 ms shows as "61:40".
                    binding?.progressText?.text = String.format("%02d:%02d", position / 60000, (position / 1000) % 60)
                    binding?.durationText?.text = String.format("%02d:%02d", duration / 60000, (duration / 1000) % 60)
                    // Calling this on each tick keeps the play icon in step with the player even
                    // when it is paused or started from elsewhere.
                    updatePlayButton()
                }
                delay(100)
            }
        }
    }

    private fun stopPlayer() {
        player?.stop()
    }

    private fun togglePlayback() {
        if (!prepared) return
        // Reads the live player state rather than the playing flag, so the toggle holds even if
        // the flag is stale.
        if (player?.isPlaying == true) {
            player?.pause()
        } else {
            player?.start()
        }
        updatePlayButton()
    }

    private fun updatePlayButton() {
        playing = player?.isPlaying == true
        binding?.imgControl?.setImageResource(if (playing) R.drawable.game_vector_task_video_pause else R.drawable.game_vector_task_video_play)
    }

    /**
     * The pending hide is removed while binding can still reach the root, and player is set to
     * null so a recreated view builds a fresh player.
     */
    override fun onDestroyView() {
        stopPlayer()
        cancelAutoHide()
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * Only pauses; playing is left as it was so onResume can tell whether to restart.
     */
    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) {
            player?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (playing && player?.isPlaying != true) {
            player?.start()
        }
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            Logger.debug("onStartTrackingTouch")
            cancelAutoHide()
            seeking = true
        }

        // The seek is sent only when the drag ends, using the bar's progress in milliseconds
        // because max was set to the duration.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seeking = false
            Logger.debug("onStopTrackingTouch ${seekBar?.progress ?: 0}")
            scheduleAutoHide()
            player?.seekTo(seekBar?.progress ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        val binding = this.binding ?: return
        // The player is created before the surface callback is attached at the end of this method.
        preparePlayer()
        binding.backBtn.setDebouncedClickListener { goBack() }
        binding.video.setDebouncedClickListener {
            showControlsLayout()
            scheduleAutoHide()
        }
        // Taps on the root as well as on the video bring the controls back and restart the hide
        // timer.
        binding.root.setDebouncedClickListener {
            showControlsLayout()
            scheduleAutoHide()
        }
        binding.titleText.text = title
        // Each tap on the control restarts the hide timer, so the controls stay visible while the
        // user is toggling.
        binding.imgControl.setDebouncedClickListener {
            scheduleAutoHide()
            togglePlayback()
        }
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
        attachSurfaceCallback(binding.videoSurface)
    }
}
