/*
 * Two boolean checks, one for network and one for battery. Each passes a fixed value from
 * androidx.work.c_2.a_2 (a() for network, b() for battery) to the trackers' p and returns p's
 * answer unchanged.
 */
package work.constraints

import g3.c_2
import v2.m_2

/**
 * Computed once, when the file's top-level properties are initialized.
 */
internal val tag: String = m_2.i("ConstraintTrkngWrkr")

internal fun isNetworkConstrained(trackers: c_2<androidx.work.c_2.a_2>): Boolean {
    return matchesNetworkState(trackers)
}

internal fun isBatteryConstrained(trackers: c_2<androidx.work.c_2.a_2>): Boolean {
    return matchesBatteryState(trackers)
}

// Completes the future with the worker result returned by a()
internal fun matchesNetworkState(trackers: c_2<androidx.work.c_2.a_2>): Boolean {
    return trackers.p(androidx.work.c_2.a_2.a())
}

// Completes the future with the worker result returned by b()
internal fun matchesBatteryState(trackers: c_2<androidx.work.c_2.a_2>): Boolean {
    return trackers.p(androidx.work.c_2.a_2.b())
}
