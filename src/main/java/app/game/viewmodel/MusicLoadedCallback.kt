/*
 * Publishes the loaded song info to the view model when present, then always signals readiness
 * with 1, so a null model still lets the flow continue.
 */
package app.game.viewmodel

import android.util.Log
import com.fennonex.game.model.BaseWrapperModel
import com.fennonex.game.model.SongInfoModel

class MusicLoadedCallback(
    private val onMusicReady: ((Int) -> Unit)?,
    private val viewModel: CourseViewModel2
) : (BaseWrapperModel<SongInfoModel>?) -> Unit {
    
    override fun invoke(model: BaseWrapperModel<SongInfoModel>?) {
        model?.datas?.let { viewModel.songInfo.postValue(it) }
        onMusicReady?.invoke(1)
        Log.i("perform_trace", "STATE_LOAD_FINISH to REQUEST_TYPE_MUSIC_PERFORM")
    }
}
