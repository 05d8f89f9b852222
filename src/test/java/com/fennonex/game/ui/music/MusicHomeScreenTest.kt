/*
 * Drives the signed-in home in Robolectric through GameJobsSupport's helpers. Each test taps the
 * music tab, then polls the nav controller's destination, or the fragments and their
 * RecyclerViews, because screens and rows arrive asynchronously. The first test only checks that
 * the search button lands on the song-search destination. The second reads the home's outer list
 * and the first row's nested cards. It then follows the first difficulty's more button into
 * SongListV2Screen and compares the song names shown there.
 */
package com.fennonex.game.ui.music

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennonex.game.R
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import com.fennonex.game.ui.home.GameJobsSupport
import com.fennonex.game.ui.home.GameJobsSupport.click
import com.fennonex.game.ui.home.GameJobsSupport.fragments
import com.fennonex.game.ui.home.GameJobsSupport.idle
import com.fennonex.game.ui.home.GameJobsSupport.idleUntil
import com.fennonex.game.ui.home.GameJobsSupport.nav
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The music tab's home: its search button opens the song search, a difficulty's "more" lists that difficulty's songs (a type's song list: SongJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class MusicHomeScreenTest {

    /**
     * Runs before each test, so every test starts on a fresh signed-in home reached with this
     * number.
     */
    @Before
    fun home() = GameJobsSupport.signedInHome("13800006666")

    @Test
    fun searchOpensTheSongSearch() {
        click(R.id.tab_music)
        click(R.id.btn_search)
        idleUntil { nav.currentDestination?.id == R.id.funnySongSearchScreen }
    }

    @Test
    fun aDifficultysMoreListsItsSongs() {
        click(R.id.tab_music)
        // The screen is looked up only after it exists, so single() on the next line does not
        // throw on an empty list.
        idleUntil { fragments().any { it is MusicHomeScreen } }
        val rows = fragments().filterIsInstance<MusicHomeScreen>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rows.adapter?.itemCount == 4 } // the types, then difficulties 1..3
        // A row's view holder stays null until the RecyclerView has laid that row out, so each row
        // is awaited before it is read.
        idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        // the type row shows its three cards side by side
        assertEquals(3, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view).childCount)
        // Position 1 is the first difficulty; scrolling makes sure its row gets bound before its
        // title is read.
        rows.scrollToPosition(1)
        idleUntil { rows.findViewHolderForAdapterPosition(1) != null }
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("1级", row.findViewById<TextView>(R.id.title).text.toString())
        // Sleeps in real time rather than idling the looper. This matches SongJobsTest's tap,
        // whose click guard counts wall-clock time.
        Thread.sleep(500)
        row.findViewById<View>(R.id.more_btn).performClick()
        // Also waits for the view, because requireView() on the next line throws while the
        // fragment has none.
        idleUntil { fragments().any { it is SongListV2Screen && it.view != null } }
        val list = fragments().filterIsInstance<SongListV2Screen>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A local function, so each call re-reads the children attached at that moment; mapNotNull
        // drops any child without a name TextView.
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
        idleUntil { names().isNotEmpty() }
        // Lets binding settle after the first names appear, so the exact list and its order are
        // compared only once it is complete.
        idle(300)
        assertEquals(listOf("小星星", "两只老虎"), names())
    }
}
