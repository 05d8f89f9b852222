/*
 * Context element that can wrap continuations. Its get and minusKey accept both its companion key
 * and AbstractKey subkeys, so a more specific interceptor key still finds it.
 */
package coroutines

import kotlin.coroutines.Continuation

interface ContinuationInterceptor : Coroutine.Element {
    companion object : Coroutine.Key<ContinuationInterceptor>

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    fun releaseInterceptedContinuation(continuation: Continuation<*>)

    @Suppress("UNCHECKED_CAST")
    override fun <E : Coroutine.Element> get(key: Coroutine.Key<E>): E? = when {
        /**
         * A polymorphic key matches only if it derives from this element's key and the element
         * casts to its type.
         */
        key is AbstractKey<*, *> -> {
            @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST_TO_NULLABLE")
            if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            if (ContinuationInterceptor === key) this as E else null
        }
    }

    override fun minusKey(key: Coroutine.Key<*>): Coroutine = when {
        key is AbstractKey<*, *> ->
            if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        else ->
            if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }
}
