/*
 * Runs an immersive practice screen that attaches a sheet view through QuameDexManager2, sets
 * up the shared recorder and playback player, loads the score and registers itself as the
 * manager's SheetListener. Playback starts in startWhenReady only after two conditions are both
 * met: the player reports Prepared, and a one-second post-delay has finished. Listener callbacks
 * then drive keyboard hints: fingering tips parsed from the course note string are used up step by
 * step in onStepChanged, and detected notes light up keys. The flags isStarted, isPlaying,
 * isPrepared and isReleased are shared by clicks, lifecycle callbacks and listener events, and
 * every exit path tears down through resetPlayer. When isSongPracticeAllowed holds, exits and
 * session ends go through PerformConfirmDialog first.
 */
package com.fennonex.game.ui.content

import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.putAll
import androidx.lifecycle.lifecycleScope
import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import renrevel.library.ai.InputMode
import renrevel.library.ai.Recorder
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.quamedex.CountDownMode
import renrevel.library.quamedex.CountDownSound
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.ScrollMode
import renrevel.library.quamedex.QuameDexView
import com.fennonex.game.R
import com.fennonex.game.ui.widget.KeyboardWidget
import com.fennonex.game.util.GameAiConnectorManager
import com.google.android.material.tabs.TabLayout
import common.Analytics
import app.util.ConnectType2
import app.util.DeviceInfo
import app.util.Logger
import common.dpToPx
import common.getColorOf
import common.hide
import common.invisible
import common.playSound
import common.show
import common.singleClick
import common.stopSound
import common.vibrate
import app.ui.binding.PracticeContentBinding
import app.practice.speed.PerformConfirmDialog
import app.ladder.ui.ViewUtil
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ApiClients
import app.network.doRequest
import app.content.BaseContentScreen
import app.quamedex.QuameDexManager2
import app.dialog2.PlayModeDialogManager
import app.game.viewmodel.CourseViewModel2

/**
 * 沉浸式练习页面，课程与歌曲练习共用
 */
class ContentPracticeScreen : BaseContentScreen<PracticeContentBinding>(), QuameDexManager2.SheetListener {

    /**
     * Set in onViewCreated and passed unchanged to both attachSheetView and reattachSheetView.
     */
    private var sheetRatio = 0f
    /**
     * The one-second post-delay in onViewCreated sets this; it is one of the two gates checked by
     * startWhenReady.
     */
    private var isDelayDone = false
    /**
     * Set in onStatusChanged(Prepared); it is the other startWhenReady gate, and the VIP observer
     * also checks it.
     */
    private var isPrepared = false
    /**
     * Flipped by togglePlayPause, set true by startPlayback, PlayerState.Playing and resetUiState, and cleared on
     * End when the paid-song restriction applies.
     */
    private var isPlaying = false
    /**
     * Set only by startPlayback. It guards togglePlayPause, onPause and onResume so nothing drives
     * the recorder before playback has begun.
     */
    private var isStarted = false
    private var quameDexView: QuameDexView? = null
    private var sheetFile: File? = null
    private var audioFile: File? = null
    private var isBeatOn = false // 节奏
    /**
     * Makes resetPlayer run only once, even though several exit paths and onDestroyView all call
     * it.
     */
    private var isReleased = false
    private var isMusicOn = true  // 音乐（true=有声音，false=无声音），默认有声音
    /**
     * Holds the default until Prepared replaces it with quameDex.originBpm. The tempo tabs
     * scale this value, and exit paths restore it.
     */
    private var baseBpm: Int = 75 // 原曲速度
    /**
     * In FollowStuck mode the first detected note hides its tip before showing it again;
     * resetUiState sets this back to true.
     */
    private var isFirstTip = true
    /**
     * Cleared while step-driven fingering tips are on the keyboard, which blocks onSingDetected.
     * It becomes true again only when a -1 entry arrives after every pending step has been used.
     */
    private var showSingTips = true

    // 指法提示
    private val noteTips = SparseArray<List<Int>>()
    /**
     * A working copy that onStepChanged removes entries from; resetUiState refills it from
     * noteTips.
     */
    private val pendingNoteTips = SparseArray<List<Int>>()
    /**
     * Tracks the keys currently hinted or detected; cleared on reset and whenever a -1 tip clears
     * the keyboard.
     */
    private val pressedNotes = hashSetOf<Int>()

    override fun createBinding(inflater: LayoutInflater) = PracticeContentBinding.inflate(inflater)
    override fun onReady() {}

    override fun onCount(values: Int) {}

    /**
     * Parses currentCourse.note as comma-separated "step*fingers" entries, where fingers are split
     * by "|" and X or x becomes -1. For example, "3*1|5,3*x,4*0" gives step 3 → [1,5] and then
     * [-1] merged in as [1,5,-1]. Step 4 keeps no finger because 0 is not above zero, so it is
     * filtered out.
     */
    private fun rebuildNoteMaps() {
        noteTips.clear()
        pendingNoteTips.clear()
        if (currentCourse?.note.isNullOrEmpty()) return

        val list = currentCourse?.note!!.split(",")
            .map {
                // An entry without "*" gets an empty finger string, which yields no fingers and is
                // dropped. A non-numeric step becomes key 0.
                val note = it.split("*")
                val fg = note.getOrNull(1) ?: ""
                val fingers = arrayListOf<Int>()
                if (fg == "X" || fg == "x") {
                    fingers.add(-1)
                } else {
                    fg.split("|").forEach {
                        if (it == "X" || it == "x") {
                            fingers.add(-1)
                        } else {
                            val f = it.toIntOrNull() ?: 0
                            if (f > 0) {
                                fingers.add(f)
                            }
                        }
                    }
                }
                return@map Pair(note[0].toIntOrNull() ?: 0, fingers)
            }
            .filter { it.second.isNotEmpty() }

        list.forEach {
            if (noteTips.indexOfKey(it.first) >= 0) {
                // The cast holds because every stored value is the ArrayList built by arrayListOf
                // above, so repeated steps append to the first list.
                val ks = noteTips[it.first] as ArrayList<Int>
                ks.addAll(it.second)
            } else {
                noteTips.put(it.first, it.second)
            }
        }
        // Fills the consumable copy from the merged map.
        pendingNoteTips.putAll(noteTips)
    }

    /**
     * Course type "4" selects FollowStuck; every other value, including a missing course, selects
     * Follow.
     */
    private val currentFollowMode: FollowMode
        get() = if (currentCourse?.type == "4") {
            FollowMode.FollowStuck
        } else {
            FollowMode.Follow
        }

    /**
     * Both players are fetched lazily from QuameDexManager2 on first use and kept for the
     * screen's lifetime.
     */
    val aiPlayer: Recorder by lazy { QuameDexManager2.engine }

    private val quameDex: PlaybackPlayer by lazy { QuameDexManager2.playerOrThrow }

    private val isFollowMode: Boolean
        get() = this.currentFollowMode == FollowMode.Follow

    /**
     * 未开通会员且歌曲需要付费的歌曲练习时为 true
     */
    private val isSongPracticeAllowed: Boolean
        get() = courseViewModel.mode == CourseViewModel2.PlayMode.Practice && !userViewModel.isVip &&
                courseViewModel.songInfo.value?.songInfo?.isCharge == "1"

    /**
     * Uses the cached audio file as the recorder's work directory. If there is no audio URL or no
     * cached file, an empty path is passed. audioFile is looked up only while it is still null, so
     * a later call reuses the first hit.
     */
    private fun prepareSheetResources() {
        val audio = currentCourse?.audio ?: ""
        var aiPath = ""
        if (audio.isNotEmpty()) {
            // 从缓存获取音频文件
            if (audioFile == null) {
                audioFile = getCachedFile(audio)
            }
            if (audioFile != null) {
                Logger.debug("音频文件已缓存： ${audioFile!!.path}")
                aiPath = audioFile!!.path
            }
        }

        aiPlayer.setAccompaniment(aiPath)

        // No accompaniment, metronome clicks only.
        quameDex.setCountDownMode(CountDownMode.None, CountDownSound.Metronome)
    }

    /**
     * 按连接方式调整键盘区高度与按键布局，reattachSheet 为 true 时同时调整谱面区
     */
    private fun changeToBigVirtualKeyBoard(
        connectType: ConnectType2? = GameAiConnectorManager.getConnectType(),
        reattachSheet: Boolean = true
    ) {
        // Key range and layout values are read before launching, so the coroutine uses values from
        // the time of the call.
        val para = quameDex.getNoteRange()
        val range = para?.first
        val sb = para?.second
        // The octave argument is 12 for the touch screen and 28 for every other connection.
        val octave = if (connectType == ConnectType2.TouchScreen) 12 else 28
        val heightRatio = if (connectType == ConnectType2.TouchScreen) 0.35f else if (DeviceInfo.isLargeScreen(requireContext())) 0.2f else 0.32f

        // launchWhenResumed holds the block until the view is resumed. The key layout and sheet
        // reattach run only after the 50 ms pause that follows the height change.
        lifecycleScope.launchWhenResumed {
            val keyboardArea = binding!!.bgKeyboard
            val params = keyboardArea.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.matchConstraintPercentHeight = heightRatio
                keyboardArea.layoutParams = params
            }
            delay(50)

            if (range != null && sb != null) {
                binding?.keyboard?.layoutKeys(range, sb, octave, connectType)
            }

            // 刷新课程指定按键的音名
            currentCourse?.opernInfo?.note?.split(",")?.forEach {
                it.toIntOrNull()?.let { it1 ->
                    binding?.keyboard?.updateNoteLabel(it1)
                }
            }

            if (reattachSheet) {
                // The sheet gets the remaining height, for example 1 - 0.35 = 0.65 on the touch
                // screen.
                QuameDexManager2.reattachSheetView(binding!!.quameDexContainer, sheetRatio, 1f - heightRatio)
            }
        }
    }

    /**
     * 配置谱面与录音器并加载乐谱
     */
    private fun bindQuameDex(view: QuameDexView, player: PlaybackPlayer, recorder: Recorder) {
        // Resources must be prepared first so the recorder has its work directory before the mode
        // and score are set.
        prepareSheetResources()

        val iType = if (GameAiConnectorManager.getConnectType() == ConnectType2.Microphone) InputMode.AI else InputMode.Midi

        // 切换输入源
        recorder.setInputMode(InputMode.None)
        recorder.setInputMode(iType)

        recorder.enableMetronome(false)
        try {
            val mode = currentFollowMode
            view.setScrollMode(if (mode == FollowMode.FollowStuck) ScrollMode.ByPage else ScrollMode.Auto)
            view.setStaffColor(Color.WHITE)

            player.setScoring(currentCourse?.is_rating == "1")

            aiPlayer.setPracticeMode(mode)
            // A missing or non-numeric uid becomes 0.
            aiPlayer.setScoreId(userViewModel.userInfo.value?.uid?.toLong() ?: 0L)
            aiPlayer.setRemindDelayTime(500)

            // Course practice loads music, and other practice types load playMusic. An empty path
            // skips loading entirely. A cached file loads locally, otherwise the path is loaded as
            // a URL.
            val songPath = if (courseViewModel.mode == CourseViewModel2.PlayMode.Course) {
                currentCourse?.music
            } else {
                currentCourse?.playMusic
            } ?: ""
            if (songPath.isNotEmpty()) {
                if (sheetFile == null) {
                    sheetFile = getCachedFile(songPath)
                }
                if (sheetFile != null) {
                    quameDex.load(sheetFile!!, null, null)
                } else {
                    quameDex.loadUrl(songPath, null, null)
                }
            }

        } catch (e: Exception) {
            // Failures are only printed, so rebuildNoteMaps still runs after a failed load.
            e.printStackTrace()
        }

        rebuildNoteMaps()
    }

    /**
     * Releases the recorder, unregisters this listener and clears the sheet play limit. The
     * isReleased guard turns later calls from other exit paths into no-ops.
     */
    private fun resetPlayer() {
        if (isReleased) return
        Logger.debug("resetPlayer")

        isReleased = true
        aiPlayer.stop(true)
        QuameDexManager2.removeCallback(this)
        quameDexView?.setPlayRange(0, 0, null, 0)
    }

    /**
     * Order matters here: the sheet view is attached and this listener registered before
     * bindQuameDex loads the score, so Prepared and load callbacks reach this screen.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.apply {
            // 播放/暂停
            btnPlay.singleClick {
                playSound(R.raw.game_sound_click_play_btn)
                togglePlayPause()
            }

            // 返回
            back.singleClick {
                navigateBack()
            }

            // 重新开始
            btnRetry.singleClick {
                playSound(R.raw.game_sound_click_reset)
                resetUiState(currentFollowMode == FollowMode.Follow)
            }

            seekBar.hide()
            seekBarSong.show()

            // 设置速度切换
            tabLayoutTempo.newTab().setText("60%").let { tabLayoutTempo.addTab(it) }
            tabLayoutTempo.newTab().setText("80%").let { tabLayoutTempo.addTab(it) }
            // The 100% tab is selected before the listener is added on the next line, so setup
            // does not call setBpm.
            tabLayoutTempo.newTab().setText("100%").let { tabLayoutTempo.addTab(it, true) }

            tabLayoutTempo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // For example, with baseBpm 75, 60% gives 45 and 80% gives 60; fractional
                    // results are truncated by toInt.
                    val position = tab?.position ?: 0 // 0: 60%, 1: 80%, 2: 100%
                    val bpm = when (position) {
                        0 -> (baseBpm * 0.6f).toInt()
                        1 -> (baseBpm * 0.8f).toInt()
                        else -> baseBpm
                    }
                    quameDex.setTempo(bpm)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            title.text = currentCourse?.title ?: ""

            // A rowNum above 1 means a multi-row stave; a missing or non-numeric rowNum counts as
            // 1.
            val showFullStave = (currentCourse?.rowNum?.toIntOrNull() ?: 1) > 1

            // 谱面区比例，按屏幕大小及是否多行谱区分
            val context = requireContext()
            val isLargeScreen = DeviceInfo.isLargeScreen(context)
            sheetRatio = if (isLargeScreen)
                (if (showFullStave) 2.9866667f else 4.287081339712919f)
            else (if (showFullStave) 3.3308550185873604f else 4.287081339712919f)

            if (isLargeScreen.not() && showFullStave) {
                val scContainer = quameDexContainer
                val params = scContainer.layoutParams
                // 更新顶部间距
                if (params is ConstraintLayout.LayoutParams) {
                    params.topMargin = 15.dpToPx().toInt()
                    scContainer.layoutParams = params
                }
            }

            // 键盘高度占比，TouchScreen 为 0.35f，否则大小屏分别是 0.2f 或 0.32f
            val h = (if (GameAiConnectorManager.getConnectType() == ConnectType2.TouchScreen) 0.35f else if (DeviceInfo.isLargeScreen(requireContext())) 0.2f else 0.32f)
            // 节奏切换
            btnBeat.singleClick {
                isBeatOn = !isBeatOn
                // The beat toggle maps to recorder looping; Prepared re-applies it.
                aiPlayer.setSaveToFile(isBeatOn)
                updateBeatButton()
            }
            // 音乐切换
            btnMusic.singleClick {
                isMusicOn = !isMusicOn
                aiPlayer.setAccompanimentVolume(if (isMusicOn) 1.0 else 0.0)
                updateMusicButton()
            }
            updateBeatButton()
            updateMusicButton()

            // 默认隐藏这仨按键
            btnRetry.hide()
            btnBeat.hide()
            btnMusic.hide()

            quameDexView = QuameDexManager2.attachSheetView(quameDexContainer, sheetRatio, 1.0f - h)
            QuameDexManager2.addCallback(this@ContentPracticeScreen)

            // Stays invisible until initLoadCallback shows it once the sheet has loaded.
            quameDexContainer.invisible()

            // 绑定SheetPlayer
            bindQuameDex(quameDexView!!, quameDex, aiPlayer)

        }

        playSound(R.raw.game_sound_enter_content)

        // Whichever of this delay and Prepared finishes second is the one that actually starts
        // playback.
        binding!!.root.postDelayed({
            isDelayDone = true
            startWhenReady()
        }, 1000L)

        // 开通会员后离开当前练习页
        userViewModel.userInfo.observe(viewLifecycleOwner) { info ->
            if (userViewModel.isVip && isPrepared && courseViewModel.mode == CourseViewModel2.PlayMode.Practice) {
                navigateBack(R.id.songLearnScreen)
            }
        }
    }

    /**
     * Does nothing until startPlayback has run. It also controls the retry, beat and music
     * buttons, which are shown only while paused.
     */
    private fun togglePlayPause() {
        if (isStarted.not()) return

        if (isPlaying.not()) {
            aiPlayer.start()
            isPlaying = true
            // 显示暂停图标
            binding?.btnPlay?.setImageResource(R.drawable.game_ic_content_practice_pause)
        } else {
            aiPlayer.pause()
            isPlaying = false
            // 显示播放图标
            binding?.btnPlay?.setImageResource(R.drawable.game_ic_content_practice_play)
        }

        // 播放时隐藏重播/节奏/音乐UI，暂停时展示
        binding?.apply {
            ViewUtil.setVisibleOrGone(btnRetry, !isPlaying)
            ViewUtil.setVisibleOrGone(btnBeat, !isPlaying)
            // 音乐按钮仅在课程练习且有音频文件时展示
            ViewUtil.setVisibleOrGone(btnMusic, !isPlaying && courseViewModel.mode == CourseViewModel2.PlayMode.Course && audioFile != null)
        }
    }

    private fun updateBeatButton() {
        binding?.btnBeat?.apply {
            val drawableTop = if (isBeatOn) R.drawable.game_ic_content_practice_beat_sel else R.drawable.game_ic_content_practice_beat
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableTop, 0, 0)
        }
    }

    private fun updateMusicButton() {
        binding?.btnMusic?.apply {
            val drawableTop = if (isMusicOn) R.drawable.game_ic_content_practice_music_sel else R.drawable.game_ic_content_practice_music
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableTop, 0, 0)
        }
    }

    /**
     * Called once the sheet has loaded. In paid-song practice it limits playback to the value of
     * pay_h5_url parsed as an integer, falling back to 8; otherwise 0,0 removes the limit.
     */
    private fun applyConfigOffset() {
        if (isSongPracticeAllowed) {
            val tap = (userViewModel.config.value?.pay_h5_url?.toIntOrNull() ?: 8)
            quameDexView?.setPlayRange(tap, tap, null, 0)
        } else {
            quameDexView?.setPlayRange(0, 0, null, 0)
        }
    }

    /**
     * 未开通歌曲产权时，任何关闭/后退操作都要先弹确认
     */
    override fun navigateBack(id: Int) {
        // Pauses before showing the dialog. Confirming toggles playback back on, and declining
        // tears down and navigates.
        if (isSongPracticeAllowed) {
            if (isPlaying) {
                togglePlayPause()
            }
            PerformConfirmDialog.show(parentFragmentManager, 2) { ok ->
                if (ok) {
                    togglePlayPause()
                } else {
                    resetPlayerAndNavigate(id)
                }
            }
            return
        }
        resetPlayerAndNavigate(id)
    }

    /**
     * Restores looping off, full music volume and the original tempo, then pauses and releases
     * before the base navigation.
     */
    private fun resetPlayerAndNavigate(id: Int) {
        aiPlayer.setSaveToFile(false)
        aiPlayer.setAccompanimentVolume(1.0)
        quameDex.setTempo(baseBpm)
        aiPlayer.pause()
        resetPlayer()

        super.navigateBack(id)
    }

    /**
     * Returns true to consume the back press while the dialog decides. Declining runs the same
     * teardown as resetPlayerAndNavigate with destination 0.
     */
    override fun handleBeforeBackPress(isSystemBack: Boolean): Boolean {
        if (isSongPracticeAllowed) {
            if (isPlaying) {
                togglePlayPause()
            }
            PerformConfirmDialog.show(parentFragmentManager, 2) { ok ->
                if (ok) {
                    togglePlayPause()
                } else {
                    aiPlayer.setSaveToFile(false)
                    aiPlayer.setAccompanimentVolume(1.0)
                    quameDex.setTempo(baseBpm)
                    aiPlayer.pause()
                    resetPlayer()
                    super.navigateBack(0)
                }
            }
            return true
        }

        // Without the restriction it tears down immediately and lets the base class decide.
        aiPlayer.setSaveToFile(false)
        aiPlayer.setAccompanimentVolume(1.0)
        quameDex.setTempo(baseBpm)
        aiPlayer.pause()
        resetPlayer()

        return super.handleBeforeBackPress(isSystemBack)
    }

    /**
     * Releases the recorder only when the disconnected transport matches the current connect type,
     * BLE for Bluetooth and USB for Usb.
     */
    override fun onDeviceDisconnected(type: ConnectionType, uniqueId: String, connected: Boolean) {
        super.onDeviceDisconnected(type, uniqueId, connected)
        // 当前使用的设备断开时释放录音器
        if ((type == ConnectionType.Ble && GameAiConnectorManager.getConnectType() == ConnectType2.Bluetooth
                    || type == ConnectionType.Usb && GameAiConnectorManager.getConnectType() == ConnectType2.Usb)) {
            aiPlayer.stop(true)
        }
    }

    override fun onStatusChanged(state: PlayerState) {
        when (state) {
            PlayerState.Prepared -> {
                quameDex.getNoteRange()

                // The sheet is already attached with this ratio, so only the keyboard is laid out
                // again.
                changeToBigVirtualKeyBoard(reattachSheet = false)

                // 触屏键盘按键监听
                binding?.keyboard?.setBackgroundColor(Color.TRANSPARENT)
                binding?.keyboard?.keyListener = (object : KeyboardWidget.KeyListener {
                    override fun onKeysChanged(downKeys: List<Int>, upKeys: List<Int>) {
                        // Touch keys are fed to the player only in TouchScreen mode. Key numbers
                        // are narrowed to Short, and vibration fires once for each batch that has
                        // presses.
                        if (GameAiConnectorManager.getConnectType() == ConnectType2.TouchScreen) {
                            for (downKey in downKeys) {
                                quameDex.noteOn(downKey.toShort())
                            }
                            for (upKey in upKeys) {
                                quameDex.noteOff(upKey.toShort())
                            }
                            if (downKeys.isNotEmpty()) {
                                vibrate()
                            }
                        }
                    }
                })
                // Must be set before startWhenReady below, or that check would fail.
                isPrepared = true

                // Re-applies beat and music choices the user toggled before the player was ready.
                aiPlayer.setSaveToFile(isBeatOn)
                aiPlayer.setAccompanimentVolume(if (isMusicOn) 1.0 else 0.0)

                // 谱面准备完成后才能拿到歌曲原速
                baseBpm = quameDex.getInitialTempo()
                binding?.seekBar?.setBPM(baseBpm)

                startWhenReady()

            }
            PlayerState.Playing -> {
                isPlaying = true
            }
            // Without the paid-song restriction, the end of playback leaves the state untouched.
            PlayerState.End -> {
                // 播放结束：仅未开通歌曲产权时弹窗引导
                if (this.isSongPracticeAllowed) {
                    isPlaying = false
                    showUnlockAllPrompt()
                }
            }
            else -> {}
        }
    }

    /** 未开通歌曲产权时播放结束的引导弹窗 */
    private fun showUnlockAllPrompt() {
        // Confirming logs the unlock event and exits the screen; declining restarts the practice
        // through resetUiState(true).
        PerformConfirmDialog.show(parentFragmentManager, 3) { ok ->
            if (ok) {
                Analytics.logEvent("immersive_performance_unlockall")
                exitScreen()
            } else {
                resetUiState(true)
            }
        }
    }

    /**
     * 重置练习状态与按钮显示
     */
    private fun resetUiState(needReset: Boolean = false) {
        pressedNotes.clear()
        if (needReset)
            aiPlayer.initScrollPos()
        else {
            aiPlayer.stop()
        }
        isPlaying = true
        isFirstTip = true
        // Steps already used are added back, and existing keys are overwritten with the full
        // lists.
        pendingNoteTips.putAll(noteTips)
        binding?.apply {
            btnPlay.setImageResource(R.drawable.game_ic_content_practice_pause)
            keyboard.hideAllTips()
            // 隐藏重播/节奏/音乐按钮
            btnRetry.hide()
            btnBeat.hide()
            btnMusic.hide()
        }
    }

    override fun onIndex(index: Int) {

    }

    override fun onNotes(notes: IntArray?, left: Int, ratio: Float) {

    }

    /**
     * Acts only on a fully correct segment with no missed or redundant notes. Keys are pressed on
     * the keyboard only when the mode is not Follow.
     */
    override fun onSegments(cmd: Int, correctedNotes: IntArray?, missedNotes: IntArray?, redunantNotes: IntArray?) {
        if (correctedNotes == null || missedNotes == null || redunantNotes == null) return
        if (correctedNotes.isNotEmpty() && missedNotes.isEmpty() && redunantNotes.isEmpty()) {
            if (isFollowMode.not()) {
                correctedNotes.forEach {
                    binding?.keyboard?.pressNote(it)
                }
            }
        }
    }

    override fun onBounds(cursor: RectF?, loop: Boolean) {

    }

    /**
     * Called after the sheet loads; shows the container hidden in onViewCreated and applies the
     * play limit.
     */
    override fun onReady2() {
        Logger.debug("initLoadCallback")
        binding?.quameDexContainer?.show()
        applyConfigOffset()
    }

    override fun onSingDetected(
        noteOn: Boolean,
        noteNumber: Int,
        velocity: Int,
        singName: String
    ) {
        // Ignored while step fingering tips are being shown.
        if (showSingTips) {
            if (noteOn) {
                pressedNotes.add(noteNumber)
                if (currentFollowMode == FollowMode.FollowStuck && isFirstTip) {
                    binding?.keyboard?.hideTip(noteNumber)
                    isFirstTip = false
                }
                binding?.keyboard?.tipNote(noteNumber)
            } else {
                pressedNotes.remove(noteNumber)
                binding?.keyboard?.hideTip(noteNumber)
            }
        }
    }

    override fun onNotesReported(step: Int, notes: MutableMap<Int, Int>) {
        // 取出下一步的指法提示，-1 表示清空提示
        val key = step + 1
        if (pendingNoteTips.indexOfKey(key) >= 0) {
            val list = pendingNoteTips[key]
            // Each step's tips are used once until resetUiState refills the map.
            pendingNoteTips.remove(key)
            for (note in list!!) {
                if (note == -1) {
                    if (pendingNoteTips.size() == 0) {
                        showSingTips = true
                    }
                    pressedNotes.clear()
                    binding?.keyboard?.hideAllTips()
                    continue
                }
                showSingTips = false
                pressedNotes.add(note)
                binding?.keyboard?.tipNote(note)
            }
        }
    }

    override fun onError(clazz: String?, method: String?, code: Int, extra: Int, error_desc: String?) {
        // Forwards engine errors to the server with this screen's tag; the response is ignored.
        ApiClients.api.reportError("$clazz.$method", "$code $extra $error_desc", "ContentPracticeScreen")
            .doRequest(onError = { _, _, _ -> })
    }

    override fun onModeChanged(
        mode: FollowMode?, fullClear: Boolean, totalScore: Int, meta: Int,
        correctCnt: Int, wrongCnt: Int, statFlags: Int, vol: Int, score: Int,
        ts: Long, zipUrl: String?
    ) {
        // A completed session either shows the unlock prompt or restarts the practice with
        // prepare.
        if (isSongPracticeAllowed) {
            showUnlockAllPrompt()
        } else {
            resetUiState(true)
        }
    }

    override fun onPitches(notes: IntArray?) {

    }

    override fun onStateChanged(state: AiState?) {

    }

    /**
     * Relays out the keyboard and reattaches the sheet, then releases the recorder and switches
     * its input. Other connection types return before the tempo and UI are reset.
     */
    override fun onConnectTypeChanged(typeEnum: ConnectType2) {
        changeToBigVirtualKeyBoard(typeEnum)
        when (typeEnum) {
            ConnectType2.TouchScreen, ConnectType2.Bluetooth, ConnectType2.Usb -> {
                aiPlayer.stop(true)
                aiPlayer.setInputMode(InputMode.Midi)
            }
            ConnectType2.Microphone -> {
                aiPlayer.stop(true)
                aiPlayer.setInputMode(InputMode.AI)
            }
            else -> return
        }
        aiPlayer.setRemindDelayTime(500)
        // Uses stop rather than prepare.
        resetUiState()
    }

    override fun onStats(deviceId: Int, notes: Map<Int?, Int?>, serialNumber: Int) {

    }

    override fun onCounters(notes: Map<Int?, Int?>) {
        Logger.debug("${ContentPracticeScreen::class.java.simpleName} -> onStuckModeRemind($notes)")
        // In Follow mode each reminded key is tipped after 500 ms in its own coroutine; in other
        // modes the tip appears at once.
        notes.keys.filterNotNull().forEach { ci ->
            if (currentFollowMode == FollowMode.Follow) {
                lifecycleScope.launch {
                    delay(500L)
                    binding?.keyboard?.tipNote(ci)
                }
            } else {
                binding?.keyboard?.tipNote(ci)
            }
        }
    }

    override fun onSessionEnd(
        b0: Boolean, i2: Int, i3: Int, scOp: Int, stLo: Int, stHi: Int,
        dh: Int, dl: Int, nt0: Int, hs: Long, zipUrl: String?
    ) {
        // Course type "5" leaves sound and state alone when a session stops.
        if (currentCourse?.type != "5") {
            stopSound()
            resetUiState(true)
        }
    }

    override fun onRecordingStopped(
        fullClear: Boolean, totalScore: Int, meta: Int,
        correctCnt: Int, wrongCnt: Int, statFlags: Int,
        vol: Int, score: Int, levelA: Int, levelB: Int,
        ts: Long, zipUrl: String?
    ) {

    }

    override fun onPause() {
        super.onPause()

        Logger.info("onPause: " + ContentPracticeScreen::class.java.simpleName, "")

        // Only pauses once playback has started, so an early pause does not touch an unstarted
        // recorder.
        if (isStarted) {
            aiPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        Logger.debug("onResume： " + ContentPracticeScreen::class.java.simpleName + " isplaying : " + isPlaying)

        // Starts the recorder again only when playback has started, no play-mode dialog is
        // showing, and isPlaying is true.
        if (isStarted && !PlayModeDialogManager.isShowing() && isPlaying) {
            aiPlayer.start()
        }
    }

    override fun onDestroyView() {
        // Animations are cancelled and players released before the base class tears the view down.
        binding?.keyboard?.cancelAllAnimations()
        resetPlayer()

        super.onDestroyView()
    }

    /**
     * Called from both the Prepared callback and the one-second delay; it proceeds only when both
     * flags are set.
     */
    private fun startWhenReady() {
        if (isPrepared && isDelayDone) {
            startPlayback()
        }
    }

    private fun startPlayback() {
        quameDex.setWaiting(false)
        isStarted = true
        isPlaying = true
        // If the screen is not resumed, the recorder is not started here, and onResume can start
        // it later because isStarted and isPlaying are now true.
        if (isResumed) {
            aiPlayer.start()
        }
    }

}
