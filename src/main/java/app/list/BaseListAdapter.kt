/*
 * A paged list adapter that shows one extra row for the current load state (loading, error with
 * retry) after the items while a page is loading or has failed.
 */
package app.list

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import data.paging.LoadStatus

abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, VH>(diffCallback) {

    var state: PageState? = null
        set(value) {
            val had = hasStateItem()
            field = value
            val has = hasStateItem()
            val count = super.getItemCount()
            if (had && !has) notifyItemRemoved(count)
            else if (!had && has) notifyItemInserted(count)
            else if (has) notifyItemChanged(count)
        }

    private fun hasStateItem(): Boolean =
        state != null && (state?.status == LoadStatus.LOADING || state?.status == LoadStatus.ERROR)

    fun isStateItem(position: Int): Boolean = hasStateItem() && position == super.getItemCount()

    override fun getItemCount(): Int = super.getItemCount() + if (hasStateItem()) 1 else 0
}
