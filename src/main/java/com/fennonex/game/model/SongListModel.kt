/*
 * Groups the recommended, new and free song lists, the song types and a paged song list into one
 * model with public getters and private setters. The class assigns nothing but the null defaults.
 * Equality, hashing and printing cover all five properties in the same order.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongListModel {
    @SerializedName("recommend_list") var recommendList: List<SongItemBean>? = null
        private set
    @SerializedName("song_type_list") var songTypeList: List<SongTypeBean>? = null
        private set
    @SerializedName("new_song_list") var newSongList: List<SongItemBean>? = null
        private set
    @SerializedName("free_list") var freeList: List<SongItemBean>? = null
        private set
    @SerializedName("song_list") var songList: BaseListModel<SongItemBean> = BaseListModel(0, 0, emptyList())
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SongListModel

        // Each property matches when both sides are null or both hold equal values; two all-null
        // models are equal.
        if (recommendList != other.recommendList) return false
        if (songTypeList != other.songTypeList) return false
        if (newSongList != other.newSongList) return false
        if (freeList != other.freeList) return false
        // song_list is compared through BaseListModel's own equals, so how deep this check goes
        // depends on that class.
        if (songList != other.songList) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0, so an all-null model hashes to 0, which matches what equals
        // reports for two such models.
        var result = recommendList?.hashCode() ?: 0
        result = 31 * result + (songTypeList?.hashCode() ?: 0)
        result = 31 * result + (newSongList?.hashCode() ?: 0)
        result = 31 * result + (freeList?.hashCode() ?: 0)
        result = 31 * result + songList.hashCode()
        return result
    }


    override fun toString(): String {
        return "SongListModel(recommendList=$recommendList, songTypeList=$songTypeList, newSongList=$newSongList, freeList=$freeList, song_list=$songList)"
    }


}
