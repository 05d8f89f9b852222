/*
 * Shows the album list in a vertical list with pull-to-refresh and starts loading the first time
 * it resumes after its view exists. onCreateView inflates the layout and marks the view ready.
 * onActivityCreated attaches the adapter, the scroll-direction listener and the refresh control to
 * the view model's paged list. onResume then sets the first page param, but only once. Rows
 * highlight the album matching the current sheet and grey out covers whose ladder-player flag is
 * not "1". Tapping the header of an allowed album that is not already current posts a PlayEvent to
 * the app-wide events.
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
import app.R
import ladder.binding.AlbumDetailBinding
import ladder.binding.RefreshListBinding
import com.fennonex.ladder_module.network.utils.CcHorizontalRecyclerView
import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ladder.CurrentSheetHolder
import app.ladder.ui.BindingViewHolder
import app.list.CcItem
import app.list.ListStateAdapter
import app.list.retryAll
import app.list.observeState
import app.events.LearningEvent
import app.ladder.ui.setDebouncedClickListener

class AlbumFragment : Fragment() {

    /**
     * Together with dataLoaded, this gates loadFirstPage. dataLoaded is never reset here, so the
     * first page is requested only once per fragment instance.
     */
    private var viewReady = false
    private var dataLoaded = false

    private val viewModel by viewModels<AlbumPageViewModel>()

    private lateinit var binding: RefreshListBinding

    /**
     * The direction listener toggles nested scrolling on these horizontal lists. Because it uses
     * ?. calls, nothing happens while they are null.
     */
    private var primaryRecycler: CcHorizontalRecyclerView? = null

    private var secondaryRecycler: CcHorizontalRecyclerView? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws unless onCreateView has already returned a view that contains
        // recycler_view.
        val recyclerView: CcVerticalRecyclerView = view?.findViewById<CcVerticalRecyclerView>(R.id.recycler_view)!!
        recyclerView.setHasFixedSize(true)
        val adapter = AlbumAdapter()
        recyclerView.adapter = adapter
        // keep the horizontal lists' nested scrolling in step with the vertical list
        recyclerView.setDirectionListener(object : CcVerticalRecyclerView.OnDirectionListener {
            override fun onDirectionChanged(vertical: Boolean) {
                // This compares against secondaryRecycler only. When it is null, null == vertical
                // is false, so primaryRecycler is still updated.
                if (secondaryRecycler?.isNestedScrollingEnabled == vertical) return
                primaryRecycler?.isNestedScrollingEnabled = vertical
                secondaryRecycler?.isNestedScrollingEnabled = vertical
            }
        })
        viewModel.pagedList.observeState(
            this,
            view?.findViewById<RecyclerView>(R.id.recycler_view),
            null,
            view?.findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout),
            null,
            null
        )
        // The callback passed here sends refresh gestures to onRefresh, which retries the whole
        // paged list instead of resetting pageParams.
        view?.findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout)!!
            .setOnRefreshListener { onRefresh(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_selection_fragment_album_material_layout,
            container, false)
        // Set only after binding is assigned, so loadFirstPage never runs before a view exists.
        viewReady = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the guard in loadFirstPage keeps later resumes from requesting
        // page 1 again.
        loadFirstPage()
    }

    private fun loadFirstPage() {
        if (!dataLoaded && viewReady) {
            // Example: on the first resume with viewReady true the param becomes 1 and dataLoaded
            // turns true, so the second resume skips this block.
            viewModel.getPageLiveData().value = 1
            dataLoaded = true
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.pagedList.retryAll()
    }

    private inner class AlbumAdapter: ListStateAdapter<CcItem>() {

        override fun bindItem(bindingHolder: RecyclerView.ViewHolder, position: Int, item: CcItem) {
            // The cast holds because onCreateItemViewHolder creates only AlbumViewHolder
            // instances.
            val holder: AlbumViewHolder = bindingHolder as AlbumViewHolder
            // 数据填充
            val detailAlbum: AlbumPageViewModel.DetailAlbumItem = item as AlbumPageViewModel.DetailAlbumItem
            holder.binding?.album = detailAlbum.data
            // 设置当前播放列表item颜色
            holder.binding?.setShowList(CurrentSheetHolder.getInstance().getCurrentSheet()?.id ==
                detailAlbum.data?.learning_id)
            // 是否显示封面上的标题
            holder.binding?.setShowTitle(detailAlbum.data?.is_allow_ladder_player != "1")
            // 是否灰色
            holder.binding?.coverImage?.setColorFilter(if (detailAlbum.data?.is_allow_ladder_player == "1") {
                // A flag of "1" leaves the cover untinted; any other value, null included, tints
                // it light grey.
                Color.TRANSPARENT
            } else {
                Color.LTGRAY
            })
        }

        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // viewType is ignored; every row uses the same holder and layout.
            return AlbumViewHolder(parent)
        }

        override fun retry() {
            // Retries only through the current listing's value, unlike the pull-to-refresh path,
            // which calls retryAll.
            viewModel.pagedList.value?.retry()
        }

        private inner class AlbumViewHolder(parent: ViewGroup): BindingViewHolder<AlbumDetailBinding>(
            parent, R.layout.item_list_text_book) {

            init {
                binding?.headerLayout?.setDebouncedClickListener {
                    // Headers whose ladder-player flag is null, empty or anything other than "1"
                    // ignore taps.
                    if (binding?.album?.is_allow_ladder_player.isNullOrEmpty()
                        || binding?.album?.is_allow_ladder_player != "1") {
                        return@setDebouncedClickListener
                    }
                    // The highlight is refreshed before the same-sheet check, so tapping the
                    // current album updates its highlight without posting a new event.
                    binding?.setShowList(CurrentSheetHolder.getInstance().getCurrentSheet()?.id ==
                        binding?.album?.learning_id)
                    if (binding?.album?.learning_id == CurrentSheetHolder.getInstance().getCurrentSheet()?.id) {
                        return@setDebouncedClickListener
                    }
                    val events = AppManager.instance.viewModel.liveData
                    // The event carries learning_id and cid as a string; a null cid stays null
                    // because of ?.toString().
                    events.value = LearningEvent.Change(binding?.album?.learning_id,
                        binding?.album?.cid?.toString())
                }
            }
        }
    }
}
