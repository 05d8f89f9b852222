/*
 * Base for the game's dialogs: a transparent, centered, full-screen window with no title, whose
 * cancelability comes from isCancelableOnTouch, and which logs an analytics event each time a
 * dialog is created. Subclasses override isCancelableOnTouch; onCreateDialog reads it three times,
 * so it should return the same value on every call.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.fennonex.game.R
import com.umeng.analytics.MobclickAgent
import app.util.GameUtil

open class BaseFragmentDialog : DialogFragment() {
    private var cancelableOnTouch = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        MobclickAgent.onEvent(context, "onAlterChapterUnlock")
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
        dialog.setCancelable(isCancelableOnTouch())
        dialog.setCanceledOnTouchOutside(isCancelableOnTouch())
        // When cancelable, outside touches still cancel but the back key is consumed, because a
        // key listener returning true stops the dialog's own back handling; when not cancelable,
        // setCancelable(false) already blocks back.
        if (isCancelableOnTouch()) {
            dialog.setOnKeyListener(BackKeyListener())
        }
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            GameUtil.hideSystemUi(dialog.window)
        }
        return dialog
    }

    open fun isCancelableOnTouch(): Boolean {
        return cancelableOnTouch
    }

    private class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // True for both the down and the up event of back, so neither event reaches the
            // dialog.
            return event != null && event.keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog window exists; subclasses may override
        // setFullScreenLayout to size it differently.
        setFullScreenLayout(dialog?.window)
    }

    open fun setFullScreenLayout(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not focusable until shown; the show listener clears the flag again
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
