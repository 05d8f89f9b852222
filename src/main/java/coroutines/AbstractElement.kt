/*
 * Base for context elements that fixes their key at construction, supplying the key
 * Coroutine.Element requires.
 */
package coroutines

abstract class AbstractElement(override val key: Coroutine.Key<*>) : Coroutine.Element
