/*
 * Marks a resource download as ERROR in the view model's status map, then refreshes download
 * statuses.
 */
package app.game.viewmodel

import app.game.viewmodel.CourseViewModel2.DownloadStatus
import app.util.Logger

class DownloadErrorCallback(
    private val entry: Map.Entry<String, DownloadStatus>,
    private val viewModel: CourseViewModel2
) : (Boolean, Int, String?) -> Unit {
    
    override fun invoke(isSuccess: Boolean, code: Int, msg: String?) {
        Logger.debug("error download: ${entry.key}")
        viewModel.downloadStatus[entry.key] = DownloadStatus.ERROR
        // When this was the resource being checked, posts the error state -2 to 0 and clears the
        // check URL so it fires only once.
        if (entry.key == viewModel.currentCheckResourceUrl) {
            viewModel.loadState.postValue(-2 to 0)
            viewModel.currentCheckResourceUrl = ""
        }
        viewModel.refreshDownloadStatus(true)
    }
}
