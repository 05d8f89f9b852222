package com.fennonex.game.ui.song

import android.view.View
import app.game.viewmodel.SongViewModel
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.content.LessonTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Songs: the music tab's song list, the learn card, and perform practice up to the licence check. */
@RunWith(RobolectricTestRunner::class)
class SongJobsTest {
    private val app = LessonTestSupport()

    @Before
    fun setUp() {
        app.start("13800005679")
        UserPrefs.permissionMicNeverAskAgain = true
    }

    private fun openLearnCard() {
        app.launcher.findViewById<View>(R.id.tab_music).performClick()
        app.vm(SongViewModel::class.java).postTypeFilter(false, "3")
        app.idleUntil { runCatching { "小星星" in app.texts(app.tabScreen().requireView()) }.getOrDefault(false) }
        app.clickText("小星星")
        app.idleUntil { app.nav.currentDestination?.id == R.id.songLearnScreen }
        app.idleUntil { "小星星" in app.texts() }
    }

    @Test
    fun songListOpensTheLearnCard() {
        openLearnCard()
        assertTrue(app.texts().toString(), "莫扎特" in app.texts().joinToString())
    }

    @Test
    fun performPractiseStopsAtTheLicenceCheck() {
        openLearnCard()
        app.launcher.findViewById<View>(R.id.btn_practise).performClick()
        val stop = runCatching { app.idle(1500) }.exceptionOrNull()
        assertEquals(R.id.performPractiseScreen, app.nav.currentDestination?.id)
        val messages = generateSequence(stop) { it.cause }.map { it.message }.toList()
        assertTrue("$messages", "signature not valid" in messages || "must invoke initContext" in messages)
    }
}
