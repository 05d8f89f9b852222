/*
 * Connects a LiveData of DataHolder to a RecyclerView and optional loading, error and empty views.
 * One observer hands each new list to the adapter and then to onList. Another hands each DataState
 * to a LoadStateAdapter, sets the three views' visibility and then calls onState.
 */
package game.ui.base

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.LiveDataUtil
import data.paging.DataHolder
import data.paging.DataState
import data.paging.LoadStatus
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

fun <T> LiveData<DataHolder<T>>.bindLiveData(
    lifecycle: LifecycleOwner,
    view: RecyclerView? = null,
    loadingView: View? = null,
    errorView: View? = null,
    emptyView: View? = null,
    onList: ((PagedList<T>) -> Unit)? = null,
    onState: ((DataState) -> Unit)? = null
) {
    view?.itemAnimator = null
    // Both observers are tied to the lifecycle owner, so they get updates only while it is started
    // and are removed when it is destroyed.
    LiveDataUtil.switchMap(this) { it.data }.observe(lifecycle) {
        it?.let { list -> applyListData(view, onList, list) }
    }

    LiveDataUtil.switchMap(this) { it.dataState }.observe(lifecycle) {
        applyLoadState(view, loadingView, errorView, emptyView, onState, it)
    }
}

private fun <T> applyListData(
    view: RecyclerView?,
    onList: ((PagedList<T>) -> Unit)?,
    it: PagedList<T>
) {
    val adp = view?.adapter
    // The two adapter checks are independent, and onList runs even when there is no view or
    // adapter.
    if (adp is PagedListAdapter<*, *>) {
        @Suppress("UNCHECKED_CAST")
        (adp as PagedListAdapter<T, *>).submitList(it)
    }
    if (adp is ListAdapter<*, *>) {
        @Suppress("UNCHECKED_CAST")
        (adp as ListAdapter<T, *>).submitList(it)
    }
    onList?.invoke(it)
}

private fun applyLoadState(
    view: RecyclerView?,
    loadingView: View?,
    errorView: View?,
    emptyView: View?,
    onState: ((DataState) -> Unit)?,
    it: DataState
) {
    val adp = view?.adapter
    // The adapter gets the state before the views are set, so in the ERROR branch itemCount
    // already counts any footer.
    if (adp is LoadStateAdapter<*, *>) adp.setLoadState(it)
    when (it.status) {
        LoadStatus.LOADING -> {
            loadingView?.visibility =
                if (it.page == 1 && it.code == DataState.pageFirst) View.VISIBLE else View.GONE
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
        }

        LoadStatus.LOADED -> {
            loadingView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            // E.g. LOADED with size 0 on page 1 shows the empty view, and size 0 on page 2 hides
            // it.
            emptyView?.visibility = if (it.size == 0 && it.page == 1) View.VISIBLE else View.GONE
        }

        LoadStatus.ERROR -> {
            loadingView?.visibility = View.GONE
            val listSize = view?.adapter?.itemCount ?: 0
            // E.g. a page-1 error with no rows shows errorView. With 5 rows
            // errorView stays hidden, and the message, if any, is toasted.
            errorView?.visibility =
                if (listSize == 0 && it.page <= 1) View.VISIBLE else View.GONE
            // Items are already shown, so the error is only reported as a toast
            if (listSize > 0 && it.page == 1) it.msg?.let { msg ->
                view?.apply { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
            }
            emptyView?.visibility = View.GONE
        }

        else -> {}
    }
    onState?.invoke(it)
}
