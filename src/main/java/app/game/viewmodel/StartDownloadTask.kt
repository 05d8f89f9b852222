/*
 * Runs when a resource download begins, logging its URL key and marking that entry DOWNLOADING in
 * the view model's status map.
 */
package app.game.viewmodel

import app.game.viewmodel.CourseViewModel2.DownloadStatus
import app.util.Logger

class StartDownloadTask(
    private val entry: Map.Entry<String, DownloadStatus>,
    private val viewModel: CourseViewModel2
) : Function0<Unit> {
    
    override fun invoke() {
        Logger.debug("start download: ${entry.key}")
        viewModel.downloadStatus[entry.key] = DownloadStatus.DOWNLOADING
    }
}
