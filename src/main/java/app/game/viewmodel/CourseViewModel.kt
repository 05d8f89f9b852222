/*
 * Exposes the course square list and a paged video list for whatever title is posted to
 * titleLiveData. VideoPagingSource switches to a fresh PagingBuilder result each time the title
 * changes; each page is fetched through ApiClients.api and handed to PagingSource.load. The total
 * page count from page 1 decides when paging stops. pagedVideos is built in init, after the
 * property initializers, so titleLiveData already exists when load reads it.
 */
package app.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClients
import app.paging.PagingConfig
import app.paging.PagingSource
import app.util.LiveDataUtil
import com.fennonex.game.model.CourseSquareListModel
import com.fennonex.game.model.CourseVideoListWrapper
import data.paging.DataHolder
import data.paging.PagingBuilder

class CourseViewModel : ViewModel() {
    val courseSquareList = MutableLiveData<CourseSquareListModel>()
    val pagedVideos: LiveData<DataHolder<Any>>

    /**
     * Each new value posted here rebuilds the paged video source.
     */
    var titleLiveData: MutableLiveData<String> = MutableLiveData()

    class VideoPagingSource(private val viewModel: CourseViewModel) : PagingSource<Any, String> {
        // Starts at 1 and is overwritten with totalPages whenever page 1 loads; it is shared by
        // every title's pager.
        private var page = 1

        override fun load(): LiveData<DataHolder<Any>> {
            // A new paged source is built for every title value
            return LiveDataUtil.switchMap(viewModel.titleLiveData) {
                PagingBuilder<Any, String>()
                        .setRequestFn(this::request)
                        .setNextPageFn { cur, item, data -> if (cur >= this.page) null else cur + 1 }
                        .setParam(it!!)
                        .build()
            }
        }

        override fun request(
                pageNum: Int,
                pageSize: Int,
                param: String?,
                success: (List<Any>, Boolean, Boolean) -> Unit,
                error: (Int, String) -> Unit,
                emitCache: Boolean
        ) {
            val api = ApiClients.api
            // A fixed page size of 20 is sent, and a null param throws.
            val call = api.getVideoList(pageNum, 20, param!!)
            PagingSource.load(
                    call = call,
                    config = PagingConfig.default(),
                    cacheAdapter = null,
                    cacheWrapperType = null,
                    wrapperType = VideoListWrapperType().type,
                    pageNum = pageNum,
                    onSuccess = success,
                    onError = error,
                    emitCache = emitCache,
                    cacheKey = null,
                    nextPageProvider = { pageNum, t, fromCache ->
                        if (pageNum == 1) {
                            // A missing total page count leaves paging at a single page.
                            page = t?.datas?.total_pages ?: 1
                        }
                        t?.datas?.list
                    }
            )
        }

        class VideoListWrapperType : com.google.gson.reflect.TypeToken<CourseVideoListWrapper>()
    }

    init {
        // Runs after titleLiveData is initialized, because init blocks follow the declarations
        // above them.
        pagedVideos = VideoPagingSource(this).load()
    }
}
