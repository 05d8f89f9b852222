/*
 * Adds audio-aware progress display to a sheet screen. setupPlayer picks one of two endless
 * CountDownTimers: one ticks every 100 ms when the course has no audio, the other every second
 * when it has audio. Each tick maps play position onto the segment progress bar and, when the
 * countdown is shown, onto a remaining mm:ss label. onStatusChanged cancels the timer on pause and
 * starts it on play, and onDestroy cancels it. Playback starts only after setupPlayer has set
 * sheetLoaded and viewReady is also true.
 */
package app.content

import android.os.CountDownTimer
import app.ui.binding.SheetContentBinding
import app.util.Logger
import renrevel.library.ai.Recorder
import renrevel.library.quamedex.CountDownSound
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.CountDownMode
import renrevel.library.quamedex.QuameDexView
import java.io.File
import java.util.Locale

abstract class BaseSheetMediaScreen : BaseSheetContentScreen() {
	var showCountdown: Boolean = false
	var audioCached: Boolean = false
	var cachedAudioFile: File? = null
	var sheetLoaded: Boolean = false
	var progressTimer: CountDownTimer? = null

	override fun startPlayer() {
		updateTonalityLabel()
		startPlaybackIfReady()
	}

	public override fun onStatusChanged(state: PlayerState) {
		super.onStatusChanged(state)
		when (state) {
			// CountDownTimer.start restarts from the full length, and with Long.MAX_VALUE that
			// length never runs out.
			PlayerState.Paused -> progressTimer?.cancel()
			PlayerState.Playing -> progressTimer?.start()
			else -> {}
		}
	}

	fun startPlaybackIfReady() {
		// If sheetLoaded or viewReady is still false, nothing happens, so this must be called
		// again once both hold.
		if (sheetLoaded && viewReady) {
			demoPlayer.start()
			started = true
			if (isResumed && !playing && !isPlaying) {
				gameAiPlayer.start()
			}
		}
	}

	/**
	 * Open so subclasses can decide countdown visibility by other rules than the showCountdown
	 * flag.
	 */
	open fun isCountdownVisible(): Boolean {
		return showCountdown
	}

	override fun onTempoChanged(bpm: Int) {
		super.onTempoChanged(bpm)
	}

	override fun getContentType(): ScreenType {
		return ScreenType.BaseSheetMediaScreen
	}

	override fun onDestroy() {
		super.onDestroy()
		progressTimer?.cancel()
	}

	override fun initQuameDex(quameDexView: QuameDexView, player: PlaybackPlayer, ai: Recorder) {
		// The double negative makes this branch run when the course audio is null or empty.
		progressTimer = if (!currentCourse?.audio.orEmpty().isNotEmpty()) {
			gameAiPlayer.setAccompaniment("")
			audioCached = false
			sheetLoaded = true
			binding?.vSegmentProgressBar?.apply {
				progress = originProgress
			}
			// With Long.MAX_VALUE as the length, onFinish is never reached in practice and the
			// timer ticks every 100 ms until cancelled.
			object : CountDownTimer(Long.MAX_VALUE, 100L) {
				override fun onFinish() {}

				override fun onTick(millisUntilFinished: Long) {
					bindingOf(this@BaseSheetMediaScreen)?.apply {
						// As in the audio branch, the play position is divided by 1000 before
						// use.
						val currentSecond = demoPlayer.getCurrentTime() / 1000
						val chapter = demoPlayer.getDuration() / 1000
						vSegmentProgressBar.apply {
							// With originProgress 10, currentSecond 30 and chapter 120, progress
							// is 10 + 3000 / 120 = 35.
							progress = originProgress + currentSecond * 100 / chapter
						}
						if (isCountdownVisible()) {
							val index = chapter - currentSecond
							// A remaining index of 125 shows 02:05, and minutes are not capped at
							// 59.
							tvProgress.text = String.format(Locale.getDefault(), "%02d:%02d", index / 60, index % 60)
						}
					}
				}
			}
		} else {
			// The cached file is looked up only once and reused on later setups. The !! cannot
			// fail here, because this branch needs non-empty audio.
			if (cachedAudioFile == null) cachedAudioFile = getCachedFile(currentCourse?.audio!!)
			cachedAudioFile?.apply {
				Logger.debug("音频文件已缓存： $path")
				audioCached = true
				gameAiPlayer.setAccompaniment(path)
			} ?: run {
				audioCached = false
				gameAiPlayer.setAccompaniment("")
			}
			sheetLoaded = true
			object : CountDownTimer(Long.MAX_VALUE, 1000L) {
				override fun onFinish() {}

				override fun onTick(millisUntilFinished: Long) {
					bindingOf(this@BaseSheetMediaScreen)?.apply {
						// Here the position is divided by 1000 before use. For example, 65000
						// gives 65, and with a 185-second duration the label shows 02:00.
						val currentSecond = demoPlayer.getCurrentTime() / 1000
						val chapter = demoPlayer.getDuration() / 1000
						vSegmentProgressBar.apply {
							progress = originProgress + currentSecond * 100 / chapter
						}
						if (isCountdownVisible()) {
							val index = chapter - currentSecond
							tvProgress.text = String.format(Locale.getDefault(), "%02d:%02d", index / 60, index % 60)
						}
					}
				}
			}
		}
		// The player receives SheetFlags.None and the metronome click before the base class runs
		// its own setup.
		player.setCountDownMode(CountDownMode.None, CountDownSound.Metronome)
		super.initQuameDex(quameDexView, player, ai)
	}

	override fun seekToStart(animateToTop: Boolean) {
		super.seekToStart(animateToTop)
		// Only with cached audio are the bar and the full-duration label reset. For example, a
		// duration of 185000 shows 03:05.
		if (audioCached) {
			binding?.apply {
				vSegmentProgressBar.apply {
					progress = originProgress
				}
				if (isCountdownVisible()) {
					val duration = demoPlayer.getDuration() / 1000
					tvProgress.text = String.format(Locale.getDefault(), "%02d:%02d", duration / 60, duration % 60)
				}
			}
		}
	}

	companion object {
		/**
		 * Lets the anonymous timers reach the binding of the screen that created them.
		 */
		fun bindingOf(screen: BaseSheetMediaScreen): SheetContentBinding? {
			return screen.binding
		}
	}
}
