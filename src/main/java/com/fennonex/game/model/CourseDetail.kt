/*
 * Describes one course item mostly as string fields, with optional tips and opern info, and title,
 * row_num, is_show_video and tab fields mutable.
 */
package com.fennonex.game.model

data class CourseDetail(
    val id: String,
    var title: String,
    val video_url: String,
    val music: String,
    val audio: String,
    val knot: String,
    val play_demonstration: String,
    val img: String,
    val is_start: String,
    val is_rating: String,
    val type: String,
    val number: String,
    val total: String,
    val note: String,
    val speed: String,
    val is_rhythm: String,
    val play_music: String,
    val end_mark: String,
    var row_num: String,
    val tips_list: List<CourseInfoTips>? = null,
    var is_show_video: String,
    var opern_info: OpenInfo? = null,
    var tab_type: String? = "",
    var tab_name: String? = ""
) {
    /**
     * Declared in the body, progress is left out of equals, hashCode, copy and toString, and has
     * no accessor.
     */
    private var progress = 0
}
