/*
 * Takes the push SDK's answer to setting the device alias: a confirmed alias is remembered in
 * UserPrefs.jpushAlias; a failed one is logged.
 */
package push

import android.content.Context
import app.util.Logger
import app.util.UserPrefs

object PushAliasHandler {
    fun handleAlias(context: Context, sequence: Int, alias: String?, success: Boolean) {
        if (success) {
            UserPrefs.jpushAlias = alias ?: ""
        } else {
            Logger.error("push alias $alias (sequence $sequence) was not set", "push")
        }
    }
}
