/*
 * Forwards to the lifecycle switchMap extension so callers can use a plain function call.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

object LiveDataUtil {
    fun <X, Y> switchMap(source: LiveData<X>, func: (X) -> LiveData<Y>): LiveData<Y> {
        return source.switchMap(func)
    }
}
