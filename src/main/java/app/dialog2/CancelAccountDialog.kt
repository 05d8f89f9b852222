/*
 * Asks the user to confirm cancelling the account (written from its caller, PersonalScreen). On
 * confirm the cancellation goes to the server; onCancelled runs once the server accepts it, and a
 * refusal shows the server's message.
 */
package app.dialog2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.network.ApiClients
import app.network.doRequest
import app.util.GameUtil

object CancelAccountDialog {
    fun showCancelDialog(activity: Activity, onCancelled: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("注销账号")
            .setMessage("注销后账号信息将无法恢复，确定注销吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定注销") { _, _ ->
                doRequest(ApiClients.api.cancelAccount(), { onCancelled() }, { _, _, message ->
                    GameUtil.showToast(message)
                })
            }
            .show()
    }
}
