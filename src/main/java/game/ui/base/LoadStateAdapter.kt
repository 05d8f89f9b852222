/*
 * Adds a single footer row after the data items of a list adapter, driven by the DataState passed
 * to setLoadState. Whether the footer shows decides getItemCount, the footer position and the view
 * type (-1 for the footer, 0 for data rows), and setLoadState turns a change in it into an insert,
 * remove or change notification.
 */
package game.ui.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import data.paging.DataState
import data.paging.LoadStatus
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

abstract class LoadStateAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, VH>(diffCallback) {

    init {
        // Subclasses must override getItemId, since the version here throws.
        setHasStableIds(true)
    }

    private var loadState: DataState? = null

    override fun onCurrentListChanged(previousList: PagedList<T>?, currentList: PagedList<T>?) {
        notifyDataSetChanged()
    }

    open val currentLoadState: DataState?
        get() = loadState

    val dataItemCount: Int
        get() = super.getItemCount()

    // A footer row is shown while a page after the first is loading or has failed
    open fun shouldShowFooter(): Boolean {
        return (currentLoadState?.status == LoadStatus.LOADING || currentLoadState?.status == LoadStatus.ERROR) && (currentLoadState?.page
            ?: 0) > 1
    }

    fun isFooterPosition(position: Int): Boolean {
        return shouldShowFooter() && position == super.getItemCount()
    }

    open fun setLoadState(state: DataState?) {
        val oldValue = loadState
        // Read before loadState is replaced, because shouldShowFooter reads the current state.
        val oldItem = shouldShowFooter()
        loadState = state
        val newItem = shouldShowFooter()

        if (oldItem != newItem) {
            // The footer always sits right after the data items, e.g. at index 20 when there are
            // 20 items.
            val count = super.getItemCount()
            if (oldItem) {
                notifyItemRemoved(count)
            } else {
                notifyItemInserted(count)
            }
        } else if (newItem && oldValue != state) {
            notifyItemChanged(super.getItemCount())
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (shouldShowFooter()) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        throw Exception("please override this method first!")
    }

    override fun getItemViewType(position: Int): Int {
        return if (isFooterPosition(position)) -1 else 0
    }
}
