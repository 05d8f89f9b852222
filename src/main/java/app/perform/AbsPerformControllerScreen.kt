/*
 * The perform screen's controls over AbsPerformScreen (written from its caller,
 * PerformPractiseScreen): it binds screen_perform, attaches the shared sheet view and loads the
 * song (loadPlaybackSource), switches the perform mode from the mode tabs (setPerformMode: 0 sing
 * along, 1 demo, 2 AI follow), shows a short count-down before a mode starts, the speed guide once,
 * and hides the control panel a while after a mode has started.
 */
package app.perform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.quamedex.QuameDexManager
import app.ui.binding.PerformScreenBinding
import app.util.GameUtil.hide
import app.util.GameUtil.setDebouncedClickListener
import app.util.GameUtil.show2
import app.util.UserPrefs
import com.google.android.material.tabs.TabLayout

abstract class AbsPerformControllerScreen : AbsPerformScreen<PerformScreenBinding>() {

    private val autoHide = Runnable { binding?.containerPanel?.hide() }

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
