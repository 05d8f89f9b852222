/*
 * Describes one titled group whose videoList holds CourseVideoModel entries; every field may be
 * null.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class CourseTypeListModel(
    val id: String? = null,
    val title: String? = null,
    @SerializedName("is_more") val isMore: String? = null,
    @SerializedName("video_list") val videoList: List<CourseVideoModel>? = null
)
