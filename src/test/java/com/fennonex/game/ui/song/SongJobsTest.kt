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
import renrevel.library.quamedex.PlayerState
import org.junit.Assert.assertEquals
import org.junit.After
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

    @After
    fun close() = app.close()

    private fun openLearnCard(song: String) {
        app.launcher.findViewById<View>(R.id.tab_music).performClick()
        app.idleUntil { runCatching { app.tabScreen() is MusicHomeScreen }.getOrDefault(false) }
        val rows = app.tabScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        app.idleUntil { rows.adapter?.itemCount == 4 && rows.findViewHolderForAdapterPosition(0) != null } // the types, then difficulties 1..3
        val types = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        types.scrollToPosition(2)
        app.idleUntil { "儿歌" in app.texts(types) }
        app.clickText("儿歌", types)
        val window = app.launcher.window.decorView
        app.idleUntil { song in app.texts(window) }
        app.clickText(song, window)
        app.idleUntil { app.screen is SongLearnScreen && "$song-" in app.texts() }
    }

    /** A charged song's perform practice: its score drawn, the demo played, and the trial part's end asks to unlock. */
    @Test
    fun performPractiseDrawsPlaysAndAsksToUnlockAtTheTrialEnd() {
        openLearnCard("两只老虎")
        app.launcher.findViewById<View>(R.id.btn_practise).performClick()
        app.idleUntil { (app.screen as? PerformPractiseScreen)?.isReadyToPlay() == true }
        val screen = app.screen as PerformPractiseScreen
        assertEquals("两只老虎", screen.quameDexView!!.scoreView.getScoreTitle())
        screen.binding!!.btnPerformMode.getTabAt(1)!!.select() // 真人示范, after its count-down
        app.idleUntil { screen.playing }
        app.idleUntil { screen.parentFragmentManager.fragments.any { it is PerformConfirmDialog } }
        assertEquals(PlayerState.Paused, screen.player.getState())
        (screen.parentFragmentManager.fragments.first { it is PerformConfirmDialog } as PerformConfirmDialog).dismiss()
    }
}
