/*
 * Keeps at most one ChoiceDialog on screen: showAskExist does nothing while a dialog is held, and
 * only dismissCurrent empties the slot.
 */
package app.dialog2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object AskExistDialogManager {
    var currentDialog: DialogFragment? = null
    private var isShowing = false
    fun dismissCurrent() {
        isShowing = false
        // Dismisses only when the dialog is added and not detached, but clears the slot either
        // way.
        if (currentDialog?.isAdded == true && currentDialog?.isDetached == false)
            currentDialog?.dismiss()
        currentDialog = null
    }

    fun showAskExist(frameManager: FragmentManager, showHavePiano: Boolean, callBack: Function1<Int, Unit>) {
        if (currentDialog != null)
            return
        currentDialog = ChoiceDialog().apply {
            this.onSelected = callBack
            this.showHavePiano = showHavePiano
        }

        isShowing = true
        currentDialog?.show(frameManager, "MyGameAskExistPianoDialog")
    }
}
