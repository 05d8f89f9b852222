/*
 * Receives raw layout updates from the extension component for one Context, converts them with
 * PermissionHelper.toLayoutInfo, keeps the latest result and forwards it to every registered
 * callback. The lock is held while callbacks run, so additions, removals and deliveries never
 * overlap.
 */
package app.window.layout

import android.content.Context
import androidx.window.extensions.core.util.function.Consumer
import androidx.window.extensions.layout.WindowLayoutInfo
import app.pool.Callback
import app.window.info.LayoutInfo
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantLock

class LayoutChangeDispatcher(private val context: Context) : Callback<WindowLayoutInfo>,
    Consumer<WindowLayoutInfo> {
    private var lastLayoutInfo: LayoutInfo? = null
    private val lock: ReentrantLock = ReentrantLock()
    private val listeners: MutableSet<Callback<LayoutInfo>> = LinkedHashSet()

    override fun accept(value: WindowLayoutInfo) {
        lock.lock()
        try {
            val newInfo = PermissionHelper.toLayoutInfo(this.context, value)
            lastLayoutInfo = newInfo
            for (listener in listeners) {
                listener.accept(newInfo)
            }
        } finally {
            lock.unlock()
        }
    }

    fun addListener(newListener: Callback<LayoutInfo>) {
        lock.lock()
        try {
            val lastValue = lastLayoutInfo
            // A listener added after an update first gets the cached layout, so it does not wait
            // for the next change; one added before any update gets nothing.
            lastValue?.let { newListener.accept(it) }
            listeners.add(newListener)
        } finally {
            lock.unlock()
        }
    }

    fun isListenerSetEmpty(): Boolean = listeners.isEmpty()

    fun removeListener(oldListener: Callback<LayoutInfo>) {
        lock.lock()
        try {
            listeners.remove(oldListener)
        } finally {
            lock.unlock()
        }
    }
}
