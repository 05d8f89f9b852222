/*
 * Holds the application context and lazily opens several private SharedPreferences files from it.
 * It also offers typed getters and setters for string keys in the config file. init must run
 * before any preferences property or accessor is used. Each lazy initializer throws while the
 * context is still null, and Kotlin's lazy does not cache a thrown exception, so the next access
 * after init succeeds.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import androidx.preference.PreferenceManager

@SuppressLint("StaticFieldLeak")
object AppPrefs {

    private var appContext: Context? = null

    @JvmStatic
    fun getAppContext(): Context? {
        return appContext
    }

    /**
     * Keeps only the application context, so no Activity is retained, then opens the config file
     * right away.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        getConfigPrefs()
    }

    @get:JvmName("configPrefsValue")
    private val configPrefs by lazy { getAppContext()?.getSharedPreferences("config", Context.MODE_PRIVATE) ?: throw Exception("uninitialized") }

    fun getConfigPrefs() = configPrefs

    val cachePrefs by lazy { getAppContext()?.getSharedPreferences("cache", Context.MODE_PRIVATE) ?: throw Exception("uninitialized") }

    val accPrefs by lazy { getAppContext()?.getSharedPreferences("ACCOUNT", Context.MODE_PRIVATE) ?: throw Exception("uninitialized") }

    fun isAsaGuidanceEmpty(): Boolean {
        // True until setAsaGuidanceDone stores "1"; a missing value also counts as empty.
        return (configPrefs.getString("asaGuidance", "") ?: "").isEmpty()
    }

    var ipPublicAddress: String
        get() = configPrefs.getString("ipPublicAddress", "") ?: ""
        set(ipPublicAddress) {
            configPrefs.edit().putString("ipPublicAddress", ipPublicAddress).apply()
        }

    fun getOpenInstallValue(): String? {
        return configPrefs.getString("OpenInstallValue", "")
    }

    var httpUa: String
        get() = configPrefs.getString("httpUa", "") ?: ""
        set(ua) {
            configPrefs.edit().putString("httpUa", ua).apply()
        }

    val musicPref by lazy { getAppContext()?.getSharedPreferences("music", Context.MODE_PRIVATE) ?:throw Exception("uninitialized")}

    fun setOpenInstallValue(str: String) {
        // commit writes synchronously, unlike the apply calls in the other setters, and its
        // boolean result is ignored.
        configPrefs.edit().putString("OpenInstallValue", str).commit()
    }

    fun setAsaGuidanceDone() {
        configPrefs.edit().putString("asaGuidance", "1").apply()
    }

    val adPrefs by lazy { getAppContext()?.getSharedPreferences("ad", Context.MODE_PRIVATE) ?: throw Exception("uninitialized") }

    val jPushPrefs by lazy { getAppContext()?.getSharedPreferences("jpush", Context.MODE_PRIVATE) ?: throw Exception("uninitialized") }

    /**
     * Uses !! instead of the "uninitialized" exception, so access before init fails with a
     * NullPointerException.
     */
    val defPref by lazy { PreferenceManager.getDefaultSharedPreferences(getAppContext()!!) }

}
