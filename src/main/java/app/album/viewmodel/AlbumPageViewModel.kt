/*
 * Feeds a paged album list for the current sheet and user from the practice service into a
 * LiveData listing. The page field holds the total page count, which AlbumListMapper writes when
 * page 1 arrives and the next-page rule reads to stop paging. Each value posted to pageLiveData
 * rebuilds the listing from scratch through switchMap, with that value as its initial parameter.
 */
package app.album.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ladder.CurrentSheetHolder
import app.list.BaseCcItem
import app.list.CcItem
import app.list.CcListing
import app.list.CcPagedListBuilder
import app.list.RequestProcessor
import app.request.PracticeService
import app.user.UserInfoStore
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans

class AlbumPageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts at 1, so until page 1 has stored the real total, the next-page rule returns null
     * after the first page.
     */
    private var page = 1
    private val pageLiveData: MutableLiveData<Int> = MutableLiveData()

    fun getPage(): Int = page
    fun setPage(i: Int) { page = i }

    fun getPageLiveData(): MutableLiveData<Int> = pageLiveData

    val pagedList = object : RequestProcessor<CcItem, Int> {
        fun request(
            pageIndex: Int,
            pageSize: Int,
            param: Int?,
            success: (List<CcItem>, Boolean, Boolean?) -> Unit,
            error: (Int, String?) -> Unit,
            isRefresh: Boolean
        ) {
            val requestService = PracticeService.instance
            // Page 1 is mapped by an AlbumListMapper that also stores the total page count on this
            // view model; later pages use SimpleAlbumListMapper, which only builds items.
            RequestProcessor.processRequest(
                requestService.getAlbumListOrOpern(
                    CurrentSheetHolder.getInstance().getCurrentSheet()?.cid.orEmpty(),
                    CurrentSheetHolder.getInstance().getCurrentSheet()?.id.orEmpty(),
                    pageIndex,
                    pageSize,
                    UserInfoStore.getInstance().userId
                ),
                null,
                null,
                CcMainBeans.DetailAlbumBean::class.java,
                pageIndex,
                { list, empty, more -> success(list ?: emptyList(), empty, more) },
                { code, message -> error(code ?: -1, message) },
                isRefresh,
                null,
                if (pageIndex == 1) AlbumListMapper(this@AlbumPageViewModel) else SimpleAlbumListMapper
            )
        }

        // switchMap emits nothing until pageLiveData holds a value, and it drops the previous
        // listing each time a new value arrives.
        fun createListing(): LiveData<CcListing<CcItem>> = Transformations.switchMap(getPageLiveData()) { params ->
            buildListing(params)
        }

        private fun buildListing(params: Int): LiveData<CcListing<CcItem>> {
            // With page set to 3, the next-page rule turns 1 into 2, then 2 into 3, and 3 into
            // null, which ends paging.
            return CcPagedListBuilder<CcItem, Int>()
                .setRequest { pageIndex, pageSize, param, success, error, isRefresh ->
                    this.request(pageIndex, pageSize, param, success, error, isRefresh)
                }
                // Keeps paging until the last page reported by the server is reached.
                .setNextPage { nextPage, _, _ ->
                    if (nextPage < getPage()) nextPage + 1 else null
                }
                .setInitialParam(params)
                .build2()
        }
    }.createListing()

    class DetailAlbumItem(val data: CcMainBeans.DetailAlbumBean) : BaseCcItem() {
        override fun getItemType(): Int = 1

        // Items without a learning_id all report id 1; other items use the hash of learning_id.
        override fun getItemId(): Int {
            return if (data.learning_id.isNullOrEmpty()) {
                1
            } else {
                data.learning_id.hashCode()
            }
        }
    }
}
