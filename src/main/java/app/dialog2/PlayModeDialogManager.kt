/*
 * Tracks a single GameConnectTypeDialog. show builds it only when none is held, passing the
 * connect type's ordinal, the forceSelect flag and the result callback, and it sets showPending.
 * dismiss clears both the flag and the reference.
 */
package app.dialog2

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.ConnectType
import com.fennonex.game.util.GameAiConnectorManager

object PlayModeDialogManager {

    private var dialog: DialogFragment? = null
    private var showPending: Boolean = false

    fun dismiss() {
        showPending = false
        if (dialog?.isAdded == true && dialog?.isDetached == false) {
            dialog?.dismiss()
        }
        dialog = null
    }

    fun refreshPlayMode() {
        // Returns early when nothing is held; otherwise the held dialog is cast directly, and show
        // only ever assigns a GameConnectTypeDialog to this field.
        if (dialog == null) return
        (dialog as GameConnectTypeDialog).showTipAnimation()
    }

    fun refreshConnectType() {
        if (dialog == null) return
        (dialog as GameConnectTypeDialog).showDetectSuccess()
    }

    fun closeModeSelect() {
        (dialog as? GameConnectTypeDialog)?.resetToNoneConnected()
    }

    fun isShowPending(): Boolean {
        return showPending
    }

    fun isShowing(): Boolean {
        return dialog != null
    }

    fun show(
        fragmentManager: FragmentManager,
        connectTypeEnum: ConnectType = GameAiConnectorManager.getConnectType(),
        forceSelect: Boolean = false,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        if (dialog == null) {
            showPending = true
            dialog = GameConnectTypeDialog().apply {
                // The connect type travels as an ordinal, so the reader must map it back by
                // position; reordering ConnectType changes what a stored value means.
                arguments = bundleOf(
                    "connectTypeEnum" to connectTypeEnum.ordinal,
                    "forceSelect" to forceSelect
                )
                this.onResult = onResult
            }
            dialog?.show(fragmentManager, "GameSelectedPlayModeDialog")
        }
    }

}
