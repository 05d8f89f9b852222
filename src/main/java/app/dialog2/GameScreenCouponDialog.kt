/*
 * Shows a non-cancelable coupon image whose picture and jump link live in companion fields rather
 * than in arguments. The companion's show stores both, attaches an optional dismiss listener and
 * passes the new dialog to j0. onCreateView reads picture to load the image and reads jumpUrl when
 * the coupon is tapped, while the X override clears both fields. Because these fields are shared,
 * a second show before the first dialog closes replaces the link for both.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ScreenCouponBinding
import app.util.LinkHelper
import app.util.baseHideSystemUi
import app.util.loadImage
import app.util.setDebouncedClickListener
import com.fennonex.game.R

class GameScreenCouponDialog: DialogFragment() {

    private var dismissListener: (CouponDismissListener)? = null

    companion object CouponDialogCompanion {
        var picture: String? = null
        var jumpUrl: String? = null

        fun show(
            fragmentManager: FragmentManager,
            picture: String,
            jumpUrl: String,
            dismissListener: CouponDismissListener?
        ) {
            CouponDialogCompanion.picture = picture
            CouponDialogCompanion.jumpUrl = jumpUrl
            GameScreenCouponDialog()
                .setDismissListener(dismissListener)
                .show(fragmentManager, "GameScreenCouponDialog")
        }

        private fun onShowSetup(dialog: Dialog, di: DialogInterface) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            baseHideSystemUi(dialog.window)
        }
    }

    /**
     * Runs the superclass X first and then clears the companion fields, so a later dialog reads
     * nothing stale.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        CouponDialogCompanion.picture = null
        CouponDialogCompanion.jumpUrl = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        //屏蔽使用返回键
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener { onShowSetup(dialog, it) }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScreenCouponBinding.inflate(LayoutInflater.from(requireActivity()))
        binding.vImgClose.setDebouncedClickListener {
            dismiss()
        }
        binding.vImgCoupon.loadImage(picture ?: "", R.drawable.game_ic_dialog_coupon_1)
        binding.vImgCoupon.setDebouncedClickListener {
            dismiss()
            // jumpUrl is read at tap time, after Y, so it is whatever the companion holds at that
            // moment.
            LinkHelper.openInGame(requireContext(), jumpUrl)
        }
        return binding.root
    }

    /**
     * The listener lives only in this instance's field, so a fragment recreated by the system has
     * none, and this call then does nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Follows the same pattern as GameUsbVolumeDialog: the window is marked not focusable
        // here, before it is shown, and the show listener clears the flag once it is visible.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    interface CouponDismissListener {
        fun onDismiss()
    }

    /**
     * Returns this so that the companion's show can chain it before j0.
     */
    fun setDismissListener(dismissListener: CouponDismissListener?): GameScreenCouponDialog {
        this.dismissListener = dismissListener
        return this
    }
}
