/*
 * Records a secondary exception as suppressed on the primary cause when the SDK level is 19 or
 * higher, or unknown. Otherwise it defers to the base handler.
 */
package app.error

import app.platform.ErrorHandler

open class SuppressingErrorHandler : ErrorHandler() {
    override fun handle(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            // call the JDK method directly, not the Kotlin extension
            (cause as java.lang.Throwable).addSuppressed(exception)
        } else {
            super.handle(cause, exception)
        }
    }

    object AndroidVersion {
        /**
         * Read by reflection. A missing class, or a value that is not positive, gives null, and
         * isSdkAtLeast then returns true.
         */
        val sdkVersion = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        } ?.takeIf { it > 0 }
    }

    fun isSdkAtLeast(i: Int): Boolean {
        AndroidVersion.sdkVersion ?.let { return it >= i }
        return true
    }
}
