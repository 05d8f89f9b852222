/*
 * Holds one ranking entry: a user's star count, overall and per-aspect scores for a song, and the
 * display name, photo, creation time and rank. All are private nullable strings. equals, hashCode
 * and toString go through the fourteen properties in one fixed order, so a property added to the
 * constructor must go into all three.
 */
package com.fennonex.game.model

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
    private val speed_score: String? = null,
    private val accuracy_score: String? = null,
    private val completeness_score: String? = null,
    private val rhythm_score: String? = null,
    private val smoothness_score: String? = null,
    private val created: String? = null,
    private val name: String? = null,
    private val user_photo: String? = null,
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
        if (speed_score != other.speed_score) return false
        if (accuracy_score != other.accuracy_score) return false
        if (completeness_score != other.completeness_score) return false
        if (rhythm_score != other.rhythm_score) return false
        if (smoothness_score != other.smoothness_score) return false
        if (created != other.created) return false
        if (name != other.name) return false
        if (user_photo != other.user_photo) return false
        if (rank != other.rank) return false

        return true
    }

    override fun hashCode(): Int {
        // Null properties add 0. Worked: an item whose only set property is rank = "1" hashes to
        // 49, the code of '1'. The same value in user_photo instead gives 31 × 49 = 1519, because
        // one more property follows it.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (song_id?.hashCode() ?: 0)
        result = 31 * result + (stars?.hashCode() ?: 0)
        result = 31 * result + (fraction?.hashCode() ?: 0)
        result = 31 * result + (speed_score?.hashCode() ?: 0)
        result = 31 * result + (accuracy_score?.hashCode() ?: 0)
        result = 31 * result + (completeness_score?.hashCode() ?: 0)
        result = 31 * result + (rhythm_score?.hashCode() ?: 0)
        result = 31 * result + (smoothness_score?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (user_photo?.hashCode() ?: 0)
        result = 31 * result + (rank?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongRankListItem(id=$id, uid=$uid, song_id=$song_id, stars=$stars, fraction=$fraction, speed_score=$speed_score, accuracy_score=$accuracy_score, completeness_score=$completeness_score, rhythm_score=$rhythm_score, smoothness_score=$smoothness_score, created=$created, name=$name, user_photo=$user_photo, rank=$rank)"
    }

}
