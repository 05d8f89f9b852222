/*
 * Pairs a song's OpenInfo with its SongInfoBean, either of which may be null, and combines both in
 * equality and hash.
 */
package com.fennonex.game.model

class SongInfoModel constructor(val opern_info: OpenInfo? = null,
                                val song_info: SongInfoBean? = null){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongInfoModel) return false

        if (opern_info != other.opern_info) return false
        if (song_info != other.song_info) return false

        return true
    }

    override fun hashCode(): Int {
        // song_info's hash includes its mutable stars, so this model's hash also changes after
        // updateStars is called on it.
        var result = opern_info?.hashCode() ?: 0
        result = 31 * result + (song_info?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongInfoModel(opern_info=$opern_info, song_info=$song_info)"
    }


}
