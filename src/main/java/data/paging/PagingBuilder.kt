/*
 * Configures and builds a paged list backed by PageDataSource. Callers set the request function,
 * an optional parameter and the next-page rule. build then wraps the LiveData of PagedList,
 * together with the shared load-state LiveData, in a DataHolder. The factory receives that same
 * dataState instance, so states posted during loads reach the holder. setRequestFn must be called
 * before build.
 */
package data.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.PageDataSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Fetches one page: page number, page size, parameter, success(items, fromCache, isEnd), error(code, message), retry. */
typealias RequestFn<T, P> = (page: Int, pageSize: Int, param: P?, success: (List<T>, Boolean, Boolean) -> Unit,
                             error: (Int, String) -> Unit, isRetry: Boolean) -> Unit

/** Gives the page after page (requested size, items loaded), or null when paging ends. */
typealias NextPageFn<T> = (page: Int, size: Int, list: List<T>) -> Int?

open class PagingBuilder<T, P : Any> {
    private var requestFn: RequestFn<T, P>? = null
    private var param: P? = null
    var hasNextPage: Boolean = true
        private set
    private var startPage = -1
    private var initialLoadSize = 20
    private var pageSize = 20
    /**
     * Default next-page rule: page 1 goes on to page 2 only if it came back full. Later pages
     * continue when full, or, when size is 10 or more, when at least half full. Example: page 3
     * with size 20 and 12 items returns 4, but 9 items returns null and paging ends.
     */
    private var nextPageFn: NextPageFn<T> = { page, size, list ->
        when (page) {
            1 -> {
                if (hasNextPage && (list.size >= size)) 2 else null
            }
            else -> if (list.size >= size) page + 1 else if (size >= 10 && list.size >= size / 2) page + 1 else null
        }
    }
    private val dataState = MutableLiveData<DataState>()

    fun setRequestFn(request: RequestFn<T, P>): PagingBuilder<T, P> {
        this.requestFn = request
        return this
    }

    fun setNextPageFn(nextPage: NextPageFn<T>): PagingBuilder<T, P> {
        this.nextPageFn = nextPage
        return this
    }

    fun setParam(param: P?): PagingBuilder<T, P> {
        this.param = param
        return this
    }

    open fun createDataSource(): DataSource.Factory<Int, T> {
        // The non-null assertion on requestFn throws if setRequestFn was never called.
        val fn = requestFn!!
        // An ended page stops paging; otherwise nextPageFn decides.
        return PageDataSource.PageDataSourceFactory<T, P?>(fixedThreadPool, { page, size, p, loaded, err, retry ->
            fn(page, size, p, { list, first, end -> loaded(list.toMutableList(), first, if (end) false else null) }, err, retry)
        }, param, dataState, nextPageFn)
    }


    open fun createBoundaryCallback(): PagedList.BoundaryCallback<T>? {
        return null
    }

    open fun build(): LiveData<DataHolder<T>> {
        val livePagedListBuilder =
            LivePagedListBuilder(createDataSource(), PagedList.Config.Builder()
                .setInitialLoadSizeHint(initialLoadSize)
                .setPrefetchDistance(startPage)
                .setPageSize(pageSize)
                .setEnablePlaceholders(true)
                .build())
        // Initial load key 1 makes the first request ask for page 1, which matches the page-1
        // branch of the next-page rule. Fetches run on the shared pool.
        val data = livePagedListBuilder.setBoundaryCallback(createBoundaryCallback()).setInitialLoadKey(1)
            .setFetchExecutor(fixedThreadPool)
            .build()
        val dataHolder = DataHolder(data, dataState)
        return MutableLiveData(dataHolder)
    }

    companion object {
        private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * A single thread shared by every builder, so loads from all paged lists run one at a
         * time.
         */
        private val fixedThreadPool = Executors.newFixedThreadPool(1)
    }
}
