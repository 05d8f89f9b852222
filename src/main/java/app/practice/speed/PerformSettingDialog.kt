/*
 * Settings panel for the performance screen that shows the current device connection and lets the
 * user open device connection, toggle black-key and hold correction, or share. The launcher passes
 * the initial toggle states and the trial flag through arguments and keeps the callback in a
 * field. Every action reports through that callback as a code plus a Boolean. Codes 0 and 3 close
 * the panel and always pass true, while codes 1 and 2 leave it open and pass the new toggle value.
 */
package app.practice.speed

import app.util.setDebouncedClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dialog2.BaseFragmentDialog
import app.ladder.LocalAiConnectorManager
import app.ui.binding.PerformSettingDialogBinding
import app.util.GameUtil

class PerformSettingDialog: BaseFragmentDialog() {

    private var binding: PerformSettingDialogBinding? = null
    private var onResult: ((Int, Boolean) -> Unit)? = null

    private var blackKeyEnabled = false
    private var holdEnabled = false
    private var trialMode = false

    override fun isCancelableOnTouch(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        binding = PerformSettingDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val type = LocalAiConnectorManager.resolveConnectType()

            // Connection types 0, 1 and 2 map to Bluetooth, USB and sound; any other value shows
            // no connection.
            tvConnect.text = when (type) {
                0 -> "蓝牙已连接"
                1 -> "USB已连接"
                2 -> "声音已连接"
                else -> "无连接"
            }

            // Missing arguments default every flag to false.
            blackKeyEnabled = arguments?.getBoolean("blackKey") ?: false
            holdEnabled = arguments?.getBoolean("hold") ?: false
            trialMode = arguments?.getBoolean("isTrial") ?: false

            // Tapping the full-screen root closes the panel. The empty listener on viewBg consumes
            // taps on the panel itself so they don't reach root.
            root.setDebouncedClickListener {
                dismiss()
            }
            viewBg.setDebouncedClickListener {}
            // 设备连接
            btnConnect.setDebouncedClickListener {
                dismiss()
                onResult?.invoke(0, true)
            }
            // 延音校正
            btnHold.isSelected = holdEnabled
            btnHold.setDebouncedClickListener {
                // The toggle state lives in the field, so repeated taps alternate: starting from
                // false, taps send (2, true) and then (2, false).
                holdEnabled = !holdEnabled
                btnHold.isSelected = holdEnabled
                onResult?.invoke(2, holdEnabled)
            }
            // 黑键校正
            btnBlackKey.isSelected = blackKeyEnabled
            btnBlackKey.setDebouncedClickListener {
                blackKeyEnabled = !blackKeyEnabled
                btnBlackKey.isSelected = blackKeyEnabled
                onResult?.invoke(1, blackKeyEnabled)
            }
            // The VIP badge is visible only in trial mode.
            GameUtil.setVisible(ivVip, trialMode)

            btnShare.setDebouncedClickListener {
                dismiss()
                onResult?.invoke(3, true)
            }

        }
    }

    companion object Launcher {
        fun show(isTrial: Boolean, blackKey: Boolean, hold: Boolean, fm: FragmentManager, cb: (Int, Boolean) -> Unit) {
            val dialog = PerformSettingDialog()
            dialog.arguments = bundleOf("blackKey" to blackKey, "hold" to hold, "isTrial" to isTrial)
            dialog.onResult = cb
            dialog.show(fm, "PerformSettingDialog")
        }
    }

}
