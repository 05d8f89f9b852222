/*
 * A summary block: an optional list of text items plus two optional image strings, all defaulting
 * to null. Equality and hashing cover all three.
 */
package com.fennonex.game.model

class SummaryInfo(val summary: List<SummaryInfoItem>? = null, val left_img: String? = null, val right_img: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryInfo) return false

        // List equality compares items in order through SummaryInfoItem.equals, so the same items
        // in another order are unequal. A null list equals only another null list.
        if (summary != other.summary) return false
        if (left_img != other.left_img) return false
        if (right_img != other.right_img) return false

        return true
    }

    override fun hashCode(): Int {
        var result = summary?.hashCode() ?: 0
        result = 31 * result + (left_img?.hashCode() ?: 0)
        result = 31 * result + (right_img?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SummaryInfo(summary=$summary, left_img=$left_img, right_img=$right_img)"
    }
}
