/*
 * Wraps a WindowInfoTracker so window layout updates can be read either as a Flow or through
 * callback listeners. The Flow path passes straight through. The listener path hands the wrapped
 * tracker's flow to a ConsumerRegistry, which keys each collection by its consumer. To stop
 * updates, pass the same consumer instance to remove that was passed to add.
 */
package window.tracker

import android.app.Activity
import androidx.core.util.Consumer
import app.window.ConsumerRegistry
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Executor

/** An adapter for [WindowInfoTracker] which delegates to another `tracker` instance. */
internal class WindowTrackerAdapter private constructor(
    private val tracker: WindowInfoTracker,
    private val helper: ConsumerRegistry
) : WindowInfoTracker {

    /**
     * The public constructor creates a new adapter that keeps track of consumer registrations.
     */
    constructor(tracker: WindowInfoTracker) : this(tracker, ConsumerRegistry())

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(activity)
    }

    fun addWindowLayoutInfoListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        // Forward the tracker's layout updates to the consumer on the given executor.
        helper.connect(executor, consumer, tracker.windowLayoutInfo(activity))
    }

    /**
     * Stops updates only for the collection started for this exact consumer.
     */
    fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>) {
        helper.disconnect(consumer)
    }
}
