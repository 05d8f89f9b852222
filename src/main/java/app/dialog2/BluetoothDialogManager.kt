/*
 * Keeps at most one BluetoothDialog. show does nothing while a reference is held, and dismiss
 * calls Y only while the dialog is added and not detached, then always drops it.
 */
package app.dialog2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object BluetoothDialogManager {

    private var dialog: DialogFragment? = null

    fun dismiss() {
        if (dialog?.isAdded == true && dialog?.isDetached == false) {
            dialog?.dismiss()
        }
        dialog = null
    }

    fun show(fragmentManager: FragmentManager) {
        if (dialog == null) {
            dialog = MyGameConnectBluetoothDialog()
            dialog?.show(fragmentManager, "GameConnectBluetoothDialog")
        }
    }
}
