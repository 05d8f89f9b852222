/*
 * Describes one course item mostly as string fields, with optional tips and opern info, and title,
 * rowNum, isShowVideo and tab fields mutable.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class CourseDetail(
    val id: String,
    var title: String,
    val video_url: String,
    val music: String,
    val audio: String,
    val knot: String,
    val play_demonstration: String,
    val img: String,
    @SerializedName("is_start") val isStart: String,
    val is_rating: String,
    val type: String,
    val number: String,
    val total: String,
    val note: String,
    val speed: String,
    val is_rhythm: String,
    @SerializedName("play_music") val playMusic: String,
    val end_mark: String,
    @SerializedName("row_num") var rowNum: String,
    @SerializedName("tips_list") val tipsList: List<CourseInfoTips>? = null,
    @SerializedName("is_show_video") var isShowVideo: String,
    @SerializedName("opern_info") var opernInfo: OpenInfo? = null,
    @SerializedName("tab_type") var tabType: String? = "",
    @SerializedName("tab_name") var tabName: String? = ""
) {
    /**
     * Declared in the body, progress is left out of equals, hashCode, copy and toString, and has
     * no accessor.
     */
    private var progress = 0
}
