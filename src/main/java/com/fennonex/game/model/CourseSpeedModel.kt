/*
 * Groups five optional SpeedModel values, each left null when not supplied.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class CourseSpeedModel(
    val course: SpeedModel? = null,
    val link: SpeedModel? = null,
    @SerializedName("link_children") val linkChildren: SpeedModel? = null,
    val song_link: SpeedModel? = null,
    val song_link_children: SpeedModel? = null
)
