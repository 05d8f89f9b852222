/*
 * Checks that analytics calls reach both the in-app listener lists and the analytics SDK. One
 * object implements NoteEditor and FlowStarViewModel and writes a readable line per callback into
 * seen. start brings the app up through BehindTheCheck with server.StandInServer running. The test
 * then adds the object to both lists, fires calls through EventLogger, EventDispatcher,
 * PayDispatcher and ShareDispatcher, and compares seen with MobclickAgent.recorded().
 * removeListener takes the object off both lists after each test.
 */
package app.analytics

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import com.umeng.analytics.MobclickAgent
import android.content.pm.PackageManager
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runner.BehindTheCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class AnalyticsDispatchTest {
    private val seen = mutableListOf<String>()
    /**
     * Each line names the callback and its arguments, so the equality check below also checks
     * which callback fired.
     */
    private val listener = object : NoteEditor, FlowStarViewModel {
        override fun onEvent(event: Bounds, map: Map<String, String>?) { seen += "event ${event.name} $map" }
        override fun onNamedEvent(name: String, map: Map<String, String>?) { seen += "named $name" }
        override fun onPageView(page: PageTracker.PageName, subType: String, fromPage: String, fromPageSource: String) {
            seen += "page ${page.name} $subType $fromPage"
        }
    }

    /** The start (up to the licence check and what follows it) registers the analytics SDK's listener. */
    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        server.StandInServer.start()
        BehindTheCheck.setUp(app)
    }

    @After
    fun removeListener() {
        NoteEditor.listeners().remove(listener)
        FlowStarViewModel.listeners().remove(listener)
    }

    @Test
    fun eventsReachAddedListenersAndTheAnalyticsSdk() {
        NoteEditor.listeners().add(listener)
        FlowStarViewModel.listeners().add(listener)

        EventLogger.trackPageParams(Bounds.PAGE_LADDER_PRACTICE_HAND_MODE, mapOf("type" to "1"))
        EventLogger.logEvent("onClassroomClickCollectionOpern")
        EventLogger.log(PageTracker.PageName.LogAdd, "sub", "home")
        EventDispatcher.trackEvent("dispatched", null)
        PayDispatcher.notifyPayData(CcMainBeans.PayDataBean(null), "vip", "banner")
        ShareDispatcher.notifyCollectsChange(ShareDispatcher.CollectEvent.CollectsChange, true, "album")

        // Only the three EventLogger calls reach the listeners. The dispatch, pay and share calls
        // appear only in the SDK's record.
        assertEquals(
            listOf("event PAGE_LADDER_PRACTICE_HAND_MODE {type=1}", "named onClassroomClickCollectionOpern", "page LogAdd sub home"),
            seen
        )
        val sent = MobclickAgent.recorded()
        assertTrue(sent.contains("event PAGE_LADDER_PRACTICE_HAND_MODE {type=1}"))
        assertTrue(sent.contains("event onClassroomClickCollectionOpern"))
        // A page view is sent as an event named after the page, with the sub-type and source pages
        // under cc_ keys. The source page that log was not given is sent empty.
        assertTrue(sent.contains("event LogAdd {cc_sub_type=sub, cc_from_page=home, cc_from_page_source=}"))
        assertTrue(sent.contains("event dispatched"))
        // The bean built with null sends an empty order_id.
        assertTrue(sent.contains("event pay_data {order_id=, cc_from_page=vip, cc_from_page_source=banner}"))
        assertTrue(sent.contains("event CollectsChange {is_collected=true, source=album}"))
    }
}
