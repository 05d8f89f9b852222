/*
 * Pairs a song's OpenInfo with its SongInfoBean, either of which may be null, and combines both in
 * equality and hash.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongInfoModel constructor(@SerializedName("opern_info") val opernInfo: OpenInfo? = null,
                                val song_info: SongInfoBean? = null){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongInfoModel) return false

        if (opernInfo != other.opernInfo) return false
        if (song_info != other.song_info) return false

        return true
    }

    override fun hashCode(): Int {
        // song_info's hash includes its mutable stars, so this model's hash also changes after
        // updateStars is called on it.
        var result = opernInfo?.hashCode() ?: 0
        result = 31 * result + (song_info?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongInfoModel(opernInfo=$opernInfo, song_info=$song_info)"
    }


}
