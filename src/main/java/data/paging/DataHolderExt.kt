/*
 * Retry shortcut that does nothing while the holder value is null.
 */
package data.paging

import androidx.lifecycle.LiveData

fun <T> LiveData<DataHolder<T>>.retry() {
    (this.value)?.let { it.retry() }
}
