/*
 * Binds a LiveData of listings to a screen. It follows each listing's data and load-state sources,
 * passes new data to the RecyclerView adapter and shows or hides the loading, error and empty
 * views by load state. Both observers are tied to the given lifecycle. switchMap moves to the new
 * listing's sources whenever a new listing is posted.
 */
package app.list

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import data.paging.LoadStatus

fun <T> LiveData<CcListing<T>>.observeState(
        lifecycle: LifecycleOwner,
        recyclerView: RecyclerView? = null,
        loadingView: View? = null,
        refreshView: SmartRefreshLayout? = null,
        errorView: TextView? = null,
        emptyView: View? = null,
        onDataSetChanged: ((PagedList<T>) -> Unit)? = null,
        onLoadStateChanged: ((PageState) -> Unit)? = null) {


    recyclerView?.itemAnimator = null

    switchMap { it.data }.observe(lifecycle, Observer {
        val adt = recyclerView?.adapter
        if (adt is PagedListAdapter<*, *>) {
            @Suppress("UNCHECKED_CAST")
            (adt as PagedListAdapter<T, *>).submitList(it)
        }
        @Suppress("UNCHECKED_CAST")
        (recyclerView?.adapter as? ListAdapter<T, *>)?.submitList(it)
        onDataSetChanged?.invoke(it)
    })
    switchMap { it.ccDataState }.observe(lifecycle, Observer {
        val adt = recyclerView?.adapter
        if (adt is BaseListAdapter<*, *>) {
            // The adapter gets the state first, so its state row matches before the views below
            // change.
            adt.state = it
        }
        when (it.status) {
            LoadStatus.LOADING -> {
                // The full-screen loading view shows only for a first-page load whose code is
                // CODE_SUCCESS, that is, one not requested with more. It also needs either no
                // refreshView or a t() that returns false.
                if (it.page == 1 && it.code == PageState.CODE_SUCCESS && (refreshView == null || !refreshView.isRefreshing)) {
                    loadingView?.visibility = View.VISIBLE
                } else {
                    loadingView?.visibility = View.GONE
                }
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
            }
            LoadStatus.LOADED -> {
                loadingView?.visibility = View.GONE
                refreshView?.finishRefresh(1000)
                errorView?.visibility = View.GONE
                // The empty view appears only for a loaded first page with no items.
                if (it.size == 0 && it.page == 1) {
                    emptyView?.visibility = View.VISIBLE
                } else {
                    emptyView?.visibility = View.GONE
                }
            }
            LoadStatus.ERROR -> {
                loadingView?.visibility = View.GONE
                refreshView?.finishRefresh(1000)
                val itemCount = recyclerView?.adapter?.itemCount ?: 0

                errorView?.text = "网络错误"

                // itemCount is read from the adapter as it stands. The error view shows only when
                // nothing is listed and page is 1 or less. A page-1 error over existing items
                // shows its message as a toast instead.
                if (itemCount == 0 && it.page <= 1) {
                    errorView?.visibility = View.VISIBLE
                } else {
                    errorView?.visibility = View.GONE
                }

                if (itemCount > 0 && it.page == 1 && recyclerView != null) {
                    it.msg?.let { msg -> Toast.makeText(recyclerView.context, msg, Toast.LENGTH_SHORT).show() }
                }
                emptyView?.visibility = View.GONE
            }
            else -> {}
        }
        // Called last, after the adapter and views are updated.
        onLoadStateChanged?.invoke(it)
    })
}
