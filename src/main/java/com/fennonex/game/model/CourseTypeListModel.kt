/*
 * Describes one titled group whose video_list holds CourseVideoModel entries; every field may be
 * null.
 */
package com.fennonex.game.model

data class CourseTypeListModel(
    val id: String? = null,
    val title: String? = null,
    val is_more: String? = null,
    val video_list: List<CourseVideoModel>? = null
)
