/*
 * Confirms a successful VIP purchase. Both the back key and the optional button pop the back stack
 * up to and including the open-VIP screen, so the user lands on whatever screen was below the
 * purchase flow.
 */
package com.fennonex.game.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.fennonex.game.R
import app.ui.binding.VipOpenSuccessScreenBinding
import app.util.GameUtil.setDebouncedClickListener
import game.ui.base.BaseScreen

class VipOpenSuccessScreen: BaseScreen<VipOpenSuccessScreenBinding>() {

    override fun createBinding(inflater: LayoutInflater): VipOpenSuccessScreenBinding {
        return VipOpenSuccessScreenBinding.inflate(inflater)
    }

    override fun handleBeforeBackPress(isHandled: Boolean): Boolean {
        // The pop is inclusive, so the open-VIP screen is removed along with everything above it.
        navController.popBackStack(R.id.openVipScreen, true)
        // Always reports the back press as handled, whatever isHandled was.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.btn?.let {  btn ->
                btn.setDebouncedClickListener {
                    navController.popBackStack(R.id.openVipScreen, true)
                }
            }
        }
    }

}
