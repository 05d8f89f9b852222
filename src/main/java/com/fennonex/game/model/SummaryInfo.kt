/*
 * A summary block: an optional list of text items plus two optional image strings, all defaulting
 * to null. Equality and hashing cover all three.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SummaryInfo(val summary: List<SummaryInfoItem>? = null, @SerializedName("left_img") val leftImg: String? = null, @SerializedName("right_img") val rightImg: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryInfo) return false

        // List equality compares items in order through SummaryInfoItem.equals, so the same items
        // in another order are unequal. A null list equals only another null list.
        if (summary != other.summary) return false
        if (leftImg != other.leftImg) return false
        if (rightImg != other.rightImg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = summary?.hashCode() ?: 0
        result = 31 * result + (leftImg?.hashCode() ?: 0)
        result = 31 * result + (rightImg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SummaryInfo(summary=$summary, leftImg=$leftImg, rightImg=$rightImg)"
    }
}
