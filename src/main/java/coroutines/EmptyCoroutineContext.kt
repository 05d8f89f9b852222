/*
 * Identity context with no elements: get finds nothing, fold returns the initial value, and plus
 * returns its argument, so adding it changes nothing.
 */
package coroutines

import java.io.Serializable

object EmptyCoroutineContext : Coroutine, Serializable {
    override operator fun <E : Coroutine.Element> get(key: Coroutine.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, Coroutine.Element) -> R): R = initial

    override fun plus(context: Coroutine): Coroutine = context

    override fun minusKey(key: Coroutine.Key<*>): Coroutine = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
