/*
 * A callback the host hands in (SdkConfig.payExitListener, PayUtils.callback).
 */
package app.util

fun interface Note {
    fun call()
}
