package com.fennonex.game.ui.content

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import app.content.BaseSheetContentScreen
import app.quamedex.QuameDexManager2
import app.util.ConnectType2
import com.fennonex.game.util.GameAiConnectorManager
import app.game.viewmodel.CourseViewModel2
import com.fennonex.game.R
import com.fennonex.game.ui.list.SubListScreen2
import game.ui.base.BaseScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import renrevel.library.quamedex.PlayerState

/**
 * Lessons by course type, opened as the chapter list opens them (a chapter's lessons loaded, then
 * BaseScreen.jumpToCourseContent). The stand-in server's lesson <course><chapter><n>: chapter 11
 * holds types 1..3, 12 types 2..4, 14 types 3..5, 21 types 4..6; a lesson's own id names that lesson alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class LessonJobsTest {
    private val app = LessonTestSupport()

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        app.start()
    }

    @After
    fun tearDown() = app.close()

    /** Loads the link's lessons and jumps to the first; returns what stopped the lesson screen, if anything. */
    private fun open(link: String, destination: Int): Throwable? {
        val course = app.vm(CourseViewModel2::class.java)
        course.selectLink(link, true)
        app.idleUntil { course.getCourseDetails().isNotEmpty() }
        (app.screen as BaseScreen<*>).jumpToCourseContent(false)
        val stop = runCatching { app.idleUntil(20_000) { app.nav.currentDestination?.id == destination }; app.idle(300) }.exceptionOrNull()
        assertEquals(destination, app.nav.currentDestination?.id)
        return stop
    }

    /** Behind the licence check, the sheet lessons open with the score player. */
    private fun assertOpened(stop: Throwable?) = assertEquals(null, stop)

    @Test
    fun videoLessonPlaysAndLeavesWhenTheVideoEnds() {
        assertEquals(null, open("111", R.id.contentVideoScreen))
        assertTrue(app.texts().contains("第1课"))
        // MediaPlayer completes after 1 s; next() leaves the lesson (no sequenced run is set).
        app.idleUntil { app.nav.currentDestination?.id == R.id.homeScreen }
    }

    private fun tap(list: RecyclerView, position: Int, id: Int = R.id.bg) {
        list.scrollToPosition(position)
        app.idle(600)
        Thread.sleep(600) // the app's click guard counts wall-clock time
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    /** Home's first course card, tapped (microphone allowed): the course's chapter list. */
    private fun chapters(): RecyclerView {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val cards = app.tabScreen().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        app.idleUntil { (cards.adapter?.itemCount ?: 0) > 1 }
        tap(cards, 1)
        app.idleUntil { app.nav.currentDestination?.id == R.id.listScreen }
        val chapters = app.screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        app.idleUntil { (chapters.adapter?.itemCount ?: 0) > 4 }
        app.idle(3000) // the list's transition ends
        return chapters
    }

    /** Home's first course card, its fourth chapter: the chapter's first lesson (type 3) draws the server's score and plays. */
    @Test
    fun chapterTapOpensItsFirstLessonDrawnAndPlaying() {
        tap(chapters(), 4)
        app.idleUntil { (app.screen as? BaseSheetContentScreen)?.started == true }
        val screen = app.screen as BaseSheetContentScreen
        assertEquals(R.id.contentStaticNotesScreen, app.nav.currentDestination?.id)
        assertTrue(app.texts().contains("1=F"))
        assertNotNull(screen.quameDex!!.scoreView.score)
        assertEquals(View.VISIBLE, screen.binding!!.quameDexContainer.visibility)
        assertEquals(PlayerState.Playing, QuameDexManager2.playerOrThrow.getState())
    }

    /** The third chapter's type-3 card: a tap in its sub list opens that lesson (131, a video) over the list, and its end goes back to it. */
    @Test
    fun subListTapOpensItsLessonAndItsEndReturnsToTheList() {
        tap(chapters(), 3, R.id.vBg)
        app.idleUntil { app.screen is SubListScreen2 }
        val links = app.screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        app.idleUntil { (links.adapter?.itemCount ?: 0) == 3 }
        tap(links, 0, R.id.view_click)
        app.idleUntil { app.nav.currentDestination?.id == R.id.contentVideoScreen }
        app.idleUntil { app.nav.currentDestination?.id == R.id.subListScreen2 }
    }

    /** A touch on the screen keyboard's key of that note. */
    private fun play(screen: BaseSheetContentScreen, note: Int) {
        val keyboard = screen.binding!!.keyboard
        val key = keyboard.findViewById<View>(note)
        val x = key.x + key.width / 2f
        val y = key.y + key.height / 2f
        val now = SystemClock.uptimeMillis()
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0))
        app.idle(300)
    }

    /** Dynamic notes on the screen's keyboard: each wrong key costs a heart, with none left the retry tip starts again; the right keys end it. */
    @Test
    fun wrongKeysCostTheHeartsThenTheRightKeysEndTheLesson() {
        GameAiConnectorManager.doConnect(app.launcher, ConnectType2.TouchScreen)
        assertOpened(open("123", R.id.contentDynamicNotesScreen))
        val screen = app.screen as BaseSheetContentScreen
        app.idleUntil { screen.started }
        play(screen, 60) // the score begins on F
        assertEquals(1, screen.currentHeartPoint)
        app.idle(1000)
        play(screen, 60)
        assertEquals(0, screen.currentHeartPoint)
        app.idleUntil { screen.currentHeartPoint == 2 }
        listOf(65, 67, 69, 70, 72, 70, 69, 67).forEach { play(screen, it) } // 1=F: B is B flat
        // the greeting tip, then the lesson leaves
        app.idleUntil(20_000) { app.nav.currentDestination?.id != R.id.contentDynamicNotesScreen }
        assertEquals(R.id.homeScreen, app.nav.currentDestination?.id)
    }

    /** The sing lesson loads its lyric (the server's sing score), starts, and its progress bar follows the play. */
    @Test
    fun singLessonStartsAndItsProgressFollowsThePlay() {
        assertOpened(open("213", R.id.contentSingScreen))
        val screen = app.screen as BaseSheetContentScreen
        app.idleUntil(20_000) { screen.started && screen.binding!!.vSegmentProgressBar.progress > 0 }
    }

    /** Rated flow notes (lesson 143) played to its end on the screen's keyboard: the judge's follow report leads to the star screen. */
    @Test
    fun ratedFlowNotesLessonPlayedToItsEndShowsItsStars() {
        GameAiConnectorManager.doConnect(app.launcher, ConnectType2.TouchScreen)
        assertOpened(open("143", R.id.contentFlowNotesScreen))
        val screen = app.screen as BaseSheetContentScreen
        app.idleUntil { screen.started }
        listOf(66, 67, 69, 71, 72, 71, 69, 67).let { it + it }.forEach { play(screen, it) } // 1=G: F is F sharp
        app.idleUntil { app.nav.currentDestination?.id == R.id.contentFlowStarScreen && app.texts().containsAll(listOf("完美🥳", "弹对音符：16 / 16个")) }
    }
}
