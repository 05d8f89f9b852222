/*
 * Runs the song screens on LessonTestSupport's signed-in app, from the music tab down to perform
 * practice. openLearnCard walks the home's type row to 儿歌 and then to a song's learn card.
 * openPerform continues to PerformPractiseScreen and waits until it is ready to play, which each
 * perform test needs before selecting the demo tab. Player state is checked through the screen's
 * player and through QuameDex's native calls on its pointer. The last test counts the static
 * AudioPlayer listeners before and after leaving a song list.
 */
package com.fennonex.game.ui.song

import android.view.MotionEvent
import android.view.View
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayer
import app.dialog2.PlayModeDialogManager
import app.practice.speed.PerformConfirmDialog
import app.practice.speed.PerformSettingDialog
import app.practice.speed.SpeedDialog
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.content.LessonTestSupport
import com.fennonex.game.ui.music.MusicHomeScreen
import com.fennonex.game.ui.perform.PerformPractiseScreen
import com.sun.jna.Pointer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.QuameDex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** Songs: the music home's types, a type's song list, the learn card, and perform practice behind the licence check. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class SongJobsTest {
    private val app = LessonTestSupport()

    @Before
    fun setUp() {
        app.start("13800005679")
        // Marks the microphone request as never to be asked again, so no permission prompt
        // interrupts the screens under test.
        UserPrefs.permissionMicNeverAskAgain = true
    }

    @After
    fun close() = app.close()

    private fun openLearnCard(song: String) {
        app.launcher.findViewById<View>(R.id.tab_music).performClick()
        // runCatching because tabScreen() can throw before the tab's screen exists; a throw counts
        // as not yet.
        app.idleUntil { runCatching { app.tabScreen() is MusicHomeScreen }.getOrDefault(false) }
        val rows = app.tabScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        app.idleUntil { rows.adapter?.itemCount == 4 && rows.findViewHolderForAdapterPosition(0) != null } // the types, then difficulties 1..3
        val types = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        // The 儿歌 card may lie beyond the visible cards, so the nested list scrolls to position 2
        // before its text is searched for.
        types.scrollToPosition(2)
        app.idleUntil { "儿歌" in app.texts(types) }
        app.clickText("儿歌", types)
        // The song list is searched across the whole window rather than within a single
        // RecyclerView.
        val window = app.launcher.window.decorView
        app.idleUntil { song in app.texts(window) }
        app.clickText(song, window)
        // Waits for both the learn screen and the "$song-" text, so the card is showing this
        // song's content and not the previous one's.
        app.idleUntil { app.screen is SongLearnScreen && "$song-" in app.texts() }
    }

    /** The song's learn card, then its 练习: its perform practice, ready to play. */
    private fun openPerform(song: String): PerformPractiseScreen {
        openLearnCard(song)
        app.launcher.findViewById<View>(R.id.btn_practise).performClick()
        // The safe cast keeps the wait polling while another screen is still current.
        app.idleUntil { (app.screen as? PerformPractiseScreen)?.isReadyToPlay() == true }
        return app.screen as PerformPractiseScreen
    }

    /** A charged song's perform practice: its score drawn, the demo played, and the trial part's end asks to unlock. */
    @Test
    fun performPractiseDrawsPlaysAndAsksToUnlockAtTheTrialEnd() {
        val screen = openPerform("两只老虎")
        assertEquals("两只老虎", screen.quameDexView!!.scoreView.getScoreTitle())
        screen.binding!!.btnPerformMode.getTabAt(1)!!.select() // 真人示范, after its count-down
        app.idleUntil { screen.playing }
        // For this charged song the trial end brings up the confirm dialog, and the player is left
        // paused behind it.
        app.idleUntil { screen.parentFragmentManager.fragments.any { it is PerformConfirmDialog } }
        assertEquals(PlayerState.Paused, screen.player.getState())
        (screen.parentFragmentManager.fragments.first { it is PerformConfirmDialog } as PerformConfirmDialog).dismiss()
    }

    /** The launcher destroyed and a new one started: perform practice's sheet is built on the new launcher and plays. */
    @Test
    fun performPractiseAfterTheLauncherIsRelaunchedIsOnTheNewLauncher() {
        app.relaunch()
        val screen = openPerform("小星星")
        // assertSame: the score view's context must be the relaunched launcher itself, not the
        // destroyed one.
        assertSame(app.launcher, screen.quameDexView!!.context)
        screen.binding!!.btnPerformMode.getTabAt(1)!!.select()
        app.idleUntil { screen.playing && screen.player.getState() == PlayerState.Playing }
    }

    /** A free song's perform controls: play/pause, speed and metronome on the player, settings kept, a hand, the panel, an A-B loop. */
    @Test
    fun performControlsReachThePlayer() {
        val screen = openPerform("小星星")
        val b = screen.binding!!
        val tap = { v: View -> Thread.sleep(500); v.performClick(); app.idle(100) } // the click guard counts wall-clock time
        b.btnPerformMode.getTabAt(1)!!.select()
        assertTrue(b.tvCountDownDesc.isShown)
        app.idleUntil { screen.playing && screen.player.getState() == PlayerState.Playing }
        assertFalse(b.tvCountDownDesc.isShown) // gone with the count-down
        tap(b.btnToggle)
        // Each toggle tap flips both the screen's playing flag and the player's state; the wait
        // checks both, so they must agree.
        app.idleUntil { !screen.playing && screen.player.getState() == PlayerState.Paused }
        tap(b.btnToggle)
        app.idleUntil { screen.playing && b.btnToggle.isSelected }

        tap(b.btnSpeed)
        val speed = screen.parentFragmentManager.fragments.filterIsInstance<SpeedDialog>().single()
        // btn_add raises the tempo by one step, from 120 to 121. btn_sound switches the metronome
        // on. Both are read back from the native player below.
        tap(speed.requireView().findViewById(R.id.btn_add))
        tap(speed.requireView().findViewById(R.id.btn_sound))
        val native = QuameDex.INativePlayer.getInstance()
        // The player's private nativePointer, read by reflection, is the handle the native calls
        // below need.
        val pointer = ReflectionHelpers.getField<Pointer>(screen.player, "nativePointer")
        assertEquals(121, native.nativePlayerGetTempo(pointer)) // the stand-in's score starts at 120
        assertTrue(native.nativePlayerIsMetronomeOn(pointer))
        speed.dismiss()

        // A lambda, so each call taps settings again and returns the freshly opened dialog's view;
        // single() requires exactly one dialog to be open.
        val settings = { tap(b.btnSettings); screen.parentFragmentManager.fragments.filterIsInstance<PerformSettingDialog>().single().requireView() }
        // The final tap on the dialog's root view closes it, as the following wait confirms.
        settings().let { tap(it.findViewById(R.id.btn_black_key)); tap(it.findViewById(R.id.btn_hold)); tap(it) }
        app.idleUntil { screen.parentFragmentManager.fragments.none { it is PerformSettingDialog } }
        settings().let {
            // The reopened dialog must show the state the taps above left: neither switch
            // selected.
            assertFalse(it.findViewById<View>(R.id.btn_black_key).isSelected || it.findViewById<View>(R.id.btn_hold).isSelected)
            tap(it.findViewById(R.id.btn_connect))
        }
        // btn_connect opens the play-mode dialog; being static, it is dismissed so it does not
        // carry over.
        assertTrue(PlayModeDialogManager.isShowing())
        PlayModeDialogManager.dismiss()

        tap(b.btnHandsMode)
        assertTrue(b.containerPopHands.isShown)
        tap(b.btnHandsLeft)
        // Picking the left hand enables track 1 and closes the hands pop-up.
        assertEquals(1, screen.player.getEnabledTrack())
        assertFalse(b.containerPopHands.isShown)
        tap(b.btnHidePanel)
        assertFalse(b.containerPanel.isShown)
        tap(b.btnShowPanel)
        assertTrue(b.containerPanel.isShown)

        tap(b.btnSelectionMode)
        val sheet = screen.quameDexView!!.scoreView
        repeat(2) { // A, then B, on the sheet's middle
            // Zero down and event times are enough here; each DOWN/UP pair at the centre marks one
            // loop point.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, sheet.width / 2f, sheet.height / 2f, 0))
        }
        // Two marks give loopState 1; tapping selection mode again resets it to 0.
        assertEquals(1, screen.loopState)
        tap(b.btnSelectionMode)
        assertEquals(0, screen.loopState)
    }

    /** A type's song list, left: its view gone, it leaves no listener on the preview player. */
    @Test
    fun aSongListLeftLeavesNoPlayerListener() {
        // Reads AudioPlayer's static listeners by reflection and counts only those whose class is
        // named PlaybackListener, so other listener kinds do not change the count.
        val playerListeners = { ReflectionHelpers.getStaticField<List<Any>>(AudioPlayer::class.java, "listeners").count { it.javaClass.simpleName == "PlaybackListener" } }
        val before = playerListeners() // the player is the app's one, kept across the tests
        app.launcher.findViewById<View>(R.id.tab_music).performClick()
        app.idleUntil { runCatching { app.tabScreen() is MusicHomeScreen }.getOrDefault(false) }
        val rows = app.tabScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        app.idleUntil { rows.adapter?.itemCount == 4 && rows.findViewHolderForAdapterPosition(0) != null }
        val types = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        types.scrollToPosition(2)
        app.idleUntil { "儿歌" in app.texts(types) }
        app.clickText("儿歌", types)
        app.idleUntil { "小星星" in app.texts(app.launcher.window.decorView) }
        // Opening the list must add exactly one listener.
        assertEquals(before + 1, playerListeners())
        app.launcher.onBackPressedDispatcher.onBackPressed()
        app.idleUntil { "小星星" !in app.texts(app.launcher.window.decorView) }
        // Gives teardown a second of looper time; after that the count must be back to its
        // starting value.
        app.idle(1000)
        assertEquals(before, playerListeners())
    }
}
