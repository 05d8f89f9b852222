package com.fennonex.game.ui.content

import androidx.core.os.bundleOf
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import app.content.BaseSheetContentScreen
import app.game.viewmodel.CourseViewModel2
import com.fennonex.game.R
import game.ui.base.BaseScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Lessons by course type, opened as the chapter list opens them (a chapter's lessons loaded, then
 * BaseScreen.jumpToCourseContent). The stand-in server's chapter 11 holds types 1..3, chapter 12
 * types 4..6; a lesson's own id names that lesson alone.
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

    /** Loads the link's lessons and jumps to the first; returns what stopped the lesson screen, if anything. */
    private fun open(link: String, destination: Int): Throwable? {
        val course = app.vm(CourseViewModel2::class.java)
        course.selectLink(link, true)
        app.idleUntil { course.getCourseDetails().isNotEmpty() }
        (app.screen as BaseScreen<*>).jumpToCourseContent(false)
        val stop = runCatching { app.idleUntil { app.nav.currentDestination?.id == destination }; app.idle(300) }.exceptionOrNull()
        assertEquals(destination, app.nav.currentDestination?.id)
        return stop
    }

    /** Behind the licence check, the sheet lessons open with the score player. */
    private fun assertOpened(stop: Throwable?) = assertEquals(null, stop)

    @Test
    fun videoLessonPlaysAndLeavesWhenTheVideoEnds() {
        assertEquals(null, open("11", R.id.contentVideoScreen))
        assertTrue(app.texts().contains("第1课"))
        // MediaPlayer completes after 1 s; next() leaves the lesson (no sequenced run is set).
        app.idleUntil { app.nav.currentDestination?.id == R.id.homeScreen }
    }

    @Test
    fun introLessonOpensWithThePlayer() = assertOpened(open("112", R.id.contentIntroScreen))

    @Test
    fun staticNotesLessonOpensWithThePlayer() = assertOpened(open("113", R.id.contentStaticNotesScreen))

    @Test
    fun dynamicNotesLessonOpensWithThePlayer() = assertOpened(open("12", R.id.contentDynamicNotesScreen))

    /** Behind the check: a segment with a wrong note costs a heart; with none left the retry tip restarts the lesson. */
    @Test
    fun dynamicNotesLessonLosesHeartsThenRetries() {
        assertOpened(open("12", R.id.contentDynamicNotesScreen))
        val screen = app.screen as BaseSheetContentScreen
        screen.onSegments(0, intArrayOf(60), intArrayOf(62), intArrayOf())
        app.idle(1000)
        assertEquals(1, screen.currentHeartPoint)
        screen.onSegments(1, intArrayOf(), intArrayOf(), intArrayOf(61))
        assertEquals(0, screen.currentHeartPoint)
        // The tip's end restarts the lesson through the recorder.
        assertOpened(runCatching { app.idle(3000) }.exceptionOrNull())
    }

    @Test
    fun singLessonOpensWithThePlayer() = assertOpened(open("123", R.id.contentSingScreen))

    /** Rated flow notes: behind the check, the AI's follow result leads to the star screen. */
    @Test
    fun ratedFlowNotesLessonShowsItsStars() {
        assertOpened(open("122", R.id.contentFlowNotesScreen))
        val screen = app.screen as BaseSheetContentScreen
        screen.onRecordingStopped(true, 80, 0, 8, 2, 10, 2, 0, 8, 0, 0L, null)
        screen.moveToNext(2, bundle = bundleOf("total" to 10, "complete" to 8))
        app.idleUntil { app.nav.currentDestination?.id == R.id.contentFlowStarScreen }
        app.idle(300)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("真棒👍", "弹对音符：8 / 10个", "第2课")))
    }
}
