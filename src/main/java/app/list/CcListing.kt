/*
 * Bundles the paged-list LiveData with the load-state LiveData and offers two recovery actions on
 * the current data source.
 */
package app.list

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

class CcListing<T>(
  dataLiveData: LiveData<PagedList<T>>,
  ccDataStateLiveData: LiveData<PageState>
) {
  private val dataLiveData: LiveData<PagedList<T>>
  private val ccDataStateLiveData: LiveData<PageState>
  val data: LiveData<PagedList<T>>
    get() = dataLiveData

  val ccDataState: LiveData<PageState>
    get() = ccDataStateLiveData

  fun retry() {
    // Invalidating makes the factory build a fresh data source that reloads from page 1.
    dataLiveData.value?.let { it.dataSource?.invalidate() }
  }

  fun refresh() {
    // Shortcut: not calling invalidate on data source, nor clear pagedlist
    val dataSource : CcDataSource<*, *>? = dataLiveData.value?.dataSource as? CcDataSource<*, *>
    // Does nothing when the source is not a CcDataSource or has no failed load stored.
    dataSource?.executePendingRetry()
  }

  init {
    this.dataLiveData = dataLiveData
    this.ccDataStateLiveData = ccDataStateLiveData
  }
}
