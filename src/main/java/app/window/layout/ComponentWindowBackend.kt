/*
 * Bridges the window layout extension component to app callbacks and shares one
 * LayoutChangeDispatcher per Context. The first registration for a Context creates a dispatcher
 * and attaches it to the component; later ones only add the callback to it. Unregistering detaches
 * the dispatcher once its last callback leaves. Both maps change only under the lock, so they stay
 * in step.
 */
package app.window.layout

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import app.pool.Callback
import app.window.backend.WindowBackend
import app.window.info.LayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

class ComponentWindowBackend(private val component: WindowLayoutComponent) : WindowBackend {
    private val contextToConsumers: MutableMap<Context, LayoutChangeDispatcher> = LinkedHashMap()
    private val lock: ReentrantLock = ReentrantLock()
    /**
     * Reverse index, so unregistering needs only the callback to find its Context and dispatcher.
     */
    private val listenerToContext: MutableMap<Callback<LayoutInfo>, Context> = LinkedHashMap()

    override fun unregisterLayoutCallback(callback: Callback<LayoutInfo>) {
        lock.lock()
        try {
            val context = listenerToContext[callback] ?: return
            val dispatcher = contextToConsumers[context] ?: return
            dispatcher.removeListener(callback)
            listenerToContext.remove(callback)
            // Because the dispatcher is detached at zero listeners, a later registration for this
            // Context builds a new dispatcher with no cached layout.
            if (dispatcher.isListenerSetEmpty()) {
                contextToConsumers.remove(context)
                component.removeWindowLayoutInfoListener(dispatcher)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun registerLayoutCallback(context: Context, executor: Executor, callback: Callback<LayoutInfo>) {
        lock.lock()
        try {
            val dispatcher = contextToConsumers[context]
            if (dispatcher != null) {
                dispatcher.addListener(callback)
                listenerToContext[callback] = context
            } else {
                val dispatcher2 = LayoutChangeDispatcher(context)
                contextToConsumers[context] = dispatcher2
                listenerToContext[callback] = context
                dispatcher2.addListener(callback)
                component.addWindowLayoutInfoListener(context, dispatcher2)
            }
        } finally {
            lock.unlock()
        }
    }
}
