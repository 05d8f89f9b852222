/*
 * Walks a Context's wrapper chain to reach the Activity or InputMethodService behind it.
 */
package display

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

/**
 * 上下文解析器
 */
object ContextResolver {

    /**
     * 查找UI上下文
     */
    fun findUiContext(context: Context): Context {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c
            } else if (c is InputMethodService) {
                return c
            }
            val wrapper = c as ContextWrapper
            // A wrapper with no base context ends the walk and is returned as is.
            if (wrapper.baseContext == null) {
                return c
            }
            c = wrapper.baseContext
        }
        // Reached when the chain ends in a context that is not a ContextWrapper.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
