/*
 * Wraps one album's details and its ScoreBean2 list in a BaseBean subclass.
 */
package com.fennonex.ladder_module.bean

import com.google.gson.annotations.SerializedName

data class DetailAlbumBean(val datas: Detail) : BaseBean() {
    /**
     * Name, note, has_collect, the collect and comment totals and is_default are var, so they can
     * change in place; the nullable counts and flags default to 0.
     */
    data class Detail(
        val id: String?,
        val uid: String?,
        val hit_num: Int,
        var name: String?,
        val author_name: String?,
        var note: String?,
        @SerializedName("photo_address") val photoAddress: String?,
        val create_time: String?,
        val author_photo: String?,
        var has_collect: Int,
        val state: Int,
        var total_count_collect: Int,
        var total_count_comment: Int,
        val total_count: Int? = 0,
        val total_pages: Int? = 0,
        val is_privacy: Int? = 0,
        var is_default: Int? = 0,

        val list_music_book: List<ScoreBean2>
    )

}
