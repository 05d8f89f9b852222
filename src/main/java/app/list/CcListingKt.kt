/*
 * Calls retry on the listing currently held, if any.
 */
package app.list

import androidx.lifecycle.LiveData

fun <T> LiveData<CcListing<T>>.retryAll() {
  value?.retry()
}
