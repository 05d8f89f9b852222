/*
 * Pairs an id and a song count string with a list of SongPushItem entries, and compares, hashes
 * and prints all three. Every property is private, so these methods are its only readers.
 */
package com.fennonex.game.model

class SongPushModel(
    private val id: String? = null,
    private val song_num: String? = null,
    private val list: List<SongPushItem>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SongPushModel

        if (id != other.id) return false
        if (song_num != other.song_num) return false
        // The lists match only when both are null or both hold equal SongPushItem entries in the
        // same order.
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (song_num?.hashCode() ?: 0)
        // A null list adds 0, so a model with all defaults hashes to 0.
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongPushModel(id=$id, song_num=$song_num, list=$list)"
    }

}
