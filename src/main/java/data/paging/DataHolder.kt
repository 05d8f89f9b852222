/*
 * Pairs a live paged list with its load-state stream and offers a retry.
 */
package data.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.paging.PageDataSource

class DataHolder<T>(val data: LiveData<PagedList<T>?>, val dataState: LiveData<DataState>) {

    /**
     * Does nothing unless a current list exists and its source is a PageDataSource.
     */
    fun retry() {
        val dataSource = data.value?.dataSource
        if(dataSource is PageDataSource<*, *>){
            dataSource.dispatchPendingRetry()
        }

    }
}
