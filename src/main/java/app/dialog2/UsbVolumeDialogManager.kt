/*
 * Holds at most one GameUsbVolumeDialog built with its two enable flags. dismiss calls X only
 * while the dialog is added and not detached, and it always drops the reference.
 */
package app.dialog2

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object UsbVolumeDialogManager {

    private var dialog: DialogFragment? = null

    fun dismiss() {
        if (dialog?.isAdded == true && dialog?.isDetached == false) {
            dialog?.dismissAllowingStateLoss()
        }
        dialog = null
    }

    fun show(fragmentManager: FragmentManager, enableMidi: Boolean, enableMedia: Boolean) {
        if (dialog == null) {
            dialog = GameUsbVolumeDialog().apply {
                // These keys must match the ones read in GameUsbVolumeDialog.onViewCreated.
                arguments = bundleOf("enableMedia" to enableMedia, "enableMidi" to enableMidi)
            }
            dialog?.show(fragmentManager, "GameConnectUsbDialog")
        }
    }
}
