/*
 * Plays one raw resource at a time through a single shared MediaPlayer, created on first use and
 * reused afterwards. Each call resets the player, so a new sound cuts off the current one.
 * stopPlayback releases the player and clears the field so the next call builds a new one.
 */
package app.ladder

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri

object RawResourcePlayer {
    private var mediaPlayer: MediaPlayer? = null

    fun playRawResource(
        context: Activity,
        resourceId: Int,
        oncompleted:((Boolean)->Unit)? = null
    ) {
        if (mediaPlayer == null) {
            // 创建 MediaPlayer 实例
            mediaPlayer = MediaPlayer()
            // 设置音量
            setVolume(100f, 100f)
        }
        mediaPlayer?.let {
            // 重置并准备播放
            it.reset()
            it.setDataSource(
                context,
                Uri.parse("android.resource://${context.packageName}/$resourceId")
            )
            // prepare() is synchronous and blocks until the resource is ready.
            it.prepare()
            it.start()

            // 添加播放完成监听器
            it.setOnCompletionListener {
                onPlaybackCompleted(oncompleted, it)
            }
        }
    }

    private fun onPlaybackCompleted(
        oncompleted: ((Boolean) -> Unit)?,
        it: MediaPlayer
    ) {
        // Always reports true; the player argument is not used.
        oncompleted?.invoke(true)
    }

    fun stopPlayback() {
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
        // Cleared after release so the next playRawResource creates a fresh player.
        mediaPlayer = null
    }

    fun setVolume(left: Float, right: Float) {
        // Does nothing when no player exists yet.
        mediaPlayer?.setVolume(left, right)
    }
}
