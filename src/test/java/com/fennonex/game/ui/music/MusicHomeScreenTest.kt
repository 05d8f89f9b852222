package com.fennonex.game.ui.music

import com.fennonex.game.R
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import com.fennonex.game.ui.home.GameJobsSupport
import com.fennonex.game.ui.home.GameJobsSupport.click
import com.fennonex.game.ui.home.GameJobsSupport.idleUntil
import com.fennonex.game.ui.home.GameJobsSupport.nav
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The music tab's home: its search button opens the song search (a type's song list: SongJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class MusicHomeScreenTest {

    @Before
    fun home() = GameJobsSupport.signedInHome("13800006666")

    @Test
    fun searchOpensTheSongSearch() {
        click(R.id.tab_music)
        click(R.id.btn_search)
        idleUntil { nav.currentDestination?.id == R.id.funnySongSearchScreen }
    }
}
