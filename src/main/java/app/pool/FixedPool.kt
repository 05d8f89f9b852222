/*
 * Keeps up to maxPoolSize released instances in an array used as a stack: release pushes at size
 * and acquire pops from size - 1, so the most recently released instance comes back first. Nothing
 * here locks.
 */
package app.pool

/**
 * Simple, fixed-size pool for managing a finite number of instances of a particular object.
 */
open class FixedPool<T>(maxPoolSize: Int) : Pool<T> {
    /**
     * Slots below size hold pooled instances; acquire nulls each slot it empties, so the array
     * keeps no stale reference.
     */
    private val pool: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    override fun release(instance: T): Boolean {
        check(!isInPool(instance)) { "Already in the pool!" }
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            pool[lastPooledIndex] = null
            size--
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }
        return null
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
