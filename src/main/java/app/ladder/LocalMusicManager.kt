/*
 * Holds one process-wide PlaybackPlayer and drives reactions to its state changes. Every state is
 * posted to the view model's playStateLiveData. Prepared starts playback. Playing, Paused, Stopped
 * and End are sent as a "messageForQuameDexStatus" event, and the last three also reset the
 * player. initQuameDex must run once AppManager has a context; otherwise quameDex stays null
 * and the calls on it are skipped.
 */
package app.ladder

import app.analytics.EventDispatcher
import app.drawable.AppManager
import app.ladder.ui.DebugLogger
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.StateListener

class LocalMusicManager  /* 单例模式 */ { //    ---获取实例对象---

    private val tag = "CcLocalMusicManager"

    companion object {
        @Volatile
        private var instance: LocalMusicManager? = null

        fun getInstance(): LocalMusicManager {
            // Double-checked locking on the volatile field, so concurrent first calls still create
            // only one instance.
            return instance ?: synchronized(this) {
                instance ?: LocalMusicManager().also { instance = it }
            }
        }
    }

    // 曲谱播放器
    private var quameDex: PlaybackPlayer? = null

    // 记录上一个播放状态
    private var lastState = "null"

    // 播放状态监听器
    /**
     * 监听播放状态改变
     */
    private val listener by lazy {
        object : StateListener {
            override fun onStateChanged(state: PlayerState) {
                DebugLogger.logDebug(tag, "全局sheetPlayer当前播放状态回调:>> $state")
                postPlayState(state) // 播放状态
                // Prepared is posted like every other state and then starts playback at once, with
                // no tracking event.
                if (state == PlayerState.Prepared) {
                    quameDex?.start()
                } else { // 播放状态跳转
                    var bundle = mapOf<String, String>()
                    if (state == PlayerState.Playing) {
                        bundle = mapOf(
                            "name" to "messageForQuameDexStatus",
                            "playStatus" to state.toString()
                        )
                    } else if ((state == PlayerState.Paused) or (state == PlayerState.Stopped) or (state == PlayerState.End)) {
                        // 重置
                        quameDex?.resetPlay()
                        bundle = mapOf(
                            "name" to "messageForQuameDexStatus",
                            "playStatus" to state.toString()
                        )
                    } else {
                        // Any other state is only posted to the LiveData and sends no event.
                        return
                    }
                    EventDispatcher.trackEvent(
                        "messageForQuameDexStatus",
                        bundle
                    )
                }
            }
        }
    }

    fun postPlayState(ePlayState: PlayerState) {
        // postValue works from any thread; quick successive posts may reach observers as only the
        // last value.
        AppManager.instance.viewModel.playStateLiveData.postValue(ePlayState)
    }

    /**
     * 曲谱播放器初始化
     */
    fun initQuameDex() {
        quameDex = AppManager.instance.context?.let {
            PlaybackPlayer.getInstance(it)
        }
        quameDex?.apply {
            // The lazy listener is one instance, so repeated init calls attach the same object.
            addStateCallback(getListener())
            setLoopAll(false)
            setDebug(false)
        }
    }

    fun getListener(): StateListener {
        return listener
    }
}
