/*
 * Runs a sing-along screen over a sheet player, with a demo video panel shown only when the course
 * asks for one. onViewCreated picks demo mode, reuses the demo video and sing score if they are
 * cached under filesDir, and downloads any that are missing. While downloads run, a loading
 * overlay shows their combined percentage. Download callbacks, onFirstFrame, onStatusChanged and
 * onViewReady each set a readiness flag and then call startPlayer. startPlayer only starts
 * playback once video, view and lyric are all ready.
 */
package com.fennonex.game.ui.content

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import renrevel.library.ai.FollowMode
import renrevel.library.ai.Recorder
import renrevel.library.quamedex.BitmapListener
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.QuameDexView
import com.fennonex.game.R
import app.content.BaseSheetContentScreen
import app.ui.binding.LoadingBinding
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ApiClients
import app.network.doDownloadFile
import util.hide
import util.logd
import util.setDebouncedClickListener
import util.setVisible

class ContentSingScreen : BaseSheetContentScreen(), BitmapListener {
  /**
   * True only when the course's isShowVideo is "1"; it controls the video panel, frame drawing and
   * the note indicators.
   */
  private var isDemo = false
  /**
   * One of the three gates checked in startPlayer, set up front when there is no demo video and
   * otherwise on the first decoded frame.
   */
  private var videoReady = false

  /**
   * Each is true when a non-empty cached file exists or its download has succeeded.
   */
  private var hasSingFile = false
  private var hasDemoFile = false
  /**
   * Holds the result of the last loadLyric call; playback cannot start while it is false.
   */
  private var lyricLoaded = false

  private var loadingBinding: LoadingBinding? = null

  private var autoPlay = true

  private var progressTimer: CountDownTimer? = null

  @Volatile
  private var demoDuration: Long = 0

  @Volatile
  private var demoPosition: Long = 0

  @Volatile
  private var singDuration: Long = 0

  @Volatile
  private var singPosition: Long = 0

  private var lyricJob: Job? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    if (binding != null) {
      isDemo = this.currentCourse?.isShowVideo == "1"
      binding.groupKeyboard.hide()

      binding.containerVideoPanel.setVisible(isDemo)
      binding.imgSettings.hide()

      // Ticks every 100 ms with no practical end and adds whole elapsed seconds as a share of
      // total seconds; at 30 s of 120 s it adds 30*100/120 = 25 to originProgress.
      progressTimer = object : CountDownTimer(Long.MAX_VALUE, 100) {
        override fun onTick(millisUntilFinished: Long) {
          val binding = this@ContentSingScreen.binding ?: return
          val curr = (demoPlayer.getCurrentTime() / 1000)
          val max = (demoPlayer.getDuration() / 1000)

          binding.vSegmentProgressBar.apply {
            progress = originProgress + curr * 100 / max
          }
        }

        override fun onFinish() {

        }
      }

      // The overlay sits on top of the screen root; its back button leaves the screen, and its
      // animation repeats forever (-1) until startPlayer stops it.
      loadingBinding = LoadingBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
      loadingBinding?.apply {
        btnLoadingBack.setDebouncedClickListener {
          navigateBack()
        }
        pagView.setPath("assets://game_perform_loading.pag")
        pagView.setRepeatCount(-1)
        pagView.play()

        binding.root.addView(root)
      }
    }

    if (isDemo) {
      val videoUrl = this.currentCourse?.video_url ?: ""
      // The cache name is the URL's last path segment, so a URL ending in /b.mp4 maps to
      // filesDir/demo/b.mp4.
      val filename = videoUrl.toUri().lastPathSegment
      val demoFile = File(requireContext().filesDir, "demo/$filename")
      logd("downloadFile -> " + demoFile.path)

      hasDemoFile = demoFile.exists() && demoFile.isFile && demoFile.length() > 0

      if (hasDemoFile.not()) {
        downloadFile(demoFile, videoUrl, true)
      } else {
        // A cached demo loads without autoplay, and playback starts later in startPlayer.
        demoPlayer.loadDemoVideo(demoFile.path, false)
      }

    } else {
      // With no demo video, both video gates are pre-satisfied, so only the view and lyric are
      // still awaited.
      this.videoReady = true
      this.hasDemoFile = true
    }

    // 预下载歌谱文件
    val singUrl = this.currentCourse?.opernInfo?.singCcmz ?: ""
    val filename = singUrl.toUri().lastPathSegment
    val singFile = File(requireContext().filesDir, "sing/$filename")

    hasSingFile = singFile.exists() && singFile.isFile && singFile.length() > 0

    if (hasSingFile.not()) {
      downloadFile(singFile, singUrl, false)
    }

    // 计算加载进度
    if (hasSingFile.not() || hasDemoFile.not()) lyricJob = lifecycleScope.launch {
      while (duration2 == 0L || position < duration2) {
        if (duration2 != 0L) {
          val p = position * 100 / duration2
          loadingBinding?.progressText?.text = "正在加载… ${p}%"
        }
        delay(100)
      }
    }
  }

  /**
   * Acts only when all three flags are true, hides the overlay, and sets started, which
   * togglePlayPause requires, before playing after a 1 s delay.
   */
  override fun startPlayer() {
    logd("doPrepared $videoReady && $viewReady && $lyricLoaded")

    if (videoReady && viewReady && lyricLoaded) {
      loadingBinding?.root?.hide()
      loadingBinding?.pagView?.stop()

      started = true
      this.binding?.root?.postDelayed({
        // 自动播放
        if (autoPlay) demoPlayer.start()
      }, 1000) // 等待1s
    }
  }

  fun onFirstFrame(bmp: Bitmap) {
    videoReady = true

    if (isDemo) this.binding?.videoView?.setImageBitmap(bmp)

    startPlayer()
  }

  override fun onStatusChanged(state: PlayerState) {
    super.onStatusChanged(state)
    // The progress bar follows the play from its start.
    if (state == PlayerState.Playing) progressTimer?.start()

    // Once the player is Prepared, the lyric is loaded from the cached sing file, using the same
    // path rule as onViewCreated.
    if (state == PlayerState.Prepared) {
      if (hasSingFile) {
        val singUrl = this.currentCourse?.opernInfo?.singCcmz ?: ""
        val filename = singUrl.toUri().lastPathSegment
        val singFile = File(requireContext().filesDir, "sing/$filename")

        lyricLoaded = demoPlayer.loadLyric(singFile.path)
        logd("loadLyric $lyricLoaded")

        startPlayer()
      }
    }
  }

  fun onViewReady() {

    // If the score finished downloading before the view was ready, the download callback skipped
    // loadLyric, so it is loaded here.
    if (hasSingFile) {
      val singUrl = this.currentCourse?.opernInfo?.singCcmz ?: ""
      val filename = singUrl.toUri().lastPathSegment
      val singFile = File(requireContext().filesDir, "sing/$filename")

      lyricLoaded = demoPlayer.loadLyric(singFile.path)
      logd("loadLyric $lyricLoaded")

      startPlayer()
    }
  }

  override fun resetPlayer() {
    super.resetPlayer()
    demoPlayer.resetPlay()
    progressTimer?.cancel()
  }

  /**
   * Resets the play icon, keyboard and progress bar, then restarts from the beginning by stopping
   * and playing again.
   */
  override fun seekToStart(realStart: Boolean) {
    isPlaying = true

    this.binding?.apply {
      btnPlay.setImageResource(R.drawable.game_ic_content_pause)
      keyboard.hideAllTips()
      vSegmentProgressBar.progress = vSegmentProgressBar.originProgress
    }

    animateHeartsIn()

    demoPlayer.resetPlay()
    if (autoPlay) demoPlayer.start()
  }

  override fun togglePlayPause() {
    // Ignored during panel animation and before startPlayer has set started.
    if (animating) return
    if (!started) return

    val binding = this.binding

    if (!demoPlayer.isPlaying()) {
      demoPlayer.start()
      isPlaying = true
      animateHeartsIn()
      binding?.btnPlay?.setImageResource(R.drawable.game_ic_content_pause)
    } else {
      isPlaying = false
      demoPlayer.pause()
      animatePanelsOut()
      binding?.btnPlay?.setImageResource(R.drawable.game_ic_content_play)
    }

    onPlayStateChanged(isPlaying)
  }

  override fun onVideoFrame(bmp: Bitmap, ongoing: Boolean) {
    // The first frame (not yet playing) opens the video gate; later ones are drawn.
    if (!ongoing && !videoReady) {
      onFirstFrame(bmp)
      return
    }
    if (isDemo) {
      this.binding?.videoView?.setImageBitmap(bmp)
    }
  }

  /**
   * Creates the cache folder if needed, tags the download "demo" or "sing", and handles success in
   * lifecycleScope. There it sets the flag, loads the file, then calls startPlayer. The lyric is
   * loaded here only if the view is ready; otherwise onViewReady does it.
   */
  fun downloadFile(file: File, url: String, isDemo: Boolean) {
    if (file.parentFile?.exists() == false) {
      file.parentFile?.mkdirs()
    }

    ApiClients.api.downloadFile(url).doDownloadFile(if (isDemo) "demo" else "sing", onSuccess = {
      lifecycleScope.launch {
        if (isDemo) {
          hasDemoFile = true
          demoPlayer.loadDemoVideo(file.path, false)
        } else {
          hasSingFile = true

          logd("下载唱谱完成 $viewReady ${file.path}")

          if (viewReady) {
            lyricLoaded = demoPlayer.loadLyric(file.path)
          }
        }

        startPlayer()
      }
    }, onError = { _, _, _ ->
      lifecycleScope.launch {
        lyricJob?.cancel()
        loadingBinding?.pagView?.stop()
        loadingBinding?.progressText?.text = "加载失败，请返回重试"
      }
    }, onProgress = { position, duration ->
      if (isDemo) {
        demoDuration = duration
        demoPosition = position
      } else {
        singDuration = duration
        singPosition = position
      }
    })
  }

  override fun getAiMode(): FollowMode = FollowMode.FollowStuck

  override fun onSingDetected(on: Boolean, note: Int, velocity: Int, singName: String) {
    super.onSingDetected(on, note, velocity, singName)

    // The note and key indicators are updated only in demo mode.
    if (isDemo) {
      binding?.noteIndicator?.setNote(on, note, velocity, singName)
      binding?.keyIndicator?.showKey(on, note, velocity, singName, false)
    }
  }

  override fun initQuameDex(quameDexView: QuameDexView, player: PlaybackPlayer, ai: Recorder) {
    super.initQuameDex(quameDexView, player, ai)

    try {
      // The main score loads only from a non-empty ccmz; any exception is printed and the screen
      // carries on.
      val ccmz = this.currentCourse?.opernInfo?.ccmz ?: ""
      if (ccmz.isNotEmpty()) demoPlayer.loadUrl(ccmz, null, null)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Sums both downloads, where a download that was never needed contributes zero.
   */
  private val position: Long
    get() = demoPosition + singPosition

  private val duration2: Long
    get() = demoDuration + singDuration

}
