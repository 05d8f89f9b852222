/*
 * Provides a dialog where the user enters a code and submits it through the activity-scoped user
 * view model. On a non-null response it reloads config and user info, sets the invite-rewarded
 * flag if the user was not already VIP, closes itself and opens a reward screen. Scanner results
 * from activity results are only logged.
 */
package com.fennonex.game.ui.invite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.dialog2.BaseFragmentDialog
import app.game.viewmodel.CourseViewModel2
import app.game.viewmodel.UserViewModel
import app.ui.binding.InviteCodeBinding
import app.util.Logger
import app.util.setDebouncedClickListener
import app.util.showToast
import com.google.zxing.integration.android.IntentIntegrator

/** 邀请码Dialog */
class InviteCodeScreen : BaseFragmentDialog() {
    companion object {
        /**
         * Each call creates a new instance and shows it under a fixed tag.
         */
        fun show(fm: FragmentManager) {
            InviteCodeScreen().show(fm, "InviteCodeScreen")
        }
    }

    /**
     * Both view models belong to the host activity, so the invite-rewarded flag set here is shared
     * beyond this dialog.
     */
    private val userViewModel: UserViewModel by activityViewModels()
    private val inviteViewModel: CourseViewModel2 by activityViewModels()

    private var binding: InviteCodeBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // A null result, null contents and an empty string all count as nothing scanned.
        val contents = result?.contents?.takeIf { it.isNotEmpty() }
        if (contents != null) {
            Logger.debug("IntentIntegrator -> $contents")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InviteCodeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { viewBinding ->
            viewBinding.backBtn.setDebouncedClickListener { dismiss() }
            viewBinding.inviteBtn.setDebouncedClickListener {
                val code = viewBinding.codeEdit.getText().toString()
                // An empty code never reaches the view model; a toast is shown instead.
                if (code.isNotEmpty()) {
                    userViewModel.claimReward(code) { resp ->
                        if (resp == null) return@claimReward
                        // VIP state is read before the user info is refreshed
                        var last = userViewModel.userInfo.value?.isVip == "1"
                        userViewModel.loadConfig()
                        userViewModel.refreshUserInfo()

                        // For example, a user who was not VIP before the claim gets the flag set
                        // to true, while an existing VIP leaves it unchanged.
                        if (!last) {
                            inviteViewModel.setInviteRewarded(true)
                        }

                        // A null response returns before this point, so the dialog stays open.
                        // Null response fields become empty strings, and the reward screen goes to
                        // the parent manager rather than inside this dialog.
                        dismiss()
                        val img = resp.getImg() ?: ""
                        val title = resp.getTitle() ?: ""
                        val content = resp.getContent() ?: ""
                        RewardScreen.show(parentFragmentManager, img, title, content, false)
                    }
                } else showToast("激活码不能为空")
            }
        }
    }

}
