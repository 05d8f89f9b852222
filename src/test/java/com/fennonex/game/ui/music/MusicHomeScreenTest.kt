package com.fennonex.game.ui.music

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennonex.game.R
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

/** The music tab's home: the song types and a row a difficulty; a type opens its song list, search the song search. */
@RunWith(RobolectricTestRunner::class)
class MusicHomeScreenTest {

    @Before
    fun home() = GameJobsSupport.signedInHome("13800006666")

    @Test
    fun typeOpensItsSongsAndSearchOpensTheSearch() {
        click(R.id.tab_music)
        val rows = fragments().filterIsInstance<MusicHomeScreen>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rows.adapter?.itemCount == 4 } // the types, then difficulties 1..3
        idle(200)
        val types = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        types.scrollToPosition(2)
        idleUntil { types.findViewHolderForAdapterPosition(2) != null }
        Thread.sleep(500)
        types.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { nav.currentDestination?.id == R.id.songListV2Screen && fragments().any { it is SongListV2Screen && it.view != null } }
        val list = fragments().filterIsInstance<SongListV2Screen>().single().requireView()
        assertEquals("儿歌", list.findViewById<TextView>(R.id.title).text)
        val songs = list.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { songs.adapter?.itemCount == 2 }
        click(R.id.btn_back)
        idleUntil { nav.currentDestination?.id == R.id.homeScreen }
        click(R.id.btn_search)
        idleUntil { nav.currentDestination?.id == R.id.funnySongSearchScreen }
    }
}
