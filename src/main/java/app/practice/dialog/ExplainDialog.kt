/*
 * A full-screen, transparent dialog fragment that shows the explanation layout, bound as an
 * OverlayBinding. onStart sizes and styles the window and then attaches the click handlers. A tap
 * on the root does nothing, and the close image calls dismiss().
 */
package app.practice.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import app.drawable.R
import app.ladder.ui.DialogUtils
import app.ladder.ui.ViewUtil
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import ladder.binding.OverlayBinding
import androidx.databinding.DataBindingUtil

/**
 * Explanation dialog.
 */
class ExplainDialog : AppCompatDialogFragment() {
    /**
     * The binding is assigned in onCreateView. Reading it before then throws, because the property
     * is lateinit.
     */
    lateinit var mBinding: OverlayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.practice_dialog_explain_layout,
            container,
            false
        ) as OverlayBinding
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // 设置窗口属性
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.statusBarColor = Color.TRANSPARENT
            // Removing the decor padding together with the MATCH_PARENT layout lets the content
            // reach every edge of the screen.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        dialog?.let { dialog ->
            DialogUtils.setupDialog(dialog)
        }
        // The handlers are bound in onStart, not onViewCreated, so they are attached again each
        // time the fragment starts.
        bindCloseButtons()
    }

    private fun bindCloseButtons() {
        // 根布局点击不做任何处理
        getView()?.findViewById<FrameLayout?>(R.id.vClRoot)?.let {
            ViewUtil.setOnClick(it) {}
        }
        getView()?.findViewById<CcWidgetImageClickView?>(R.id.vImg_play_again_close)?.let {
            ViewUtil.setOnClick(it) {dismiss()}
        }
    }
}
