/*
 * Holds one Recorder per activity and music id; each initAiPlayer call replaces the previous one.
 */
package app.ladder

import android.app.Activity
import renrevel.library.ai.Recorder

object AiPlayerHolder {
    var aiPlayer: Recorder? = null
        private set

    fun initAiPlayer(context: Activity,musicId : Long) {
        aiPlayer = Recorder.create(context, musicId,true)
    }

    fun release() {
    }
}
