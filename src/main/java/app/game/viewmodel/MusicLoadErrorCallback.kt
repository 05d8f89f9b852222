/*
 * On a failed music load it still invokes the ready callback with 1, the same value the success
 * path sends.
 */
package app.game.viewmodel

import android.util.Log

/** 音乐加载错误回调 */
class MusicLoadErrorCallback(
    private val onMusicReady: ((Int) -> Unit)?
) : (Boolean, Int, String?) -> Unit {
    
    override fun invoke(isSuccess: Boolean, code: Int, msg: String?) {
        onMusicReady?.invoke(1)
        Log.i("perform_trace", "STATE_LOAD_ERROR to REQUEST_TYPE_MUSIC_PERFORM")
    }
}
