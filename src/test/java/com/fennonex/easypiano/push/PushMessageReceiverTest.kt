package com.fennonex.easypiano.push

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.util.UrlParser
import cn.jpush.android.service.JPushMessageReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.app.Application

@RunWith(RobolectricTestRunner::class)
class PushMessageReceiverTest {
    @Test
    fun openedNotificationOpensTheGameWithItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent(JPushMessageReceiver.ACTION).setPackage(app.packageName).addCategory(app.packageName)
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, "notification_opened")
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "新课程上线")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, """{"url":"easypiano://course?id=12"}""")
        )
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.fennonex.game.ui.GameLauncher", started.component!!.className)
        // GameLauncher.handleJMessageExtra reads n_extras and routes to its url.
        val message = JSONObject(started.getStringExtra("JMessageExtra")!!)
        assertEquals("新课程上线", message.getString("n_title"))
        assertEquals("easypiano://course?id=12", UrlParser.parseJsonObject(message.getString("n_extras"))!!["url"])
    }
}
