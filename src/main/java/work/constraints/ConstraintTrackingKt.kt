/*
 * Two boolean checks, one for network and one for battery. Each passes a fixed worker result
 * (ListenableWorker.Result.failure() for network, retry() for battery) to the future's set and
 * returns set's answer unchanged.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Computed once, when the file's top-level properties are initialized.
 */
internal val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun isNetworkConstrained(trackers: SettableFuture<ListenableWorker.Result>): Boolean {
    return matchesNetworkState(trackers)
}

internal fun isBatteryConstrained(trackers: SettableFuture<ListenableWorker.Result>): Boolean {
    return matchesBatteryState(trackers)
}

// Completes the future with the worker result failure()
internal fun matchesNetworkState(trackers: SettableFuture<ListenableWorker.Result>): Boolean {
    return trackers.set(ListenableWorker.Result.failure())
}

// Completes the future with the worker result retry()
internal fun matchesBatteryState(trackers: SettableFuture<ListenableWorker.Result>): Boolean {
    return trackers.set(ListenableWorker.Result.retry())
}
