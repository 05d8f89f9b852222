/*
 * Adapts a Kotlin lambda into a LiveData Observer whose identity follows the wrapped lambda.
 */
package com.fennonex.game.ui.list

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Simple function-backed [Observer] used by [ListScreen].
 *
 * It wraps a Kotlin lambda ([function]) and forwards [onChanged] to it, while also implementing
 * equality by delegating to the wrapped lambda.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two wrappers around the same lambda instance are equal and share a hash code. Collections
     * that compare observers with equals therefore treat them as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
