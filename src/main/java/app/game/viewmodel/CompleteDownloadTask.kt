/*
 * Marks a resource download COMPLETED and asks the view model to refresh download statuses.
 */
package app.game.viewmodel

import app.game.viewmodel.CourseViewModel2.DownloadStatus
import app.util.Logger

class CompleteDownloadTask(
    private val entry: Map.Entry<String, DownloadStatus>,
    private val viewModel: CourseViewModel2
) : Function0<Unit> {
    
    override fun invoke() {
        Logger.debug("complete download: ${entry.key}, currentCheckResourceUrl: ${viewModel.currentCheckResourceUrl}")
        viewModel.downloadStatus[entry.key] = DownloadStatus.COMPLETED
        // If this resource is the one being checked, posts the loaded state 1 to 0 and clears the
        // check URL so it fires only once.
        if (entry.key == viewModel.currentCheckResourceUrl) {
            viewModel.loadState.postValue(1 to 0)
            viewModel.currentCheckResourceUrl = ""
        }
        viewModel.refreshDownloadStatus(true)
    }
}
