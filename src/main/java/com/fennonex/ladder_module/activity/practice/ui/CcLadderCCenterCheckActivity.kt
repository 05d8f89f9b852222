/*
 * Runs a middle-C check screen: it draws a full piano keyboard, plays a voice prompt and waits for
 * key 60 to be recognized before closing with a success prompt. Connection callbacks and intents
 * delivered through onNewIntent feed status codes into updateDebugStatus, which repaints four
 * status icons and starts or cancels three retry-toast timers in sequence. Error-key intents light
 * keys red, and a short poll timer later releases them. The boolean fields are shared state
 * between these entry points, and most of them are cleared again on every connect or disconnect.
 */
package com.fennonex.ladder_module.activity.practice.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.dialog.VipDialogManager
import app.drawable.DrawableResources
import app.drawable.GuideStringIds
import app.drawable.LayoutRes
import app.drawable.StringRes
import app.drawable.ViewIds
import app.ladder.AppPreferences
import app.ladder.LocalAiConnectorManager
import app.ladder.RawResourcePlayer
import app.ladder.ui.DateHelper
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.WindowUiUtils
import app.ladder.ui.openCountDownTimer
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.setDebouncedClickListener
import renrevel.library.midiconnector.ConnectionType
import com.blankj.utilcode.util.BarUtils
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ladder.binding.PracticePianoBinding
import ladder.enums.AbsSheetActivity
import ladder.enums.GradingState

class CcLadderCCenterCheckActivity : AppCompatActivity(), LocalAiConnectorManager.ConnectionCallback {

    /**
     * Set once the finish branch starts, so a repeated finish intent, the prompt callback and the
     * exit buttons all stop acting after that point.
     */
    private var exiting = false

    /**
     * Becomes true only after the intro prompt finishes playing; a key-60 event before then is
     * ignored, and the first accepted one clears it again.
     */
    private var waitingForFinish = false
    private var resultSent = false
    /**
     * Sticky failure flag: once set, every later status code takes the failure branch until
     * onConnected or onDisconnected clears it.
     */
    private var checkFailed = false
    private var keyPressed = false
    private var hasEarlyPress = false
    private var hasReplay = false
    private var recognizeStarted = false
    private var sourceStarted = false
    private var checkPassed = false

    /**
     * Index 0 is played by initPiano as the intro; the success prompt is played directly by its id
     * in the finish branch.
     */
    private val promptResIds = arrayOf(
        GuideStringIds.c_center_1_intro,
        GuideStringIds.c_center_2_success
    )

    /**
     * Keys currently painted pressed by highlightErrorKeys; any key also found in ignoredKeys is
     * skipped both when pressing and when releasing.
     */
    private var pressedKeys: ArrayList<Int> = ArrayList()
    private var ignoredKeys: ArrayList<Int> = ArrayList()

    /**
     * Built lazily on first use; togglePollTimer restarts it after each error highlight, and its
     * callback releases the highlighted keys.
     */
    private val pollTimer: CountDownTimer? by lazy {
        lifecycleScope.openCountDownTimer(millisInFuture = 500L) {
            releasePressedKeys()
        }
    }

    /**
     * The three 10000L timers below are likewise created only when first touched, and each
     * callback only shows a retry toast. updateDebugStatus keeps at most one stage's timer
     * running: timeoutTimer after a reset, recognizeTimer after code 203, sourceTimer after code
     * 204.
     */
    private val sourceTimer: CountDownTimer? by lazy {
        lifecycleScope.openCountDownTimer(millisInFuture = 10000L) {
            ToastUtils.showToastWithContext("中央C识别失败，正重试，请弹奏中央C do")
        }
    }

    private val timeoutTimer: CountDownTimer? by lazy {
        lifecycleScope.openCountDownTimer(millisInFuture = 10000L) {
            ToastUtils.showToastWithContext("声音采集失败，正重试")
        }
    }

    private val recognizeTimer: CountDownTimer? by lazy {
        lifecycleScope.openCountDownTimer(millisInFuture = 10000L) {
            ToastUtils.showToastWithContext("未识别到音符，若音量较小，建议稍微调大音量哦")
        }
    }

    private lateinit var mBinding: PracticePianoBinding

    companion object {
        /**
         * Stores the next day's start timestamp, maps the grading mode to 1, 2 or 3 (any other
         * state maps to 0), and starts the check for a result under request code 2457.
         */
        fun start2(activity: Activity, classMode: GradingState) {
            val registry = AppPreferences
            registry.saveTimeStamp(DateHelper.getNextDayStartMillis())
            val mode = when (classMode) {
                GradingState.GRADING -> MODE_GRADING
                GradingState.FOLLOW -> MODE_FOLLOW
                GradingState.WATERFALL -> MODE_WATERFALL
                else -> 0
            }
            val intent = Intent(activity, CcLadderCCenterCheckActivity::class.java).apply {
                putExtra(getExtraKey(), mode)
            }
            activity.startActivityForResult(intent, getRequestCode())
        }

        private const val REQUEST_CODE = 2457

        fun getRequestCode(): Int = REQUEST_CODE

        private const val EXTRA_RESULT_KEY = "cCenterEvent"

        fun getExtraKey(): String = EXTRA_RESULT_KEY

        private const val MODE_GRADING = 1
        private const val MODE_FOLLOW = 2
        private const val MODE_WATERFALL = 3

        /**
         * STATUS_RESET is the code that restarts the icon sequence; RESULT_PASSED is the result
         * code set by the finish branch.
         */
        private const val STATUS_RESET = 100
        private const val RESULT_PASSED = 101

        fun getResetStatus(): Int = STATUS_RESET
    }

    /**
     * Clears the per-attempt flags, including the sticky checkFailed, and then replays the reset
     * status so the icons and timers start over.
     */
    override fun onConnected(type: ConnectionType, uniqueId: String) {
        checkFailed = false
        keyPressed = false
        hasEarlyPress = false
        hasReplay = false
        checkPassed = false
        updateDebugStatus("", "", -1, STATUS_RESET, "")
    }

    /**
     * The -1 status passed here either greys every icon (when no connect type is left) or hits the
     * when's else branch and returns.
     */
    override fun onDisconnected(type: ConnectionType, uniqueId: String, detailed: Boolean) {
        checkFailed = false
        checkPassed = false
        keyPressed = false
        hasEarlyPress = false
        hasReplay = false
        updateDebugStatus("", "", -1, -1, "")
    }

    /**
     * Paints the four status icons from the connect type and a status code. Only statusCode and
     * the flags are read; the other parameters are passed through unused. The order of checks
     * matters: a negative connect type greys everything and returns before any status code is
     * looked at.
     */
    private fun updateDebugStatus(
        className: String,
        methodName: String,
        lineNumber: Int,
        statusCode: Int,
        statusMessage: String
    ) {
        // The first status icon shows the current connection type
        when (LocalAiConnectorManager.resolveConnectType()) {
            // Connect types 0, 1 and 2 each get their own pink icon; any other value leaves icon 1
            // unchanged here.
            0 -> {
                findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus1).setBackgroundDrawable(
                    ResourceUtils.getDrawable(DrawableResources.ic_c_1_pink_ble)
                )
            }
            1 -> {
                findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus1).setBackgroundDrawable(
                    ResourceUtils.getDrawable(DrawableResources.ic_c_1_pink_usb)
                )
            }
            2 -> {
                findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus1).setBackgroundDrawable(
                    ResourceUtils.getDrawable(DrawableResources.ic_c_1_pink_voice)
                )
            }
        }

        // Not connected: grey out every status icon
        if (LocalAiConnectorManager.resolveConnectType() < 0) {
            findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus1).setBackgroundDrawable(
                ResourceUtils.getDrawable(DrawableResources.ic_c_1_grey)
            )
            findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus2).setBackgroundDrawable(
                ResourceUtils.getDrawable(DrawableResources.ic_c_2_grey)
            )
            findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus3).setBackgroundDrawable(
                ResourceUtils.getDrawable(DrawableResources.ic_c_3_grey)
            )
            findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus4).setBackgroundDrawable(
                ResourceUtils.getDrawable(DrawableResources.ic_c_4_grey)
            )
            return
        }

        // Only codes up to 205 and code 1999 reach the when, and only while checkFailed is false.
        // Example: code 100 runs the reset branch, while code -1 falls into the when's else branch
        // and returns with nothing repainted. Every other code above 205, and any code after a
        // failure, takes the else branch below.
        if ((statusCode <= 205 || statusCode == 1999) && !checkFailed) {
            when (statusCode) {
                // Reset cancels all three stage timers and restarts only timeoutTimer. It also
                // clears the started flags, so the 203 and 204 branches can each start their timer
                // once again.
                STATUS_RESET -> {
                    sourceStarted = false
                    recognizeStarted = false
                    sourceTimer?.cancel()
                    timeoutTimer?.cancel()
                    recognizeTimer?.cancel()
                    timeoutTimer?.start()
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus2).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_2_green)
                    )
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus3).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_3_grey)
                    )
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus4).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_4_grey)
                    )
                    return
                }
                // Code 203 ends the timeout stage. Icon 3 turns green until a key press has been
                // seen (keyPressed), and icon 4 turns green only once checkPassed is true.
                203 -> {
                    timeoutTimer?.cancel()

                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus2).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_2_pink)
                    )
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus3).setBackgroundDrawable(
                        ResourceUtils.getDrawable(if (keyPressed) DrawableResources.ic_c_3_pink else DrawableResources.ic_c_3_green)
                    )
                    if (checkPassed) {
                        findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus2).setBackgroundDrawable(
                            ResourceUtils.getDrawable(DrawableResources.ic_c_2_pink)
                        )
                        findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus3).setBackgroundDrawable(
                            ResourceUtils.getDrawable(DrawableResources.ic_c_3_pink)
                        )
                        findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus4).setBackgroundDrawable(
                            ResourceUtils.getDrawable(DrawableResources.ic_c_4_green)
                        )
                    }
                    // The recognizeStarted guard means that repeated 203 codes do not restart
                    // recognizeTimer, so its countdown runs from the first 203 only.
                    if (!recognizeStarted) {
                        recognizeStarted = true
                        recognizeTimer?.start()
                    }
                    return
                }
                // Code 204 marks a key press, moves the green marker to icon 4, and hands over
                // from recognizeTimer to sourceTimer, which is started only once per reset.
                204 -> {
                    keyPressed = true
                    hasReplay = true
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus2).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_2_pink)
                    )
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus3).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_3_pink)
                    )
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus4).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_4_green)
                    )
                    recognizeTimer?.cancel()
                    if (!sourceStarted) {
                        sourceStarted = true
                        sourceTimer?.start()
                    }
                    return
                }
                205 -> {
                    checkPassed = true
                    sourceTimer?.cancel()
                    timeoutTimer?.cancel()
                    recognizeTimer?.cancel()
                }
                1999 -> {
                    sourceTimer?.cancel()
                    timeoutTimer?.cancel()
                    recognizeTimer?.cancel()
                }
                else -> return
            }
        } else {
            // Marks the attempt failed, so later codes keep landing here. It repaints icon 1 for
            // the connect type, then falls through to paint icons 2 to 4 pink.
            checkFailed = true
            when (LocalAiConnectorManager.resolveConnectType()) {
                0 -> {
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus1).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_1_pink_ble)
                    )
                }
                1 -> {
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus1).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_1_pink_usb)
                    )
                }
                2 -> {
                    findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus1).setBackgroundDrawable(
                        ResourceUtils.getDrawable(DrawableResources.ic_c_1_pink_voice)
                    )
                }
            }
        }
        // Reached by the failure branch, and by the 205 and 1999 branches when they run; all three
        // end with icons 2 to 4 pink.
        findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus2).setBackgroundDrawable(
            ResourceUtils.getDrawable(DrawableResources.ic_c_2_pink)
        )
        findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus3).setBackgroundDrawable(
            ResourceUtils.getDrawable(DrawableResources.ic_c_3_pink)
        )
        findViewById<CcWidgetImageClickView>(ViewIds.vDebugStatus4).setBackgroundDrawable(
            ResourceUtils.getDrawable(DrawableResources.ic_c_4_pink)
        )
    }

    /**
     * Disables sheet playback, stops any raw-resource audio, and cancels the source, timeout and
     * poll timers before finishing the activity.
     */
    private fun cleanupAndFinish() {
        AbsSheetActivity.debugMode = false
        RawResourcePlayer.stopPlayback()
        sourceTimer?.cancel()
        timeoutTimer?.cancel()
        pollTimer?.cancel()
        finish()
    }

    /**
     * First re-presses the previously highlighted keys. It then marks each incoming key that is
     * not ignored as an error and replaces pressedKeys with those keys. Finally it restarts the
     * poll timer so the highlight is released after it runs. Example: with no ignored keys, input
     * [60, 62] makes pressedKeys [60, 62].
     */
    private fun highlightErrorKeys(highlightKeys: IntArray) {
        pressedKeys.forEach { key ->
            if (ignoredKeys.contains(key)) return@forEach
            mBinding.pianoView?.setKeyPressed(key, 0, true)
        }
        val validKeys = ArrayList<Int>()
        highlightKeys.forEach { val k = it; if (!ignoredKeys.contains(k)) validKeys.add(k) }
        if (validKeys.isNotEmpty()) {
            validKeys.forEach { mBinding.pianoView?.applyKeyState(it, 0, 0, true, isCheckPressStutus = true) }
        }
        pressedKeys = validKeys
        togglePollTimer(true)
    }

    /**
     * Cancelling before starting makes each call restart the countdown instead of running a second
     * one alongside it.
     */
    private fun togglePollTimer(enable: Boolean) {
        if (enable) {
            pollTimer?.cancel()
            pollTimer?.start()
        } else {
            pollTimer?.cancel()
        }
    }

    /**
     * Un-presses every key in pressedKeys except ignored ones; the list itself is kept until the
     * next highlightErrorKeys call replaces it.
     */
    private fun releasePressedKeys() {
        if (pressedKeys.isEmpty()) return
        pressedKeys.forEach { key ->
            if (ignoredKeys.contains(key)) return@forEach
            mBinding.pianoView?.setKeyPressed(key, 0, false)
        }
    }

    /**
     * Dispatches on the center_forward_type extra: an error-key array, a debug status, a finish
     * request, or otherwise a recognized key value.
     */
    private fun handleIntentEvent(intent: Intent) {
        val eventType = intent.extras?.get("center_forward_type")
        if (eventType == "mPianoError") {
            val intArray = intent.getIntArrayExtra("mPianoIntArray")
            if (intArray != null) {
                highlightErrorKeys(intArray)
            }
            return
        }
        if (eventType == "debugStatus") {
            val className = intent.getStringExtra("debugclazz") ?: ""
            val methodName = intent.getStringExtra("Debugmethod") ?: ""
            val lineNumber = intent.getIntExtra("DebuglineNum", -1)
            val statusCode = intent.getIntExtra("debugstatus_code", -1)
            val statusMessage = intent.getStringExtra("debugstatus_desc") ?: ""
            updateDebugStatus(className, methodName, lineNumber, statusCode, statusMessage)
        } else if (eventType == "finish") {
            // The finish path runs only once. It sets RESULT_PASSED unless resultSent is already
            // true; after the key-60 path resultSent is true, so the result stays the value
            // onCreate set. It then stores the week start timestamp and plays the success prompt,
            // finishing the activity when that prompt completes.
            if (!exiting) {
                exiting = true
                if (!resultSent) {
                    setResult(RESULT_PASSED)
                }
                val registry = AppPreferences
                registry.saveTimeStamp(DateHelper.getWeekStartMillis())
                RawResourcePlayer.playRawResource(
                    this@CcLadderCCenterCheckActivity,
                    GuideStringIds.c_center_2_success
                ) { cleanupAndFinish() }
            }
        } else {
            // Middle C (key 60) was recognized while waiting for it
            if (eventType != 60) return
            // Key 60 counts only while the intro prompt has finished and no earlier key 60 has
            // been accepted, so duplicates are dropped.
            if (!waitingForFinish) return
            waitingForFinish = false
            resultSent = true
            ToastUtils.showToast(this@CcLadderCCenterCheckActivity, "校验成功")
            // Sends a finish intent back to this activity so that the finish branch above runs,
            // then passes status 1999 to updateDebugStatus.
            val intent = Intent(this@CcLadderCCenterCheckActivity, CcLadderCCenterCheckActivity::class.java).apply {
                putExtra("center_forward_type", "finish")
            }
            startActivity(intent)
            updateDebugStatus("", "", 1, 1999, "")
        }
    }

    /**
     * Sizes the keyboard from the screen width, minus the value from DataBinderMapper.a() when DataBinderMapper.b() is true.
     * Example: a width of 2400 with 0 subtracted gives (2400 - 0 - 52 - 1) / 52 ≈ 45.13 per white
     * key and a height of about 144.7.
     */
    private fun initPiano() {
        val screenWidth = ScreenUtils.getScreenWidth()
        val navBarWidth = if (BarUtils.isSupportNavBar()) BarUtils.getNavBarHeight() else 0
        val whiteKeyWidth = (screenWidth - navBarWidth - 52 - 1.0f) / 52.0f
        val pianoHeight = 3.2068965f * whiteKeyWidth
        mBinding.pianoView.layoutKeys(whiteKeyWidth, pianoHeight, centerHighlighted = true)
        mBinding.pianoView.applyKeyState(60, 0, 1, false, true)

        // Only after the intro prompt completes does the screen start accepting key 60. Four
        // seconds later it shows key 60 pressed, unless the finish flow has already begun.
        RawResourcePlayer.playRawResource(this@CcLadderCCenterCheckActivity, promptResIds[0]) {
            if (exiting) return@playRawResource
            waitingForFinish = true
            lifecycleScope.launch(Dispatchers.Main) {
                delay(4000L)
                if (!exiting) {
                    mBinding.apply {
                        pianoView.setKeyPressed(60, 0, true)
                        pianoView.applyKeyState(60, 0, 1, true, true)
                    }
                }
            }
        }
    }

    private fun setOnViewClick() {
        mBinding.btnTool6.setDebouncedClickListener {
            VipDialogManager.showNotifyDialog(this@CcLadderCCenterCheckActivity)
        }
        // Both exit buttons are debounced for 2500 ms. Each shows a quit toast and closes through
        // cleanupAndFinish two seconds later, unless the finish flow has already started.
        mBinding.btnTool5.setDebouncedClickListener(2500L) {
            if (exiting) return@setDebouncedClickListener
            ToastUtils.showToast(this@CcLadderCCenterCheckActivity, ResourceUtils.getString2(StringRes.c_center_quit_no_check))
            lifecycleScope.launch(Dispatchers.Main) { delay(2000L); cleanupAndFinish() }
        }
        mBinding.btnTool7.setDebouncedClickListener(2500L) {
            if (exiting) return@setDebouncedClickListener
            ToastUtils.showToast(this@CcLadderCCenterCheckActivity, ResourceUtils.getString2(StringRes.c_center_quit_no_check))
            lifecycleScope.launch(Dispatchers.Main) { delay(2000L); cleanupAndFinish() }
        }
    }

    /**
     * The window flags and immersive mode are set before super.onCreate. The flags are reset here,
     * and the initial result is the mode extra sent by start2. Without a connect type the mode
     * dialog is shown instead of the reset status.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        WindowUiUtils.setImmersiveMode(this)
        WindowUiUtils.setLightStatusBar(this, true)
        super.onCreate(savedInstanceState)
        waitingForFinish = false
        resultSent = false
        recognizeStarted = false
        sourceStarted = false
        mBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_cc_ladder_ccenter)
        setOnViewClick()
        setResult(intent.getIntExtra(EXTRA_RESULT_KEY, 0))
        initPiano()
        if (LocalAiConnectorManager.hasNoConnectType()) {
            VipDialogManager.showModeDialog(supportFragmentManager, false)
        } else {
            updateDebugStatus("", "", -1, STATUS_RESET, "")
        }
        // Cancel-then-start restarts the timeout countdown, including when the reset status above
        // has just started it.
        timeoutTimer?.cancel()
        timeoutTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * setIntent keeps getIntent() in step with the newest event before that event is dispatched.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntentEvent(intent)
    }

}
