/*
 * Builds and shows the GPS-permission prompt as an AppCompatDialog held in a single field, dismissing any prompt
 * already held. The prompt blocks the back key and outside taps and takes its width from the
 * screen size. Its confirm button opens the app settings and then closes the prompt, and its
 * cancel button just closes it. Both the dismiss listener and dismiss() clear the field.
 */
package app.dialog2

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.util.PermissionHelper
import app.util.screenLong
import app.util.screenShort
import app.util.setDebouncedClickListener
import com.blankj.utilcode.util.SizeUtils
import com.fennonex.game.R

object GpsPermissionDialogManager {
    private var dialog: AppCompatDialog? = null

    fun dismiss() {
        dialog?.cancel()
        dialog = null
    }

    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        val isBack = keyCode == KeyEvent.KEYCODE_BACK
        //禁用back
        return isBack && event.action == KeyEvent.ACTION_DOWN
    }

    /**
     * Clears the held field only while it still holds the given prompt, so closing the prompt by
     * any route lets the next show start fresh.
     */
    private fun clearDialogRef(dialog: DialogInterface) {
        if (this.dialog === dialog) this.dialog = null
    }

    fun show(activity: Activity, canCancel: Boolean = true) {
        if (dialog != null) {
            dismiss()
        }
        // Any exception while building is printed and swallowed, so show never throws to its
        // caller.
        try {
            dialog = AppCompatDialog(activity, R.style.game_style_dialog_white_cornor)
            val view = LayoutInflater.from(activity).inflate(R.layout.game_dialog_connect_get_gps_permission, null)
            dialog?.window?.setGravity(Gravity.CENTER)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog?.setCanceledOnTouchOutside(canCancel)
            dialog?.setContentView(view)
            dialog?.show()
            dialog?.setOnDismissListener { clearDialogRef(it) }
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            dialog?.setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }

            val maxWidth = screenLong
            val minWidth = screenShort
            // When screenLong exceeds screenShort, the width is 35% of the long side; for example,
            // 2400 gives 840. Otherwise it is screenLong minus SizeUtils.dp2px(100f).
            val dialogWidth = if (maxWidth > minWidth) (maxWidth * 0.35f).toInt() else maxWidth - SizeUtils.dp2px(100f)

            dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            view.findViewById<TextView>(R.id.vTextConfirm)?.setDebouncedClickListener {
                PermissionHelper.openAppSettings(activity)
                dismiss()
            }

            view.findViewById<TextView>(R.id.vTextCancel)?.setDebouncedClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
