package data.paging

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paged list PagingBuilder builds: pages follow the next-page rule and stop when a page ends the list. */
@RunWith(RobolectricTestRunner::class)
class PagingBuilderTest {

    private val items = (1..5).toList()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun pagesLoadUntilOneEndsTheList() {
        val requested = mutableListOf<Int>()
        val holder = PagingBuilder<Int, String>()
            .setRequestFn { page, _, _, success, _, _ ->
                requested.add(page)
                val from = (page - 1) * 2
                val chunk = items.subList(minOf(from, items.size), minOf(from + 2, items.size))
                success(chunk, false, from + 2 >= items.size)
            }
            .setNextPageFn { page, _, _ -> page + 1 }
            .build().value!!
        holder.data.observeForever { }
        // reading near the end of the list asks for the next page, as a scrolling list does
        await {
            val list = holder.data.value
            if (list != null && list.size > 0) list.loadAround(list.size - 1)
            list?.size == 5 && holder.dataState.value?.page == 3 && holder.dataState.value?.status == LoadStatus.LOADED
        }
        assertEquals(listOf(1, 2, 3, 4, 5), holder.data.value!!.toList())
        assertEquals(false, holder.dataState.value!!.more)
        assertEquals(listOf(1, 2, 3), requested)
    }
}
