/*
 * Loads pages of items through a caller-supplied request function and posts each load's progress
 * to a shared PageState LiveData. The paging library calls loadInitial for page 1 and loadAfter
 * for later keys. Successes pass the list and next key to the paging callback, while failures
 * store a closure that executePendingRetry later runs on the fetch executor. Sources from one
 * Factory share a loadedItems list, so the last good first page outlives invalidation.
 */
package app.list

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import java.util.concurrent.Executor
import data.paging.LoadStatus

class CcDataSource<T, P> private constructor(
  val fetchExecutor: Executor,
  val request: (
    page: Int,
    size: Int,
    initialParam: P?,
    success: (list: List<T>, isEmpty: Boolean, hasMore: Boolean?) -> Unit,
    error: (errorCode: Int, msg: String?) -> Unit,
    pageSize0Enable: Boolean
  ) -> Unit,
  val initialParam: P?,
  private val ccDataState: MutableLiveData<PageState>,
  private val nextPage: (page: Int, size: Int, list: List<T>) -> Int?,
  val retryEnabled: Boolean,

  private var loadedItems: ArrayList<T>
) : PageKeyedDataSource<Int, T>() {

  /**
   * Holds the most recent failed load and is cleared on every success.
   */
  private var pendingRetry: (() -> Any)? = null

  fun executePendingRetry() {
    pendingRetry?.let {
      // Cleared before running so a failure during the retry can store a new closure.
      pendingRetry = null
      fetchExecutor.execute { run(it) }
    }
  }

  override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
    ccDataState.postValue(PageState.loadingState(params.key, false))

    request(params.key, params.requestedLoadSize, initialParam, { list, _, hasMore ->
      val next = if (hasMore != null) (if (hasMore) params.key + 1 else null) else nextPage(params.key, params.requestedLoadSize, list)
      callback.onResult(list, next)
      pendingRetry = null
      ccDataState.postValue(PageState.loadedState(params.key, false, list.size, next != null))
    }, { code, message ->
      pendingRetry = {
        this.loadAfter(params, callback)
      }
      ccDataState.postValue(PageState.errorState(params.key, code, message))
    }, false)
  }

  override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {}

  override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
    // true when the last first-page load ended with more data pending or with a failure
    val isFailingFirstPage =
      (ccDataState.value?.status == LoadStatus.LOADED &&
        ccDataState.value?.page == 1 &&
        PageState.FLAG_MORE == ccDataState.value?.code) ||
        (ccDataState.value?.status == LoadStatus.ERROR &&
          ccDataState.value?.page == 1 &&
          PageState.CODE_FAILURE == ccDataState.value?.code)
    ccDataState.postValue(PageState.loadingState(1, isFailingFirstPage))
    request(1, params.requestedLoadSize, initialParam, { list, isEmpty, hasMore ->
      val next = if (hasMore != null) (if (hasMore) 2 else null) else nextPage(1, params.requestedLoadSize, list)
      callback.onResult(list, null, next)
      pendingRetry = null
      ccDataState.postValue(PageState.loadedState(1, isEmpty, list.size, next != null))
      // Cache the first page in the factory-shared list for use if a later reload fails.
      loadedItems.clear()
      loadedItems.addAll(list)
      if (isEmpty) {
        // An empty first page stores an invalidation as the pending retry, so a retry makes the
        // factory build a new source that requests page 1 again.
        pendingRetry = {
          invalidate()
        }
      }
    }, { code, message ->
      val pending: () -> Any
      // On code 0 with a cached first page, the cached items are shown with no next key and the
      // retry becomes an invalidation.
      if (code == 0 && loadedItems.isNotEmpty()) {
        callback.onResult(ArrayList(loadedItems), null, null)
        pending = {
          invalidate()
        }
      } else {
        pending = {
          this.loadInitial(params, callback)
        }
      }
      pendingRetry = pending
      // The error state carries page 1 whenever a cached first page exists and 0 otherwise.
      ccDataState.postValue(PageState.errorState(if (loadedItems.isNotEmpty()) 1 else 0, code, message))
    }, retryEnabled)
  }

  class Factory<T, P>(
    private val fetchExecutor: Executor,
    private val request: (
      page: Int,
      size: Int,
      initialParam: P?,
      success: (list: List<T>, isEmpty: Boolean, hasMore: Boolean?) -> Unit,
      error: (errorCode: Int, msg: String?) -> Unit,
      pageSize0Enable: Boolean
    ) -> Unit,
    private val initialParam: P?,
    private val ccDataState: MutableLiveData<PageState>,
    private val nextPage: (page: Int, size: Int, list: List<T>) -> Int?
  ) : DataSource.Factory<Int, T>() {
    /**
     * Shared by every source this factory creates.
     */
    private val loadedItems = ArrayList<T>()
    var initialized = false
    override fun create(): DataSource<Int, T> {
      val dataSource = CcDataSource(
        fetchExecutor,
        request,
        initialParam,
        ccDataState,
        nextPage,
        initialized,
        loadedItems
      )
      // So only the first source receives false as retryEnabled.
      initialized = true
      return dataSource
    }
  }
}
