/*
 * Gates an action behind an Android runtime permission using AlertDialogs. If the permission is
 * already held, the caller's callback runs at once. Otherwise a rationale dialog explains the
 * need, and its agree button either continues or opens a second dialog that leads to the app's
 * system settings page. The Fragment variant wraps the same flow. Once the user agrees, it
 * launches a real system request through PermissionsDispatcher and sends a permanent denial to the
 * same settings dialog. The object keeps no state, and each dialog gets its context and callback
 * through closures; a system request and its callbacks are held by the activity's lifecycle until
 * its answer.
 */
package app.dialog2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.ktx.constructPermissionsRequest

object PermissionDialog {

    /**
     * 申请权限，仅限 Activity 中使用
     */
    fun ensurePermission(
        context: Context,
        permission: String,
        msg: String = "",
        agreeCb: () -> Unit
    ) {
        // hasSelfPermissions only reads the current grant state and never asks the system for it,
        // so agreeCb here runs either because the permission is held or after the user taps agree.
        if (PermissionUtils.hasSelfPermissions(context, permission)) {
            agreeCb()
        } else {
            // 如果没有权限，显示一个对话框，向用户解释为何需要权限
            showRationaleDialog(
                context,
                permission,
                msg,
                agreeCb
            )
        }
    }

    /**
     * 申请权限，仅限 Fragment 中使用
     */
    fun ensurePermissionInFragment(
        fragment: Fragment,
        permission: String,
        msg: String = "",
        agreeCb: () -> Unit
    ) {
        // requireActivity throws if the fragment is not attached, so this must be called while the
        // fragment is added.
        val act = fragment.requireActivity()

        ensurePermission(act, permission, msg) {
            // This lambda is the agreeCb of ensurePermission, so the system request launches only
            // after the permission is held or the rationale was agreed to. The caller's agreeCb
            // runs only from the granted branch.
            requestPermission(fragment, permission, onDenied = {
                // 仅仅是拒绝了
                Log.i("PermissionDialog", "onPermissionDenied")
            }, onNeverAskAgain = {
                // 拒绝，并拒绝再次申请权限
                showSettingsDialog(fragment.requireActivity(), permission)
            }) {
                // 授予权限
                agreeCb()
            }
        }
    }

    /**
     * Asks Android for the permission through PermissionsDispatcher, whose ktx holds the callbacks
     * only weakly: the activity's lifecycle keeps the request and its callbacks until the answer.
     */
    fun requestPermission(
        fragment: Fragment,
        permission: String,
        onDenied: () -> Unit,
        onNeverAskAgain: () -> Unit,
        onGranted: () -> Unit
    ) {
        val lifecycle = fragment.requireActivity().lifecycle
        val held = ArrayList<Any>()
        val keeper = LifecycleEventObserver { _, _ -> held.size } // a lifecycle holds its observers
        fun answer(cb: () -> Unit): () -> Unit = {
            lifecycle.removeObserver(keeper)
            cb()
        }
        val denied = answer(onDenied)
        val neverAskAgain = answer(onNeverAskAgain)
        val granted = answer(onGranted)
        val request = fragment.constructPermissionsRequest(permission, onShowRationale = { request ->
            request.proceed()
        }, onPermissionDenied = denied, onNeverAskAgain = neverAskAgain, requiresPermission = granted)
        held.addAll(listOf(request, denied, neverAskAgain, granted))
        lifecycle.addObserver(keeper)
        request.launch()
    }

    private fun onAgreeClicked(
        context: Context,
        permission: String,
        agreeCb: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        // Dismissing first means the rationale dialog is gone before the settings dialog opens or
        // agreeCb runs.
        dialog.dismiss()
        // The rationale check needs an Activity, so any other context skips it and goes straight
        // to agreeCb.
        if (context is Activity) {
            // This returns true when an earlier request was denied without never-ask-again. In
            // that case the user gets the settings dialog and agreeCb is not run.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                // 用户之前拒绝过权限，因此引导用户去设置页面开启权限
                showSettingsDialog(context, permission)
                return
            }
        }
        // 执行同意后的回调
        agreeCb()
    }

    private fun onRejectClicked(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    private fun onOpenSettingsClicked(
        act: Activity,
        dialog: DialogInterface,
        which: Int
    ) {
        // 引导用户到应用的设置界面
        dialog.dismiss()
        // The package URI, built as package:<act.packageName>, selects which app's detail page the
        // system settings screen shows.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", act.packageName, null)
        intent.data = uri
        act.startActivity(intent)
    }

    private fun onKnowClicked(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    fun getSettingsMessage(permission: String): String {
        // Several permissions share one text here, and any permission not listed falls through to
        // else and yields an empty message.
        return when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                "自学钢琴需要存储权限，请在设置中开启"
            }

            Manifest.permission.CAMERA -> {
                "自学钢琴需要拍照权限，请在设置中开启"
            }

            Manifest.permission.BLUETOOTH,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                "自学钢琴需要录音权限，请在设置中开启"
            }

            Manifest.permission.READ_MEDIA_IMAGES -> {
                "自学钢琴需要相册权限，请在设置中开启"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 描述权限用途
     */
    fun getRationaleMessage(permission: String): String {
        // This is used only when the caller passes an empty msg. An unlisted permission gives an
        // empty message, so the rationale dialog would show no text.
        return when (permission) {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                "自学钢琴需要存储权限，用于对相册文件的剪裁或者上传"
            }

            Manifest.permission.CAMERA -> {
                "自学钢琴需要拍照权限，用于对头像的生成"
            }

            Manifest.permission.RECORD_AUDIO -> {
                "自学钢琴需要录音权限，用于对声音采集"
            }

            Manifest.permission.BLUETOOTH -> {
                "自学钢琴需要录音权限，用于对声音采集/播放"
            }

            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                "自学钢琴需要录音权限，用于增强蓝牙连接"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 权限对应的描述
     */
    fun showRationaleDialog(
        context: Context,
        permission: String,
        msg: String,
        agreeCb: () -> Unit
    ) {
        // A non-empty msg from the caller always replaces the built-in text for the permission.
        val v = if (msg.isEmpty()) {
            getRationaleMessage(permission)
        } else {
            msg
        }
        // Agree hands control to onAgreeClicked. Reject only dismisses the dialog, so agreeCb
        // never runs and the flow ends there.
        AlertDialog.Builder(context)
            .setMessage(v)
            .setPositiveButton("同意") { dialog, which ->
                onAgreeClicked(context, permission, agreeCb, dialog, which)
            }
            .setNegativeButton("拒绝") { dialog, which ->
                onRejectClicked(dialog, which)
            }
            .show()
    }


    /**
     * 权限对应的确认
     */
    fun showSettingsDialog(
        act: Activity,
        permission: String
    ) {
        // 一旦用户拒绝权限，并选择了"不再询问"，你必须提供一种方法来允许用户主动去设置页面开启权限。这样做的好处是让用户知道你的应用程序确实需要这个权限，并且给予他们在需要时手动开启权限的选项。
        AlertDialog.Builder(act)
            .setTitle("权限设置")
            .setMessage(getSettingsMessage(permission))
            .setPositiveButton("去设置") { dialog, which ->
                onOpenSettingsClicked(act, dialog, which)
            }
            .setNegativeButton("我知道了") { dialog, which ->
                onKnowClicked(dialog, which)
            }
            .show()
    }
}
