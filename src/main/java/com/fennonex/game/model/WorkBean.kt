/*
 * Holds one work entry's class, course, user and video details, all nullable Strings defaulting to
 * null, so any may be absent.
 */
package com.fennonex.game.model

data class WorkBean(
    val classid: String? = null,
    val classname: String? = null,
    val comment: String? = null,
    val coursename: String? = null,
    val level: String? = null,
    val uid: String? = null,
    val userimg: String? = null,
    val username: String? = null,
    val videopic: String? = null,
    val videourl: String? = null
)
