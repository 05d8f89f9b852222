/*
 * Opens a web page for the game (GameSdk.eventListener, handed in by the host through
 * SdkConfig.imageCache; written from its callers): the url, an extra value the callers leave empty,
 * and the page title.
 */
package app.web

import android.content.Context

fun interface WebPageLauncher {
    fun openWebPage(context: Context, url: String, extra: String, title: String)
}
