package com.fennonex.game.ui.perform

import android.net.Uri
import android.os.Bundle
import android.view.View
import renrevel.library.quamedex.CursorMode
import com.fennonex.game.util.GameAiConnectorManager
import app.perform.AbsPerformControllerScreen
import app.util.GameUtil
import app.util.GameUtil.hide
import app.util.GameUtil.show2
import app.util.Logger
import app.util.UserPrefs
import app.util.showToast
import java.io.File

/**
 * Switches this screen among practice modes 0, 1 and 2. It first undoes the setup of the mode
 * being left, then applies the new one, using player, binding, quameDexView and aiManager from
 * AbsPerformControllerScreen.
 */
class PerformPractiseScreen : AbsPerformControllerScreen() {

    override fun setPerformMode(mode: Int) {
        // The old mode is read before super.setPerformMode replaces performMode, because the
        // teardown below depends on it.
        val pre = performMode
        super.setPerformMode(mode)
        player.pause()
        player.resetPlay()
        // Every switch starts from the same state: playback paused, notes cleared, the splash
        // hidden and any pending auto-hide cancelled.
        binding?.viewNoteIndicator?.clearNotes()
        binding?.viewFollowSplashPag?.apply {
            this.hide()
        }
        cancelAutoHide()
        // Teardown depends on the mode being left. Leaving mode 2 restores the cover-line cursor,
        // re-enables seeking and clicking, and shows the toggle and speed buttons again. Leaving
        // mode 1 needs no teardown.
        when (pre) {
            0 -> {
                player.releaseLyric()
                player.setSingleLineMode(false)
            }

            2 -> {
                aiManager.stop(true)
                aiManager.reset()
                quameDexView?.setCursorMode(CursorMode.CoverLine)
                quameDexView?.setUserSeekDisabled(false)
                quameDexView?.setUserClickDisabled(false)
                binding?.btnToggle?.apply {
                    this.show2()
                }
                binding?.btnSpeed?.apply {
                    this.show2()
                }
            }
        }
        when (mode) {
            0 -> {
                // prepared stays false until the sheet file has been loaded.
                prepared = false
                // An empty songId means there is no sing sheet, so only the toast is shown and no
                // countdown or download starts.
                if (songId.length <= 0) {
                    showToast("该唱谱正努力制作")
                } else {
                    showCountDown("你已进入一起唱谱") {
                        runOrShowSpeedGuide(mode) {
                            player.setSingleLineMode(true)
                            // The local name is the last path segment of songId, so "x/y/z.mid" is
                            // stored as sing/z.mid under filesDir.
                            val fname = Uri.parse(songId).lastPathSegment
                            val outfile = File(
                                requireContext().filesDir, "sing/$fname"
                            )
                            // A missing, non-regular or zero-length file counts as not downloaded,
                            // so an empty leftover file is fetched again.
                            singDownloaded = outfile.exists() && outfile.isFile && outfile.length() > 0
                            if (singDownloaded) {
                                // prepared takes the result of loadLyric, and playback resumes
                                // whatever that result is.
                                prepared = player.loadLyric(outfile.path)
                                resumePlayback()
                            } else {
                                downloadAndLoadSheet(outfile, songId, false)
                            }
                        }
                    }
                }
            }

            1 -> {
                showCountDown("你已进入真人示范") {
                    runOrShowSpeedGuide(mode) {
                        try {
                            // Playback resumes only when the song info has a non-empty ccmz value.
                            // Any exception in this block is printed and swallowed.
                            var url = songInfo?.opernInfo?.ccmz ?: ""
                            if (url.length > 0) {
                                Logger.debug("url -> $url")
                                resumePlayback()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            2 -> {
                // Mode 2 gets no countdown, and runOrShowSpeedGuide runs this action at once. The
                // action locks seeking and clicking, hides the buttons, plays the splash and
                // schedules an auto-hide that the next switch cancels.
                runOrShowSpeedGuide(mode) {
                    quameDexView?.setCursorMode(CursorMode.Default)
                    quameDexView?.setUserSeekDisabled(true)
                    quameDexView?.setUserClickDisabled(true)
                    quameDexView?.clearSheetState()
                    binding?.btnToggle?.apply {
                        this.hide()
                    }
                    binding?.btnSpeed?.apply {
                        this.hide()
                    }
                    binding?.viewFollowSplashPag?.apply {
                        this.show2()
                        play()
                    }
                    scheduleAutoHide()
                }
            }
        }
        // These two calls run on every switch, whichever mode was chosen.
        player.loopABCancel()
        GameAiConnectorManager.resetAllLight()
    }

    // Outside mode 2 the speed guide is shown first when the preference asks for it
    fun runOrShowSpeedGuide(mode: Int, action: () -> Unit) {
        // The action is handed to showSpeedGuide instead of running here, so the mode setup
        // happens only through the guide.
        if (mode != 2 && UserPrefs.firstShowPerformSpeedGuide) {
            showSpeedGuide(action)
        } else {
            action()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The playback source is loaded once the base class has set up the view.
        loadPlaybackSource()
    }
}
