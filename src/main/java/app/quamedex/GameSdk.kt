/*
 * Singleton entry point that wires handlers supplied by the host into the app's services and then
 * starts the game. initialize must run before launch. It sets up prefs and platform services,
 * checks the required config, installs handlers and API clients, then calls initSession. On first
 * run only, initSession caches the user agent and public IP and sends an "init" event. token is
 * filled asynchronously by the callback registered in initPlatformServices.
 */
package app.quamedex

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.content.QuameDexChannel
import app.network.ApiClients
import app.network.NetworkModule
import app.network.ResultListener
import app.network.RetrofitProvider
import app.network.execute
import app.network.setErrorHandler
import app.paging.MidiDeviceListener
import app.paging.MidiScanner
import app.prefs.AppPrefs
import app.request.PracticeService
import app.request.VipService
import app.util.ActivityTracker
import app.util.DeviceInfo
import app.util.DeviceType2
import app.util.EventHelper
import app.util.GameUtil
import app.util.ImageEngine
import app.util.Line
import app.util.Note
import app.util.PayUtils
import app.util.UserPrefs
import app.util.setImageEngine
import app.quamedex.QuameDexManager.QuameDexListener
import app.web.WebPageLauncher
import com.fennonex.game.ui.GameLauncher
import com.fennonex.game.util.GameAiConnectorManager
import kotlin.concurrent.thread

object GameSdk {
    /**
     * Set only by launch; callers outside the object can read it but not write it.
     */
    var launched = false
        private set

    /**
     * Only ever set to false, so the first-run block in initSession runs at most once per process.
     */
    private var firstRun = true
    /**
     * Written by the j9.a_2.h callback; an error or a null value leaves it empty.
     */
    var token: String = ""
    var extraInfo: String = ""
    var debugFlag = false

    private var testMode: Boolean = false
    var eventListener:WebPageLauncher? =null
        private set

    class SdkConfig {
        var imageEngine: ImageEngine? = null
        var cacheHandler: MidiDeviceListener? = null
        var adHandler: ResultListener? = null
        var reportConfig: RetrofitProvider? = null
        var logger: QuameDexListener? = null
        var crashHandler: DeviceType2? = null
        var payExitListener: Note? = null
        var isDebug: Boolean = true
        var imageCache:WebPageLauncher? = null
    }

    fun initialize(app: Application, config: SdkConfig) {
        // Runs first because initSession, called near the end, reads and writes AppPrefs.
        AppPrefs.init(app.applicationContext)
        initPlatformServices(app)
        EventHelper.initialize(app)

        // These checks come after prefs, platform and event setup, so a missing handler throws
        // IllegalArgumentException only after that work has already run.
        require(config.imageEngine != null) { "imageEngine must be set" }
        require(config.cacheHandler != null) { "cacheHandler must be set" }
        require(config.payExitListener != null) { "payExitListener must be set" }

        testMode = config.isDebug
        eventListener = config.imageCache
        setImageEngine(config.imageEngine!!)
        config.adHandler?.let { setErrorHandler(it) }
        MidiScanner.setCacheHandler(config.cacheHandler!!)
        // With no reportConfig, a new default NetworkModule is used.
        ApiClients.init(config.reportConfig ?: NetworkModule())
        Line.setCrashHandler(config.crashHandler)
        QuameDexManager2.setExternalListener(config.logger)
        GameAiConnectorManager.initMidiConnector(UserPrefs.valueForMidiBleVersion, app)
        // Each service gets its own new NetworkModule, not the one passed to ApiClients.
        PracticeService.init(NetworkModule().downloadRetrofit)
        VipService.init(NetworkModule().baseRetrofit)
        initSession()
        QuameDexChannel.initEngine()
    }

    fun initSession() {

        UserPrefs.resetTempFlags()
        if(firstRun){
        firstRun = false
        // Builds a WebView only to read its default user agent, then caches it.
        if (AppPrefs.httpUa.isEmpty()) AppPrefs.httpUa = WebView(GameUtil.getApp()).settings.userAgentString!!
        if (AppPrefs.ipPublicAddress.isEmpty()) {
            // The IP lookup runs off the calling thread, and the init event is sent only after it
            // finishes. A null result is stored as an empty string, so the next process start
            // tries again.
            thread {
                val ip = DeviceInfo.fetchPublicIp(GameUtil.getApp(), 0)
                AppPrefs.ipPublicAddress = ip ?: ""
                execute(ApiClients.api.uploadAdvLog("init"))

            }
        } else execute(ApiClients.api.uploadAdvLog("init"))
        }
    }

    fun initPlatformServices(app: Application) {
        j9.b_2.h(app)

        // Some calls run only below Android 11 (API 30).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            j9.b_2.d(app)
        }

        j9.b_2.b(app)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            j9.b_2.g()
        }
        j9.b_2.f()
        j9.b_2.c(app)

        j9.a_2.s(app)

        j9.b_2.e(app)

        j9.a_2.h(app, object : j9.c_2 {
            override fun a(value: String?) { token = value ?: "" }
            override fun b(e: Exception?) { token = "" }
        })
    }


    fun setLogEnabled(enabled: Boolean) {
        PayUtils.finishPay(enabled)
    }

    fun launch(context: Context) {
        // Set before GameLauncher.launch, so it stays true even if that call throws.
        launched = true
        GameLauncher.launch(context, debugFlag)
    }

    fun initExtensions(app: Application) {
        GameUtil.init(app)
        ActivityTracker.registerCallbacks(app)
    }
}
