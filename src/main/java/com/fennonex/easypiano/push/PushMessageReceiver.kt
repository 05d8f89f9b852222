/*
 * Receives push SDK callbacks by extending JPushMessageReceiver, which the SDK calls on its own
 * threads for each event. Most overrides only pass control to the base class. The alias result is
 * the one event sent onward, to PushAliasHandler, with success taken from a zero error code.
 */
package com.fennonex.easypiano.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import org.json.JSONObject
import push.PushAliasHandler

class PushMessageReceiver : JPushMessageReceiver() {
    /**
     * Called when the user opens a notification. The base handling runs first, and the title and
     * extras are then read through safe calls because both parameters may be null.
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        val notification = message?.notificationTitle
        if (context != null && notification != null){
        }
        val extra = message?.notificationExtras
        if (extra != null){
            // Opens the game with the notification as JMessageExtra; GameLauncher routes to the url in n_extras.
            context?.startActivity(Intent().setClassName(context, "com.fennonex.game.ui.GameLauncher")
                .putExtra("JMessageExtra", JSONObject().put("n_title", notification).put("n_extras", extra).toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Sends the alias outcome to PushAliasHandler along with its sequence number and alias. The
     * success flag is true only when errorCode is 0, so any nonzero code counts as a failure.
     */
    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        PushAliasHandler.handleAlias(context, jPushMessage.sequence, jPushMessage.alias, jPushMessage.errorCode == 0)
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        // A null message makes message?.cmd null, so no branch matches and nothing happens.
        when(message?.cmd) {
            10000 -> {
                // This runs only when extra is non-null. On a Bundle, getString returns null and
                // getInt returns 0 when the key is absent.
                message.extra?.let {
                    val token = it.getString("token")
                    val platform = it.getInt("platform")
                }

            }

        }
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
    }

    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageClick(context, message)
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

}
