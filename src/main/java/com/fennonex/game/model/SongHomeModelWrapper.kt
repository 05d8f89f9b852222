/*
 * Carries the song type list and the list of SongHomeModelStepList groups that a SongHomeModel
 * wraps. Equality compares both lists element by element, so it reaches down into each nested step
 * list's equals.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongHomeModelWrapper constructor(@SerializedName("song_type_list") val songTypeList: List<SongTypeBean>? = null,
                                       @SerializedName("song_difficuty_list") val songDifficutyList: List<SongHomeModelStepList>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongHomeModelWrapper) return false

        if (songTypeList != other.songTypeList) return false
        if (songDifficutyList != other.songDifficutyList) return false

        return true
    }

    override fun hashCode(): Int {
        // Either list may be null, and a null list adds 0 to the hash.
        var result = songTypeList.hashCode()
        result = 31 * result + songDifficutyList.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongHomeModelWrapper(songTypeList=$songTypeList, songDifficutyList=$songDifficutyList)"
    }
}
