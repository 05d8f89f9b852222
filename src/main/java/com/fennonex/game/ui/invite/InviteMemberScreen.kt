/*
 * Shows a dialog that lists up to three invited friends and either shares an invitation link or
 * claims a reward, depending on how many friends have joined. The invitation list observed from
 * the activity-scoped UserViewModel is copied into invitedMembers, which fills the three slot
 * views and sets the hint and button label. The same count decides what a button click does. Fewer
 * than three shares text built from the config's invitation entry and the user's uid, loading the
 * config first if none is cached. Three or more fetches rewards, refreshes the user, closes this
 * dialog and opens RewardScreen.
 */
package com.fennonex.game.ui.invite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog2.BaseFragmentDialog
import app.game.viewmodel.CourseViewModel2
import androidx.fragment.app.FragmentManager
import app.game.viewmodel.UserViewModel
import app.ui.binding.InviteMemberBinding
import util.setDebouncedClickListener
import com.fennonex.game.model.InvitationItemModel

class InviteMemberScreen : BaseFragmentDialog() {

    companion object {
        fun show(fm: FragmentManager) {
            InviteMemberScreen().show(fm, "InviteMemberScreen")
        }
    }

    private var binding: InviteMemberBinding? = null
    /**
     * Both view models are scoped to the host activity, so the invitation list, config and user
     * info are shared with that activity rather than owned by this dialog.
     */
    private val inviteViewModel: UserViewModel by activityViewModels()

    private val memberViewModel: CourseViewModel2 by activityViewModels()


    /**
     * Holds the latest observed list, and its size is the threshold checked on each click; it
     * stays empty, so clicks share, until the first emission arrives.
     */
    private var invitedMembers: ArrayList<InvitationItemModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InviteMemberBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if no binding was inflated; views below are reached through this non-null
        // local.
        val binding = this.binding ?: return
        binding.backBtn.let {
            it.setDebouncedClickListener { dismiss() }
        }
        binding.inviteBtn.let {
            it.setDebouncedClickListener {
                // Three or more invitees turn the button into a claim action, matching the label
                // set in updateInviteHint.
                if (invitedMembers.size < 3) shareInviteCode() else requestReward()
            }
        }

        // Observed with the view lifecycle so updates stop once the view is destroyed; a null list
        // in the emission is treated as empty.
        inviteViewModel.invitationList.observe(viewLifecycleOwner) {
            invitedMembers.clear()
            invitedMembers.addAll(it?.list ?: ArrayList())
            updateInviteHint(invitedMembers)
        }
        inviteViewModel.loadInvitationList()
    }

    private fun requestReward() {
        inviteViewModel.fetchRewards {
            // Captured before the refresh calls are issued, so it reflects the VIP flag held
            // before this reward.
            val prevIsVip = inviteViewModel.userInfo?.value?.isVip == "1"
            inviteViewModel.loadConfig()
            inviteViewModel.refreshUserInfo()
            // 用户满足领取条件后，获取奖励后设置为VIP用户
            if (!prevIsVip) memberViewModel.setInviteRewarded(true)
            dismiss()
            // A null reward result passes empty strings; RewardScreen shows its bundled image for
            // an empty img, but shows empty title or content text as is.
            RewardScreen.show(parentFragmentManager,it?.getImg()?:"",it?.getTitle()?:"",it?.getContent()?:"",true)

        }
    }

    private fun shareInviteCode() {
        // 分享app_url和用户邀请码
        val config = inviteViewModel.config
        if (config.value != null) {
            config.value!!.invitation_list?.let { invitation ->
                val code = inviteViewModel.userInfo.value?.uid ?: ""
                // Sharing is skipped without notice when the configured url or the uid is missing
                // or empty.
                if (!invitation.url.isNullOrEmpty() && code.isNotEmpty()) {
                    // Picks the separator from the url: a url with no query gets "?uid=", one that
                    // already has a query gets "&uid=", and the uid is appended after it.
                    val url = invitation.url + if (invitation.url.orEmpty().contains("?")) "&uid=" else "?uid="
                    val shareText = invitation.content + " " + url + code
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                    }

                    val shareIntent = Intent.createChooser(sendIntent, "分享邀请码")
                    startActivity(shareIntent)
                }
            }
        } else {
            // With no cached config, the config is loaded first and the same share text is built
            // inside the callback.
            inviteViewModel.loadConfig {
                inviteViewModel.config.value!!.invitation_list?.let { invitation ->
                    val code = inviteViewModel.userInfo.value?.uid ?: ""
                    if (!invitation.url.isNullOrEmpty() && code.isNotEmpty()) {
                        val url = invitation.url + if (invitation.url.orEmpty().contains("?")) "&uid=" else "?uid="
                        val shareText = invitation.content + " " + url + code
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareText)
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(sendIntent, "分享邀请码")
                        startActivity(shareIntent)
                    }
                }
            }
        }

    }


    /**
     * Fills the three slot views, passing null for slots past the end of the list, then sets the
     * hint and button label from the count.
     */
    private fun updateInviteHint(list: ArrayList<InvitationItemModel>) {
        binding?.let {
            it.user1.setData(list.getOrNull(0))
            it.user2.setData(list.getOrNull(1))
            it.user3.setData(list.getOrNull(2))

            // For example, a size of 2 shows the count hint and keeps the invite label, while a
            // size of 0 shows the no-friends hint.
            list.size.let { size ->
                when {
                    size == 0 -> {
                        it.desc.text = "您的好友尚未安装本应用程序"
                    }
                    size >= 3 -> {
                        it.desc.text = "您已满3位好友安装本应用程序"
                        it.inviteBtn.text = "领取奖励"
                        // Returns early so the claim label is not overwritten by the invite label
                        // set below.
                        return
                    }
                    else -> {
                        it.desc.text = "您已有${size}位好友安装本应用程序"
                    }
                }
                it.inviteBtn.text = "邀请好友"
            }
        }
    }

}
