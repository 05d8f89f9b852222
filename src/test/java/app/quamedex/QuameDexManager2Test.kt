package app.quamedex

import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renrevel.library.ai.AiState
import renrevel.library.ai.Recorder
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.QuameDexView
import java.lang.reflect.Proxy
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import runner.ShadowSecurity

/**
 * The sheet screens' player and judge: creating the player meets the licence check and stops; from behind
 * it, the AI judge the manager creates next and the player's state callback report to the sheet listeners.
 */
@RunWith(RobolectricTestRunner::class)
class QuameDexManager2Test {
    @Test
    fun playerStopsAtTheCheckAndTheJudgeReportsToTheSheetListeners() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Without ShadowSecurity, initContext ends in a SecurityException and no player is left:
        // playerOrThrow throws, so getOrNull gives null.
        val refused = runCatching { QuameDexManager2.initContext(activity) }.exceptionOrNull()
        assertTrue(refused.toString(), refused is SecurityException)
        assertNull(runCatching { QuameDexManager2.playerOrThrow }.getOrNull())

        val states = mutableListOf<AiState>()
        val played = mutableListOf<PlayerState>()
        // equals compares identity and hashCode is constant, so removeCallback can find this same
        // proxy again. The is AiState guard keeps only the judge's states in states.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QuameDexManager2.SheetListener::class.java)) { self, m, args ->
            when {
                m.name == "equals" -> self === args!![0]
                m.name == "hashCode" -> 0
                m.name == "onStateChanged" && args!![0] is AiState -> states.add(args[0] as AiState).let { null }
                m.name == "onStatusChanged" -> played.add(args!![0] as PlayerState).let { null }
                else -> null
            }
        } as QuameDexManager2.SheetListener
        QuameDexManager2.addCallback(listener)
        val judge = Recorder.createForPlayback(activity, 42L)
        // The judge's callback is the manager's dispatcher, so its state changes travel the same
        // path to the listeners.
        judge.setCallback(QuameDexManager2.dispatcher)

        judge.start()
        // Each idle drains the main looper, so the state for one call is delivered before the next
        // call is made.
        shadowOf(Looper.getMainLooper()).idle()
        judge.pause()
        shadowOf(Looper.getMainLooper()).idle()
        judge.stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AiState.Started, AiState.Paused, AiState.Stopped), states)
        // the player's state reports reach the same listeners
        QuameDexManager2.statusCallback.onStateChanged(PlayerState.Playing)
        assertEquals(listOf(PlayerState.Playing), played)
        QuameDexManager2.removeCallback(listener)
        judge.destroy()
    }

    /** From behind the check, as a lesson screen joins them: the server's score drawn on the sheet, played and paused. */
    @Test
    @Config(shadows = [ShadowSecurity::class], qualifiers = "w1280dp-h800dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLoadedScoreIsDrawnAndPlayed() {
        // start() returns the base address that the lesson file is fetched from.
        val base = server.StandInServer.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // The sheet is attached before playerOrThrow is read; the test expects a player to exist
        // from this point.
        val sheet = QuameDexManager2.attachSheetView(container, 1f, 1f)
        val events = mutableListOf<Any>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QuameDexManager2.SheetListener::class.java)) { self, m, args ->
            when (m.name) {
                "equals" -> self === args!![0]
                "hashCode" -> 0
                "onReady2" -> events.add("ready").let { null }
                "onStatusChanged" -> events.add(args!![0]).let { null }
                else -> null
            }
        } as QuameDexManager2.SheetListener
        QuameDexManager2.addCallback(listener)
        val player = QuameDexManager2.playerOrThrow
        player.loadUrl(base + "files/lesson111.ccmz", null, null) // plays once loaded
        // Polls for up to 10 s of wall-clock time until Playing arrives. If it never arrives, the
        // assertion below fails and shows the events seen.
        val until = System.currentTimeMillis() + 10_000
        while (PlayerState.Playing !in events && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The expected order is Prepared, then onReady2, then Playing, with nothing in between.
        assertEquals(listOf(PlayerState.Prepared, "ready", PlayerState.Playing), events)
        assertEquals("第1课", sheet.scoreView.getScoreTitle())
        assertEquals(2, sheet.scoreView.score!!.data.parts[0].measures.size)
        assertTrue(sheet.scoreView.pageViews.isNotEmpty())
        assertEquals("F", player.getOriginalTonality())
        // Pausing and then starting appends Paused and then Playing after a single idle.
        player.pause()
        player.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PlayerState.Prepared, "ready", PlayerState.Playing, PlayerState.Paused, PlayerState.Playing), events)
        QuameDexManager2.removeCallback(listener)
        QuameDexManager2.releaseAll()
    }

    /** Moving the shared sheet to another container takes only the sheet from the old one (both managers). */
    @Test
    @Config(shadows = [ShadowSecurity::class])
    fun attachingElsewhereKeepsTheOldContainersOtherViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val old = FrameLayout(activity)
        val label = TextView(activity).also { old.addView(it) }
        // Attaching to a second container must take only the sheet out of old, leaving the label
        // as its only child.
        QuameDexManager2.attachSheetView(old, 1f, 1f)
        QuameDexManager2.attachSheetView(FrameLayout(activity), 1f, 1f)
        assertEquals(listOf(label), (0 until old.childCount).map { old.getChildAt(it) })
        QuameDexManager2.releaseAll()
        // the perform screens' manager, its view (set by its initContext) placed there as its attachTo does
        val view = QuameDexManager::class.java.getDeclaredField("view").apply { isAccessible = true }
        val earlier = QuameDexManager.view
        view.set(QuameDexManager, QuameDexView(activity).also { old.addView(it) })
        // detachView must remove only its own view, so the label stays.
        QuameDexManager.detachView()
        view.set(QuameDexManager, earlier)
        assertEquals(listOf(label), (0 until old.childCount).map { old.getChildAt(it) })
    }

    /** The judge's index event reaches the sheet listeners as an index, with its value. */
    @Test
    fun theJudgesIndexReachesTheListenersWithItsValue() {
        val events = mutableListOf<Any>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QuameDexManager2.SheetListener::class.java)) { self, m, args ->
            when (m.name) {
                "equals" -> self === args!![0]
                "hashCode" -> 0
                "onIndex" -> events.add(args!![0]).let { null }
                "onReady" -> events.add("ready").let { null }
                else -> null
            }
        } as QuameDexManager2.SheetListener
        QuameDexManager2.addCallback(listener)
        // The dispatcher is called directly: 7 must reach onIndex unchanged, and onReady must not
        // fire.
        QuameDexManager2.dispatcher.onIndex(7)
        QuameDexManager2.removeCallback(listener)
        assertEquals(listOf<Any>(7), events)
    }
}
