/*
 * A context made of a left context and one element added to it (what Coroutine.plus builds).
 */
package coroutines

internal class CombinedContext(private val left: Coroutine, private val element: Coroutine.Element) : Coroutine {
    override fun <E : Coroutine.Element> get(key: Coroutine.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, Coroutine.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Coroutine.Key<*>): Coroutine {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
