package com.fennonex.easypiano.push

import android.content.Intent
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import app.network.NetTestSupport
import app.util.UrlParser
import app.util.UserPrefs
import cn.jpush.android.service.JPushMessageReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.app.Application
import android.content.pm.PackageManager
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import runner.BehindTheCheck

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class PushMessageReceiverTest {
    @Test
    fun openedNotificationOpensTheGameWithItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent(JPushMessageReceiver.ACTION).setPackage(app.packageName).addCategory(app.packageName)
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, "notification_opened")
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "新课程上线")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, """{"url":"easypiano://account/userinfo"}""")
        )
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.fennonex.game.ui.GameLauncher", started.component!!.className)
        // GameLauncher.handleJMessageExtra reads n_extras and routes to its url.
        val message = JSONObject(started.getStringExtra("JMessageExtra")!!)
        assertEquals("新课程上线", message.getString("n_title"))
        assertEquals("easypiano://account/userinfo", UrlParser.parseJsonObject(message.getString("n_extras"))!!["url"])

        // the running launcher (singleTask), under a web page, gets it as a new intent and routes to the page of the url
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        server.StandInServer.start()
        BehindTheCheck.setUp(app)
        UserPrefs.userAccount = null // signed out, whatever an earlier test in this JVM stored
        val controller = BehindTheCheck.launch(GameLauncher::class.java, null)
        // the splash leaves for its start destination (login, signed out) 100 ms on; the page and the tap come after
        NetTestSupport.awaitMain { controller.get().navController.currentDestination?.id == R.id.loginScreen }
        com.fennonex.game.web.WebActivity.start(controller.get(), "https://web.example/h5/gift.html")
        val page = org.robolectric.Robolectric.buildActivity(com.fennonex.game.web.WebActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        controller.newIntent(started)
        page.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        val launcher = controller.get()
        assertEquals(R.id.personalScreen, launcher.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }
}
