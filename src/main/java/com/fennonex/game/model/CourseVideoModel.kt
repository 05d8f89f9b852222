/*
 * Describes one video entry; every field, even numeric-looking ones such as size, duration and
 * order_index, is a nullable String defaulting to null, so callers must null-check and parse them.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class CourseVideoModel(
    val id: String? = null,
    val vtype_id: String? = null,
    val title: String? = null,
    val state: String? = null,
    val size: String? = null,
    val duration: String? = null,
    val order_index: String? = null,
    val url: String? = null,
    val img: String? = null,
    val created: String? = null,
    @SerializedName("is_free") val isFree: String? = null
)
