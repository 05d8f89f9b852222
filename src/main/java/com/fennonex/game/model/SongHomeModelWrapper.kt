/*
 * Carries the song type list and the list of SongHomeModelStepList groups that a SongHomeModel
 * wraps. Equality compares both lists element by element, so it reaches down into each nested step
 * list's equals.
 */
package com.fennonex.game.model

class SongHomeModelWrapper constructor(val song_type_list: List<SongTypeBean>? = null,
                                       val song_difficuty_list: List<SongHomeModelStepList>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongHomeModelWrapper) return false

        if (song_type_list != other.song_type_list) return false
        if (song_difficuty_list != other.song_difficuty_list) return false

        return true
    }

    override fun hashCode(): Int {
        // Either list may be null, and a null list adds 0 to the hash.
        var result = song_type_list.hashCode()
        result = 31 * result + song_difficuty_list.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongHomeModelWrapper(song_type_list=$song_type_list, song_difficuty_list=$song_difficuty_list)"
    }
}
