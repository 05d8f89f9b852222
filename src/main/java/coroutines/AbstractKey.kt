/*
 * Polymorphic key linking a derived element type to a base key, so lookups by either key can
 * match; ContinuationInterceptor uses isSubKey and tryCast when resolving or removing itself.
 */
package coroutines

abstract class AbstractKey<B : Coroutine.Element, E : B>(
    baseKey: Coroutine.Key<B>,
    private val safeCast: (Coroutine.Element) -> E?
) : Coroutine.Key<E> {

    // Root of the key chain, shared by every key derived from the same base key
    private val topmostKey: Coroutine.Key<*> = if (baseKey is AbstractKey<*, *>) baseKey.topmostKey else baseKey

    /**
     * Checks if this element key is a sub key of [key].
     */
    fun isSubKey(key: Coroutine.Key<*>): Boolean = key === this || topmostKey === key

    /**
     * Tries to cast the element to be of type [E].
     */
    fun tryCast(element: Coroutine.Element): E? = safeCast(element)
}
