/*
 * The perform screen's controls over AbsPerformScreen (written from its caller,
 * PerformPractiseScreen): it binds screen_perform, attaches the shared sheet view and loads the
 * song (loadPlaybackSource), switches the perform mode from the mode tabs (setPerformMode: 0 sing
 * along, 1 demo, 2 AI follow), shows a short count-down before a mode starts, the speed guide once,
 * and hides the control panel a while after a mode has started. The panel's controls: play/pause,
 * speed and metronome (SpeedDialog), settings (PerformSettingDialog), the hand played (the player's
 * enabled track), hide/show, and the A-B loop picked on the sheet.
 */
package app.perform

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.dialog2.PlayModeDialogManager
import app.practice.speed.PerformSettingDialog
import app.practice.speed.SpeedDialog
import app.quamedex.QuameDexManager
import app.ui.binding.PerformScreenBinding
import app.util.GameUtil.hide
import app.util.GameUtil.setDebouncedClickListener
import app.util.GameUtil.show2
import app.util.UserPrefs
import com.google.android.material.tabs.TabLayout

abstract class AbsPerformControllerScreen : AbsPerformScreen<PerformScreenBinding>() {

    private val autoHide = Runnable { binding?.containerPanel?.hide() }

    /** The metronome's sound, as the speed dialog last set it on the player. */
    private var metronomeOn = false

    override fun createBinding(inflater: LayoutInflater): PerformScreenBinding = PerformScreenBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.btnBack.setDebouncedClickListener { navigateBack() }
        listOf("一起唱谱", "真人示范", "AI 跟弹").forEach { b.btnPerformMode.addTab(b.btnPerformMode.newTab().setText(it), false) }
        b.btnPerformMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = setPerformMode(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        b.btnToggle.setDebouncedClickListener { if (playing) pausePlayback() else resumePlayback() }
        b.btnSpeed.setDebouncedClickListener {
            SpeedDialog.show(tempo, metronomeOn, parentFragmentManager) { _, speed, sound ->
                tempo = speed
                metronomeOn = sound
                player.setTempo(speed)
                player.setMetronomeOn(sound)
            }
        }
        // Settings: 0 the play-mode chooser, 1 black-key highlight, 2 tie ends (hold), 3 share the PDF.
        val settings: (View) -> Unit = {
            PerformSettingDialog.show(isVipSong(), highlighted, tieEndVisible, parentFragmentManager) { code, on ->
                when (code) {
                    0 -> PlayModeDialogManager.show(parentFragmentManager)
                    1 -> highlighted = on
                    2 -> {
                        tieEndVisible = on
                        quameDexView?.showTieEnd(on)
                        quameDexView?.setTieEndColor(if (on) Color.GRAY else null)
                    }
                    3 -> sharePdf()
                }
            }
        }
        b.btnSettings.setDebouncedClickListener(block = settings)
        b.tvSettings.setDebouncedClickListener(block = settings)
        // Hands: track 0 the right hand, 1 the left, -1 both.
        b.btnHandsMode.setDebouncedClickListener { b.containerPopHands.show2() }
        b.tvHandsMode.setDebouncedClickListener { b.containerPopHands.show2() }
        b.viewHandsPopBg.setDebouncedClickListener { b.containerPopHands.hide() }
        listOf(b.btnHandsRight to 0, b.btnHandsLeft to 1, b.btnHandsDouble to -1).forEach { (button, track) ->
            button.setDebouncedClickListener {
                enabledTrack = track
                player.setEnabledTrack(track)
                b.containerPopHands.hide()
            }
        }
        b.btnHidePanel.setDebouncedClickListener { autoHide.run() }
        b.btnShowPanel.setDebouncedClickListener { cancelAutoHide() }
        // A-B loop: the first tap starts picking (A, then B, on the sheet), the next one cancels it.
        val selection: (View) -> Unit = {
            if (loopState == 0 && quameDexView?.selecting != true) {
                pausePlayback()
                quameDexView?.startSelection()
            } else {
                quameDexView?.clearLoopAB()
                player.loopABCancel()
            }
        }
        b.btnSelectionMode.setDebouncedClickListener(block = selection)
        b.tvSelectionMode.setDebouncedClickListener(block = selection)
    }

    override fun onPlayingChanged() {
        binding?.btnToggle?.isSelected = playing
    }

    /** Switches the mode; subclasses tear down the old one and set up the new one around this call. */
    open fun setPerformMode(mode: Int) {
        updatePerformMode(mode)
    }

    /** Attaches the shared sheet view, sets up the player and recorder for it and loads the song. */
    fun loadPlaybackSource() {
        val b = binding ?: return
        val view = QuameDexManager.attachTo(b.containerSheet)
        quameDexView = view
        initQuameDex(view, player, aiManager)
        loadSheet()
    }

    /** Shows text over a 3-2-1 count-down, then runs action. */
    fun showCountDown(text: String, action: () -> Unit) {
        val b = binding ?: return action()
        b.tvCountDownDesc.text = text
        b.containerCountDown.show2()
        for (i in 0..3) {
            b.root.postDelayed({
                val current = binding ?: return@postDelayed
                if (i < 3) {
                    current.tvCountDown.text = (3 - i).toString()
                } else {
                    current.containerCountDown.hide()
                    action()
                }
            }, i * 1000L)
        }
    }

    /** The speed guide is shown once: the preference is cleared and the mode goes on. */
    fun showSpeedGuide(action: () -> Unit) {
        UserPrefs.firstShowPerformSpeedGuide = false
        action()
    }

    /** Hides the control panel 3 s from now (cancelAutoHide stops that). */
    fun scheduleAutoHide() {
        binding?.root?.removeCallbacks(autoHide)
        binding?.root?.postDelayed(autoHide, 3000L)
    }

    fun cancelAutoHide() {
        binding?.root?.removeCallbacks(autoHide)
        binding?.containerPanel?.show2()
    }
}
