/*
 * Shows an app update prompt as a full-window dialog, filled from a VersionInfo and an UpdateType
 * set through chained setters, and shown at once through showNow. The confirm button either
 * installs an APK whose path VersionUpdater already holds, or starts a worker thread that calls
 * downloadApk, which passes a url, name and hash to ApkDownloader and shows progress on the same
 * button. downloadState, apkFile, apkName and apkHash are shared between the UI thread and the
 * downloader callbacks. A finished download is recorded in VersionUpdater and installed through a
 * FileProvider content Uri. Dismissal notifies VersionUpdater first, then the optional
 * DismissCallback.
 */
package app.update

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import upgrade.ApkDownloader
import update.VersionUpdater
import upgrade.R
import java.io.File
import kotlin.math.pow
import kotlin.math.sqrt
import version.VersionInfo

class UpdateDialogFragment : DialogFragment() {
    /**
     * Called from onDismiss, after VersionUpdater has been told that the dialog closed.
     */
    interface DismissCallback {
        fun onDismiss()
    }

    private val viewCache = mutableMapOf<Int, View>()
    private var dismissCallback: DismissCallback? = null // 关闭时的回调
    private var logTag = "upgradeSdk:>> "
    // 定义更新内容更新描述
    private var updateType = UpdateType.SelectsUpdate
    private var updateBean = VersionInfo("", "", "", "", "", "")
    private var confirmButton: TextView? = null
    /**
     * Starts at None and becomes Progress when a download starts, then Error or Success from the
     * downloader callbacks; the confirm click reads it to decide between downloading, waiting and
     * installing.
     */
    private var downloadState = DownloadState.None
    /**
     * Set only in onDownloadSuccess; the confirm click installs it when the state is Success but
     * VersionUpdater's path does not exist.
     */
    private var apkFile: File? = null
    private var apkName = ""
    private var apkHash = ""

    // install apk
    private fun installApk(apkName: String, file: File?) {
        // A null file means there is nothing to install, so the method returns without starting
        // anything.
        if (file == null) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (requireActivity() != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the installer open the content Uri built below; the authority
            // must match a FileProvider declared as the package name plus ".fileprovider".
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // 通过FileProvider将File转化为Uri
            val uriForFile = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".fileprovider",
                file
            )
            // The package-archive MIME type makes ACTION_VIEW resolve to the system package
            // installer.
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
            startActivity(intent)
        }
    }

    /**
     * Runs on a plain Thread started by the confirm click; it uses an empty url when ver_path is
     * null, and takes the name and hash from VersionUpdater rather than from updateBean.
     */
    inner class DownloadRunnable : Runnable {
        override fun run() {
            val apkUrl = ""
            val apkUrl1 = updateBean.ver_path
            val apkName = VersionUpdater.get().apkName
            val apkHash = VersionUpdater.get().apkHash
            downloadApk(apkUrl1 ?: apkUrl, apkName, apkHash)
        }
    }

    // check tablet or android phone
    private fun isTablet(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        display.width
        display.height
        val dm = DisplayMetrics()
        display.getMetrics(dm)

        // calc phone size
        val zoomValue = dm.widthPixels / dm.xdpi
        val zoomAngle = dm.heightPixels / dm.ydpi
        val times: Double =
            sqrt(zoomValue.toDouble().pow(2.0) + zoomAngle.toDouble().pow(2.0))

        // 7 inches or larger is a tablet
        return times >= 7
    }

    /**
     * Each setter returns this so calls can be chained; they must run before onViewCreated, which
     * reads the fields to fill the views.
     */
    fun setDismissCallback(callback: DismissCallback): UpdateDialogFragment {
        dismissCallback = callback
        return this
    }

    fun setUpdateBean(updateBean: VersionInfo): UpdateDialogFragment{
        this.updateBean = updateBean
        return this
    }

    fun setUpdateType(updateTypeEnum: UpdateType): UpdateDialogFragment {
        this.updateType = updateTypeEnum
        return this
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background lets the layout draw its own card, and turning off
        // outside-touch cancel leaves the buttons as the way to close it.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(false)

        // 根据是否为平板设置内边距
        val context = requireContext()
        // On tablets the 100 px padding keeps the full-window layout away from the screen edges.
        if (isTablet(context)) {
            // 如果是平板设备，设置四周内边距
            dialog.window?.decorView?.setPadding(100, 100, 100, 100)
        } else {
            // 对于非平板设备，内边距为0
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        }

        // 布局铺满窗口
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // showNow commits the transaction synchronously, so the dialog and its view exist when
        // show returns.
        super.showNow(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle below takes effect because onCreate runs before onCreateDialog builds the
        // dialog.
        super.onCreate(savedInstanceState)
        // 设置对话框的样式
        setStyle(STYLE_NO_TITLE, R.style.updateDialog)
        Log.i(logTag, "checkUpdate: dialog.show()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_updates_layout_new, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        VersionUpdater.get().dismissDialog()
        dismissCallback?.onDismiss()
    }


    // 处理权限请求的回调结果
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back is consumed by this dialog listener on key down and by the focused view's listener
        // on key up, so Back does not close the prompt, which matters for ForceUpdate where there
        // is no cancel button.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener true // 返回 true 表示消耗（消费）了返回键按钮事件，不再向下分发
            }
            return@setOnKeyListener false // 返回 false 表示不处理，继续将事件向下分发
        }
        // 设置视图可以获取焦点，以确保键盘事件被捕获
        view.isFocusableInTouchMode = true
        view.requestFocus()

        // 设置键盘事件监听器
        view.setOnKeyListener { _, keyCode, event ->
            val isConsumeEvent = event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
            if (isConsumeEvent) {
                // 返回按钮被按下
                // 返回  true 表示消耗（消费）了返回键按钮事件，不再向下分发
                return@setOnKeyListener true
            }
            // 返回 false 表示不处理，继续将事件向下分发
            return@setOnKeyListener false
        }


        val updateTitleView = view.findViewById<TextView>(R.id.vTitleAPK)
        updateTitleView.text = updateBean.ver_name
        val updateDescriptionView = view.findViewById<TextView>(R.id.vDescription)
        val updateVersionView = view.findViewById<TextView>(R.id.vVersion)
        val updateConfirmView = view.findViewById<TextView>(R.id.vConfirm)
        val updateCancelView = view.findViewById<TextView>(R.id.vCancelaa)
        updateCancelView.text = "下次再说" // 设置按钮文本

        // ForceUpdate hides the cancel button, leaving the confirm button as the only control.
        when (updateType) {
            UpdateType.SelectsUpdate -> {
                updateCancelView.visibility = View.VISIBLE
            }
            UpdateType.ForceUpdate -> {
                updateCancelView.visibility = View.GONE
            }
        }

        // Kept in a field so downloadApk can change its text as progress arrives.
        confirmButton = updateConfirmView
        when (updateType) {
            UpdateType.SelectsUpdate, UpdateType.ForceUpdate -> { confirmButton?.text = "确认更新"}
        }

        updateDescriptionView.text = updateBean.ver_desc
        updateVersionView.text = "版本号: ${updateBean.version}" // 设置版本号
        // 关闭更新提示框
        updateCancelView.setOnClickListener { view ->
            dialog?.dismiss()
        }

        // 立即更新事件响应
        confirmButton?.setOnClickListener {view ->
            // 检测apk文件是否存在
            val apkFilePath = File(VersionUpdater.get().apkFilePath).exists()
            // A file at the path VersionUpdater holds is installed straight away, before
            // downloadState is looked at.
            if (apkFilePath) {
                installApk(apkName, File(VersionUpdater.get().apkFilePath))
            } else {
                // While in Progress a click does nothing, so a second download cannot start; None
                // and Error both fall to the else branch and start a new download.
                when (downloadState) {
                    DownloadState.Progress, DownloadState.Success -> {
                        when (downloadState) {
                            DownloadState.Success -> {
                                // 如果文件已经下载好了，无需重新下载，点击即跳转安装
                                installApk(apkName, apkFile)
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        // 判断并下载apk
                        if (updateBean.ver_path != null) {
                            // 切换下载更新样式
                            confirmButton?.text = "正在更新 0%"
                            // The state becomes Progress before the thread starts, so a quick
                            // second click is ignored.
                            downloadState = DownloadState.Progress
                            Thread(DownloadRunnable()).start()
                        }
                    }
                }
            }
        }
    }

    private fun clearViews() {
        // 释放资源，清理缓存
        viewCache.clear()
    }

    /**
     * Runs on the worker thread and starts nothing if confirmButton was never set. Callbacks may
     * arrive off the UI thread, so text changes go through runOnUiThread, which is skipped once
     * the fragment has no activity.
     */
    private fun downloadApk(url: String?, name: String, hash: String) {
        val button = confirmButton
        if (button != null) {
            this@UpdateDialogFragment.downloadState = DownloadState.Progress
            ApkDownloader.instance().download(url, name, hash, object : ApkDownloader.DownloadCallback {
                override fun onProgress(percent: Int) {
                    // 在UI线程更新进度
                    activity?.runOnUiThread {
                        button.text = "正在更新 $percent%"
                    }
                }

                override fun onDownloadFailed(e: Exception) {
                    Log.i(logTag, "onDownloadFailed")
                    activity?.runOnUiThread {
                        button.text = "确认更新"
                    }
                    // Error lets the next confirm click start the download again.
                    this@UpdateDialogFragment.downloadState = DownloadState.Error
                }

                override fun onDownloadSuccess(file: File) {
                    activity?.runOnUiThread {
                        button.text = "确认更新 100%"
                    }
                    this@UpdateDialogFragment.apkFile = file
                    this@UpdateDialogFragment.apkName = name
                    this@UpdateDialogFragment.apkHash = hash
                    this@UpdateDialogFragment.downloadState = DownloadState.Success
                    // Records the name through VersionUpdater, whose apkFilePath the confirm click
                    // checks first.
                    VersionUpdater.get().saveApkFilePath(this@UpdateDialogFragment.apkName)
                    // Installs only while attached, because installApk calls requireActivity,
                    // which throws when the fragment is detached.
                    if (isAdded) {
                        installApk(name, file)
                    }
                }
            })
        }
    }
}
