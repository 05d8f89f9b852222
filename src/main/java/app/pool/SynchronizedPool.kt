/*
 * Wraps FixedPool's release and acquire in one private lock, so the duplicate check and the push
 * happen as a single step.
 */
package app.pool

/**
 * Synchronized thread-safe version of [FixedPool]
 */
open class SynchronizedPool<T>(maxPoolSize: Int) : FixedPool<T>(maxPoolSize) {
    private val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }
}
