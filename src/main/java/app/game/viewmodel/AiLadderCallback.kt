/*
 * Accepts the course speed response and only writes a debug log; the model itself is never read.
 */
package app.game.viewmodel

import android.util.Log
import com.fennonex.game.model.BaseWrapperModel
import com.fennonex.game.model.CourseSpeedModel

object AiLadderCallback : (BaseWrapperModel<CourseSpeedModel>?) -> Unit {
    override fun invoke(model: BaseWrapperModel<CourseSpeedModel>?) {
        Log.d("TAG", "requestCompleteAiLadder: ")
    }
}
