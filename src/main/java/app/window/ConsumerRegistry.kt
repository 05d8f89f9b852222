/*
 * Starts one coroutine per consumer that collects a flow on the given executor and passes each
 * value to the consumer, and cancels that coroutine on disconnect; the map and the lock keep each
 * consumer bound to at most one collecting job.
 */
package app.window

import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.pool.Consumer

internal class ConsumerRegistry {

    private val lock = ReentrantLock()
    private val jobs = LinkedHashMap<Consumer<*>, Job>()

    fun <T> connect(executor: Executor, consumer: Consumer<T>, flow: Flow<T>) = lock.withLock {
        // A consumer that is already connected is ignored, even if a different flow is passed.
        if (jobs[consumer] == null) {
            val scope = CoroutineScope(executor.asCoroutineDispatcher())
            jobs[consumer] = scope.launch {
                flow.collect { consumer.accept(it) }
            }
        }
    }

    fun disconnect(consumer: Consumer<*>) {
        lock.withLock {
            jobs[consumer]?.cancel()
            jobs.remove(consumer)
        }
    }
}
