/*
 * Shows and tracks the app's VIP upsell, device-connection, practice-result, speed and scan-code
 * dialogs from one singleton object. showVipDialog picks between a plain purchase dialog and a
 * QR-code room dialog, using the stored scan code and the class mode. Both are built directly as
 * AppCompatDialogs and held in currentDialog or secondaryDialog, and a non-null value blocks a
 * second copy until a dismiss listener, a close click or closeVipDialogs clears it. Their trial
 * and purchase buttons send page-view analytics and report back through a Boolean callback. The
 * other methods pass layouts to LayoutDialogHelper or ThemedDialogHelper, which hand back the
 * inflated binding to wire up, or they show fragment dialogs by tag.
 */
package app.dialog

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentManager
import app.analytics.EventLogger
import app.dialog2.PlayModeDialogManager
import app.analytics.PageTracker
import app.drawable.AppManager
import app.drawable.R
import app.ladder.AppPreferences
import app.ladder.LadderNavigator
import app.ladder.LocalAiConnectorManager
import app.ladder.ui.DebugLogger
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenUtils
import app.ladder.ui.setDebouncedClickListener
import app.practice.dialog.MessyFinishDialog
import app.practice.dialog.NextStepDialog
import app.practice.dialog.SpeedAdjustDialog
import app.util.ConnectType
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.fennonex.ladder_module.activity.main.dialog.CcPurchaseVipPayDialog
import ladder.binding.BaseTextImageBinding
import ladder.binding.AbstractConfirmDialogBinding
import ladder.binding.LadderItemBinding
import ladder.binding.TextButtonBarBinding
import ladder.binding.QuestionDialogBinding
import ladder.binding.VipPurchaseDialogBinding
import ladder.binding.WaterfallVipDialogBinding
import ladder.enums.GradingState

/**
 * VIP弹窗管理器
 * 统一管理各类弹窗的显示和隐藏逻辑
 */
object VipDialogManager {

    /**
     * The purchase dialog built by showWaterfallDialog. While it is non-null, showWaterfallDialog
     * returns early, so only one copy is ever open. It is cleared by the dismiss listener, the
     * close button and closeVipDialogs.
     */
    var currentDialog: AppCompatDialog? = null
    /**
     * The QR-code dialog built by showVipRoomDialog. It is guarded and cleared the same way as
     * currentDialog but separately from it, so both dialogs can be open at once.
     */
    var secondaryDialog: AppCompatDialog? = null

    /**
     * 显示VIP购买弹窗
     * @param classMode 上课模式
     * @param activity 上下文
     * @param cc_from_page 页面来源
     * @param cc_from_page_source 页面来源编码
     * @param callback 回调
     */
    fun showVipDialog(
        classMode: GradingState,
        activity: Activity,
        cc_from_page: String,
        cc_from_page_source: String,
        callback: ((Boolean) -> Unit)? = null
    ){
        DebugLogger.logDebug("陪练测试log/add:>>","打开新vip购买弹窗: :>>cc_from_page= $cc_from_page  cc_from_page_source=$cc_from_page_source ")

        // 检查是否有扫码图片
        val optStudentScan = AppPreferences.getSvipScanCode()

        // The QR dialog is used only when a scan code is stored and the mode is not WATERFALL. For
        // example, FOLLOW with a stored code goes to showVipRoomDialog, while WATERFALL, or any
        // mode with an empty code, goes to showWaterfallDialog.
        if (optStudentScan.isNotEmpty() && classMode != GradingState.WATERFALL) {
            // 有扫码图片，显示二级弹窗
            showVipRoomDialog(classMode,activity, optStudentScan, cc_from_page, cc_from_page_source, callback)
        } else {
            showWaterfallDialog(activity, cc_from_page, cc_from_page_source, callback)
        }
    }

    /**
     * 显示一级VIP弹窗
     */
    fun showWaterfallDialog(
        activity: Activity,
        cc_from_page: String,
        cc_from_page_source: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Returns without showing anything or calling back if a purchase dialog is already held,
        // so the caller's callback is not invoked for the second request.
        if (currentDialog != null) return

        // 标记是否点击了按钮
        var isClickDismiss = false
        // The mode is fixed here, so every when below always takes its WATERFALL branch, and the
        // non-WATERFALL purchase branch never runs in this method.
        val classMode = GradingState.WATERFALL

        // The dismiss listener is the fallback path. Any dismissal not started by a button (for
        // example, the back key) still reports true to the caller and frees the currentDialog
        // slot.
        val dialog = AppCompatDialog(activity, R.style.AppTheme_Dialog_NoBackground).apply {
            setOnDismissListener {
                Log.d("测试vip弹窗", "setOnDismissListener: $isClickDismiss ")
                // Each button sets isClickDismiss before calling dismiss and invokes the callback
                // itself, so this check keeps the caller from being notified twice.
                if (!isClickDismiss) {
                    callback?.invoke(true)
                }
                currentDialog = null
            }
            // Touches outside the dialog are ignored, so only the buttons or a back-key cancel can
            // close it.
            setCanceledOnTouchOutside(false)
        }

        val binding = WaterfallVipDialogBinding.inflate(dialog.layoutInflater)

        binding.setVip(true)

        // 关闭按钮
        binding.btnClose.setOnClickListener {
            Log.d("测试vip弹窗", " binding.closeButton ")
            // Sets the flag and clears the slot before dismissing, then reports true. The listener
            // sees the flag and skips its own callback.
            isClickDismiss = true
            currentDialog = null
            dialog.dismiss()
            callback?.invoke(true)
        }

        // 左按钮：试听
        binding.btnLeft.setDebouncedClickListener {
            // The whole click body runs inside run, so the event string and the reporting share
            // one scope per click.
            run {
                Log.d("测试vip弹窗", " binding.leftButton ")
                isClickDismiss = true

                // With classMode fixed to WATERFALL, this always yields the
                // statistics_log_practice__0_2_3_1 string.
                val event = when (classMode) {
                    GradingState.STUCK -> {
                        "statistics_log_practice__0_2_1_1"
                    }
                    GradingState.FOLLOW -> {
                        "statistics_log_practice__0_2_2_1"
                    }
                    GradingState.WATERFALL -> {
                        "statistics_log_practice__0_2_3_1"
                    }
                    else -> {
                        ""
                    }
                }
                // An empty event string means no LogAdd page view is sent. In this method the
                // string is never empty.
                if (event.isNotEmpty()) {
                    DebugLogger.logDebug("陪练测试log/add:>>", "handleIntent: :>>教室新vip弹窗调上报接口 ")
                    // Only the LogAdd report replaces an empty page or page source with the stored
                    // domain URL or SVIP code. The navigation and purchase reports below get the
                    // raw values.
                    PageTracker.notifyPageView(
                        PageTracker.PageName.LogAdd,
                        event,
                        cc_from_page.ifEmpty { AppPreferences.getDomainUrl() },
                        cc_from_page_source.ifEmpty { AppPreferences.getSvipCode() })
                }
                // Dismisses first (the flag is already set, so the listener only clears
                // currentDialog), then opens the trial screen from this activity.
                dialog.dismiss()
                LadderNavigator.openTrial(
                    activity,
                    null,
                    cc_from_page,
                    cc_from_page_source
                )
                // The host activity is finished after the trial screen is launched, and the caller
                // still gets true afterwards.
                activity.finish()
                callback?.invoke(true)
            }
        }

        // 右按钮：购买VIP
        binding.btnGoVip.setDebouncedClickListener {
            run {
                Log.d("测试vip弹窗", " binding.rightButton ")
                isClickDismiss = true
                val event = when (classMode) {
                    GradingState.STUCK -> {
                        "statistics_log_practice__0_2_1_2"
                    }
                    GradingState.FOLLOW -> {
                        "statistics_log_practice__0_2_2_2"
                    }
                    GradingState.WATERFALL -> {
                        "statistics_log_practice__0_2_3_2"
                    }
                    else -> {
                        ""
                    }
                }
                if (event.isNotEmpty()) {
                    DebugLogger.logDebug("陪练测试log/add:>>", "handleIntent: :>>教室新vip弹窗调上报接口 ")
                    PageTracker.notifyPageView(
                        PageTracker.PageName.LogAdd,
                        event,
                        cc_from_page.ifEmpty { AppPreferences.getDomainUrl() },
                        cc_from_page_source.ifEmpty { AppPreferences.getSvipCode() })
                }

                // For non-WATERFALL modes the dialog is dismissed after the buy report. For
                // WATERFALL it stays open, currentDialog stays set, and later showWaterfallDialog
                // calls return early until something dismisses it.
                if (classMode != GradingState.WATERFALL) {
                    PageTracker.notifyPageView(
                        PageTracker.PageName.TryPageBuyVip,
                        event,
                        cc_from_page,
                        cc_from_page_source
                    )
                    dialog.dismiss()
                } else {
                    PageTracker.notifyPageView(
                        PageTracker.PageName.WaterfallBuyVip,
                        event,
                        cc_from_page,
                        cc_from_page_source
                    )
                }

                // False is the only value a purchase click sends, which lets the caller tell a
                // purchase apart from the close, trial and dismiss paths that all send true.
                callback?.invoke(false)
            }
        }

        // 设置弹窗尺寸
        val view = binding.rootVipHint

        val params = view.layoutParams
        // Both sides are scaled from the screen width. For a 2000 px wide screen, height = (2000 ×
        // 0.30043858).toInt() = 600 and width = (2000 × 0.30043858 × 1.3).toInt() = 781.
        params.height = (ScreenUtils.getScreenWidth(activity) * 0.30043858f).toInt()
        params.width = (ScreenUtils.getScreenWidth(activity) * 0.30043858f * 1.3).toInt()
        view.layoutParams = params

        dialog.setContentView(binding.root)
        // The slot is filled before show(), so a re-entrant call made while the dialog is
        // appearing already sees it as open.
        currentDialog = dialog
        dialog.show()
    }

    /**
     * 显示带二维码的VIP弹窗
     */
    fun showVipRoomDialog(
        classMode:GradingState,
        activity: Activity,
        svipScanCode: String,
        cc_from_page: String,
        cc_from_page_source: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Only a held QR dialog blocks this call, so it can open even while currentDialog is
        // showing.
        if (secondaryDialog != null) return

        // The room name prefixes every EventLogger name for this dialog. For example, FOLLOW gives
        // OnAdvancedRoom_Popup_show and OnAdvancedRoom_Popup_ClickClose, and every mode except
        // FOLLOW and GRADING gives BasicRoom_….
        val event = when (classMode) {
            GradingState.FOLLOW -> { "OnAdvancedRoom" }
            GradingState.GRADING -> { "OnTestRoom" }
            else -> { "BasicRoom" }
        }

        // 标记是否点击了按钮
        var isClickDismiss = false

        val dialog = AppCompatDialog(activity, R.style.AppTheme_Dialog_NoBackground).apply {
            setOnDismissListener {
                Log.d("测试vip弹窗", "setOnDismissListener: $isClickDismiss ")
                if (!isClickDismiss) {
                    callback?.invoke(true)
                }
                secondaryDialog = null
            }
            setCanceledOnTouchOutside(false)
        }

        val binding = VipPurchaseDialogBinding.inflate(dialog.layoutInflater)
        // isVip is true only for WATERFALL. showVipDialog never routes that mode here, so through
        // that entry it is false.
        binding.setVip(classMode == GradingState.WATERFALL)

        binding.closeButton.setOnClickListener {
            Log.d("测试vip弹窗", " binding.closeButton ")
            isClickDismiss = true
            // Logs the close click with the room prefix before dismissing. Like the purchase
            // dialog, the button calls back itself, so the listener skips its call.
            EventLogger.logNamedEvent("${event}_Popup_ClickClose")
            secondaryDialog = null
            dialog.dismiss()
            callback?.invoke(true)
        }

        // 左按钮：试听
        binding.leftButton.setDebouncedClickListener {
            run {
                Log.d("测试vip弹窗", " binding.leftButton ")
                isClickDismiss = true
                // This still uses the outer room name, because the local event declared next
                // shadows it only from that point on.
                EventLogger.logNamedEvent("${event}_Popup_ClickTrial")

                // From here on, event means the per-mode statistics string, not the room name.
                // GRADING, UNSKILLED and other modes get an empty string.
                val event = when (classMode) {
                    GradingState.STUCK -> {
                        "statistics_log_practice__0_2_1_1"
                    }
                    GradingState.FOLLOW -> {
                        "statistics_log_practice__0_2_2_1"
                    }
                    GradingState.WATERFALL -> {
                        "statistics_log_practice__0_2_3_1"
                    }
                    else -> {
                        ""
                    }
                }
                // For modes that map to an empty string, no LogAdd report is sent, but the trial
                // still opens and the activity still finishes.
                if (event.isNotEmpty()) {
                    DebugLogger.logDebug("陪练测试log/add:>>", "handleIntent: :>>教室新vip弹窗调上报接口 ")
                    PageTracker.notifyPageView(
                        PageTracker.PageName.LogAdd,
                        event,
                        cc_from_page.ifEmpty { AppPreferences.getDomainUrl() },
                        cc_from_page_source.ifEmpty { AppPreferences.getSvipCode() })
                }

                dialog.dismiss()
                LadderNavigator.openTrial(
                    activity,
                    null,
                    cc_from_page,
                    cc_from_page_source
                )
                activity.finish()
                callback?.invoke(true)
            }
        }

        // 右按钮：购买VIP
        binding.rightButton.setDebouncedClickListener {
            run {
                Log.d("测试vip弹窗", " binding.rightButton ")
                isClickDismiss = true
                EventLogger.logNamedEvent("${event}_Popup_ClickPurchase")
                val event = when (classMode) {
                    GradingState.STUCK -> {
                        "statistics_log_practice__0_2_1_2"
                    }
                    GradingState.FOLLOW -> {
                        "statistics_log_practice__0_2_2_2"
                    }
                    GradingState.WATERFALL -> {
                        "statistics_log_practice__0_2_3_2"
                    }
                    else -> {
                        ""
                    }
                }

                if (event.isNotEmpty()) {
                    DebugLogger.logDebug("陪练测试log/add:>>", "handleIntent: :>>教室新vip弹窗调上报接口 ")
                    PageTracker.notifyPageView(
                        PageTracker.PageName.LogAdd,
                        event,
                        cc_from_page.ifEmpty { AppPreferences.getDomainUrl() },
                        cc_from_page_source.ifEmpty { AppPreferences.getSvipCode() })

                }

                // Non-WATERFALL modes send TryPageBuyVip and close the dialog. GRADING sends it
                // with an empty event string, because the LogAdd check above does not guard this
                // call.
                if (classMode != GradingState.WATERFALL) {
                    PageTracker.notifyPageView(
                        PageTracker.PageName.TryPageBuyVip,
                        event,
                        cc_from_page,
                        cc_from_page_source
                    )
                    dialog.dismiss()
                } else {
                    PageTracker.notifyPageView(
                        PageTracker.PageName.WaterfallBuyVip,
                        event,
                        cc_from_page,
                        cc_from_page_source
                    )
                }

                callback?.invoke(false)
            }
        }

        // If the app manager has no listener, the QR image is simply not loaded and the dialog
        // still opens.
        val listener = AppManager.instance.listener
        // 加载二维码图片
        listener?.load(binding.iconImage, svipScanCode, 0)

        dialog.setContentView(binding.root)
        // The slot is set before show() for the same re-entrancy reason as in showWaterfallDialog.
        secondaryDialog = dialog
        dialog.show()
        // 设置弹窗尺寸
        secondaryDialog?.window?.attributes?.apply {
            // Widens the window to the full screen width and height after it is shown, then writes
            // the attributes back so the window applies them.
            width = ScreenUtils.getScreenWidth(activity)
            height = ScreenUtils.getScreenHeight(activity)
            secondaryDialog?.window?.attributes = this
        }

        // The show event is logged only after the dialog is displayed and resized, so an early
        // return at the guard logs nothing.
        EventLogger.logNamedEvent("${event}_Popup_show")
    }

    /**
     * 显示带图标的三按钮对话框 (dialog_theme1_layout)
     */
    fun showThreeButtonDialog(
        activity: AppCompatActivity,
        title: String,
        cancelText: String,
        confirmText: String,
        callback: ((DialogAction) -> Unit)?
    ) {
        // The helper inflates the layout and passes its binding into the lambda. The binding is
        // nullable, so every view access below is null-safe and does nothing if the binding is
        // null.
        LayoutDialogHelper.show(
            activity = activity,
            layoutRes = R.layout.dialog_theme1_layout,
            isCancel = false
        ) { binding: TextButtonBarBinding?, dialog ->
            if (title.isNotEmpty()) binding?.messageText?.text = title
            // An empty string keeps the text defined in the layout, so callers can override only
            // some labels.
            if (cancelText.isNotEmpty()) binding?.leftButton?.text = cancelText
            if (confirmText.isNotEmpty()) binding?.rightButton?.text = confirmText

            binding?.iconButton?.setDebouncedClickListener {
                // Each button reports its action before the helper dismisses the dialog, so the
                // caller runs while the dialog is still up.
                callback?.invoke(DialogAction.CLOSE)
                LayoutDialogHelper.dismiss()
            }
            binding?.leftButton?.setDebouncedClickListener {
                callback?.invoke(DialogAction.CANCEL)
                LayoutDialogHelper.dismiss()
            }
            binding?.rightButton?.setDebouncedClickListener {
                callback?.invoke(DialogAction.CONFIRM)
                LayoutDialogHelper.dismiss()
            }
        }
    }

    /**
     * 显示无连接设备弹窗 (dialog_none_of_connected_layout)
     */
    fun showNoConnectionDialog(
        activity: AppCompatActivity,
        titleString: String = "",
        confirmString: String = "",
        showModeOnClose: Boolean = true,
        isCancel: Boolean = false,
        classMode: GradingState,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // isCancel is passed through, so the caller decides whether the dialog can be cancelled.
        // Only the image button calls back, always with true.
        LayoutDialogHelper.show(
            activity = activity,
            layoutRes = R.layout.dialog_none_of_connected_layout,
            isCancel = isCancel,
        ) { binding: LadderItemBinding?, dialog ->
            if (titleString.isNotEmpty()) binding?.titleText?.text = titleString
            if (confirmString.isNotEmpty()) binding?.textButton?.text = confirmString

            binding?.imageButton?.setDebouncedClickListener {
                LayoutDialogHelper.dismiss()
                callback?.invoke(true)
            }
            binding?.textButton?.setDebouncedClickListener {
                // With showModeOnClose set, the connection-type chooser opens first.
                // showModeDialog already dismisses this helper dialog unless the mode is
                // UNSKILLED.
                if (showModeOnClose) {
                    showModeDialog(
                        activity.getSupportFragmentManager(),
                        classMode = classMode
                    )
                    // UNSKILLED 模式下不关闭弹窗
                    if (classMode == GradingState.UNSKILLED) {
                        // In UNSKILLED mode this dialog stays open behind the chooser, because
                        // neither this handler nor showModeDialog dismisses it.
                        return@setDebouncedClickListener
                    }
                }
                // Reached when showModeOnClose is false or the mode is not UNSKILLED. The text
                // button never invokes the callback.
                LayoutDialogHelper.dismiss()
            }
        }
    }

    /**
     * 显示 dialog_10 提示对话框 (dialog_theme1_layout)
     */
    fun showTenTitleDialog(
        activity: AppCompatActivity,
        callback: ((DialogAction) -> Unit)?
    ) {
        // Fills the three-button dialog with the dialog_10 string resources and passes the
        // caller's callback through unchanged.
        showThreeButtonDialog(
            activity = activity,
            title = ResourceUtils.getString2(R.string.dialog_10_title),
            cancelText = ResourceUtils.getString2(R.string.dialog_10_cancel),
            confirmText = ResourceUtils.getString2(R.string.dialog_10_confirm),
            callback = callback
        )
    }

    /**
     * 显示速度调整弹窗
     */
    fun showSpeedAdjustDialog(
        activity: AppCompatActivity,
        speedCallback: SpeedAdjustDialog.SpeedListener? = null,
        initialSpeed: Int? = null,
        opernId: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // The caller's Boolean callback becomes the fragment's dismissCallback. The fixed tag
        // means the dialog is always added to the fragment manager under the same name.
        SpeedAdjustDialog(
            listener = speedCallback,
            initialSpeed = initialSpeed,
            recordId = opernId,
            onDismissCallback = callback
        ).show(activity.getSupportFragmentManager(), "vSpeedAdjustDialog")
    }

    /**
     * 显示连接方式选择弹窗
     * 委托给 PlayModeDialogManager（连接类型编号 0 蓝牙、1 USB、2 语音转为 ConnectType）
     * @param fragmentManager FragmentManager，直接传入
     * @param bShowDialog 传给连接方式解析及 PlayModeDialogManager（forceSelect）
     * @param classMode 课程模式
     * @param callback 回调
     */
    fun showModeDialog(
        fragmentManager: FragmentManager,
        bShowDialog: Boolean = true,
        classMode: GradingState = GradingState.STUCK,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Closes any LayoutDialogHelper dialog first, except in UNSKILLED mode, where the caller
        // keeps its dialog open underneath.
        if ((classMode != GradingState.UNSKILLED)) {
            // 关闭当前弹窗
            LayoutDialogHelper.dismiss()
        }

        // bShowDialog goes both to the connect-type lookup and to the dialog manager, so both
        // steps see the same flag.
        val connectType = LocalAiConnectorManager.resolveConnectType(showDialog =  bShowDialog)
        PlayModeDialogManager.show(fragmentManager, when (connectType) { 0 -> ConnectType.Bluetooth; 1 -> ConnectType.Usb; 2 -> ConnectType.Microphone; else -> ConnectType.NoneConnected }, bShowDialog, callback)
    }

    /**
     * 显示USB连接弹窗 (cc_dialog_connecting_usb)
     */
    fun showConnectingUsbDialog(
        activity: Activity,
        callback: ((Boolean) -> Unit)?
    ){
        // Both isCancel and cancelable are false, so the icon view is the only way to close the
        // dialog and report true.
        ThemedDialogHelper.show(
            activity = activity,
            layoutRes = R.layout.cc_dialog_connecting_usb,
            isCancel = false,
            cancelable = false
        ) { binding: BaseTextImageBinding?, dialog ->
            // 点击关闭
            binding?.iconView?.setOnClickListener {
                // Closes the dialog passed into the lambda, not the helper's own slot, then
                // reports true.
                dialog?.dismiss()
                callback?.invoke(true)
            }

        }

    }

    /**
     * 显示角标弹窗 (cc_dialog_corner_layout)
     */
    fun showCornerDialog(
        activity: Activity,
        callback: ((Boolean) -> Unit)?
    ){
        // Builds the location-permission prompt from string resources. Cancel reports false and
        // confirm reports true, and each dismisses the dialog first.
        ThemedDialogHelper.show(
            activity = activity,
            layoutRes = R.layout.cc_dialog_corner_layout,
            isCancel = false
        ) { binding: AbstractConfirmDialogBinding?, dialog ->
            binding?.mTextTitle?.setText(ResourceUtils.getString2(R.string.dialog_setting_toast_title_open_location))
            binding?.mButtonCancel?.setText(ResourceUtils.getString2(R.string.dialog_setting_toast_change_cancel))
            binding?.mButtonConfirm?.setText(ResourceUtils.getString2(R.string.dialog_setting_toast_go_get_permission))

            // 取消按钮
            binding?.mButtonCancel?.setDebouncedClickListener {
                // The cancel button uses the debounced listener and the confirm button a plain
                // one, so rapid repeated taps are filtered only on cancel.
                dialog?.dismiss()
                callback?.invoke(false)
            }

            // 确定按钮
            binding?.mButtonConfirm?.setOnClickListener {
                dialog?.dismiss()
                callback?.invoke(true)
            }

        }

    }

    /**
     * 弹窗动作枚举
     */
    enum class DialogAction {
        CLOSE,      // 关闭按钮
        CONFIRM,    // 确认按钮
        CANCEL      // 取消按钮
    }

    /**
     * 隐藏所有弹窗
     */
    fun dismissAllDialogs() {
        // Closes the helper-managed and connect-type dialogs. The VIP dialogs held in
        // currentDialog and secondaryDialog are left to closeVipDialogs.
        ThemedDialogHelper.dismiss()
        LayoutDialogHelper.dismiss()
        PlayModeDialogManager.dismiss()
        notifyDialog?.cancelDialog()
    }

    /**
     * 关闭VIP弹窗
     */
    fun closeVipDialogs() {
        Log.d("测试vip弹窗", "closeNewVipDialog: ")
        // Dismissing runs each dialog's dismiss listener with its click flag unset, so a pending
        // caller gets true. Both slots are then cleared directly, so the next show call is not
        // blocked.
        currentDialog?.dismiss()
        currentDialog = null
        secondaryDialog?.dismiss()
        secondaryDialog = null
    }

    // ==================== MessyFinish / UnskilledFinish 弹窗管理 ====================

    private var messyFinishDialog: MessyFinishDialog? = null
    /**
     * These two fields hold the last dialog of each kind, so a new request closes the previous one
     * and at most one of each stays on screen.
     */
    private var unskilledFinishDialog: NextStepDialog? = null

    /**
     * 显示全部乱序完成弹窗
     */
    fun showMessyFinishDialog(activity: AppCompatActivity, callBack: MessyFinishDialog.MessyFinishCallback) {
        // Any previous instance is dismissed before a new one is created with the callback, then
        // shown under a fixed tag.
        messyFinishDialog?.dismiss()
        messyFinishDialog = MessyFinishDialog().apply { setCallBack(callBack) }
        messyFinishDialog?.show(
            activity.supportFragmentManager,
            "CcPracticeUnskilledAllMessyFinishDialog"
        )
    }

    /**
     * 显示全部进度完成弹窗
     */
    fun showUnskilledFinishDialog(activity: AppCompatActivity, callBack: NextStepDialog.NextStepCallback) {
        // Follows the same replace-then-show pattern as showMessyFinishDialog, using its own field
        // and tag.
        unskilledFinishDialog?.dismiss()
        unskilledFinishDialog = NextStepDialog().apply { setCallBack(callBack) }
        unskilledFinishDialog?.show(activity.supportFragmentManager, "doShowUnSkilledAllStepFinish")
    }

    /**
     * 显示扫码弹窗
     */
    fun showNotifyDialog(
        activity: Activity,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Each call builds a new NotifyDialog, so its own showing check always starts from a null
        // dialog.
        notifyDialog = NotifyDialog().also { it.showDialog(activity, callback) }
    }

    private var notifyDialog: NotifyDialog? = null

    // ==================== 支付窗口管理 ====================

    /**
     * 显示购买VIP支付弹窗
     * @param activity 容器
     * @param vipBean VIP套餐信息
     * @param vipPayText 支付文本
     * @param couponBean 优惠券信息
     * @param cc_from_page 页面来源
     * @param cc_from_page_source 页面来源编码
     */
    fun showPurchaseVipPay(
        activity: AppCompatActivity,
        vipBean: CcMainBeans.VipBean,
        vipPayText: String,
        couponBean: CcMainBeans.CouponBean?,
        cc_from_page: String,
        cc_from_page_source: String,
    ){
        // Replaces an empty page or page source with the stored domain URL or SVIP code before
        // handing everything to the payment dialog.
        CcPurchaseVipPayDialog.launch(
            activity,
            vipBean,
            vipPayText,
            couponBean,
            cc_from_page.ifEmpty { AppPreferences.getDomainUrl() },
            cc_from_page_source.ifEmpty { AppPreferences.getSvipCode() }
        )
    }

    /**
     * Wraps a single scan-code dialog. One instance remembers its dialog, so repeated showDialog
     * calls on the same instance do not stack copies.
     */
    class NotifyDialog{
        /**
         * Null until the first successful showDialog, then kept so later calls can check
         * isShowing.
         */
        private var dialog: AppCompatDialog?=null
        private var isDismissed=false;

        fun cancelDialog(){
            // Cancels only a dialog that is currently showing. Cancelling also fires the dismiss
            // listener, which reports true.
            if(dialog?.isShowing==true){
                dialog?.cancel()
            }
        }
        fun showDialog(activity: Activity,callback:((Boolean) -> Unit)? = null): Boolean {
            // A new dialog is built only when none exists or the last one is no longer showing.
            // Otherwise the call returns true and shows nothing.
            if(null==dialog || dialog?.isShowing==false){
                try {
                    isDismissed=false
                    dialog = AppCompatDialog(activity, R.style.AppTheme_Dialog_Corner)
                    val bindingImage = QuestionDialogBinding.inflate(activity.layoutInflater)

                    dialog?.setCanceledOnTouchOutside(true)
                    // Every way of closing the dialog (outside touch, back key, cancel) reports
                    // true to the callback.
                    dialog?.setOnDismissListener { dialog ->
                        callback?.invoke(true) // 所有关闭 都回调
                    }

                    val listener = AppManager.instance.listener
                    // Loads the stored scan code into the second image if the app manager has a
                    // listener. Without one, the image stays empty.
                    listener?.load(bindingImage.iconImage2, AppPreferences.getScanCode(), 0)

                    bindingImage.iconImage1.setDebouncedClickListener { dialog?.cancel() }
                    bindingImage.iconImage1.setDebouncedClickListener { dialog?.cancel() }
                    dialog?.setContentView(bindingImage.root)
                    dialog?.show()

                    // The size is set after show(): half the screen width, and a height that wraps
                    // the content. For a 2000 px screen the width is 1000.
                    dialog?.window?.setLayout((ScreenUtils.getScreenWidth()/2.0f).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)
                    return true
                }catch (exception:Exception){
                    exception.printStackTrace()
                    // Any exception while building or showing the dialog is printed and reported
                    // as false. The dialog field may already hold the partly built dialog.
                    return false;
                }
            }
            // True here means a dialog from this instance is already showing and nothing new was
            // shown.
            return true;
        }
    }
}
