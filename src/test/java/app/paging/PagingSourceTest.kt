package app.paging

import androidx.lifecycle.LiveData
import app.network.ApiClients
import app.network.NetTestSupport
import com.fennonex.game.model.CourseModel
import data.paging.DataHolder
import data.paging.LoadStatus
import data.paging.PagingBuilder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A paged list built by PagingBuilder and filled page by page through PagingSource.load. */
@RunWith(RobolectricTestRunner::class)
class PagingSourceTest {

    @Before
    fun setUp() = NetTestSupport.setUp()

    private class Courses : PagingSource<CourseModel, String> {
        // Starts at 1 and is overwritten by each response. While page < totalPages the next page
        // is page + 1; otherwise null ends paging. For example, with total_pages 2, page 1 leads
        // to page 2, and page 2 leads to null.
        var totalPages = 1

        override fun load(): LiveData<DataHolder<CourseModel>> =
            PagingBuilder<CourseModel, String>().setRequestFn(::request)
                .setNextPageFn { page, _, _ -> if (page < totalPages) page + 1 else null }
                .setParam("").build()

        override fun request(page: Int, pageSize: Int, param: String?, success: (List<CourseModel>, Boolean, Boolean) -> Unit,
                             error: (Int, String) -> Unit, isRetry: Boolean) {
            // Page size 1 is passed whatever pageSize asks for, so each page holds one course and
            // two pages give two items.
            PagingSource.load(ApiClients.api.getCourseList(page, 1), PagingConfig.default(), null, null, null, page,
                success, error, isRetry, null) { _, model, _ ->
                totalPages = model?.datas?.total_pages ?: 1
                model?.datas?.list
            }
        }
    }

    @Test
    fun pagesLoadUntilTheLastPage() {
        val source = Courses()
        val holder = source.load().value!!
        // An observer keeps the list's LiveData active so that its value gets filled.
        holder.data.observeForever { }
        // reading near the end of the list asks for the next page, as a scrolling list does
        NetTestSupport.awaitMain {
            val list = holder.data.value
            if (list != null && list.size > 0) list.loadAround(list.size - 1)
            list?.size == 2 && holder.dataState.value?.status == LoadStatus.LOADED && holder.dataState.value?.more == false
        }
        // The ids show that both pages arrived, page 1's course first.
        assertEquals(listOf("1", "2"), holder.data.value!!.map { it.id })
    }
}
