package com.fennonex.game.ui.song

import android.view.View
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import app.practice.speed.PerformConfirmDialog
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.content.LessonTestSupport
import com.fennonex.game.ui.music.MusicHomeScreen
import com.fennonex.game.ui.perform.PerformPractiseScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Songs: the music home's types, a type's song list, the learn card, and perform practice behind the licence check. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class SongJobsTest {
    private val app = LessonTestSupport()

    @Before
    fun setUp() {
        app.start("13800005679")
        UserPrefs.permissionMicNeverAskAgain = true
    }

    private fun openLearnCard() {
        app.launcher.findViewById<View>(R.id.tab_music).performClick()
        app.idleUntil { runCatching { app.tabScreen() is MusicHomeScreen }.getOrDefault(false) }
        val rows = app.tabScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        app.idleUntil { rows.adapter?.itemCount == 4 } // the types, then difficulties 1..3
        val types = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        types.scrollToPosition(2)
        app.idleUntil { types.findViewHolderForAdapterPosition(2) != null }
        app.clickText("儿歌", types)
        val window = app.launcher.window.decorView
        app.idleUntil { "小星星" in app.texts(window) }
        app.clickText("小星星", window)
        app.idleUntil { app.screen is SongLearnScreen && "小星星-" in app.texts() }
    }

    @Test
    fun songListOpensTheLearnCard() {
        openLearnCard()
        assertTrue(app.texts().toString(), "莫扎特" in app.texts().joinToString())
    }

    @Test
    fun performPractiseAsksToUnlockAtTheTrialEnd() {
        openLearnCard()
        app.launcher.findViewById<View>(R.id.btn_practise).performClick()
        val stop = runCatching { app.idle(1500) }.exceptionOrNull()
        assertEquals(R.id.performPractiseScreen, app.nav.currentDestination?.id)
        assertEquals(null, stop)
        // The player's trial end asks to unlock the song or start again.
        val screen = app.screen as PerformPractiseScreen
        screen.onPageSelected(0)
        app.idle(300)
        assertTrue(screen.parentFragmentManager.fragments.toString(), screen.parentFragmentManager.fragments.any { it is PerformConfirmDialog })
    }
}
