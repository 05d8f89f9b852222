/*
 * Hosts the game's screens in one full-screen activity and coordinates a shared loading overlay,
 * back handling, peripheral connection events and permission prompts. A NavController switches
 * screens. navigateBack and showLoading both play the overlay animation, and they use the loading
 * flag together with loadingState so that a completion callback fires only once the animation has
 * ended and a success or failure state has arrived; resetLoading then clears the callback and
 * hides the overlay. Connection state from CourseViewModel2 feeds setLoadingState, and
 * GameAiConnectorManager calls back into this activity on connect, disconnect and connect-type
 * changes. The companion keeps process-wide state: a version-check flag and a single key-down
 * listener.
 */
package com.fennonex.game.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.dialog2.GameConnectUsbDialogManager
import app.dialog2.PlayModeDialogManager
import app.game.viewmodel.CourseViewModel2
import app.game.viewmodel.UserViewModel
import app.network.ApiClients
import app.network.doRequest
import app.quamedex.QuameDexManager
import app.quamedex.QuameDexManager2
import binding.GameLauncherBinding
import app.util.ConnectType2
import app.util.GameUtil
import app.util.HelpNavigator
import app.util.Logger
import app.util.UrlParser
import app.util.UserPrefs
import renrevel.library.midiconnector.ConnectionType
import com.fennonex.easypiano.StartActivity
import com.fennonex.game.R
import com.fennonex.game.model.ConfigInfo
import com.fennonex.game.ui.widget.GamePAGLoadWidget
import com.fennonex.game.util.GameAiConnectorManager
import com.umeng.analytics.MobclickAgent
import game.ui.base.BaseScreen
import router.UrlRouter
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject
import update.VersionUpdater
import version.VersionInfo

class GameLauncher : AppCompatActivity(), GameAiConnectorManager.ConnectCallBack {

    /**
     * Inflated lazily on first access, so the first touch must come after the activity has a
     * context; onCreate reaches it through setContentView before anything else uses it.
     */
    private val binding: GameLauncherBinding by lazy {
        GameLauncherBinding.inflate(LayoutInflater.from(this))
    }

    private val connectViewModel: CourseViewModel2 by viewModels()
    private val screenViewModel: UserViewModel by viewModels()

    /**
     * Set in onCreate after setContentView, because the nav host must already be in the view tree.
     * The back-press and disconnect handlers read it, so they assume onCreate got past its early
     * restart return.
     */
    lateinit var navController: NavController

    // 是否可以开始加载data
    private var loading = false
    // 加载完成的回调
    private var completeCallback: ((Boolean) -> Unit?)? = null
    // 加载事件
    private var loadingState: Int = -1 // 0、loading; 1、success, -2、failed

    // 记录上次返回的时间
    private var lastBackPressTime = 0L

    // 处理收到的JMessageExtra
    private fun handleJMessageExtra(intent: Intent?) {
        // JSONObject("") throws when the extra is missing, so a missing message ends in the
        // JSONException log rather than a crash; if "url" is absent the router is still called,
        // with an empty string.
        if (intent == null) return
        try {
            val message = intent.getStringExtra("JMessageExtra")
            val json = JSONObject(message ?: "")
            if (json.has("n_extras")) {
                val n_extras = json.getString("n_extras")
                val params = UrlParser.parseJsonObject(n_extras ?: "")
                val url = params?.get("url")?.toString() ?: ""
                // 跳转目标路由
                UrlRouter.route(url)
            }
        } catch (e: JSONException) {
            Log.e("GameLauncher", "handleJMessageExtra:  JSONException")
        } catch (e: java.lang.Exception) {
            Log.e("GameLauncher", "handleJMessageExtra:  Exception")
        }
    }

    override fun onDeviceScanned(uniqueId: String, name: String) {
        Log.d("TAG", "onDiscoverBle: ")
    }

    override fun onDeviceDisconnected(type: ConnectionType, uniqueId: String, isConnectionFailed: Boolean) {
        Logger.debug("Connect -> onDisconnected: ${type}, $uniqueId")
        // When no destination is set, 0 stands in as the id, so the perform-practice check below
        // simply fails and the disconnect is handled normally.
        val currentId = navController.currentDestination?.id ?: 0
        // 完美练习进行时，不做任何处理
        if (!isConnectionFailed && currentId != R.id.performPractiseScreen) {
            // 只关心与当前连接类型一致的蓝牙ble和usb的断开事件
            if ((type == ConnectionType.Ble && GameAiConnectorManager.getConnectType() == ConnectType2.Bluetooth)
                || (type == ConnectionType.Usb && GameAiConnectorManager.getConnectType() == ConnectType2.Usb))  {
                // 断开时需要清除连接状态
                GameAiConnectorManager.clearConnectTypeFlag()
                // 尝试去关闭弹窗
                if (PlayModeDialogManager.isShowing()) {
                    PlayModeDialogManager.closeModeSelect()
                }
                // Only types that passed the check above reach here, so in practice the else
                // branch covers Ble.
                val text = when(type) {
                    ConnectionType.Usb -> "USB识别已断开"
                    else -> "蓝牙识别已断开"
                }
                GameUtil.showToast(text)
            }
        }
    }

    override fun onDeviceConnected(type: ConnectionType, uniqueId: String) {
        Logger.debug("Connect -> onConnected: ${type}, $uniqueId")
    }

    /**
     * Called often by the framework, so the scale is written back only when it differs, which
     * avoids repeated updateConfiguration calls. Example: a Huawei phone with
     * smallestScreenWidthDp 360 gets a fontScale of 0.8, a Huawei tablet at 600 gets 1.0, and any
     * other maker always gets 1.0. The configuration object returned by super is changed in place.
     */
    override fun getResources(): Resources {
        val result = super.getResources()
        // Build.MANUFACTURER 获取设备的制造商
        val manufacturer = Build.MANUFACTURER

        // 判断是否是华为设备
        if (manufacturer.equals("huawei", ignoreCase = true)) {
            val configuration: Configuration = result.configuration

            if (configuration.smallestScreenWidthDp > 500) { // 平板
                // 设置字体大小的缩放系数为默认比例
                if (configuration.fontScale != 1.0f) {
                    configuration.fontScale = 1.0f
                    result.updateConfiguration(configuration, result.displayMetrics)
                }
            } else {
                // 设置字体大小的缩放系数为缩小比例
                if (configuration.fontScale != 0.8f) {
                    configuration.fontScale = 0.8f
                    result.updateConfiguration(configuration, result.displayMetrics)
                }
            }
        } else {
            // 非华为设备，确保字体缩放为1.0
            if (result.configuration.fontScale != 1.0f) {
                result.configuration.fontScale = 1.0f
                result.updateConfiguration(result.configuration, result.displayMetrics)
            }
        }

        return result
    }

    override fun onPause() {
        super.onPause()
        // Keeping the screen on is tied to the resumed state; onResume adds the flag back.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        GameUtil.hideSystemUi(window)
        // 增加保持屏幕亮屏
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the sheet players and the MIDI connector that onCreate and the connection flow
        // set up; GameUtil.reserved() runs last.
        QuameDexManager2.releaseAll()
        QuameDexManager.releaseAll()
        GameAiConnectorManager.destroyMidiConnector()
        GameUtil.reserved()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("onActivityResult ${requestCode}, ${resultCode}")
        // Only request code 999 with RESULT_OK triggers this. The user info refresh, config reload
        // and peripheral reconnect run in that order; the reloaded config then reaches saveConfig
        // through the config observer.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // 刷新用户信息
            screenViewModel.refreshUserInfo()
            // 登录完成需要重新加载config
            screenViewModel.loadConfig()
            // 登录后需要重连外设
            connectViewModel.refreshConnect()
        }
    }

    override fun onBackPressed() {
        // 先检查当前的fragment
        var handled = false
        // Whether the overlay was visible is captured before it is hidden, so the top screen and
        // the checks below still see that loading was in progress.
        val loadingProcess = binding.loading.visibility == View.VISIBLE
        if (loadingProcess) {
            binding.loading.hide()
        }
        // 先判断当前的Fragment要不要拦截这次返回事件
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val topFragment = navHostFragment?.childFragmentManager?.fragments?.lastOrNull()
        if (topFragment is BaseScreen<*>) {
            handled = topFragment.handleBeforeBackPress(loadingProcess)
        }
        val destId = navController.currentDestination?.id
        // 非顶层页面，自动走回退逻辑
        if (!handled && destId != null && destId != R.id.homeScreen) {
            navigateBack()
            return
        }
        // 加载中，直接拦截
        if (loadingProcess) {
            return
        }

        // 当fragment没有拦截事件
        if (!handled) {
            // Reached only on the home screen when no loading is in progress and the screen did
            // not take the event. The analytics kill notice is sent on every such press, including
            // the first press of a pair.
            MobclickAgent.onKillProcess(this)
            // 精简实现的连按两次实现退出功能
            exitOnDoubleBack()
        }
    }

    /**
     * 精简实现的连按两次实现退出功能
     */
    private fun exitOnDoubleBack() {
        val currentTime = System.currentTimeMillis()
        // Example: presses at t=0 and t=1500 ms exit the process. Presses at t=0 and t=2500 ms
        // only show the toast again, and the timer restarts at 2500.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime
            GameUtil.showToast("再次返回，退出应用")
        } else {
            // 第二次返回，真正退出
            System.exit(0)
        }
    }

    private fun saveConfig(config: ConfigInfo) {
        // 保存配置信息
        HelpNavigator.instance.saveConfig(config)
    }

    fun restartLoading() {
        resetLoading()
    }

    /**
     * 显示加载的动画
     * @param barLoading                在顶部的loading还是自身的loading
     * @param backgroundStyle           loading的背景样式
     * @param loadingStyle              loading的样式
     * @param completeBlock             完成后的回调
     */
    fun showLoading(
        barLoading:Boolean,
        backgroundStyle: Int = 1,
        loadingStyle: Int = -1,
        completeBlock: (Boolean) -> Unit?
    ) {
        // 设置loading加载回调
        completeCallback = completeBlock
        binding.loading.removeCallbacks(hideLoadingTask)

        // Clearing the flag makes updateLoading ignore state changes until the animation ends. A
        // success or failure that arrives earlier is kept in loadingState and acted on in
        // onFinished.
        loading = false
        binding.loading.show(barLoading, backgroundStyle, loadingStyle, object: GamePAGLoadWidget.FinishListener {
            override fun onFinished() {
                // With a bar loading, success or failure must come from connectState through
                // setLoadingState. Example: state 1 arrives while the animation is still running
                // and is held; onFinished sets loading to true, updateLoading calls
                // completeCallback(true), and then resetLoading runs.
                if (!barLoading) {
                    // 自身loading动画结束即视为加载成功
                    setLoadingState(1)
                }
                loading = true
                updateLoading()
            }
        })
    }

    /**
     * 设置loading状态
     * @param state     -2: 失败; -1: 重置; 0: loading; 1: success
     */
    private fun setLoadingState(state: Int) {
        // Every state change is also checked by updateLoading, so a terminal state that arrives
        // while loading is already true fires the callback at once.
        loadingState = state
        updateLoading()
    }

    /**
     * 完成当前Activity的，要重置loading标志，以及完成时的回调和隐藏loading界面
     */
    private fun resetLoading() {
        // 回调置空
        completeCallback = null
        // 初始复位
        loading = true
        // Setting loading to true before the -1 state means the nested updateLoading runs but does
        // nothing, since -1 is not terminal. The callback is already null, so it cannot fire
        // twice.
        setLoadingState(-1)
        // 隐藏loading动画
        binding.loading.postDelayed(hideLoadingTask, 450)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug("GameLauncher -> onConfigurationChanged")
    }

    private fun updateLoading() {
        // States -2 and 1 are terminal and fire the callback exactly once: resetLoading sets the
        // state to -1 and the callback to null. States 0 and -1 wait.
        Logger.debug("updateLoading， $loadingState, $loading ")
        // 如果页面准备开始加载数据了
        if (loading) {
            // 如果是加载状态时，就不处理
            when(loadingState) {
                // 成功 或 失败 的，都要进行回调和重置
                1, -2 -> {
                    // 加载完成，回调
                    completeCallback?.invoke(loadingState == 1)
                    // 重置loading
                    resetLoading()
                }
                // 重置 或 加载中
                -1, 0 -> {}
            }
        }
    }

    fun checkNewVersion() {
        // The flag lives in the companion and is set only on success, so a failed request is
        // retried on a later call while a successful check is not repeated for the rest of the
        // process.
        if (!versionChecked) {
            doRequest(ApiClients.api.getUpgradeInfo(), {
                versionChecked = true
                val bean = it?.datas
                val info = VersionInfo(
                    bean?.verName ?: "",
                    bean?.version ?: "",
                    bean?.verChannel ?: "",
                    bean?.verPath ?: "",
                    bean?.verForceVersion ?: "",
                    bean?.verDesc ?: ""
                )
                VersionUpdater.get().update(this, "1.0.8", info)
            }, { _, _, _ ->

            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            // This request code resets the first-time Bluetooth permission flag whatever the user
            // chose.
            2832 -> {
                // 蓝牙识别权限申请重置标志
                UserPrefs.issFirstAuthBlePermission = false
            }
            else -> {
                if (grantResults.isNotEmpty()) {
                    // Only the first permission and its result are examined. If that first
                    // permission was granted, a later denial in the same request shows no prompt,
                    // and permissions not listed below are denied without a prompt.
                    val result = grantResults[0]
                    if (result == PackageManager.PERMISSION_DENIED) {
                        // 获取第一个权限，判断是哪一类权限被拒绝了，在给对应的提示
                        when (permissions.firstOrNull()) {
                            Manifest.permission.ACCESS_FINE_LOCATION -> GameUtil.showToast("请前往系统设置打开定位权限")
                            Manifest.permission.ACCESS_COARSE_LOCATION -> GameUtil.showToast("请前往系统设置打开定位权限")
                            Manifest.permission.BLUETOOTH -> GameUtil.showToast("请前往系统设置打开蓝牙权限")
                            Manifest.permission.READ_EXTERNAL_STORAGE -> GameUtil.showToast("请前往系统设置打开存储权限")
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> GameUtil.showToast("请前往系统设置打开存储权限")
                            Manifest.permission.RECORD_AUDIO -> GameUtil.showToast("请前往系统设置打开麦克风语音权限")
                            Manifest.permission.CAMERA -> GameUtil.showToast("请前往系统设置打开相机权限")
                        }
                    }
                }
            }
        }
    }

    override fun onConnectTypeChanged(type: ConnectType2) {
        val text = when(type) {
            ConnectType2.Usb -> "USB识别已开启"
            ConnectType2.Bluetooth -> "蓝牙识别已开启"
            ConnectType2.Microphone -> "语音识别已开启"
            else -> "虚拟键盘识别已开启"
        }
        GameUtil.showToast(text)

        // The dialogs are dismissed 250 ms after the toast. launchWhenResumed suspends this block
        // while the activity is not resumed, so the dismissals never run against a paused
        // activity.
        lifecycleScope.launchWhenResumed {
            delay(250)
            PlayModeDialogManager.dismiss()
            GameConnectUsbDialogManager.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 恢复实例时重新从启动页进入
        if (savedInstanceState != null) {
            val intent = Intent(this, StartActivity::class.java)
            intent.flags = 0
            startActivity(intent)
            finish()
            return
        }
        // 设置全屏
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Must come before findNavController, which looks up the nav host inside the content view.
        setContentView(binding.root)
        Logger.isVerbose = intent.getBooleanExtra("is_debug", false)

        // 初始化导航器
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        // 收到外设连接状态
        connectViewModel.connectState.observe(this) {
            // 更新加载状态
            setLoadingState(it.first)
        }

        // 存储配置
        screenViewModel.config.observe(this) {
            it?.let { config -> saveConfig(config) }
        }

        // The click listener makes the overlay consume taps, so screens underneath cannot be
        // clicked while it shows.
        with(GameUtil) { binding.loading.setDebouncedClickListener { v ->
            // 空实现，主要屏蔽下层View点击
        } }

        // 可以开始加载数据
        loading = true
        // The loading flag is set to true first, so connection states that arrive right away are
        // handled at once by updateLoading.
        connectViewModel.setConnectEnabled(true)

        QuameDexManager2.initContext(this)
        QuameDexManager.initContext(this)
        // Registration comes after controller is set, because the disconnect callback reads the
        // current destination.
        GameAiConnectorManager.registerConnectCallBack(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later getIntent calls see this push payload rather than
        // the launch intent.
        setIntent(intent) // 更新 Activity 的 intent
        handleJMessageExtra(intent) // 处理新的 intent
    }

    /**
     * Screens listed here pop straight back with no overlay animation.
     */
    private val keepScreenIds = hashSetOf(
        R.id.workDetailScreen
    )

    /**
     * One Runnable instance is kept so the delayed hide posted by resetLoading always refers to
     * the same task.
     */
    private val hideLoadingTask = Runnable {
        binding.loading.hide()
    }

    fun navigateBack(
        popUpTo: Int = 0
    ) {
        // Loading is false while another back animation or a showLoading run is in progress, so
        // overlapping back navigations are dropped.
        if (!loading) {
            return
        }
        // 常驻页面，直接回退，不显示loading
        val label = navController.currentDestination?.id
        if (keepScreenIds.contains(label)) {
            navController.popBackStack()
            return
        }
        loading = false
        binding.loading.removeCallbacks(hideLoadingTask)
        binding.loading.show(false, 1, -1, object: GamePAGLoadWidget.FinishListener {
            override fun onFinished() {
                binding.loading.hide()
                // A popUpTo of 0 pops a single screen. Any other id pops back to that destination,
                // which stays on the stack because inclusive is false.
                if (popUpTo == 0) {
                    navController.popBackStack()
                } else {
                    navController.popBackStack(popUpTo, false)
                }
                // 完成当前返回，重置loading
                resetLoading()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key press goes to the registered listener first. The event is consumed whenever a
        // listener is set, so the activity's default key handling is skipped.
        dispatchKeyDown()
        return when {
            hasKeyDownListener() -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object {

        /**
         * Companion fields outlive any single activity instance and hold values for the whole
         * process.
         */
        private var versionChecked = false

        /**
         * Only one listener is held at a time; a screen that sets it must clear it, or it keeps
         * receiving and consuming key presses after the screen is gone.
         */
        private var keyDownListener: OnKeyDownListener? = null

        fun hasKeyDownListener(): Boolean {
            return keyDownListener != null
        }

        fun dispatchKeyDown() {
            keyDownListener?.onKeyDown2()
        }

        fun launch(context: Context, isDebug: Boolean) {
            val intent = Intent(context, GameLauncher::class.java)
            // onCreate reads this extra to turn on verbose logging.
            intent.putExtra("is_debug", isDebug)
            context.startActivity(intent)
        }

        fun setKeyDownListener(iOnKeyDown: OnKeyDownListener) {
            // Replaces any listener already set rather than adding to it.
            this.keyDownListener = iOnKeyDown
        }

        fun clearKeyDownListener() {
            keyDownListener = null
        }

        fun interface OnKeyDownListener {
            fun onKeyDown2()
        }

    }
}
