/*
 * A paged source of items T for a parameter P: load() builds the paged LiveData (through
 * PagingBuilder) and request() fetches one page. The companion's load() runs one page call through
 * doRequest (success only when the body's code is 0) and hands the items that nextPageProvider
 * takes out of the response to onSuccess, or the code and message to onError.
 */
package app.paging

import androidx.lifecycle.LiveData
import app.network.doRequest
import com.fennonex.game.model.BaseModel
import data.paging.DataHolder
import java.lang.reflect.Type
import retrofit2.Call

interface PagingSource<T, P> {

    fun load(): LiveData<DataHolder<T>>

    fun request(
        page: Int,
        pageSize: Int,
        param: P?,
        success: (List<T>, Boolean, Boolean) -> Unit,
        error: (Int, String) -> Unit,
        isRetry: Boolean
    )

    companion object {
        /**
         * success gets (items, fromCache, isEnd); a response without items ends paging. No cache is
         * kept, so cacheAdapter, cacheWrapperType, wrapperType, emitCache and cacheKey are unused.
         */
        fun <M : BaseModel, T> load(
            call: Call<M>,
            config: PagingConfig,
            cacheAdapter: Any?,
            cacheWrapperType: Type?,
            wrapperType: Type?,
            pageNum: Int,
            onSuccess: (List<T>, Boolean, Boolean) -> Unit,
            onError: (Int, String) -> Unit,
            emitCache: Boolean,
            cacheKey: String?,
            nextPageProvider: (Int, M?, Boolean) -> List<T>?
        ) {
            call.doRequest({ model ->
                val items = nextPageProvider(pageNum, model, false)
                onSuccess(items ?: emptyList(), false, items == null)
            }, { _, code, message ->
                onError(code, message ?: "")
            })
        }
    }
}

/** Settings of a paged request; default() is the one every list uses. */
class PagingConfig {
    companion object {
        private val config = PagingConfig()

        fun default(): PagingConfig = config
    }
}
