package app.main.selection

import androidx.appcompat.app.AppCompatActivity
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ladder.LadderTest
import app.vip.CollectViewModel
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The selection screen's list dialog (albums, practice history, collection) and the collect button's model, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class SelectionListsTest {
    @Before
    fun setUp() = LadderTest.setUp("13900000092")

    private fun rows(dialog: MainSelectionFragment, field: String): Int {
        val page = MainSelectionFragment::class.java.getDeclaredField(field).apply { isAccessible = true }.get(dialog) as Fragment
        val host = dialog.activity ?: return -1
        val id = host.resources.getIdentifier("recycler_view", "id", host.packageName)
        return page.view?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: -1
    }

    @Test
    fun albumsHistoryAndCollectedSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the collect button: collect, then the collection lists the sheet
        val collect = ViewModelProvider(activity)[CollectViewModel::class.java]
        val sheet = CcLadderPracticeBean.NewSheetBean(id = "91", cid = "1")
        collect.toggleCollect(sheet)
        LadderTest.await { collect.collected.value == true && collect.status.value == 1 }
        assertEquals("1", sheet.has_collect)

        val dialog = MainSelectionFragment()
        dialog.show(activity.supportFragmentManager, "list")
        LadderTest.await { rows(dialog, "catalogFragment") > 0 }
        LadderTest.await { rows(dialog, "recentFragment") >= 0 }
        val tabs = MainSelectionFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(dialog)
        val pager = tabs.javaClass.getField("mainTabViewPagerTitle0").get(tabs) as ViewPager
        pager.currentItem = 2
        LadderTest.await { rows(dialog, "favoritedFragment") == 1 }

        // and uncollect
        collect.toggleCollect(sheet)
        LadderTest.await { collect.collected.value == false }
        assertEquals("0", sheet.has_collect)
        assertTrue(rows(dialog, "catalogFragment") > 0)
    }
}
