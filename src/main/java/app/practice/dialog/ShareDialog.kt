/*
 * Shows a bottom-anchored dialog of share targets and reports the chosen one to an optional
 * ShareListener as an integer code. The text and icon of the first target both send 1, the text
 * and icon of the second send 2, and cancelling the dialog sends 0, so the caller hears about a
 * cancel as well as a choice. onStart stretches the window to full width at a fixed height at the
 * bottom. The companion's show builds the dialog with the listener and hands the manager and a
 * fixed tag to j0.
 */
package app.practice.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.drawable.ColorRes
import app.drawable.LayoutRes
import app.drawable.StyleRes
import app.drawable.ViewIds
import app.ladder.ui.DialogUtils
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ViewUtil

class ShareDialog(val listener: ShareListener? = null) : AppCompatDialogFragment() {
    interface ShareListener {
        fun onShareTarget(type: Int)
    }


    /**
     * A cancel reports 0. When the listener is null, nothing is reported.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onShareTarget(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.practice_dialog_share, container, false)

    override fun onStart() {
        super.onStart()
        // Window styling runs only when the dialog exists. The same non-null dialog then goes to
        // DialogUtils.setupDialog, and a null dialog skips both steps.
        dialog?.apply {
            window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                setBackgroundDrawableResource(ColorRes.transparent)
                setWindowAnimations(StyleRes.CcCornerDialogAnimationStyle)
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Fixed at 138 dp, converted by ScreenUtils.dp2px and truncated to whole
                    // pixels.
                    height = ScreenUtils.dp2px(138f).toInt()
                    gravity = Gravity.BOTTOM
                }
            }
        }?.let { DialogUtils.setupDialog(it) }
    }

    /**
     * The text and icon of each target get separate handlers with the same code, so tapping either
     * one gives the same result. Views missing from the layout are skipped by the safe calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(ViewIds.wx)?.also {
            ViewUtil.throttleClick(it) {
                listener?.onShareTarget(1)
            }
        }
        this.view?.findViewById<ImageView>(ViewIds.icon_wx)?.also {
            ViewUtil.throttleClick(it) {
                listener?.onShareTarget(1)
            }
        }
        this.view?.findViewById<ImageView>(ViewIds.icon_wxCircle)?.also {
            ViewUtil.throttleClick(it) {
                listener?.onShareTarget(2)
            }
        }
        this.view?.findViewById<TextView>(ViewIds.wxCircle)?.also {
            ViewUtil.throttleClick(it) {
                listener?.onShareTarget(2)
            }
        }
    }

    /**
     * show requires a non-null listener, although the constructor also accepts null.
     */
    companion object ShareDialogLauncher {
        fun show(fm: FragmentManager, shareListener: ShareListener) = ShareDialog(shareListener).show(
            fm,
            "CcPracticeShareDialog"
        )
    }
}
