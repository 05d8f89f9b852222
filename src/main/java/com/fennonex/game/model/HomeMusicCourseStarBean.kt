/*
 * Pairs an id with a star count as a nullable Int; both default to null.
 */
package com.fennonex.game.model

data class HomeMusicCourseStarBean(
    val id: String? = null,
    val stars: Int? = null,)
