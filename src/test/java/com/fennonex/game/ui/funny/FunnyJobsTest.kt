package com.fennonex.game.ui.funny

import android.view.View
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.widget.EditText
import com.fennonex.game.ui.widget.ChordKeyboardWidget
import com.fennonex.game.ui.widget.ChordLyricsWidget
import app.game.viewmodel.Chord
import com.fennonex.game.R
import com.fennonex.game.ui.content.LessonTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chord-lyrics tab: its title opens the chord-lyrics song (its player behind the licence check), played chord by chord; its search finds songs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class FunnyJobsTest {
    private val app = LessonTestSupport()

    @After
    fun close() = app.close()

    /** The song's pages show its parsed chord lyrics; a wrong chord key keeps the line, the right one plays the song on to its next chord. */
    @Test
    fun titleOpensTheChordLyricsAndTheRightChordsPlayTheSong() {
        app.start("13800005680")
        app.launcher.findViewById<View>(R.id.tab_square).performClick()
        app.idleUntil { runCatching { app.tabScreen() is FunnyHomeScreen }.getOrDefault(false) }
        app.tabScreen().requireView().findViewById<View>(R.id.title).performClick()
        app.idleUntil { app.screen is FunnySongScreen && "忘就忘了吧忘了吧" in app.texts() }
        val lyrics = app.screen.requireView().findViewById<ChordLyricsWidget>(R.id.content_view)
        assertEquals("Dm", lyrics.currentLine?.type) // 那就[Dm]忘了吧忘了吧
        assertTrue("那就" in app.texts()) // the lyric before the chord's character
        fun tap(key: Int) {
            Thread.sleep(500) // the click guard counts wall-clock time
            app.screen.requireView().findViewById<View>(key).performClick()
            app.idle(600)
        }
        tap(R.id.chord_key_c)
        assertEquals("Dm", lyrics.currentLine?.type)
        tap(R.id.chord_key_d)
        assertEquals("Em", lyrics.currentLine?.type) // the chordless line skipped: 肉麻[Em]容易尴尬
        tap(R.id.chord_key_e)
        assertEquals("Dm", lyrics.currentLine?.type)
        tap(R.id.toggle_keyboard_mode) // the keyboard moves under the lyrics (a ConstraintSet of the screen)
        assertTrue("键盘模式" in app.texts())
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
        search.findViewById<EditText>(R.id.edit).setText("无此曲")
        app.clickText("search", search)
        app.idleUntil { "没有搜索到你想要的结果" in app.texts(search) }
        search.findViewById<EditText>(R.id.edit).setText("贝多芬")
        app.clickText("search", search)
        app.idleUntil { app.texts(search).containsAll(listOf("欢乐颂", "致爱丽丝")) }
        assertFalse("没有搜索到你想要的结果" in app.texts(search))
    }

    /** A key of the song's first chord, held on the keyboard, then let go: its pulse stops. */
    @Test
    fun aHeldChordKeyLetGoStopsItsPulse() {
        app.start("13800005682")
        app.launcher.findViewById<View>(R.id.tab_square).performClick()
        app.idleUntil { runCatching { app.tabScreen() is FunnyHomeScreen }.getOrDefault(false) }
        app.tabScreen().requireView().findViewById<View>(R.id.title).performClick()
        app.idleUntil { app.screen is FunnySongScreen && "忘就忘了吧忘了吧" in app.texts() }
        val keyboard = app.screen.requireView().findViewById<ChordKeyboardWidget>(R.id.view_keyboard)
        val note = Chord.getChordNotes("Dm").first { keyboard.keyViews[it] is ChordKeyboardWidget.WhiteKeyWidget }
        val key = keyboard.keyViews[note] as ChordKeyboardWidget.WhiteKeyWidget
        keyboard.setKeyHeld(note, true)
        assertNotNull(key.keyImage.animation) // held: the key pulses
        keyboard.setKeyHeld(note, false)
        assertNull(key.keyImage.animation)
    }
}
