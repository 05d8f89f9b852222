/*
 * Handles the matching failure by writing the same debug log line as success.
 */
package app.game.viewmodel

import android.util.Log

object AiLadderErrorCallback : (Boolean, Int, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, code: Int, msg: String?) {
        Log.d("TAG", "requestCompleteAiLadder: ")
    }
}
