/*
 * Checks that a guest's daily-active event reaches PuluSdkHelper only after both
 * EventHelper.initialize and onAuthInitFinish have run. It compares counts of tracked events that
 * begin with "dau ".
 */
package app.util

import app.login.PuluSdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventHelperTest {
    private fun dauEvents() = PuluSdkHelper.tracked().count { it.startsWith("dau ") }

    @Test
    fun guestDauEventWaitsForBothSdkInitAndAuthFinish() {
        val before = dauEvents()
        EventHelper.initialize(RuntimeEnvironment.getApplication())
        // The 100 ms pause gives an event started by initialize alone time to appear, so the
        // unchanged count shows that the event waits.
        Thread.sleep(100)
        assertEquals(before, dauEvents())

        EventHelper.onAuthInitFinish("0")
        // Polls up to 100 times at 20 ms each, about two seconds, because the event may arrive
        // later.
        for (i in 0 until 100) {
            if (dauEvents() > before) break
            Thread.sleep(20)
        }
        assertEquals(before + 1, dauEvents())
        assertTrue(PuluSdkHelper.tracked().contains("dau {type=1}"))
    }
}
