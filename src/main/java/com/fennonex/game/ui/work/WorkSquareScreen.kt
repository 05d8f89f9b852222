/*
 * Lists works from the activity-scoped WorkViewModel and lets the user open one or start a join
 * flow. The screen sets a WorkAdapter on the RecyclerView, then observes viewModel.works. Each
 * update passes through submitWorkList, which finds that adapter by cast and swaps its whole list.
 * Tapping an item records its position in the view model before navigating. The add button shows a
 * dialog variant chosen by membership and sends its callback to either the community page or the
 * VIP page.
 */
package com.fennonex.game.ui.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import game.ui.base.BaseAdapter
import game.ui.base.BaseScreen
import game.ui.base.BindingViewHolder
import app.ui.binding.WorkItemBinding
import app.ui.binding.WorkSquareBinding
import com.fennonex.game.R
import com.fennonex.game.model.WorkBean
import com.umeng.analytics.MobclickAgent
import app.dialog2.TaskJoinDialog
import app.quamedex.GameSdk
import util.intDpToPx
import util.loadImage
import util.loadImageWithSize
import app.util.screenLong
import util.setDebouncedClickListener
import app.game.viewmodel.WorkViewModel

class WorkSquareScreen : BaseScreen<WorkSquareBinding>() {
    /**
     * Scoped to the activity, so the position stored here outlives this fragment.
     */
    private val viewModel: WorkViewModel by activityViewModels()

    // A quarter of the screen's long side, less the list and item margins
    private val coverWidth by lazy { (screenLong - intDpToPx(46).toInt()) / 4 - intDpToPx(16).toInt() }

    override fun createBinding(inflater: LayoutInflater): WorkSquareBinding = WorkSquareBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding nothing is wired up, not even the observer.
        val binding = binding ?: return
        binding.back.setDebouncedClickListener { navigateBack() }
        // The adapter must be set before observing, since submitWorkList finds it through this
        // field; without it updates are dropped.
        binding.recyclerView.adapter = WorkAdapter()
        viewModel.works.observe(viewLifecycleOwner) { submitWorkList(binding, it) }
        binding.addBtn.setDebouncedClickListener {
            MobclickAgent.onEvent(context, "OnSubmitTaskClick")
            // isVip is compared as a string: only "1" counts as a member, and missing user info
            // counts as non-member.
            val isClubMember = (userViewModel.userInfo.value?.isVip ?: "0") == "1"
            TaskJoinDialog.show(childFragmentManager, if (isClubMember) 3 else 1) {
                if (isClubMember) {
                    // If community_list is null, the callback does nothing and logs no event.
                    userViewModel.config.value?.community_list?.let { community ->
                        GameSdk.eventListener?.openWebPage(requireContext(), community.vip_url ?: "", "", community.vip_title ?: "")
                        MobclickAgent.onEvent(context, "EnterJoinCommunityTipsPage")
                    }
                } else {
                    MobclickAgent.onEvent(context, "EnterOpenMemberTipsPage")
                    openVip(false)
                }
            }
        }
    }

    inner class WorkAdapter : BaseAdapter() {
        val items = ArrayList<WorkBean>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            return BindingViewHolder(WorkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            // A stale position binds nothing instead of throwing.
            val item = items.getOrNull(position) ?: return
            (holder.viewBinding as? WorkItemBinding)?.apply {
                root.setDebouncedClickListener {
                    MobclickAgent.onEvent(context, "EnterJoinCommunityTipsPage", mapOf("isVip" to (userViewModel.userInfo.value?.isVip ?: 0).toString()))
                    // The position is captured at bind time and tells the detail screen which item
                    // was picked.
                    viewModel.position = position
                    openScreen(R.id.workDetailScreen)
                }
                cover.loadImageWithSize(item.videopic ?: "", w = coverWidth, h = Int.MAX_VALUE)
                avatar.loadImage(item.userimg ?: "")
                name.text = item.username ?: ""
                desc.text = item.classname ?: ""
            }
        }

        fun replaceItems(t: List<WorkBean>?) {
            items.clear()
            // A null or empty list leaves items empty, but the notify still runs and clears the
            // display.
            if (t?.isNotEmpty() == true) {
                items.addAll(t)
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The observer's route into the adapter; if the adapter is not a WorkAdapter, the list is
         * ignored.
         */
        fun submitWorkList(binding: WorkSquareBinding, list: List<WorkBean>?) {
            (binding.recyclerView.adapter as? WorkAdapter)?.replaceItems(list)
        }
    }
}
