/*
 * Loads the signed-in user's history list page by page and exposes it as LiveData for a list
 * screen. Each new value of pageParams makes switchMap build a fresh listing starting from that
 * param. Each page request calls getHistoryList with the user token and turns the response's list
 * entries into AlbumItem rows. Only the first page's response stores totalPages on the view model,
 * and the next-page rule reads that count to decide when paging stops.
 */
package app.album.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.fennonex.ladder_module.bean.OpernDetailBean
import app.list.BaseCcItem
import app.list.CcItem
import app.list.CcListing
import app.list.CcPagedListBuilder
import app.list.RequestProcessor
import app.request.PracticeService
import app.user.UserInfoStore

class AlbumViewModel(application: Application): AndroidViewModel(application) {

    val pageParams = MutableLiveData<Int>()
    /**
     * Paging stops once a page number reaches this count; until a first page reports a total it
     * stays 1, so page 1 yields no next page.
     */
    var totalPages = 1

    /**
     * Built during construction, so this must stay below pageParams, which buildPagedList reads
     * while the view model is still initialising.
     */
    val pagedList = AlbumPageSource(this).buildPagedList()

    class AlbumPageSource(private val viewModel: AlbumViewModel): RequestProcessor<CcItem, Int> {

        fun buildPagedList(): LiveData<CcListing<CcItem>> {
            // Setting pageParams, even to the same value again, replaces the previous listing with
            // a new one started from that value.
            return Transformations.switchMap(viewModel.pageParams) { initialParam ->
                createPageSource(this, viewModel, initialParam)
            }
        }

        fun requestPage(
            page: Int,
            pageSize: Int,
            param: Int?,
            success: (List<CcItem>, Boolean, Boolean?) -> Unit,
            error: (Int, String?) -> Unit,
            hasMore: Boolean
        ) {
            val call = PracticeService.instance.getHistoryList(page, pageSize,
                UserInfoStore.instance.session)
            // only the first page updates the total page count
            val mapper: (Int?, CcMainBeans.HistoryListBean?, Boolean) -> List<CcItem> = if (page == 1) {
                { _, entity, _ ->
                    val totalPages = entity?.datas?.total_pages
                    // A response without a total keeps whatever count an earlier load stored.
                    if (totalPages != null) {
                        viewModel.totalPages = totalPages
                    }
                    val list = mutableListOf<CcItem>()
                    val detailList = entity?.datas?.list
                    // A null or empty list yields an empty page rather than an error.
                    if (!detailList.isNullOrEmpty()) {
                        for (detail in detailList) {
                            list.add(AlbumItem(detail))
                        }
                    }
                    list
                }
            } else {
                { _, entity, _ ->
                    val list = mutableListOf<CcItem>()
                    val detailList = entity?.datas?.list
                    if (!detailList.isNullOrEmpty()) {
                        for (detail in detailList) {
                            list.add(AlbumItem(detail))
                        }
                    }
                    list
                }
            }
            // The success, error and hasMore callbacks pass straight through, so the paging
            // builder sees the mapped rows directly.
            RequestProcessor.processRequest(call, null, null, OpernDetailBean.DetailBean::class.java, page,
                { list, empty, more -> success(list ?: emptyList(), empty, more) }, { code, message -> error(code ?: -1, message) },
                hasMore, null, mapper)
        }

        companion object {

            private fun createPageSource(
                pageSource: AlbumPageSource,
                viewModel: AlbumViewModel,
                initialParam: Int
            ): LiveData<CcListing<CcItem>> {
                // Worked example: with totalPages 3 the pages go 1, 2, 3, then 3 < 3 is false and
                // null ends paging.
                return CcPagedListBuilder<CcItem, Int>()
                    .setRequest(pageSource::requestPage)
                    .setNextPage { page: Int, _: Int, _: List<CcItem> ->
                        if (page < viewModel.totalPages) page + 1 else null
                    }
                    .setInitialParam(initialParam).build2()
            }
        }
    }

    class AlbumItem(val detail: OpernDetailBean.DetailBean): BaseCcItem() {

        override fun getItemId(): Int {
            // Every row without a learning_id shares id 1, and distinct ids can collide because
            // the id is a string hash.
            return if (detail.learning_id.isNullOrEmpty()) 1 else detail.learning_id.hashCode()
        }

        override fun getItemType(): Int {
            // One view type for every row.
            return 1
        }
    }
}
