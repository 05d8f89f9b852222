/*
 * Shows a full-screen, non-cancelable chooser for how the game receives piano input: Bluetooth,
 * USB, microphone or touch screen. The four option images are redrawn from
 * GameAiConnectorManager.connectType whenever the view is built or resumed, so the highlight
 * follows the manager's real state. Clicking an option goes through
 * GameAiConnectorManager.doConnect, GameConnectUsbDialogManager or PlayModeDialogManager.dismiss,
 * and onResult reports true when an existing connection is kept. The window starts non-focusable
 * in onViewCreated and becomes focusable in the show listener, while hideSystemUi runs at both
 * points.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.quamedex.SettingsAccessor
import app.ui.binding.ConnectTypeDialogBinding
import app.util.AnimationHelper
import app.util.ConnectType2
import app.util.HelpNavigator
import app.util.PermissionHelper
import util.hideSystemUi
import util.playSound
import util.setDebouncedClickListener
import util.show2
import util.showToast
import com.fennonex.game.R
import com.fennonex.game.ui.widget.CountDownProgressView
import com.fennonex.game.ui.widget.GameImageClickView
import com.fennonex.game.util.GameAiConnectorManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameConnectTypeDialog : DialogFragment(), GameAiConnectorManager.ConnectCallBack {
    private lateinit var clickView0: GameImageClickView
    private lateinit var clickView1: GameImageClickView
    private lateinit var clickView2: GameImageClickView
    private lateinit var clickView3: GameImageClickView
    private lateinit var clickClose: ImageView

    private var centerImage: ImageView? = null
    private var tipText: TextView? = null
    private var countDown: CountDownProgressView? = null

    /**
     * Set once by showDetectSuccess so its image change and delayed dismiss happen only once per
     * dialog instance.
     */
    private var centerDetected = false
    private var tipShown = false

    /**
     * Set by the caller before showing; this class only ever invokes it with true, when a
     * connection type is already active.
     */
    var onResult: ((Boolean) -> Unit)? = null

    /**
     * Holds the type passed in arguments and is used only for the first highlight drawn in
     * onCreateView.
     */
    private var connectType: ConnectType2 = ConnectType2.TouchScreen

    /**
     * When true, the close button is hidden, so the dialog can only be left by choosing a
     * connection.
     */
    private var forceSelect = false

    override fun onConnectTypeChanged(type: ConnectType2) {}

    /**
     * Back presses and outside touches cannot close the dialog; only the click handlers below
     * dismiss it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // Runs after the window is shown, which is after onViewCreated set FLAG_NOT_FOCUSABLE;
            // clearing it here lets the window receive key events, so the back-key listener can
            // take effect.
            setOnShowListener {
                // 显示后取消不可聚焦标记并隐藏系统栏
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                hideSystemUi(window)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        // 参数中的连接类型序号：0 麦克风，1 触屏，2 蓝牙，3 USB
        connectType = when (arguments?.getInt("connectTypeEnum") ?: ConnectType2.TouchScreen.ordinal) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "connectTypeEnum"
            // select Microphone; only null arguments fall back to the TouchScreen ordinal.
            0 -> ConnectType2.Microphone
            1 -> ConnectType2.TouchScreen
            2 -> ConnectType2.Bluetooth
            3 -> ConnectType2.Usb
            else -> ConnectType2.NoneConnected
        }

        forceSelect = arguments?.getBoolean("forceSelect") ?: false

        val binding = ConnectTypeDialogBinding.inflate(
            LayoutInflater.from(requireActivity()),
            container,
            false
        )

        // 主题出场入场动画
        dialog?.apply {
            window?.attributes?.apply {
                windowAnimations = R.style.game_style_dialog_slide
            }

            // 设置关闭监听
            setOnDismissListener {
                onDialogDismiss(it)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // The listener consumes back-key presses through isBackKey, so the key does nothing
            // here.
            setOnKeyListener { dialog, keyCode, event ->
                isBackKey(dialog, keyCode, event)
            }
        }

        countDown = binding.countProgress;
        clickView0 = binding.mode0;
        clickView1 = binding.mode1;
        clickView2 = binding.mode2;
        clickView3 = binding.mode3;
        clickClose = binding.closeImage;

        // Draws the highlight from the argument type; onResume later redraws it from the manager's
        // current type.
        updateModeImages(connectType)

        if (forceSelect) {
            binding.closeImage.visibility = View.INVISIBLE
        } else {
            binding.closeImage.show2()
        }
        binding.volumeButton.setDebouncedClickListener {
            // The volume dialog is told whether the manager is currently on an external device
            // (Bluetooth or USB) together with the auto-scale setting.
            val isBluetoothOrUsb = GameAiConnectorManager.getConnectType() == ConnectType2.Bluetooth || GameAiConnectorManager.getConnectType() == ConnectType2.Usb
            val autoScale = SettingsAccessor.isAutoScale(requireContext())
            val fragmentManager = requireActivity().supportFragmentManager
            // 显示音量设置对话框
            UsbVolumeDialogManager.show(fragmentManager, isBluetoothOrUsb, autoScale)
        }


        // --- 联系客服（富文本显示） ---
        val builder = SpannableStringBuilder()
        builder.append("连接有问题？点击 ")
        val colorSpan = SpannableString("联系客服")
        // Colors the whole "联系客服" span; EXCLUSIVE_EXCLUSIVE keeps text added at either edge
        // uncolored.
        colorSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFEC89")),
            0,
            colorSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(colorSpan)
        binding.helpsText.text = builder

        binding.helpsText.setDebouncedClickListener {
            HelpNavigator.openHelp(context)
        }

        // --- 关闭弹窗 ---
        binding.closeImage.setDebouncedClickListener {
            playSound(R.raw.game_sound_click_close)
            // With no connection the click only plays the sound and the dialog stays open; with
            // any other type the caller gets true and the dialog closes.
            if (GameAiConnectorManager.getConnectType() != ConnectType2.NoneConnected) {
                onResult?.invoke(true)
                PlayModeDialogManager.dismiss()
            }
        }

        // --- 选择麦克风 ---
        binding.mode2.setDebouncedClickListener(500) {
            // --- 检查麦克风权限 ---
            if (!PermissionHelper.hasAudioPermission(requireActivity())) {
                // Requests permission and returns without touching the selection, so the user must
                // click again after granting it.
                showToast("麦克风权限未开启")
                PermissionHelper.checkAudioPermission(requireActivity())
                return@setDebouncedClickListener
            }
            // --- 已选择当前设备则关闭弹窗 ---
            if (GameAiConnectorManager.getConnectType() == ConnectType2.Microphone) {
                onResult?.invoke(true)
                PlayModeDialogManager.dismiss()
                return@setDebouncedClickListener

            }

            playSound(R.raw.game_sound_select_connect)
            // Passes the type explicitly because the manager has not switched yet; the default
            // argument would redraw the old selection.
            updateModeImages(ConnectType2.Microphone)

            // Connects and dismisses only after 250 ms, so the new highlight and sound are seen
            // first; the launch is tied to the fragment lifecycle.
            lifecycleScope.launch {
                delay(250)
                GameAiConnectorManager.doConnect(requireActivity(), ConnectType2.Microphone)
                PlayModeDialogManager.dismiss()
            }
        }

        // --- 选择触屏钢琴 ---
        binding.mode3.setDebouncedClickListener(500) {
            // --- 已选择当前设备则关闭弹窗 ---
            if (GameAiConnectorManager.getConnectType() == ConnectType2.TouchScreen) {
                onResult?.invoke(true)
                PlayModeDialogManager.dismiss()
                return@setDebouncedClickListener
            }

            playSound(R.raw.game_sound_select_connect)
            // Same flow as the microphone option: highlight now, connect and close after 250 ms.
            updateModeImages(ConnectType2.TouchScreen)

            lifecycleScope.launch {
                delay(250)
                GameAiConnectorManager.doConnect(requireActivity(), ConnectType2.TouchScreen)
                PlayModeDialogManager.dismiss()
            }
        }

        // --- 选择蓝牙 ---
        binding.mode0.setDebouncedClickListener(250) {
            playSound(R.raw.game_sound_select_connect)

            // Unlike the other options, this has no already-selected check and neither dismisses
            // nor redraws; the dialog stays open while the connection proceeds.
            GameAiConnectorManager.doConnect(requireActivity(), ConnectType2.Bluetooth)
        }

        // --- 选择 USB ---
        binding.mode1.setDebouncedClickListener(250) {
            // 如果已经是 USB 模式，直接关闭弹窗
            if (GameAiConnectorManager.getConnectType() == ConnectType2.Usb) {
                // Only an active USB connection closes the dialog directly; any other state opens
                // the USB dialog below.
                onResult?.invoke(true)
                PlayModeDialogManager.dismiss()
                return@setDebouncedClickListener
            }

            playSound(R.raw.game_sound_select_connect)
            // 使用 lifecycleScope 确保在 Fragment 生命周期内
            lifecycleScope.launch {
                // The USB dialog opens on top after 250 ms; this dialog is neither dismissed nor
                // redrawn here, and onResume refreshes it later.
                delay(250)
                // 显示 USB 弹窗
                GameConnectUsbDialogManager.show(requireActivity().supportFragmentManager)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Uses the manager's current type, so a connection made in another dialog or screen shows
        // up when this one returns to the foreground.
        updateModeImages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the show listener, which later clears this flag.
        dialog?.window?.apply {
            // 先设为不可聚焦并隐藏系统栏
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            hideSystemUi(this)

        }

        playSound(R.raw.game_sound_click_setting)
    }

    /**
     * Also stops the countdown timer, not just its view animation, so no countdown callback runs
     * after dismissal.
     */
    private fun stopAnimations() {
        tipText?.clearAnimation()
        countDown?.clearAnimation()
        countDown?.stopCountDown()
    }

    fun showDetectSuccess() {
        // A second call returns at once; with centerDetected true the dismiss is not scheduled
        // twice.
        if (centerDetected) return
        centerDetected = true
        stopAnimations()

        centerImage?.setImageResource(R.drawable.game_mode_selected_dialog_center_ok)
        tipText?.text = "检测成功!"

        // The success image and text stay visible for 200 ms before PlayModeDialogManager closes
        // the dialog.
        lifecycleScope.launch {
            delay(200)
            PlayModeDialogManager.dismiss()
        }
    }

    fun showTipAnimation() {
        // Runs the scale animation at most once per instance, and only if tipText is set.
        tipText?.takeIf { !tipShown }?.let {
            tipShown = true
            AnimationHelper.startScaleAnimation(it)
        }
    }

    /**
     * Each view shows its "_1" image only for its own type: for Usb, clickView1 gets _1_1 and the
     * other three get their _0 images; NoneConnected leaves all four unselected.
     */
    private fun updateModeImages(connectTypeP: ConnectType2 = GameAiConnectorManager.getConnectType()) {
        clickView0.setImageResource(
            when (connectTypeP) {
                ConnectType2.Bluetooth -> R.drawable.game_mode_selected_dialog_0_1
                else -> R.drawable.game_mode_selected_dialog_0_0
            }
        )
        clickView1.setImageResource(
            when (connectTypeP) {
                ConnectType2.Usb -> R.drawable.game_mode_selected_dialog_1_1
                else -> R.drawable.game_mode_selected_dialog_1_0
            }
        )
        clickView2.setImageResource(
            when (connectTypeP) {
                ConnectType2.Microphone -> R.drawable.game_mode_selected_dialog_2_1
                else -> R.drawable.game_mode_selected_dialog_2_0
            }
        )
        clickView3.setImageResource(
            when (connectTypeP) {
                ConnectType2.TouchScreen -> R.drawable.game_mode_selected_dialog_3_1
                else -> R.drawable.game_mode_selected_dialog_3_0
            }
        )
    }

    fun resetToNoneConnected() {
        // Hides the close button as in forceSelect mode and clears every highlight.
        clickClose.visibility = View.INVISIBLE

        updateModeImages(connectTypeP = ConnectType2.NoneConnected)

    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        // Stops the countdown whenever the dialog is closed, whatever path closed it.
        stopAnimations()
    }

    // 拦截返回键按下事件
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returns true only for the ACTION_DOWN of the back key; all other keys and the back key's
        // ACTION_UP pass through unhandled.
        return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
    }

    /**
     * Connection callbacks do not change the view; the highlight is read from
     * GameAiConnectorManager in onResume instead.
     */
    override fun onDeviceConnected(type: ConnectionType, uniqueId: String) {
    }

    override fun onDeviceScanned(uniqueId: String, name: String) {
    }

    override fun onDeviceDisconnected(
        type: ConnectionType,
        uniqueId: String,
        lowerBatteryLEvel: Boolean
    ) {
    }
}
