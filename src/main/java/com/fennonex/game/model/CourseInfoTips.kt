/*
 * Describes one tip entry, where every field is nullable and defaults to null, so any subset may
 * be given.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CourseInfoTips(
    val id: String? = null,
    val content_id: String? = null,
    val title: String? = null,
    val order_index: String? = null,
    @SerializedName("photo_address") val photoAddress: String? = null,
    val desc: String? = null,
    val info: String? = null,
    val state: String? = null,
    val create: Date?=null,
)
