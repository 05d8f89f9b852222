/*
 * Reports a context's window layout to registered callbacks on their executor
 * (NoOpWindowBackend, ComponentWindowBackend).
 */
package app.window.backend

import android.content.Context
import app.pool.Callback
import app.window.info.LayoutInfo
import java.util.concurrent.Executor

interface WindowBackend {
    fun registerLayoutCallback(context: Context, executor: Executor, callback: Callback<LayoutInfo>)

    fun unregisterLayoutCallback(callback: Callback<LayoutInfo>)
}
