package com.fennonex.game.web

import android.content.Intent
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.content.pm.PackageManager
import android.net.Uri
import app.bridge.JsBridge
import app.network.ApiService
import app.util.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runner.BehindTheCheck

/** The H5 container: the terms page with the JS bridge, easypiano:// links inside a page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class WebActivityTest {

    @Before
    fun app() {
        server.StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Sets the stored agreement and clears the account before each test, so every test starts
        // from the same stored state.
        UserPrefs.agreeProtocol = true
        UserPrefs.userAccount = null
        BehindTheCheck.setUp(app)
    }

    private var page: org.robolectric.android.controller.ActivityController<WebActivity>? = null

    @After
    fun close() {
        // The safe calls do nothing when no page was built; otherwise pause, stop and destroy run
        // in lifecycle order.
        page?.pause()?.stop()?.destroy()
    }

    private fun open(url: String): WebActivity {
        WebActivity.start(RuntimeEnvironment.getApplication(), url)
        // start only records the intent on the application; the test takes that intent and builds
        // the activity itself.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        page = Robolectric.buildActivity(WebActivity::class.java, started).setup()
        return page!!.get()
    }

    @Test
    fun termsPageLoadsWithTheBridge() {
        val web = open(ApiService.URLS.protocolUrl)
        val loaded = shadowOf(web.webView).lastLoadedUrl
        // The message argument prints the loaded URL if the check fails.
        assertTrue(loaded, loaded.startsWith(ApiService.URLS.protocolUrl) && loaded.contains("service_type=zxjp"))
        assertTrue(shadowOf(web.webView).getJavascriptInterface("android") is JsBridge)
    }

    @Test
    fun easypianoLinksOpenAPageAndClose() {
        val web = open(ApiService.URLS.privacyUrl)
        val client = shadowOf(web.webView).webViewClient
        val h5 = "easypiano://website/open?url=https%3A%2F%2Fweb.example%2Fh5%2Fgift.html"
        // The url parameter is percent-decoded and loaded with service_type appended; true means
        // the client handled the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, h5))
        assertTrue(shadowOf(web.webView).lastLoadedUrl.startsWith("https://web.example/h5/gift.html?service_type=zxjp"))
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "easypiano://close"))
        assertTrue(web.isFinishing)
        // An ordinary https link returns false, leaving the WebView to load it.
        assertEquals(false, client.shouldOverrideUrlLoading(web.webView, "https://web.example/other.html"))
        close()
        val next = open(ApiService.URLS.privacyUrl) // the page on top is the one it closes, each time
        assertTrue(shadowOf(next.webView).webViewClient.shouldOverrideUrlLoading(next.webView, "easypiano://close"))
        assertTrue(next.isFinishing)
    }

    @Test
    fun anAnalyticsLinkIsHandledNotLoaded() {
        val web = open(ApiService.URLS.privacyUrl)
        val client = shadowOf(web.webView).webViewClient
        // The analytics link only has to be reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "easypiano://mob/analysis/h5_click?id=7"))
    }

    @Test
    fun aCcpianoLinkKeepsItsExtraParameters() {
        val link = Uri.parse("ccpiano://web?url=https%3A%2F%2Fweb.example%2Fh5%2Fgift.html&from=push")
        page = Robolectric.buildActivity(WebActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val loaded = shadowOf(page!!.get().webView).lastLoadedUrl
        // The ccpiano link's extra parameter, from=push, becomes the loaded URL's query, and
        // service_type is appended after it.
        assertTrue(loaded, loaded.startsWith("https://web.example/h5/gift.html?from=push&service_type=zxjp"))
    }

    @Test
    fun aPageLoadsNoMixedContent() {
        val web = open(ApiService.URLS.privacyUrl)
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.settings.mixedContentMode)
    }

    @Test
    fun anHttpsViewLinkLoadsTheWholeUrl() {
        val link = Uri.parse("https://web.example/h5/gift.html?from=push")
        page = Robolectric.buildActivity(WebActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val loaded = shadowOf(page!!.get().webView).lastLoadedUrl
        // For an https VIEW link the whole URL, query included, is loaded, with service_type
        // appended after from=push.
        assertTrue(loaded, loaded.startsWith("https://web.example/h5/gift.html?from=push&service_type=zxjp"))
    }
}
