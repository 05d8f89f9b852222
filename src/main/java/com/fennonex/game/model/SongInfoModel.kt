/*
 * Pairs a song's OpenInfo with its SongInfoBean, either of which may be null, and combines both in
 * equality and hash.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongInfoModel constructor(@SerializedName("opern_info") val opernInfo: OpenInfo? = null,
                                @SerializedName("song_info") val songInfo: SongInfoBean? = null){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongInfoModel) return false

        if (opernInfo != other.opernInfo) return false
        if (songInfo != other.songInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // songInfo's hash includes its mutable stars, so this model's hash also changes after
        // updateStars is called on it.
        var result = opernInfo?.hashCode() ?: 0
        result = 31 * result + (songInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongInfoModel(opernInfo=$opernInfo, songInfo=$songInfo)"
    }


}
