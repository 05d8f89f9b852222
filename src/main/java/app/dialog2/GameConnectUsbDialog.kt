/*
 * The USB piano prompt (written from its binding ConnectUsbDialogBinding and its callers): the
 * play-mode chooser's USB choice shows it through GameConnectUsbDialogManager, and GameLauncher
 * dismisses it through the same manager once a piano connects. A non-cancelable dialog whose
 * countdown ring loops while it waits; the close button and its end stop the countdown.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.ConnectUsbDialogBinding
import app.util.baseHideSystemUi
import app.util.setDebouncedClickListener
import com.fennonex.game.R

class GameConnectUsbDialog : DialogFragment() {

    private var binding: ConnectUsbDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            baseHideSystemUi(dialog.window)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = ConnectUsbDialogBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        binding = b
        dialog?.window?.attributes?.windowAnimations = R.style.game_style_dialog_slide
        // Swallow the back key so the dialog can only be closed with its close button
        dialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN }
        b.imgClose.setDebouncedClickListener {
            b.countProgress.stopCountDown()
            GameConnectUsbDialogManager.dismiss()
        }
        b.countProgress.startCountDown()
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onDestroyView() {
        binding?.countProgress?.stopCountDown()
        binding = null
        super.onDestroyView()
    }
}
