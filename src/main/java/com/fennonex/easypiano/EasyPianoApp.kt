/*
 * The host application that the manifest names. onCreate sets up only what needs no consent
 * (the stored settings, GameUtil and the activity tracker through GameSdk.initExtensions); initSdk runs the SDK set-up
 * once the user has agreed to the terms in StartActivity.
 */
package com.fennonex.easypiano

import android.app.Application
import android.content.pm.ApplicationInfo
import app.drawable.AppManager
import app.drawable.Environment
import android.widget.ImageView
import app.paging.MidiDeviceListener
import app.prefs.AppPrefs
import app.quamedex.GameSdk
import app.util.ImageEngine
import app.util.Note
import app.web.WebPageLauncher
import com.bumptech.glide.Glide
import com.fennonex.game.web.WebActivity

class EasyPianoApp : Application() {
    private var sdkReady = false

    override fun onCreate() {
        super.onCreate()
        // StartActivity reads the consent flag before any set-up.
        AppPrefs.init(this)
        GameSdk.initExtensions(this)
    }

    /**
     * Runs once per process: the game SDK's set-up, then the ladder module's. AppManager.init creates
     * the score player, whose licence check refuses an unsigned build; a failed set-up is not marked
     * done, so every later start meets the check again.
     */
    fun initSdk() {
        if (sdkReady) return
        val debug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        GameSdk.debugFlag = debug
        GameSdk.initialize(this, GameSdk.SdkConfig().apply {
            imageEngine = GlideImageEngine()
            cacheHandler = object : MidiDeviceListener {}
            // Nothing to do on the host side when a payment flow closes.
            payExitListener = Note { }
            // Web pages the game asks for open in WebActivity.
            imageCache = WebPageLauncher { context, url, _, _ -> WebActivity.start(context, url) }
            isDebug = debug
        })
        AppManager.instance.init(this, this, debug, Environment.CcGangQin, debug)
        sdkReady = true
    }
}

/** The host's image loader for GameSdk: Glide, with the placeholder while loading and on error. */
class GlideImageEngine : ImageEngine {
    override fun load(view: ImageView, url: String, placeholderResId: Int) {
        val request = Glide.with(view).load(url)
        if (placeholderResId > 0) request.placeholder(placeholderResId).error(placeholderResId).into(view) else request.into(view)
    }

    override fun loadWithSize(view: ImageView, url: String, placeholderResId: Int, width: Int, height: Int) {
        val request = Glide.with(view).load(url).override(width, height)
        if (placeholderResId > 0) request.placeholder(placeholderResId).error(placeholderResId).into(view) else request.into(view)
    }
}
