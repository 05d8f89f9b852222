/*
 * Adapts a callback-style page request into a forward-only, integer-keyed paged source and reports
 * every load, success and failure through a shared DataState live value. The factory builds a
 * fresh source on each create call, and every source it builds shares one item list holding the
 * last first page loaded. A failed load stores a retry closure, and dispatchPendingRetry runs it
 * on the fetch executor. Keys run 1, 2, 3 and so on.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import data.paging.DataState
import data.paging.LoadStatus
import java.util.concurrent.Executor

class PageDataSource<T, P>(private val fetchExecutor: Executor,
                                private val request: (page: Int, pageSize: Int, requestParam: P,
                                                          loaded: (items: MutableList<T>, isFirstPage: Boolean, nextPage: Boolean?) -> Unit,
                                                          err: (code: Int, msg: String) -> Unit,
                                                          isRetry: Boolean) -> Unit,
                                private val requestParam: P,
                                private val dataState: MutableLiveData<DataState>,
                                private val nextPage: ((requestedInitialKey:Int, requestedLoadSize:Int, result:MutableList<T>) -> Int?),
                                private val retryEnabled:Boolean,
                                private var loadedItems: java.util.ArrayList<T>): PageKeyedDataSource<Int, T>() {

    /**
     * Set by a failed load and cleared by the next successful one. It either repeats that load or
     * invalidates this source.
     */
    private var pendingRetry:(()->Unit)? = null

    class PageDataSourceFactory<T, P>(private val fetchExecutor: Executor,
                                          private val request: (page: Int, pageSize: Int, requestParam: P,
                                                                    loaded: (items: MutableList<T>, isFirstPage: Boolean, nextPage: Boolean?) -> Unit,
                                                                    err: (code: Int, msg: String) -> Unit,
                                                                    isRetry: Boolean) -> Unit,
                                          private val requestParam: P,
                                          private val dataState: MutableLiveData<DataState>,
                                          private val nextPage: ((requestedInitialKey:Int, requestedLoadSize:Int, result:MutableList<T>) -> Int?)):
            DataSource.Factory<Int, T>() {
        /**
         * False only for the first source created, so only later sources pass true as retryEnabled
         * to the initial request.
         */
        private var isFirst = false
        /**
         * One list is handed to every created source, so a later source can fall back on the first
         * page cached by an earlier one.
         */
        private var items: java.util.ArrayList<T> = ArrayList()

        override fun create(): DataSource<Int, T> {
            val res = PageDataSource(fetchExecutor, request, requestParam, dataState, nextPage, isFirst, items)
            isFirst = true
            return res
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        dataState.postValue(DataState.loadingState(params.key, false))
        // When the request reports hasNextPage, the next key is key+1 (key 3 gives 4) or null.
        // When it reports null, the nextPage function decides. Subsequent pages always request
        // with isRetry false.
        request.invoke(params.key, params.requestedLoadSize, requestParam,
            { items, _, hasNextPage ->
                val loadedNextPage = if (hasNextPage != null) { if (hasNextPage) params.key+1 else null } else nextPage(params.key, params.requestedLoadSize, items)
                callback.onResult(items, loadedNextPage)
                pendingRetry = null
                dataState.postValue(DataState.loadedState(params.key, false, items.size, loadedNextPage!=null))
            },
            { code, msg ->
                pendingRetry = { this.loadAfter(params, callback) }
                dataState.postValue(DataState.errorState(params.key, code, msg))
            },
            false)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        // Pages are only loaded forward.
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        // Derived from the state value before this load posts its own loading state.
        val isFirstPage = (dataState.value?.status == LoadStatus.LOADED && dataState.value?.page == 1 && dataState.value?.code == DataState.pageFirst)
                            || (dataState.value?.status == LoadStatus.ERROR && dataState.value?.page == 1 && dataState.value?.code == DataState.pageEnd)
        dataState.postValue(DataState.loadingState(1, isFirstPage))
        request.invoke(1, params.requestedLoadSize, requestParam,
            { items, isLastPage, hasNextPage ->
                val loadedNextPage = if (hasNextPage != null) { if (hasNextPage) 2 else null } else nextPage(1, params.requestedLoadSize, items)
                // There are no earlier pages, so the previous key is always null. A next key of 2
                // follows when hasNextPage is true.
                callback.onResult(items, null, loadedNextPage)
                pendingRetry = null
                dataState.postValue(DataState.loadedState(1, isLastPage, items.size, loadedNextPage!=null))
                // Refreshes the shared cache that a later failed initial load can fall back to.
                loadedItems.clear()
                loadedItems.addAll(items)
                // A last first page invalidates this source, so the factory has to create a new
                // one.
                if (isLastPage) invalidate()
            },
            { code, msg ->
                if (code == 0 && loadedItems.isNotEmpty()) {
                    // On code 0 with a cached first page, the cached items are shown with no next
                    // key. Retrying then invalidates the source instead of repeating the request.
                    callback.onResult(ArrayList(loadedItems), null, null)
                    pendingRetry = { invalidate() }
                } else pendingRetry = { this.loadInitial(params, callback) }
                // The error page is 1 when cached items exist and 0 otherwise.
                dataState.postValue(DataState.errorState(if (loadedItems.isNotEmpty()) 1 else 0, code, msg))
            },
            retryEnabled)
    }

    fun dispatchPendingRetry() {
        // Cleared before running, so a retry that fails again can store a fresh closure.
        val retry = pendingRetry
        pendingRetry = null
        retry?.let{ this.fetchExecutor.execute { it()}}
    }
}
