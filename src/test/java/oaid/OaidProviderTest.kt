/*
 * Fakes the system's identifier service with a Binder and checks that OaidProvider passes its
 * answers to the init callback. This holds whether fetchTask runs directly on a thread or
 * startFetch dispatches it. The shadow application maps the bind intent to that Binder and
 * connects it synchronously, so the provider's connection is set up inside bindService.
 */
package oaid

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

/** The advertising identifier read from the system's identifier service (a Binder answering its two calls). */
@RunWith(RobolectricTestRunner::class)
class OaidProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun offerTheService() {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Written first, because the caller reads the exception header before the result.
                reply!!.writeNoException()
                // Transaction 1 returns the identifier; any other code returns 1, which the first
                // test expects as a limited flag of true.
                if (code == 1) reply.writeString("oaid-1") else reply.writeInt(1)
                return true
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"),
            ComponentName("com.huawei.hwid", "OpenIdsService"), service)
        // Makes bindService call onServiceConnected itself instead of posting it to the looper.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
    }

    @Test
    fun theFetchedTrackingFlagReachesTheCallback() {
        val provider = OaidProvider()
        var answer: List<Any?>? = null
        provider.init(app) { success, _, id, limited -> answer = listOf(success, id, limited) }
        // Runs the fetch on its own thread and waits at most 10 s; a hang leaves answer null and
        // fails the check.
        Thread(provider.fetchTask).apply { start(); join(10_000) }
        assertEquals(listOf(true, "oaid-1", true), answer)
    }

    /** As callers start it: the fetch runs on the dispatcher, which must also hand it the service's binder. */
    @Test
    fun startFetchGetsTheIdentifierFromTheService() {
        val provider = OaidProvider()
        // An AtomicReference, because the callback may set it from another thread while this one
        // polls.
        val id = AtomicReference<String?>()
        provider.init(app) { _, _, fetched, _ -> id.set(fetched) }
        provider.startFetch()
        val until = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s.
        while (id.get() == null && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals("oaid-1", id.get())
    }
}
