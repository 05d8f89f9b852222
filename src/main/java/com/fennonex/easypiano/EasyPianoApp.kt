/*
 * The host application that the manifest names. onCreate sets up only what needs no consent
 * (GameUtil and the activity tracker through GameSdk.initExtensions); initSdk runs the SDK set-up
 * once the user has agreed to the terms in StartActivity.
 */
package com.fennonex.easypiano

import android.app.Application
import android.content.pm.ApplicationInfo
import app.drawable.AppManager
import app.drawable.Environment
import app.quamedex.GameSdk

class EasyPianoApp : Application() {
    private var sdkReady = false

    override fun onCreate() {
        super.onCreate()
        GameSdk.initExtensions(this)
    }

    /** Runs once per process: the ladder module's set-up, then the game SDK's. */
    fun initSdk() {
        if (sdkReady) return
        sdkReady = true
        val debug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        AppManager.instance.init(this, this, debug, Environment.CcGangQin, debug)
        GameSdk.debugFlag = debug
        GameSdk.initialize(this, HostHandlers.config(this))
    }
}
