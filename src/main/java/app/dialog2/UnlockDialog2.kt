/*
 * Shows a fixed-size unlock notice that only its button can close, and logs an analytics event
 * whenever the dialog is built. The window is made non-focusable in onViewCreated and made
 * focusable again, with system UI hidden, from the show listener. onStart then forces its size.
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
import androidx.fragment.app.FragmentManager
import app.ui.binding.UnlockDialogBinding2
import app.util.hideSystemUi
import app.util.intDpToPx
import app.util.setDebouncedClickListener
import com.fennonex.game.R
import com.umeng.analytics.MobclickAgent

class UnlockDialog2 : androidx.fragment.app.DialogFragment() {

    private fun onDialogShown(dialog: Dialog, di: DialogInterface) {
        //锁定全屏操作
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        hideSystemUi(dialog.window)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fires on every dialog creation, including after recreation, not only on the first show.
        MobclickAgent.onEvent(context, "onAlterChapterUnlock")
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        // With cancel disabled, the back key and outside touches are ignored, so the button below
        // is the only way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            onDialogShown(dialog, it)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's XML layout size is dropped, and the window size
        // set in onStart decides it.
        val binding = UnlockDialogBinding2.inflate(LayoutInflater.from(requireActivity()))
        binding.btn.setDebouncedClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 256 dp wide by 252 dp tall, converted to pixels.
        dialog?.window?.setLayout(intDpToPx(256).toInt(), intDpToPx(252).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }


    companion object {
        fun show(fragmentManager: FragmentManager) {
            UnlockDialog2().show(fragmentManager, "UnlockDialog")
        }
    }
}
