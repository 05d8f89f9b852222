/*
 * Settings panel for a practice screen. It inflates a data-bound layout and seeds each switch from
 * AppPreferences, several of them per classMode. It then wires listeners that report user changes
 * as SettingEvent.Change values on the shared view model's settingEvents. Switch listeners act
 * only when the button is pressed, and seeding runs before initListeners, so the initial isChecked
 * assignments emit nothing. Option rows for tips and opern modes keep viewState in step and ignore
 * taps on the option already selected. One row opens a tips video through an external deep link
 * when a video URL is stored.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.EventLogger
import app.drawable.AppManager
import app.drawable.R
import app.events.SettingEvent
import app.ladder.AppPreferences
import app.ladder.LocalAiConnectorManager
import app.ladder.ui.BuildFlavorChecker
import app.ladder.ui.ViewUtil
import renrevel.library.ai.FollowMode
import ladder.binding.AiSettingsBinding2
import ladder.enums.GradingState

class PianoSettingsFragment() : Fragment() {
    constructor(presenter: FollowMode?, classMode: GradingState) : this() {
        arguments = bundleOf("presenter" to presenter, "classMode" to classMode)
    }

    private val presenter: FollowMode? get() = requireArguments().getSerializable("presenter") as FollowMode?
    val classMode: GradingState get() = requireArguments().getSerializable("classMode") as GradingState

    companion object

    private lateinit var mBinding: AiSettingsBinding2

    /**
     * Binding model for the option rows; its tipsPianoMode and opernMode mirror the last selection
     * and are what the click guards compare against.
     */
    private val viewState = SettingItem()

    /**
     * In this class only tips mode is also written to AppPreferences; selectOpernMode and
     * onOpernModeChanged only update viewState and post the event.
     */
    private fun selectTipsPianoMode(mode: Int) {
        AppPreferences.setTipsPianoMode(mode)
        viewState.tipsPianoMode = mode
        AppManager.instance.viewModel.settingEvents.setValue(
            SettingEvent.Change(
                "showTipsPianoMode",
                mode
            )
        )
    }
    
    private fun selectOpernMode(mode: Int) {
        viewState.opernMode = mode
        AppManager.instance.viewModel.settingEvents.setValue(
            SettingEvent.Change(
                "changeOpernMode",
                mode
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_switch_jianpu_layout, container, false)
        mBinding.setViewModel(viewState)
        mBinding.setAiConfig(presenter)
        mBinding.checked = BuildFlavorChecker.isEasyGameProduct()

        val autoAppPref = AppPreferences
        mBinding.switchFive?.isChecked = autoAppPref.isProtectEyesEnabled()
        // Any nonzero jianpu mode shows the switch as on.
        mBinding.switchFour?.isChecked = autoAppPref.getJianpuMode() != 0
        mBinding.switchOne?.isChecked = autoAppPref.isBlackKeyTips()
        // Inverted: the switch shows on when the user has not disabled repeat.
        mBinding.switchSix?.isChecked = !autoAppPref.isRepeatDisabledByUser()
        mBinding.switchNine.isChecked = autoAppPref.isBasicStartAnimationEnabled()
        // switchSeven and switchEight read the same stars-animation flag for classMode, and their
        // listeners below send the same event name.
        mBinding.switchSeven.isChecked = autoAppPref.isStarsAnimationEnabled(classMode)
        mBinding.switchEight.isChecked = autoAppPref.isStarsAnimationEnabled(classMode)
        mBinding.switchTwo.isChecked = autoAppPref.isComboAnimationEnabled(classMode)
        mBinding.switchThree.isChecked = autoAppPref.isAccompanyEnabled(classMode)

        // The header row is gone when no private-domain video URL is stored; the secondItem click
        // checks the same URL before launching anything.
        ViewUtil.setVisibleOrGone(mBinding.headerLayout, autoAppPref.getPrivateDomainVideoUrl().isNotEmpty())

        // Listeners are attached after seeding, so the isChecked assignments above never reach
        // them.
        initListeners()

        return mBinding.root
    }

    fun initListeners() {
        mBinding.firstItem.setOnClickListener {
            onOpenCCenterClick(it)
        }

        // Repeat and black-key send 1 for on and 2 for off, while the other switches send 1 and 0.
        // The isPressed check drops changes not made by touch.
        mBinding.switchSix?.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "changeRepeat",
                        if (isChecked) 1 else 2
                    )
                )
            }
        }
        mBinding.switchOne?.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "changeBlackKey",
                        if (isChecked) 1 else 2
                    )
                )
            }
        }
        // switchFour toggles opern mode between 2 (checked) and 0 (unchecked) through
        // onOpernModeChanged.
        mBinding.switchFour?.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                onOpernModeChanged(button, isChecked)
            }
        }
        // Protect eyes, start animation, stars, combo and accompany switches send 1 when checked
        // and 0 when unchecked, each under its own event name.
        mBinding.switchFive.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "changeProtectEyes",
                        if (isChecked) 1 else 0
                    )
                )
            }
        }
        
        mBinding.switchNine.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "basicEnableStartAnim",
                        if (isChecked) 1 else 0
                    )
                )
            }
        }
        mBinding.switchSeven.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "enableStarsAnim",
                        if (isChecked) 1 else 0
                    )
                )
            }
        }
        mBinding.switchEight.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "enableStarsAnim",
                        if (isChecked) 1 else 0
                    )
                )
            }
        }
        mBinding.switchTwo.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "enableComboAnim",
                        if (isChecked) 1 else 0
                    )
                )
            }
        }

        mBinding.switchThree.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                AppManager.instance.viewModel.settingEvents.setValue(
                    SettingEvent.Change(
                        "enableHandMode",
                        if (isChecked) 1 else 0
                    )
                )
            }
        }

        // Tips mode rows: itemTwo, itemOne and itemThree select 0, 1 and 2. A tap on the current
        // mode returns early, so no repeat preference write or event occurs. The 100 ms debounce
        // drops rapid repeat taps.
        mBinding.itemTwo?.let {
            ViewUtil.setDebouncedClickListener(it, 100L) {
                if (viewState.tipsPianoMode == 0) return@setDebouncedClickListener
                selectTipsPianoMode(0)
            }
        }
        mBinding.itemOne?.let {
            ViewUtil.setDebouncedClickListener(it, 100L) {
                if (viewState.tipsPianoMode == 1) return@setDebouncedClickListener
                selectTipsPianoMode(1)
            }
        }
        mBinding.itemThree?.let {
            ViewUtil.setDebouncedClickListener(it, 100L) {
                if (viewState.tipsPianoMode == 2) return@setDebouncedClickListener
                selectTipsPianoMode(2)
            }
        }
        // Opern mode rows: itemSix, itemFour and itemFive select 0, 2 and 1. The 0 and 2 values
        // are the same ones switchFour toggles between.
        mBinding.itemSix?.let {
            ViewUtil.setDebouncedClickListener(it, 100L) {
                if (viewState.opernMode == 0) return@setDebouncedClickListener
                selectOpernMode(0)
            }
        }
        mBinding.itemFour?.let {
            ViewUtil.setDebouncedClickListener(it, 100L) {
                if (viewState.opernMode == 2) return@setDebouncedClickListener
                selectOpernMode(2)
            }
        }
        mBinding.itemFive?.let {
            ViewUtil.setDebouncedClickListener(it, 100L) {
                if (viewState.opernMode == 1) return@setDebouncedClickListener
                selectOpernMode(1)
            }
        }
        mBinding.secondItem?.let {
            ViewUtil.setDebouncedClickListener(it, 100L) {
                // Only STUCK, FOLLOW and GRADING map to an analytics event; other modes get an
                // empty name and skip logging.
                val eventName = when (classMode) {
                    GradingState.STUCK -> "onBasicRoom_ClickIntro"
                    GradingState.FOLLOW -> "onAdvancedRoom_ClickIntro"
                    GradingState.GRADING -> "onTestRoom_ClickIntro"
                    else -> { "" }
                }
                if (eventName.isNotEmpty()) {
                    EventLogger.logNamedEvent(eventName)
                }
                val privateVideoUrl = AppPreferences.getPrivateDomainVideoUrl()
                if (privateVideoUrl.isNotEmpty()) {
                    // The stored URL goes into the url query parameter and a fixed title follows
                    // it.
                    val deepLinkUrl = "ccpiano://teachVideoPlay?url=${Uri.encode(privateVideoUrl)}&title=使用小提示"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)).apply {
                        setPackage("com.yusi.fennonex")
                    }
                    // Because setPackage pins the intent to one app, it fails when that app is
                    // absent. startActivityForResult then throws, and the exception is logged here
                    // instead of crashing the fragment.
                    try {
                        startActivityForResult(intent, 39320)
                    } catch (e: Exception) {
                        Log.e("mainSelection", "doJumpVideoActivity: " + e)
                    }
                }
            }
        }
    }

    private fun onOpernModeChanged(button: CompoundButton, isChecked: Boolean) {
        // Checked maps to opern mode 2 and unchecked to 0, matching the values set by itemFour and
        // itemSix.
        val target = if (isChecked) 2 else 0
        viewState.opernMode = target
        AppManager.instance.viewModel.settingEvents.setValue(
            SettingEvent.Change(
                "changeOpernMode",
                target
            )
        )
    }

    /**
     * Posts on navigationEvents rather than settingEvents, carrying the connected port's name
     * (portInfo) from the local connector as the device id.
     */
    private fun onOpenCCenterClick(view: View) {
        AppManager.instance.viewModel.navigationEvents.setValue(
            SettingEvent.OpenCCenter(LocalAiConnectorManager.requireConnector().portInfo?.name(), "openCCenter")
        )
    }
}
