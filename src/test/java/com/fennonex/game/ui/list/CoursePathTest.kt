package com.fennonex.game.ui.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import com.fennonex.game.R
import com.fennonex.game.ui.home.CourseHomeScreen
import com.fennonex.game.ui.home.GameJobsSupport
import com.fennonex.game.ui.home.GameJobsSupport.click
import com.fennonex.game.ui.home.GameJobsSupport.fragments
import com.fennonex.game.ui.home.GameJobsSupport.idle
import com.fennonex.game.ui.home.GameJobsSupport.idleUntil
import com.fennonex.game.ui.home.GameJobsSupport.launcher
import com.fennonex.game.ui.home.GameJobsSupport.nav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Course home cards -> chapter list -> sub list (type 3) / locked preview -> VIP; the chapter summary at the end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class CoursePathTest {

    @Before
    fun home() = GameJobsSupport.signedInHome("13800004444")

    private fun list(fragmentView: View): RecyclerView = fragmentView.findViewById(R.id.recycler_view)

    private fun tap(rv: RecyclerView, position: Int, id: Int) {
        rv.scrollToPosition(position)
        idle(200)
        Thread.sleep(900)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle(400)
    }

    /** Opens the course card at position (0 is the header). */
    private fun openCourse(position: Int): ListScreen {
        // the path meets the loading overlay first: the profile and back
        click(R.id.btn_menu)
        click(R.id.cover)
        launcher.onBackPressed()
        idleUntil { nav.currentDestination?.id == R.id.homeScreen }
        val home = fragments().filterIsInstance<CourseHomeScreen>().single()
        val cards = list(home.requireView())
        idleUntil { (cards.adapter?.itemCount ?: 0) > position }
        // the list's load state posts the overlay's hide 450 ms on; a tap before it runs would
        // have that hide stop the course's transition
        idle(500)
        tap(cards, position, R.id.bg)
        idleUntil { nav.currentDestination?.id == R.id.listScreen }
        val screen = fragments().filterIsInstance<ListScreen>().single()
        idleUntil { (list(screen.requireView()).adapter?.itemCount ?: 0) >= 4 }
        return screen
    }

    @Test
    fun cardOpensChaptersThenTheSubListAndTheSummary() {
        val screen = openCourse(1)
        val chapters = list(screen.requireView())
        // the first chapter is open and shows its progress, the card after two unfinished chapters is drawn locked
        chapters.scrollToPosition(3)
        idle(200)
        val card = chapters.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals(0.5f, card.findViewById<View>(R.id.title).alpha)
        tap(chapters, 3, R.id.vBg)
        idleUntil { nav.currentDestination?.id == R.id.subListScreen2 }
        val sub = fragments().filterIsInstance<SubListScreen2>().single().requireView()
        idleUntil { (list(sub).adapter?.itemCount ?: 0) > 0 }
        val title = (sub as ViewGroup).children.single { it.id == R.id.title } as TextView
        assertEquals("第3章", title.text.toString())
        nav.popBackStack()
        idle(300)
        fragments().filterIsInstance<ListScreen>().single().navigateAfterCompletion()
        idleUntil { nav.currentDestination?.id == R.id.chapterSummaryScreen }
    }

    @Test
    fun lockedChapterPreviewsItsLessonsAndOffersVip() {
        val screen = openCourse(2)
        val chapters = list(screen.requireView())
        val preview = screen.requireView().findViewById<RecyclerView>(R.id.preview_recycler_view)
        val unlock = screen.requireView().findViewById<View>(R.id.preview_btn_unlock)
        assertFalse(preview.isShown)
        tap(chapters, 3, R.id.vBg)
        idleUntil { preview.isShown && (preview.adapter?.itemCount ?: 0) == 3 }
        // the overlay's ConstraintSet is applied: the unlock button sits at the bottom
        assertEquals(ConstraintSet.PARENT_ID, (unlock.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom)
        Thread.sleep(900)
        screen.requireView().findViewById<View>(R.id.preview_btn_back).performClick()
        idle(300)
        assertFalse(preview.isShown)
        // opened again from the cached lessons
        tap(chapters, 3, R.id.vBg)
        idleUntil { preview.isShown }
        Thread.sleep(900)
        unlock.performClick()
        idle(300)
        val vip = shadowOf(launcher).nextStartedActivity
        assertTrue(vip.getStringExtra("JMessageExtra")!!.contains("easypiano_vip"))
        // back on home: the course cards, not the retry panel (it shows only when the list failed)
        nav.popBackStack()
        idleUntil { fragments().any { it is CourseHomeScreen && it.view != null } }
        idle(300)
        assertFalse(fragments().filterIsInstance<CourseHomeScreen>().single().requireView().findViewById<View>(R.id.retry).isShown)
    }
}
