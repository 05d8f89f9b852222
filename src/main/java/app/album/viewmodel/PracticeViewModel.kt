/*
 * Exposes a paged list of practice items whose listing is rebuilt each time a new value is posted
 * to params. For each page, request asks PracticeService for the current user's collection list
 * and hands the call to processRequest with a mapper. Page 1 goes through HistoryPageMapper, which
 * also stores the server's total page count in totalPages. Later pages go through EmptyPageMapper,
 * which maps items only. The next-page rule reads totalPages, so paging past page 1 depends on the
 * first page's response.
 */
package app.album.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.user.UserInfoStore
import app.list.CcItem
import app.list.CcListing
import app.list.CcPagedListBuilder
import app.list.BaseCcItem
import app.list.RequestProcessor
import app.request.PracticeService
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.fennonex.ladder_module.bean.OpernDetailBean

class PracticeViewModel(application: Application) : AndroidViewModel(application) {

    val params: MutableLiveData<Int> = MutableLiveData()
    /**
     * Built during construction, so params must be initialized above this line; the switchMap
     * inside buildPager reads it immediately.
     */
    val results = Pager().buildPager()
    /**
     * Stays 1 until a first-page response carries a total, so by default no page after 1 is
     * requested.
     */
    var totalPages: Int = 1

    inner class Pager : RequestProcessor<CcItem, Int> {

        // Builds a new paged listing each time the params change
        fun buildPager(): LiveData<CcListing<CcItem>> = Transformations.switchMap(params) {
            // With totalPages = 3, page positions run 1 → 2 → 3; at 3 the condition fails and null
            // ends paging.
            CcPagedListBuilder<CcItem, Int>()
                .setRequest(::request)
                .setNextPage { position, _, _ ->
                    if (position < totalPages) position + 1 else null
                }
                .setInitialParam(it)
                .build2()
        }

        // Request page
        fun request(
            page: Int,
            pageSize: Int,
            key: Int?,
            success: (List<CcItem>, Boolean, Boolean?) -> Unit,
            error: (Int, String?) -> Unit,
            reset: Boolean
        ) {
            // The user id is read at request time, so each page uses whichever user is current
            // when that page loads.
            val call = PracticeService.instance.getOpernCollectionList(page, pageSize, UserInfoStore.getInstance().userId)
            // A new HistoryPageMapper bound to this view model is created for every first-page
            // request, so a refresh or a new params value updates totalPages again.
            val mapper =
                if (page == 1) HistoryPageMapper(this@PracticeViewModel)::mapHistory else EmptyPageMapper::mapHistory

            RequestProcessor.processRequest(
                call,
                null,
                null,
                OpernDetailBean.DetailBean::class.java,
                page,
                { list, empty, more -> success(list ?: emptyList(), empty, more) },
                { code, message -> error(code ?: -1, message) },
                reset,
                null,
                mapper
            )
        }
    }

    // Map the first page to List<CcItem> and remember the total page count
    class HistoryPageMapper(private val viewModel: PracticeViewModel) {
        fun mapHistory(
            pageStart: Int?,
            response: CcMainBeans.HistoryListBean?,
            reset: Boolean
        ): List<CcItem> {

            // Updated only when datas is present; a null response or null datas leaves the
            // previous total in place.
            response?.datas?.let { viewModel.totalPages = it.total_pages }
            val list = mutableListOf<CcItem>()

            val musicList = response?.datas?.list

            // A null response, a null list or an empty list all yield an empty result rather than
            // an error.
            if (musicList?.isNotEmpty() == true) {
                for (music in musicList) {
                    list.add(PracticeItem(music))
                }
            }

            return list
        }
    }

    // Map the following pages to List<CcItem>
    object EmptyPageMapper {
        /**
         * Maps exactly like HistoryPageMapper but never touches totalPages.
         */
        fun mapHistory(
            pageStart: Int?,
            response: CcMainBeans.HistoryListBean?,
            reset: Boolean
        ): List<CcItem> {

            val list = mutableListOf<CcItem>()

            val musicList = response?.datas?.list

            if (musicList?.isNotEmpty() == true) {
                for (music in musicList) {
                    list.add(PracticeItem(music))
                }
            }

            return list
        }
    }

    // List item
    class PracticeItem(val detail: OpernDetailBean.DetailBean) : BaseCcItem() {
        /**
         * Every practice row reports the same view type.
         */
        override fun getItemType() = 1

        // Items without a learning id share the id 1
        override fun getItemId() = if (detail.learning_id.isNullOrEmpty()) 1 else detail.learning_id.hashCode()
    }
}
