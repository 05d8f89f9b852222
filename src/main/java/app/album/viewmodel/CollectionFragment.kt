/*
 * Shows a vertically scrolling, refreshable list of detail items from PracticeViewModel and lets
 * the user switch learning to a tapped item. Loading is deferred: onCreateView marks the view as
 * created, and the first onResume writes the request parameter once. onActivityCreated wires the
 * adapter and hands viewModel.results to observeState together with the refresh layout.
 * CollectionAdapter binds each item's flags, and CollectionViewHolder's click handler posts a
 * learning change event through the app event center.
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
import app.drawable.AppManager
import app.drawable.LayoutRes
import app.drawable.ViewIds
import app.events.LearningEvent
import app.ladder.CurrentSheetHolder
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.BindingViewHolder
import app.list.ListStateAdapter
import app.list.CcItem
import app.list.observeState
import app.list.retryAll
import com.fennonex.ladder_module.network.utils.CcHorizontalRecyclerView
import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ladder.binding.AbstractRefreshListBinding
import ladder.binding.DetailItemBinding

class CollectionFragment : Fragment() {

    /**
     * viewCreated and dataLoaded gate requestLoad: the parameter is written at most once per
     * fragment instance, and only after onCreateView has run.
     */
    private var viewCreated = false;
    private var dataLoaded = false
    private val viewModel: PracticeViewModel by viewModels()
    private lateinit var binding: AbstractRefreshListBinding

    private var topRecycler: CcHorizontalRecyclerView? = null
    private var bottomRecycler: CcHorizontalRecyclerView? = null
    /**
     * Returns early once loaded; dataLoaded is never cleared, so later resumes and recreated views
     * do not write params again.
     */
    private fun requestLoad() {
        if (dataLoaded) return
        if (viewCreated) {
            viewModel.params.value = 1
            dataLoaded = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so view is non-null here; the !! throws if the layout lacks the
        // recycler_view id.
        val recyclerView =
            view?.findViewById<CcVerticalRecyclerView>(ViewIds.recycler_view)!!
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = CollectionAdapter()
        // Switches nested scrolling on both horizontal recyclers together but checks only
        // bottomRecycler, so the two are treated as always in the same state; repeated calls with
        // an unchanged direction return early.
        recyclerView.setDirectionListener(object : CcVerticalRecyclerView.OnDirectionListener {
            override fun onDirectionChanged(vertical: Boolean) {
                if (bottomRecycler?.isNestedScrollingEnabled == vertical) {
                    return
                }

                topRecycler?.isNestedScrollingEnabled = vertical
                bottomRecycler?.isNestedScrollingEnabled = vertical
            }

        })
        val livePagedList = viewModel.results
        // Same view as recyclerView above, looked up again as a plain RecyclerView for
        // observeState.
        val recyclerView1 = view?.findViewById<RecyclerView>(ViewIds.recycler_view)
        val swipeRefreshLayout = view?.findViewById<SmartRefreshLayout>(ViewIds.swipe_refresh_layout)
        livePagedList.observeState(this, recyclerView1, null, swipeRefreshLayout, null, null)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.main_selection_fragment_collection_layout, container, false)
        viewCreated = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // retryAll runs on every resume, while requestLoad only acts on the first one after the
        // view exists.
        viewModel.results.retryAll()
        requestLoad()
    }

    inner class CollectionAdapter() :
        ListStateAdapter<CcItem>() {
        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            return CollectionViewHolder(parent)
        }

        override fun bindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            cc: CcItem
        ) {

            val collectionViewHolder = holder as CollectionViewHolder
            val item =
                cc as PracticeViewModel.PracticeItem
            collectionViewHolder.binding?.setDetail(item.detail)
            // learning is true when the current sheet's id equals this item's learning_id; null on
            // both sides also compares equal.
            collectionViewHolder.binding?.setLearning(
                (CurrentSheetHolder.getInstance().getCurrentSheet()?.id==item.detail?.learning_id))
            // playing is true whenever is_allow_ladder_player is not exactly "1": null, empty or
            // any other value such as "0" all count, while "1" gives false.
            collectionViewHolder.binding?.setPlaying(item.detail?.is_allow_ladder_player.isNullOrEmpty() || item.detail?.is_allow_ladder_player!="1")
            // The same condition greys the music image with LTGRAY; for "1", color 0, which is
            // fully transparent, is passed instead, so the image keeps its own colors.
            collectionViewHolder.binding?.musicImage?.setColorFilter(if (item.detail?.is_allow_ladder_player.isNullOrEmpty() || item.detail?.is_allow_ladder_player!="1") Color.LTGRAY else 0)
        }

        override fun retry() {
            // Refreshes the current paged list; does nothing while results has no value yet.
            viewModel.results.value?.refresh()
        }

    }

    inner class CollectionViewHolder (parent: ViewGroup): BindingViewHolder<DetailItemBinding>(parent,
        LayoutRes.item_list_collection) {
        init {
            // Reads binding.detail at click time, so the handler follows whatever item was last
            // bound to this recycled holder.
            binding?.containerLayout1?.let {
                it.setDebouncedClickListener {
                    // Only items whose is_allow_ladder_player is "1" react; all others ignore the
                    // tap.
                    if (!binding?.detail?.is_allow_ladder_player.isNullOrEmpty() && binding?.detail?.is_allow_ladder_player=="1") {
                        binding?.setLearning(
                            (CurrentSheetHolder.getInstance().getCurrentSheet()?.id==binding?.detail?.learning_id))
                        // The event is posted only when the tapped item is not already the current
                        // sheet; learning was just set to false for such an item, reflecting the
                        // sheet as it was before the event. cid is passed as a string, or null
                        // when absent.
                        if (binding?.detail?.learning_id!=CurrentSheetHolder.getInstance().getCurrentSheet()?.id) {
                            AppManager.instance.viewModel.liveData
                                .setValue(LearningEvent.Change(binding?.detail?.learning_id,binding?.detail?.cid?.toString()
                                ))
                        }

                    }

                }
            }

        }
    }
}
