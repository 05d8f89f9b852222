/*
 * Holds one ranking entry: a user's star count, overall and per-aspect scores for a song, and the
 * display name, photo, creation time and rank. All are private nullable strings. equals, hashCode
 * and toString go through the fourteen properties in one fixed order, so a property added to the
 * constructor must go into all three.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

/**
 * Scores and stars are kept as text, so equality is textual: "90" and "90.0" differ here even
 * though they read as the same number.
 */
class SongRankListItem(
    private val id: String? = null,
    private val uid: String? = null,
    private val song_id: String? = null,
    private val stars: String? = null,
    private val fraction: String? = null,
    private @SerializedName("speed_score") val speedScore: String? = null,
    private @SerializedName("accuracy_score") val accuracyScore: String? = null,
    private @SerializedName("completeness_score") val completenessScore: String? = null,
    private @SerializedName("rhythm_score") val rhythmScore: String? = null,
    private @SerializedName("smoothness_score") val smoothnessScore: String? = null,
    private val created: String? = null,
    private val name: String? = null,
    private @SerializedName("user_photo") val userPhoto: String? = null,
    private val rank: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SongRankListItem

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (song_id != other.song_id) return false
        // Unlike SongItemBeanV2, where stars is an Int, stars here compares as a string.
        if (stars != other.stars) return false
        if (fraction != other.fraction) return false
        if (speedScore != other.speedScore) return false
        if (accuracyScore != other.accuracyScore) return false
        if (completenessScore != other.completenessScore) return false
        if (rhythmScore != other.rhythmScore) return false
        if (smoothnessScore != other.smoothnessScore) return false
        if (created != other.created) return false
        if (name != other.name) return false
        if (userPhoto != other.userPhoto) return false
        if (rank != other.rank) return false

        return true
    }

    override fun hashCode(): Int {
        // Null properties add 0. Worked: an item whose only set property is rank = "1" hashes to
        // 49, the code of '1'. The same value in userPhoto instead gives 31 × 49 = 1519, because
        // one more property follows it.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (song_id?.hashCode() ?: 0)
        result = 31 * result + (stars?.hashCode() ?: 0)
        result = 31 * result + (fraction?.hashCode() ?: 0)
        result = 31 * result + (speedScore?.hashCode() ?: 0)
        result = 31 * result + (accuracyScore?.hashCode() ?: 0)
        result = 31 * result + (completenessScore?.hashCode() ?: 0)
        result = 31 * result + (rhythmScore?.hashCode() ?: 0)
        result = 31 * result + (smoothnessScore?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (userPhoto?.hashCode() ?: 0)
        result = 31 * result + (rank?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongRankListItem(id=$id, uid=$uid, song_id=$song_id, stars=$stars, fraction=$fraction, speedScore=$speedScore, accuracyScore=$accuracyScore, completenessScore=$completenessScore, rhythmScore=$rhythmScore, smoothnessScore=$smoothnessScore, created=$created, name=$name, userPhoto=$userPhoto, rank=$rank)"
    }

}
