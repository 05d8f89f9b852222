/*
 * The waterfall settings page of SettingDialogFragment (TabType.SETTING_WATERFALL): inflates
 * fragment_setting_water_fall_layout and hands the binding the AI config and an empty
 * PracticeViewModel. Written from its one caller, which builds it as Direction(aiConfig, classMode).
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.drawable.LayoutRes
import ladder.binding.AiSettingsBinding
import ladder.enums.GradingState
import renrevel.library.ai.FollowMode

class Direction() : Fragment() {
    constructor(aiConfig: FollowMode?, classMode: GradingState) : this() {
        arguments = bundleOf("aiConfig" to aiConfig, "classMode" to classMode)
    }

    private val aiConfig: FollowMode? get() = requireArguments().getSerializable("aiConfig") as FollowMode?
    val classMode: GradingState get() = requireArguments().getSerializable("classMode") as GradingState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<AiSettingsBinding>(inflater, LayoutRes.fragment_setting_water_fall_layout, container, false)
        binding.setAiModel(aiConfig)
        binding.setSettings(PracticeViewModel())
        return binding.root
    }
}
