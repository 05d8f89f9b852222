package app.vip

import androidx.appcompat.app.AppCompatActivity
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import app.ladder.LadderTest
import app.list.CcItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The trial screen's list of sheets (its model, which the screen starts after the licence check), from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class TrialListTest {
    @Before
    fun setUp() = LadderTest.setUp("13900000096")

    @Test
    fun trialSheetsArriveWithTheirTotal() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[OpernViewModel::class.java]
        var rows: PagedList<CcItem>? = null
        model.pagedList.observe(activity) { listing -> listing.data.observe(activity) { rows = it } }
        model.pageParams.value = 1
        LadderTest.await { !rows.isNullOrEmpty() }
        val sheets = rows!!.map { (it as OpernViewModel.OpernItem).detail }
        assertEquals(listOf("9101", "9102", "9103", "9104", "9105", "9106"), sheets.map { it.id })
        assertEquals("小星星", sheets[0].name)
        assertEquals(6, model.totalCount)
    }
}
