/*
 * Groups five optional SpeedModel values, each left null when not supplied.
 */
package com.fennonex.game.model

data class CourseSpeedModel(
    val course: SpeedModel? = null,
    val link: SpeedModel? = null,
    val link_children: SpeedModel? = null,
    val song_link: SpeedModel? = null,
    val song_link_children: SpeedModel? = null
)
