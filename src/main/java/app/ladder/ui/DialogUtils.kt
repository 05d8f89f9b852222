/*
 * Keeps a dialog's window in the app's immersive full-screen mode (no status or navigation bar).
 */
package app.ladder.ui

import android.app.Dialog
import android.view.View

object DialogUtils {
    fun setupDialog(dialog: Dialog) {
        dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
