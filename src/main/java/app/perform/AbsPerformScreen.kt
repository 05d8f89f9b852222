/*
 * Runs one performance session on top of the shared engine and recorder from QuameDexManager,
 * and keeps three readiness flags: prepared, firstFrameShown and scoreLoaded. Playback starts or
 * pauses only once all three are set. Callbacks from the engine and the recorder update playing,
 * loopState and these flags. performMode decides which of the two drives play, pause and the
 * trial-end dialog. initQuameDex registers the listener and sets up the recorder, loadSheet
 * loads the score and the demo file, and onRenderFinished, onPrepared or a finished sing download
 * then calls resumePlayback. detachSheetView undoes the registration when the view is destroyed,
 * and a separate path exports the score to PDF and shares it.
 */
package app.perform

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dialog2.ConfirmDialog
import app.dialog2.LoadingDialog
import app.ladder.LocalAiConnectorManager
import app.network.ApiClients
import app.network.doDownloadFile
import app.practice.speed.PerformConfirmDialog
import app.practice.speed.PerformLoadingDialog
import app.practice.speed.SongLoadingDialog
import app.quamedex.QuameDexManager
import app.quamedex.QuameDexManager2
import app.util.ConnectType2
import app.util.DeviceInfo
import app.util.GameUtil
import app.util.Logger
import app.util.Tracker
import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import renrevel.library.ai.InputMode
import renrevel.library.ai.Recorder
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.quamedex.BitmapListener
import renrevel.library.quamedex.LoopState
import renrevel.library.quamedex.MaskImageClickCallback
import renrevel.library.quamedex.PdfExportCallback
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.QuameDexView
import com.fennonex.game.R
import com.fennonex.game.model.SongInfoModel
import com.fennonex.game.util.GameAiConnectorManager
import game.ui.base.BaseScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * 演奏界面基类
 *
 * 负责：播放控制、AI 输入方式切换、乐谱下载与导出 PDF。
 */
abstract class AbsPerformScreen<V : ViewBinding> : BaseScreen<V>(),
        QuameDexManager.QuameDexListener, BitmapListener {

    /** 播放引擎 */
    val player: PlaybackPlayer by lazy { QuameDexManager.getPlayer() }

    /** AI 识别核心 */
    val aiManager: Recorder by lazy { QuameDexManager.getAiDetector() }

    /** 当前演奏模式：0/1 由播放引擎驱动，2 由 AI 识别驱动，-1=未选择 */
    var performMode: Int = MODE_NONE
        /**
         * Only this class can write the mode, and only through updatePerformMode, so a subclass
         * override of that method must call super for the mode to change.
         */
        private set

    /** 是否正在播放 */
    var playing: Boolean = false
        set(value) {
            // The hook fires on every assignment, including when the new value equals the old one.
            field = value
            onPlayingChanged()
        }

    /** 引擎是否已 Prepared */
    var prepared = false

    /** 是否已渲染出首帧 */
    var firstFrameShown = false
        /**
         * Set only by onFirstVideoFrame and never cleared here, so once the first frame arrives
         * this part of isReadyToPlay stays true.
         */
        private set

    /** 乐谱是否已加载完成 */
    var scoreLoaded = false
        /**
         * Set only by onRenderFinished, which also starts playback for the chosen mode.
         */
        private set

    /** 演唱文件是否已下载 */
    var singDownloaded = false

    /** 演唱文件下载对话框 */
    private var loadingDialog2: SongLoadingDialog? = null

    /** 导出 PDF 加载对话框 */
    private var exportDialog: LoadingDialog? = null

    /** 当前下载任务 */
    private var downloadTask: Job? = null

    /** 乐谱展示视图 */
    var quameDexView: QuameDexView? = null

    /** 进入时是否使用触屏键盘，退出时恢复连接 */
    private var touchScreenMode = false

    /**
     * Passed to player.setHandsOnly inside onPrepared, so a change takes effect at the next
     * Prepared event.
     */
    var handsOnly = false

    /** 试听文件是否已下载 */
    var downloaded = false

    /** 循环区间状态：Off=0 / ClickB=1 / ClickA=3 */
    var loopState: Int = 0
        set(value) {
            // onLoopChanged runs on every assignment, including the one made by
            // onPlayStateChanged.
            field = value
            onLoopChanged()
        }

    /** 循环区间是否生效中 */
    fun isLoopActive(): Boolean = loopState == 2 || loopState == 3

    /** 循环区间状态是否为 1 */
    fun isLoopClickA(): Boolean = loopState == 1

    /** 播放速度，默认 60 */
    var tempo: Int = 60

    /** 引擎给出的初始速度，-1=未初始化 */
    private var defaultTempo: Int = -1

    /** 当前激活的声部索引，-1=全部 */
    var enabledTrack: Int = -1

    /** 引擎给出的默认声部，-1=未设置 */
    var defaultTrack: Int = -1
        /**
         * Filled once from the engine in onPrepared while it is still -1, and later Prepared
         * events keep the first value.
         */
        private set

    private var savedLoopStart: Int = -1

    /** 高亮 */
    var highlighted = true
        set(value) {
            // Setting the field to its current value reapplies the colour to the current view,
            // which initQuameDex and onPrepared do.
            field = value
            quameDexView?.setHighlight(value, if (value) "#522BFD" else "#000000")
        }

    /** 延长线显示开关 */
    var tieEndVisible = true

    /**
     * Passed as the second argument of player.load each time the demo file is loaded.
     */
    var practiceEnabled = false
        private set

    /**
     * Passed to player.play in karaoke mode only.
     */
    var tracking = true
        private set

    /** 点击遮罩查看完整乐谱 */
    private val maskClickCallback = object : MaskImageClickCallback {
        override fun onClick() {
            // Logs the event before opening the purchase flow.
            Tracker.onEvent("aipractice_viewall")
            showPurchase()
        }
    }

    /** 设备连接后重新应用 AI 输入方式 */
    private val connectListener = object : LocalAiConnectorManager.ConnectionCallback {
        override fun onConnected(type: ConnectionType, uniqueId: String) {
            // Re-reads the AI connect type so the input mode matches the device that just
            // connected.
            applyAiConnectType()
        }

        // Disconnects are ignored by this listener, and the screen's own onDeviceDisconnected
        // shows the dialog instead.
        override fun onDisconnected(type: ConnectionType, uniqueId: String, z: Boolean) {
        }
    }

    /** 循环区间变化回调 */
    open fun onLoopChanged() {
    }

    /** 课程信息 */
    val songInfo: SongInfoModel?
        get() = courseViewModel.songInfo.value

    /** 歌曲标识 */
    val songId: String
        get() {
            // Falls back to an empty string when the song info or its score part is missing.
            return songInfo?.opernInfo?.singCcmz ?: ""
        }

    /** 试听音频 */
    val demoUrl: String
        get() {
            // An empty value makes loadSheet skip loading the demo file.
            return songInfo?.songInfo?.video_url ?: ""
        }

    /** 是否已就绪 */
    fun isReadyToPlay(): Boolean {
        // All three flags must be set. For example, when prepared and firstFrameShown are true but
        // rendering is not finished, resumePlayback and pausePlayback return without doing
        // anything.
        return prepared && firstFrameShown && scoreLoaded
    }

    /** 当前歌是否需要付费 */
    fun isVipSong(): Boolean {
        val song = songInfo?.songInfo
        // A song counts as paid only when its charge flag equals "1" and the user is not VIP, so
        // missing info gives false.
        return song?.isCharge == "1" && !userViewModel.isVip
    }

    /** 试听文件下载进度 */
    open fun onDownloadProgress(current: Int) {
    }

    /** 更新 VIP 角标 */
    open fun updateVipBadge() {
        val icon = requireContext().getDrawable(R.drawable.game_ic_sheet_vip_feature)
        if (isVipSong()) {
            val userConfig = userViewModel.config.value
            // The badge size comes from the config's note field parsed as an Int, and is 8 when
            // the field is missing or not numeric.
            val sizePx = userConfig?.note?.toIntOrNull() ?: 8
            // The badge width is 200 dp on large screens and 150 dp otherwise, converted to
            // pixels.
            val width = if (DeviceInfo.isLargeScreen(requireContext())) {
                GameUtil.intDpToPx(200).toInt()
            } else {
                GameUtil.intDpToPx(150).toInt()
            }
            quameDexView?.setVipFeature(sizePx, sizePx, icon, width)
        } else {
            // Passing zero sizes and zero width clears the badge for free songs.
            quameDexView?.setVipFeature(0, 0, icon, 0)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet is detached first, and then the touch-screen connection that was active at
        // init is restored.
        detachSheetView()
        if (touchScreenMode) {
            GameAiConnectorManager.doConnect(requireActivity(), ConnectType2.TouchScreen)
        }
    }

    /** 移除乐谱视图与监听，子类可覆写 */
    open fun detachSheetView() {
        // Does nothing when no view was attached. Otherwise it resets the shared engine,
        // unregisters this listener and removes the view from its parent.
        if (quameDexView != null) {
            aiManager.stop(true)
            player.resetPlay()
            QuameDexManager.removeListener(this)
            (quameDexView?.parent as? ViewGroup)?.removeView(quameDexView)
        }
    }

    /** 初始化乐谱视图、播放引擎与 AI 识别 */
    open fun initQuameDex(quameDexView: QuameDexView, player: PlaybackPlayer, ai: Recorder) {
        // Remembered so that onDestroyView can reconnect the touch screen when the screen closes.
        touchScreenMode = GameAiConnectorManager.getConnectType() == ConnectType2.TouchScreen
        // Clears the input mode first. applyAiConnectType then sets it only when the connect type
        // is 0, 1 or 2, so any other type leaves it at None.
        ai.setInputMode(InputMode.None)
        applyAiConnectType()
        ai.setDebug(false)
        // Paired with removeListener in detachSheetView, and both are needed for the callbacks
        // below to run.
        QuameDexManager.addListener(this)
        // The demo video's frames (the first one sets firstFrameShown) come through this.
        player.setBitmapListener(this)
        ai.setSaveToFile(false)
        this.player.resetPlay()
        quameDexView.setMaskImageClickCallback(maskClickCallback)
        // Any exception thrown during recorder or view setup is printed and swallowed, so the
        // listener registered above stays in place.
        try {
            aiManager.setPracticeMode(FollowMode.Stuck)
            // The user id is parsed as a Long and is 0 when it is missing or not numeric.
            aiManager.setUid(userViewModel?.userInfo?.value?.uid?.toLongOrNull() ?: 0L)
            // Engine state changes arrive in onStateChanged(PlayerState) through the
            // QuameDexManager listener added above.
            aiManager.setScoreId(0L)
            quameDexView.showTieEnd(tieEndVisible)
            quameDexView.setTieEndColor(if (tieEndVisible) Color.GRAY else null)
            // 重新应用高亮颜色
            highlighted = highlighted
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStats(passed: Int, notes: Map<Int?, Int?>, extra: Int) {
    }

    override fun onVideoFrame(bitmap: Bitmap, ongoing: Boolean) {
        Logger.debug("onFirstVideoFrame")
        val isFirst = !firstFrameShown
        // One of the three readiness flags checked by isReadyToPlay.
        firstFrameShown = true
        if (isFirst) {
            resumeIfScoreLoaded()
        }
    }

    /** 乐谱已加载且已选择模式时继续播放 */
    private fun resumeIfScoreLoaded() {
        if (scoreLoaded && performMode != MODE_NONE && (performMode != MODE_KARAOKE || singDownloaded)) {
            resumePlayback()
        }
    }

    override fun onStateChanged(state: PlayerState) {
        Logger.debug(" initStateCallback -> mStateCallback " + state)
        // Outside AI follow mode, playing mirrors the engine. In AI follow mode the recorder
        // drives playing instead.
        when (state) {
            PlayerState.Prepared -> {
                prepared = true
                onPrepared()
                resumeIfScoreLoaded()
            }
            PlayerState.Paused, PlayerState.Stopped -> {
                if (performMode != MODE_AI_FOLLOW) {
                    playing = false
                }
            }
            PlayerState.End -> {
                // Playback restarts at End only when the song is free or loopState is 1. For
                // example, a paid song for a non-VIP user with the loop off stays stopped.
                if (performMode != MODE_AI_FOLLOW && (!isVipSong() || isLoopClickA())) {
                    resumePlayback()
                }
            }
            PlayerState.Playing -> {
                if (performMode != MODE_AI_FOLLOW) {
                    playing = true
                }
            }
            else -> {
            }
        }
    }

    override fun onStateChanged(state: AiState?) {
        Logger.debug(" onStateChange -> onStateChange " + state)
        // Recorder states are used only in AI follow mode, and Stopped clears playing.
        if (performMode == MODE_AI_FOLLOW) {
            when (state) {
                AiState.Started -> playing = true
                AiState.Paused -> playing = false
                AiState.Stopped -> playing = false
                else -> {
                }
            }
        }
    }

    // The player's trial end reaches QuameDexManager's listeners as onPageSelected.
    override fun onPageSelected(position: Int) {
        Logger.debug("onTrialEnd " + position)
        // The engine's trial end shows the dialog only when the engine drives the current mode.
        if (performMode != MODE_AI_FOLLOW) {
            showTrialEndDialog()
        }
    }

    // The recorder reports its trial end as onError(code).
    override fun onError(position: Int) {
        Logger.debug("onTrialEnd " + position)
        // The recorder's trial end shows the dialog only in AI follow mode.
        if (performMode == MODE_AI_FOLLOW) {
            showTrialEndDialog()
        }
    }

    override fun onReady() {
    }

    override fun onCount(values: Int) {
    }

    override fun onNotes(notes: IntArray?, index: Int, time: Float) {
    }

    override fun onRecordingStopped(
        success: Boolean, a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int, i: Int,
        time: Long, zipUrl: String?
    ) {
    }

    override fun onSegments(index: Int, correctedNotes: IntArray?, missedNotes: IntArray?, redunantNotes: IntArray?) {
    }

    override fun onSingDetected(passed: Boolean, a: Int, b: Int, singName: String) {
    }

    override fun onRenderFinished() {
        Logger.debug("initLoadCallback")
        quameDexView?.setStaffBgColor(Color.parseColor("#FFE8E8E8"))
        quameDexView?.setCursorColor("#4DFFCD3E")
        // Marks the score as loaded before the badge update and the playback decision below, which
        // depend on it.
        scoreLoaded = true
        updateVipBadge()
        val mode = performMode
        // When no mode has been chosen yet, nothing starts.
        if (mode == MODE_NONE) {
            return
        }
        // In karaoke mode, playback waits until the sing file has downloaded, and the download's
        // success handler starts it then. Every other mode starts here.
        if (mode != MODE_KARAOKE || singDownloaded) {
            resumePlayback()
        }
    }

    override fun onError(clazz: String, method: String, code: Int, line: Int, error_desc: String) {
    }

    override fun onModeChanged(
        mode: FollowMode?, success: Boolean, a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int,
        time: Long, zipUrl: String?
    ) {
    }

    override fun onPitches(notes: IntArray?) {
    }

    override fun onNoteResult(result: Int, notes: Map<Int, Int>) {
    }

    override fun onSessionEnd(
        success: Boolean, a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int,
        time: Long, zipUrl: String?
    ) {
    }

    override fun onCounters(notes: Map<Int?, Int?>) {
    }

    override fun onPlayStateChanged(state: LoopState) {
        super.onPlayStateChanged(state)
        Logger.debug("onLoopStateChange " + state)
        // ClickA maps to 3, ClickB to 1 and Off to 0, and any other state returns without changing
        // loopState.
        val value = when (state) {
            LoopState.ClickA -> 3
            LoopState.ClickB -> 1
            LoopState.Off -> 0
            else -> return
        }
        loopState = value
    }

    override fun onBounds(cursor: RectF?, z: Boolean) {
    }

    override fun onDeviceDisconnected(type: ConnectionType, uniqueId: String, z: Boolean) {
        super.onDeviceDisconnected(type, uniqueId, z)
        // The recorder is stopped (its take uploaded) only when it was driving the session.
        if (performMode == MODE_AI_FOLLOW) {
            aiManager.stop(true)
        }
        // Confirming the dialog closes the screen.
        ConfirmDialog.show(parentFragmentManager) {
            finishScreen()
        }
    }

    override fun onConnectTypeChanged(typeEnum: ConnectType2) {
        if (performMode == MODE_AI_FOLLOW) {
            aiManager.stop(true)
        }
        // Microphone selects AI input, while touch screen, Bluetooth and USB select MIDI input.
        // Other types leave the input mode unchanged.
        val inputMode: InputMode = when (typeEnum) {
            ConnectType2.Microphone -> InputMode.AI
            ConnectType2.TouchScreen, ConnectType2.Bluetooth, ConnectType2.Usb -> InputMode.Midi
            else -> return
        }
        aiManager.setInputMode(inputMode)
    }

    /** 按当前 AI 连接类型设置输入方式 */
    open fun applyAiConnectType() {
        val connectType = LocalAiConnectorManager.resolveConnectType()
        Logger.debug(" CcLocalAiConnectorManager.getAiConnectType " + connectType)
        // Types 0 and 1 select MIDI input and type 2 selects AI input. Other values return without
        // changing the mode.
        val inputMode: InputMode = when (connectType) {
            0, 1 -> InputMode.Midi
            2 -> InputMode.AI
            else -> return
        }
        aiManager.setInputMode(inputMode)
    }

    /** 切换演奏模式 */
    open fun updatePerformMode(mode: Int) {
        Logger.debug("updatePerformMode " + mode)
        // The new mode affects only later calls such as resumePlayback and the state callbacks,
        // and does not start or stop anything itself.
        performMode = mode
    }

    /** 试听结束弹窗：解锁或从头继续 */
    fun showTrialEndDialog() {
        // Unlocking opens the purchase flow. Otherwise the view seeks back to the start and
        // playback resumes in the current mode.
        PerformConfirmDialog.show(parentFragmentManager, 0) { unlock: Boolean ->
            if (unlock) {
                Tracker.onEvent("aipractice_unlockall")
                showPurchase()
            } else {
                QuameDexManager2.sheetView?.seekTo(0, 0, 0)
                if (performMode == MODE_AI_FOLLOW) {
                    aiManager.stop(true)
                }
                resumePlayback()
            }
        }
    }

    /** 下载试听或演唱文件并加载到引擎 */
    fun downloadAndLoadSheet(sheetFile: File, filePath: String, isTrial: Boolean) {
        // The parent directory is created first so the download can write into it.
        sheetFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
        // Only the sing download shows a dialog, and closing that dialog cancels the stored job.
        if (!isTrial) {
            val dialog = SongLoadingDialog().apply {
                setOnCloseListener(object : SongLoadingDialog.OnCloseListener {
                    override fun onClose() {
                        downloadTask?.cancel()
                    }
                })
            }
            loadingDialog2 = dialog
            dialog.show(parentFragmentManager, "PerformSingLoadDialog")
        }
        // The job is kept in downloadTask so the close listener can cancel it.
        downloadTask = ApiClients.api.downloadFile(filePath).doDownloadFile(
            if (isTrial) "demo" else "sing",
            onSuccess = {
                loadingDialog2?.dismiss()
                if (isTrial) {
                    downloaded = true
                    player.loadDemoVideo(sheetFile.path, practiceEnabled)
                    if (performMode == MODE_TRIAL) {
                        player.loadDemoVideo(sheetFile.path, practiceEnabled)
                    }
                } else {
                    // Stores the result of loadSing in prepared, then resumes on the view
                    // lifecycle scope. resumePlayback still needs the first frame and the rendered
                    // score before it starts anything.
                    singDownloaded = true
                    if (performMode == MODE_KARAOKE) {
                        prepared = player.loadLyric(sheetFile.path)
                        viewLifecycleOwner.lifecycleScope.launch {
                            resumePlayback()
                        }
                    }
                }
            },
            onError = { _: Boolean, _: Int, tip: String? ->
                if (isTrial) {
                    // A failed demo download shows only a toast.
                    GameUtil.showToast(tip.orEmpty())
                } else {
                    loadingDialog2?.dismiss()
                    // A failed sing download offers a retry, which calls this method again with
                    // the same arguments.
                    PerformLoadingDialog.show(parentFragmentManager) {
                        downloadAndLoadSheet(sheetFile, filePath, isTrial)
                    }
                }
            },
            onProgress = { downloadedSize: Long, totalSize: Long ->
                val progress = (downloadedSize.times(100) / totalSize).toInt()
                if (isTrial) {
                    onDownloadProgress(progress)
                } else {
                    // The progress update is skipped when the dialog is not showing.
                    loadingDialog2?.takeIf { it.dialog?.isShowing == true }?.setProgress(progress)
                }
            }
        )
    }

    /** 加载乐谱，并加载或下载试听文件 */
    fun loadSheet() {
        var demoExists = false
        try {
            val url = songInfo?.opernInfo?.ccmz ?: ""
            if (url.isNotEmpty()) {
                Logger.debug("url -> " + url)
                // Score loading runs only when the URL is non-empty, and its exceptions are
                // printed and swallowed so the demo step below still runs.
                player.loadUrl(url, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (demoUrl.isNotEmpty()) {
            val lastPathSegment = Uri.parse(demoUrl).lastPathSegment
            // The demo file is cached under filesDir/demo and named after the URL's last path
            // segment.
            val file = File(requireContext().filesDir, "demo/" + lastPathSegment)
            Logger.debug("downloadFile -> " + file.path)
            // A cached file is reused only when it is a non-empty regular file, and otherwise it
            // is downloaded again.
            if (file.exists() && file.isFile && file.length() > 0L) {
                demoExists = true
            }
            downloaded = demoExists
            if (demoExists) {
                player.loadDemoVideo(file.path, practiceEnabled)
            } else {
                downloadAndLoadSheet(file, demoUrl, true)
            }
        }
    }

    /** 分享乐谱 PDF，缓存中没有时先导出 */
    fun sharePdf() {
        val name = songInfo?.songInfo?.name ?: ""
        val author = songInfo?.songInfo?.singer ?: ""
        // The file name is name-author.pdf, so a song named A by B gives A-B.pdf, and missing info
        // gives -.pdf.
        val fileName = name + "-" + author + ".pdf"
        val pdfFile = File(requireContext().externalCacheDir, "pdf/" + fileName)
        // A PDF already in the cache is shared without exporting it again.
        if (pdfFile.exists()) {
            shareFile(pdfFile)
        } else {
            // The dialog is kept so the export callbacks can dismiss it.
            exportDialog = LoadingDialog.show(parentFragmentManager)
            val parentFile = pdfFile.parentFile
            if (parentFile?.exists() != null) {
                parentFile.mkdirs()
            }
            // Sharing happens only in the success callback, after the file has been written.
            exportPdf(pdfFile) {
                shareFile(pdfFile)
            }
        }
    }

    private fun shareFile(file: File) {
        // The authority is the package name plus ".fileprovider", and FileProvider accepts only a
        // configured authority and a path it covers.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().applicationInfo.packageName + ".fileprovider", file
        ) ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "application/pdf"
        // Wrapping the intent in a chooser lets the user pick the target app each time.
        requireContext().startActivity(Intent.createChooser(intent, "分享"))
    }

    /** 导出乐谱 PDF，成功后回调 onDone */
    fun exportPdf(file: File, onDone: () -> Unit) {
        Logger.debug("exportPdf: " + file.path)
        quameDexView?.exportPdf(file, object : PdfExportCallback {
            override fun onFailure() {
                file.delete()
                // Both callbacks dismiss the dialog through lifecycleScope, so the dismissal runs
                // on the main dispatcher.
                lifecycleScope.launch {
                    exportDialog?.dismiss()
                }
            }

            @SuppressLint("WrongConstant")
            override fun onSuccess() {
                lifecycleScope.launch {
                    exportDialog?.dismiss()
                    // onDone runs only after a successful export.
                    onDone()
                }
            }
        })
    }

    /** 按当前状态继续播放 */
    open fun resumePlayback() {
        if (!isReadyToPlay()) {
            return
        }
        // Karaoke plays the enabled track with tracking, trial starts the engine, and AI follow
        // starts the recorder.
        when (performMode) {
            MODE_KARAOKE -> player.playLyric(enabledTrack, tracking)
            MODE_TRIAL -> player.start()
            MODE_AI_FOLLOW -> aiManager.start()
        }
    }

    /** 按当前状态暂停播放 */
    open fun pausePlayback() {
        if (!isReadyToPlay()) {
            return
        }
        when (performMode) {
            MODE_KARAOKE, MODE_TRIAL -> player.pause()
            // In AI follow mode, pausing stops the recorder (auto upload on) rather than pausing
            // it.
            MODE_AI_FOLLOW -> aiManager.stop(true)
        }
    }

    /** 引擎 Prepared 后应用速度、声部和显示设置 */
    open fun onPrepared() {
        // The engine's original tempo is read only the first time. After that, each Prepared event
        // reapplies the current tempo, so the user's speed is kept.
        if (defaultTempo < 0) {
            defaultTempo = player.getInitialTempo()
            tempo = defaultTempo
        }
        player.setTempo(tempo)
        aiManager.setSaveToFile(false)
        player.setHandsOnly(handsOnly)
        // enabledTrack is reset to -1 (all tracks) only on the first Prepared event, and later
        // events reapply the user's choice.
        if (defaultTrack == -1) {
            defaultTrack = player.getEnabledTrack()
            enabledTrack = -1
        }
        player.setEnabledTrack(enabledTrack)
        quameDexView?.showTieEnd(tieEndVisible)
        quameDexView?.setTieEndColor(if (tieEndVisible) Color.GRAY else null)
        // 重新应用高亮颜色
        highlighted = highlighted
    }

    /** 播放状态变化回调 */
    open fun onPlayingChanged() {
    }

    companion object {
        /**
         * Karaoke mode uses player.play and waits for the sing file before it starts.
         */
        const val MODE_KARAOKE = 0

        /**
         * Trial mode uses player.start on the demo file.
         */
        const val MODE_TRIAL = 1

        /**
         * AI follow mode hands play, pause and trial end to the recorder.
         */
        const val MODE_AI_FOLLOW = 2

        /** 未选择演奏模式 */
        const val MODE_NONE = -1
    }
}
