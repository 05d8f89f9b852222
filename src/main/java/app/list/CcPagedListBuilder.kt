/*
 * Collects a request function, an optional initial parameter and a next-page rule, then build2
 * wires them into a CcDataSource factory and a LivePagedListBuilder. All sources from one builder
 * post to its single ccDataState, which the returned CcListing also exposes. setRequest must be
 * called before build2, since createDataSourceFactory dereferences request with !!.
 */
package app.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.concurrent.Executors

open class CcPagedListBuilder<T, P> {

  private var request: ((
    page: Int,
    size: Int,
    initialParam: P?,
    success: (list: List<T>, isEmpty: Boolean, hasMore: Boolean?) -> Unit,
    error: (errorCode: Int, msg: String?) -> Unit,
    pageSize0Enable: Boolean) -> Unit)? = null

  protected var initialParam: P? = null

  protected var pagingEnabled = true
  var initialKey = -1
  var prefetchDistance = 20
  var pageSize = 20

  val ccDataState = MutableLiveData<PageState>()

  /**
   * Inside this lambda pageSize is the parameter, not the field. Example with size 20: page 1
   * returning 20 gives 2 if paging is enabled; page 3 returning 12 gives 4, since 12 is at least
   * half; returning 8 ends paging.
   */
  private var nextPage: (page: Int, size: Int, list: List<T>) -> Int? = { page, pageSize, list ->
    if (page == 1) {
      if (isPagingEnabled() && list.size >= pageSize) 2 else null
    } else {
      if (list.size >= pageSize || (pageSize >= 10 && list.size >= pageSize / 2)) page + 1 else null
    }
  }

  companion object {
    private val ioExecutor = Executors.newSingleThreadExecutor()
    /**
     * Companion-level single thread shared by every builder, so all fetches and retries run one at
     * a time.
     */
    private val NETWORK_IO = Executors.newFixedThreadPool(1)
  }

  fun isPagingEnabled(): Boolean {
    return pagingEnabled
  }

  open fun boundaryCallback(): PagedList.BoundaryCallback<T>? {
    return null
  }

  open fun createDataSourceFactory(): DataSource.Factory<Int, T> {
    return CcDataSource.Factory(NETWORK_IO, request!!, initialParam, ccDataState, nextPage)
  }

  open fun build2(): LiveData<CcListing<T>> {
    val dataSourceFactory: DataSource.Factory<Int, T> = createDataSourceFactory()
    // initialKey feeds the initial load size hint; the first page key is fixed at 1 below.
    val config = PagedList.Config.Builder()
      .setPageSize(pageSize)
      .setPrefetchDistance(prefetchDistance)
      .setEnablePlaceholders(true)
      .setInitialLoadSizeHint(initialKey)
      .build()
    val data: LiveData<PagedList<T>> = LivePagedListBuilder<Int, T>(dataSourceFactory, config)
      .setBoundaryCallback(boundaryCallback())
      .setInitialLoadKey(1)
      .setFetchExecutor(NETWORK_IO)
      .build()
    return MutableLiveData(CcListing<T>(data, ccDataState))
  }

  fun setInitialParam(initialParam: P): CcPagedListBuilder<T, P> {
    this.initialParam = initialParam
    return this
  }

  fun setRequest(request: (page: Int,
                           size: Int,
                           initialParam: P?,
                           success: (list: List<T>, isEmpty: Boolean, hasMore: Boolean?) -> Unit,
                           error: (errorCode: Int, msg: String?) -> Unit,
                           pageSize0Enable: Boolean) -> Unit): CcPagedListBuilder<T, P>  {
    this.request = request
    return this
  }

  fun setNextPage(nextPage: (page: Int, size: Int, list: List<T>) -> Int?): CcPagedListBuilder<T, P> {
    this.nextPage = nextPage
    return this
  }

}
