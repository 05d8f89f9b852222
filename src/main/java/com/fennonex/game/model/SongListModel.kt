/*
 * Groups the recommended, new and free song lists, the song types and a paged song list into one
 * model with public getters and private setters. The class assigns nothing but the null defaults.
 * Equality, hashing and printing cover all five properties in the same order.
 */
package com.fennonex.game.model

class SongListModel {
    var recommend_list: List<SongItemBean>? = null
        private set
    var song_type_list: List<SongTypeBean>? = null
        private set
    var new_song_list: List<SongItemBean>? = null
        private set
    var free_list: List<SongItemBean>? = null
        private set
    var song_list: BaseListModel<SongItemBean>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SongListModel

        // Each property matches when both sides are null or both hold equal values; two all-null
        // models are equal.
        if (recommend_list != other.recommend_list) return false
        if (song_type_list != other.song_type_list) return false
        if (new_song_list != other.new_song_list) return false
        if (free_list != other.free_list) return false
        // song_list is compared through BaseListModel's own equals, so how deep this check goes
        // depends on that class.
        if (song_list != other.song_list) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0, so an all-null model hashes to 0, which matches what equals
        // reports for two such models.
        var result = recommend_list?.hashCode() ?: 0
        result = 31 * result + (song_type_list?.hashCode() ?: 0)
        result = 31 * result + (new_song_list?.hashCode() ?: 0)
        result = 31 * result + (free_list?.hashCode() ?: 0)
        result = 31 * result + (song_list?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "SongListModel(recommend_list=$recommend_list, song_type_list=$song_type_list, new_song_list=$new_song_list, free_list=$free_list, song_list=$song_list)"
    }


}
