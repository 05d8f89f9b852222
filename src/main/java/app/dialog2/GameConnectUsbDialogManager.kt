/*
 * Holds at most one GameConnectUsbDialog. show creates one only when none is held, and dismiss
 * calls dismiss only while it is added and not detached, then drops it.
 */
package app.dialog2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object GameConnectUsbDialogManager {

    private var dialog: DialogFragment? = null

    fun dismiss() {
        if (dialog?.isAdded == true && dialog?.isDetached == false) {
            dialog?.dismiss()
        }
        dialog = null
    }

    fun show(fragmentManager: FragmentManager) {
        if (dialog == null) {
            dialog = GameConnectUsbDialog()
            dialog?.show(fragmentManager, "GameConnectUsbDialog")
        }
    }

}
