/*
 * Shows a full-screen dialog that cannot be cancelled, with an icon, title and description taken
 * from a VipPopupsInfo and with unlock and OK buttons. The companion show packs the popup fields
 * into arguments, and onViewCreated reads them back to fill GuideDialogBinding. The window is made
 * non-focusable when the view is created and focusable again once shown, with system UI hidden at
 * both points. Tapping unlock asks the parent BaseScreen to open VIP. It then either dismisses, or
 * after a second swaps in the success texts from the UserViewModel config and hides the unlock
 * button.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.game.viewmodel.UserViewModel
import app.ladder.ui.ViewUtil
import app.ui.binding.GuideDialogBinding
import app.util.DeviceInfo
import app.util.hideSystemUi
import app.util.loadImage
import app.util.setDebouncedClickListener
import com.fennonex.game.R
import com.fennonex.game.model.VipPopupsInfo
import game.ui.base.BaseScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnlockDialog : DialogFragment() {

    companion object {

        /**
         * Null fields of info become empty strings, so the reads in onViewCreated never see null.
         * tapUnlockDismiss defaults to false, which picks the delayed success-info path.
         */
        fun show(fragmentManager: FragmentManager, info: VipPopupsInfo, tapUnlockDismiss: Boolean = false) {
            val dialog = UnlockDialog().apply {
                arguments = bundleOf(
                    "title" to (info.title ?: ""),
                    "icon" to (info.icon ?: ""),
                    "desc" to (info.desc ?: ""),
                    "tapUnlockDismiss" to tapUnlockDismiss
                )
            }
            dialog.show(fragmentManager, "UnlockDialog")
        }

        /**
         * Runs from the show listener. It clears the FLAG_NOT_FOCUSABLE set in onViewCreated so
         * the dialog can take input, then hides system UI again for the now-visible window.
         */
        private fun onDialogShow(dialog: Dialog, di: DialogInterface?) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            hideSystemUi(dialog.window)
        }
    }

    private val viewModel by activityViewModels<UserViewModel>()


    private var binding: GuideDialogBinding? = null
    /**
     * Set from the large-screen check, not from any membership state, and used only to choose the
     * content width factor.
     */
    private var isVip = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setWindowAnimations(0)
        hideSystemUi(dialog.window)
        // Together these keep the back key and outside touches from closing the dialog, so only
        // the buttons dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener { onDialogShow(dialog, it) }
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
    ): View? {
        binding = GuideDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When recreated from saved state, the dialog closes instead of rebuilding, so replaced
        // arguments or a pending unlock flow never come back.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        isVip = DeviceInfo.isLargeScreen(requireContext())

        binding?.let { b ->
            val title = arguments?.getString("title") ?: ""
            val icon = arguments?.getString("icon") ?: ""
            val desc = arguments?.getString("desc") ?: ""
            val tapUnlockDismiss = arguments?.getBoolean("tapUnlockDismiss") ?: false
            b.icon.loadImage(icon)
            b.title.setText(title)
            b.tvDesc.setText(desc)
            // Content background size depends on the screen check above
            val lpContainer = b.contentBg.layoutParams as ConstraintLayout.LayoutParams
            // 0.49 on large screens and 0.79 otherwise. The layout params are assigned back on the
            // next line so the change takes effect.
            lpContainer.matchConstraintPercentWidth = if (isVip) .49f else .79f
            b.contentBg.layoutParams = lpContainer
            // parentFragment is cast to BaseScreen, so the dialog has to be shown through a
            // BaseScreen's child fragment manager.
            b.btnUnlock.setDebouncedClickListener {
                (parentFragment as BaseScreen<*>).openVip(true)
                if(tapUnlockDismiss){
                    dismiss()
                }else{
                    // After a short delay, show the success info and hide the unlock button
                    lifecycleScope.launch {
                        delay(1000)
                        // The inner launch waits until the fragment is at least started, so the
                        // views are not touched while it is stopped.
                        lifecycleScope.launchWhenStarted {
                            // Arguments are overwritten with the success texts and lose
                            // tapUnlockDismiss, so any later read gets false. If config or its
                            // success info is null, the old texts stay, but the button is still
                            // hidden.
                            viewModel.config.value?.course_free_success_info?.let { vipInfo ->
                                arguments =
                                    bundleOf("title" to (vipInfo.title ?: ""), "icon" to (vipInfo.icon ?: ""), "desc" to (vipInfo.desc ?: ""))
                                b.icon.loadImage(vipInfo.icon ?: "")
                                b.title.setText(vipInfo.title)
                                b.tvDesc.setText(vipInfo.desc)
                            }
                            ViewUtil.setGone(b.btnUnlock)
                        }

                    }
                }
            }
            b.btnOk.setDebouncedClickListener {
                dismiss()
            }
        }
    }

}
