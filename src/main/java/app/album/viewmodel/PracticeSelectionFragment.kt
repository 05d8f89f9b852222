/*
 * Shows the practice list from AlbumViewModel.pagedList in a vertical recycler view with
 * pull-to-refresh state bound through StateBinder. The first page is requested once by posting 1
 * to pageParams, and only after onCreateView has run. onResume first calls retryAll on the paged
 * list and then tries that first load. Each row shows whether it is the current sheet, and rows
 * whose is_allow_ladder_player flag isn't "1" are tinted gray. Clicking an allowed row that isn't
 * already current posts a LearningEvent.Change to the AppManager view model.
 */
package app.album.viewmodel

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.events.LearningEvent
import app.drawable.AppManager
import app.drawable.R
import app.ladder.CurrentSheetHolder
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.BindingViewHolder
import app.list.CcItem
import app.list.ListStateAdapter
import app.list.observeState
import app.list.retryAll
import com.fennonex.ladder_module.network.utils.CcHorizontalRecyclerView
import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ladder.binding.OpernDetailItemBinding
import ladder.binding.RefreshListBinding3

class PracticeSelectionFragment : Fragment() {

    private var topList: CcHorizontalRecyclerView? = null
    private var bottomList: CcHorizontalRecyclerView? = null

    private lateinit var binding: RefreshListBinding3
    private var viewCreated = false
    private var dataRequested = false

    private val viewModel: AlbumViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_selection_fragment_practice_layout, container, false)
        // onResume runs after onCreateView, so this flag lets loadFirstPage go ahead on the first
        // resume.
        viewCreated = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before loadFirstPage, so any failed page is retried even when the
        // first page was already requested.
        viewModel.pagedList.retryAll()
        loadFirstPage()
    }

    // Requests the first page only once, after the view was created
    private fun loadFirstPage() {
        // dataRequested is never cleared in this class, so later resumes don't post pageParams
        // again.
        if (!dataRequested && viewCreated) {
            viewModel.pageParams.value = 1
            dataRequested = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<CcVerticalRecyclerView>(R.id.recycler_view).run {
            setHasFixedSize(true)
            adapter = PracticeAdapter()
            setDirectionListener(object : CcVerticalRecyclerView.OnDirectionListener {
                override fun onDirectionChanged(isUpward: Boolean) {
                    // Returns early when the bottom list's nested scrolling already matches the
                    // new direction; otherwise both horizontal lists follow isUpward.
                    if (bottomList?.isNestedScrollingEnabled == isUpward) return
                    topList?.isNestedScrollingEnabled = isUpward
                    bottomList?.isNestedScrollingEnabled = isUpward
                }
            })
        }

        val liveData = viewModel.pagedList
        liveData.observeState(
            this,
            requireView().findViewById<RecyclerView>(R.id.recycler_view),
            null,
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout),
            null,
            null,
            null,
            null
        )
    }

    inner class PracticeAdapter : ListStateAdapter<CcItem>() {

        override fun retry() {
            viewModel.pagedList.value?.refresh()
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PracticeViewHolder(parent)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, itemCc: CcItem) {
            (holder as PracticeViewHolder).run {
                // Items are cast to AlbumViewModel.AlbumItem, so any other CcItem type throws
                // ClassCastException here.
                val practiceItem = itemCc as AlbumViewModel.AlbumItem
                binding?.let {
                    val detail = practiceItem.detail
                    it.setDetail(detail)
                    // The row is marked selected when the current sheet's id equals the item's
                    // learning_id.
                    it.setSelected(CurrentSheetHolder.getInstance().getCurrentSheet()?.id == practiceItem.detail?.learning_id)
                    // A flag that is missing, empty or anything but "1" (for example "0") sets
                    // isCompleted to true.
                    it.setCompleted(practiceItem.detail?.is_allow_ladder_player.isNullOrEmpty() || practiceItem.detail?.is_allow_ladder_player != "1")
                }
                // The same test gives Color.LTGRAY for non-"1" flags; otherwise a filter color of
                // 0 is passed.
                binding?.musicImage?.setColorFilter(if ((practiceItem.detail?.is_allow_ladder_player.isNullOrEmpty() || practiceItem.detail?.is_allow_ladder_player != "1")) Color.LTGRAY else 0)
            }
        }

        inner class PracticeViewHolder(parent: ViewGroup) :
            BindingViewHolder<OpernDetailItemBinding>(parent, R.layout.item_list_practice) {
            init {
                // The handler reads binding.detail, so it acts on whichever item was last bound to
                // this holder.
                binding?.containerLayout?.setDebouncedClickListener {
                    // Clicks on rows whose flag isn't "1" have no effect.
                    if (binding?.detail?.is_allow_ladder_player.isNullOrEmpty() || binding?.detail?.is_allow_ladder_player != "1") {

                    } else {
                        binding?.apply {
                            // Refreshes the selection state against the current sheet before
                            // deciding whether to switch.
                            setSelected(CurrentSheetHolder.getInstance().getCurrentSheet()?.id == detail?.learning_id)
                        }
                        // Clicking the sheet that is already current posts no event.
                        if (binding?.detail?.learning_id == CurrentSheetHolder.getInstance().getCurrentSheet()?.id) return@setDebouncedClickListener
                        // Sends learning_id plus cid converted to a String, or null when cid is
                        // null.
                        AppManager.instance.viewModel.liveData.value = LearningEvent.Change(binding?.detail?.learning_id, binding?.detail?.cid?.let { binding?.detail?.cid?.toString() })
                    }
                }
            }
        }
    }
}
