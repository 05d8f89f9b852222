/*
 * Keyed set of elements: a single Element is a one-item context, get finds by key, fold walks
 * elements, minusKey drops one, and plus merges by folding the right side into the left.
 */
package coroutines

interface Coroutine {

    interface Key<E : Element>

    interface Element : Coroutine {
        val key: Key<*>

        override operator fun <E : Element> get(key: Key<E>): E? =
                @Suppress("UNCHECKED_CAST")
                if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
                operation(initial, this)

        override fun minusKey(key: Key<*>): Coroutine =
                if (this.key == key) EmptyCoroutineContext else this
    }

    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    fun minusKey(key: Key<*>): Coroutine

    operator fun plus(context: Coroutine): Coroutine =
            if (context === EmptyCoroutineContext) this else
                context.fold(this) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    // If nothing else remains, the element alone is the result, with no wrapper.
                    if (removed === EmptyCoroutineContext) element else {
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(removed, element) else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            // When only the interceptor remained, the pair is simply element then
                            // interceptor.
                            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                                CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
}
