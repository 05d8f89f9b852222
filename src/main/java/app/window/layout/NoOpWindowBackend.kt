/*
 * Serves as a layout backend that tracks no window: each registration gets one empty layout info
 * and nothing after that.
 */
package app.window.layout

import android.content.Context
import app.pool.Callback
import app.window.backend.WindowBackend
import app.window.info.LayoutInfo
import java.util.concurrent.Executor

class NoOpWindowBackend : WindowBackend {
    override fun registerLayoutCallback(context: Context, executor: Executor, callback: Callback<LayoutInfo>) {
        // Delivery runs on the caller's executor, not on the registering thread.
        executor.execute {
            this.postEmptyInfo(callback)
        }
    }

    private fun postEmptyInfo(callback: Callback<LayoutInfo>) {
        callback.accept(LayoutInfo(emptyList()))
    }

    // Nothing is registered, so there is nothing to remove.
    override fun unregisterLayoutCallback(callback: Callback<LayoutInfo>) {
    }
}
