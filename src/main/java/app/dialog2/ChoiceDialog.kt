/*
 * Asks whether the user has a piano and reports the answer through onSelected: 0 for the no-piano
 * option, 1 for the course option on the second panel. Choosing the have-piano option swaps the
 * question panel for that second panel, and setting showHavePiano before the view is created opens
 * straight on it. Both fields must be set before showing, since they live only on this instance.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.AskExistPianoDialogBinding
import app.util.hide
import app.util.hideSystemUi
import app.util.setDebouncedClickListener
import app.util.show2
import com.fennonex.game.R

class ChoiceDialog : androidx.fragment.app.DialogFragment() {

    var onSelected: ((Int) -> Unit)? = null
    var showHavePiano = false
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            onDialogShown(dialog, it)
        }
        return dialog
    }

    /**
     * Invokes the callback first, then closes this dialog through AskExistDialogManager.
     */
    fun notifySelected(value: Int) {
        onSelected?.invoke(value)
        AskExistDialogManager.dismissCurrent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the framework recreated takes the slot, so dismissCurrent closes the one shown.
        AskExistDialogManager.currentDialog = this
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AskExistPianoDialogBinding.inflate(LayoutInflater.from(requireActivity()),container,false)
        // The dialog already exists here because onCreateDialog runs before onCreateView, so its
        // slide animation can be set on the window.
        dialog?.window?.attributes?.windowAnimations = R.style.game_style_dialog_slide
        dialog?.setOnDismissListener {

        }
        dialog?.setCancelable(false)
        binding.vHave.setDebouncedClickListener {
            binding.askHavePiano.hide()
            binding.havePiano.show2()
        }
        binding.vNoHave.setDebouncedClickListener {
            notifySelected(0)
        }
        binding.toCourse.setDebouncedClickListener {
            notifySelected(1)
        }
        // Read only at view creation; changing it later has no effect on a dialog already shown.
        if (showHavePiano){
            binding.askHavePiano.hide()
            binding.havePiano.show2()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        // Called here and again from the show listener, before and after the window becomes
        // visible.
        hideSystemUi(dialog?.window)
    }

    companion object {

        private fun onDialogShown(dialog: Dialog, di: DialogInterface) {
            //锁定全屏操作
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            hideSystemUi(dialog.window)
        }
    }
}
