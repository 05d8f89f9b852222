/*
 * Holds process-wide client metadata: the app's version, build, channel, eqid, SDK and OS
 * versions, plus locale and device values. getInstance lazily creates one shared instance, and
 * setInfo then fills the string fields, which stay empty until it is called.
 */
package app.config

import android.os.Build
import java.util.Locale

/**
 * Holds app level configuration settings.
 * Singleton. Access via [getInstance].
 */
class AppConfig {
    enum class ProductType { Product, Google }

    companion object {
        @Volatile
        private var instance: AppConfig? = null

        /**
         * Double-checked locking: the volatile field makes the new instance visible to other
         * threads, and the inner null check stops two racing threads from each creating one.
         */
        fun getInstance(): AppConfig {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppConfig()
                    }
                }
            }
            return instance!!
        }
    }
    fun setInfo(
        version: String,
        build: String,
        channel: String,
        eqid: String,
        sdkVersion: String,
        osVersion: String
    ) {
        this.version = version
        this.build = build
        this.channel = channel
        this.eqid = eqid
        this.sdkVersion = sdkVersion
        this.osVersion = osVersion
    }

    var platform = "android"
    var version = ""
    var build = ""
    var channel = ""
    var eqid = ""
    /**
     * Language, brand and model are read once, when the singleton is built.
     */
    var language = Locale.getDefault().language
    var sdkVersion = ""
    var osVersion = ""
    var brand = Build.BRAND
    var model = Build.MODEL

    var productType = ProductType.Product
    var enabled = true
}
