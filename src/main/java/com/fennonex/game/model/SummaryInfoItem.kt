/*
 * Wraps one optional string and equals another item only when both strings match or both are null.
 * A null value hashes to 0.
 */
package com.fennonex.game.model

class SummaryInfoItem(val value: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryInfoItem) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SummaryInfoItem(value=$value)"
    }
}
