/*
 * A fragment that shares the activity-scoped ChordLyricViewModel and, on a debounced tap of its
 * title, asks that view model for sing details and then navigates to the funny song screen; its
 * search button opens the song search.
 */
package com.fennonex.game.ui.funny

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import game.ui.base.BaseBindingFragment
import app.ui.binding.FunnyHomeScreenBinding
import com.fennonex.game.R
import app.util.GameUtil
import app.game.viewmodel.FunnyViewModel
import app.util.setDebouncedClickListener

class FunnyHomeScreen : BaseBindingFragment<FunnyHomeScreenBinding>() {

    /**
     * Scoped to the activity, so every fragment of that activity asking for this type gets the
     * same instance.
     */
    val viewModel by activityViewModels<FunnyViewModel>()
    private val contextInflater by lazy {
        LayoutInflater.from(requireContext())
    }

    override fun createBinding(inflater: LayoutInflater): FunnyHomeScreenBinding {
        return FunnyHomeScreenBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.title.setDebouncedClickListener {
            viewModel.requestFunnySingDetail("")
            // The request is made before navigating, so it is already under way when the song
            // screen opens.
            navigateTo(R.id.funnySongScreen, false)
        }
        binding.btnSearch.setDebouncedClickListener { navigationChildWithAni(R.id.funnySongSearchScreen) }
    }

}
