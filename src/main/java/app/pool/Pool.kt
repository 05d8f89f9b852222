/*
 * An object pool: acquire hands out a pooled instance or null, release takes one back and says
 * whether it was kept (FixedPool, SynchronizedPool).
 */
package app.pool

interface Pool<T> {
    fun acquire(): T?

    fun release(instance: T): Boolean
}
