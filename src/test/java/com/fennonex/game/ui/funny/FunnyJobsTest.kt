package com.fennonex.game.ui.funny

import android.view.View
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.widget.EditText
import app.game.viewmodel.FunnyViewModel
import com.fennonex.game.R
import com.fennonex.game.ui.content.LessonTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chord-lyrics tab: its title asks for the song's chord lyrics and opens the song, whose player (behind the licence check) loads it; its search finds songs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class FunnyJobsTest {
    private val app = LessonTestSupport()

    @Test
    fun titleLoadsChordLyricsAndOpensTheSong() {
        app.start("13800005680")
        app.launcher.findViewById<View>(R.id.tab_square).performClick()
        app.idleUntil { runCatching { app.tabScreen() is FunnyHomeScreen }.getOrDefault(false) }
        app.tabScreen().requireView().findViewById<View>(R.id.title).performClick()
        val stop = runCatching { app.idle(1500) }.exceptionOrNull()
        assertEquals(null, stop)
        val lyrics = app.vm(FunnyViewModel::class.java).getChordLyrics().value.orEmpty()
        assertTrue(lyrics.isNotEmpty() && lyrics.any { it.chords.isNotEmpty() })
    }

    @Test
    fun searchButtonFindsSongs() {
        app.start("13800005681")
        app.launcher.findViewById<View>(R.id.tab_square).performClick()
        app.idleUntil { runCatching { app.tabScreen() is FunnyHomeScreen }.getOrDefault(false) }
        Thread.sleep(500)
        app.tabScreen().requireView().findViewById<View>(R.id.btn_search).performClick()
        app.idleUntil { runCatching { app.tabScreen() is FunnySongSearchScreen }.getOrDefault(false) }
        val search = app.tabScreen().requireView()
        search.findViewById<EditText>(R.id.edit).setText("贝多芬")
        app.clickText("search", search)
        app.idleUntil { app.texts(search).containsAll(listOf("欢乐颂", "致爱丽丝")) }
    }
}
