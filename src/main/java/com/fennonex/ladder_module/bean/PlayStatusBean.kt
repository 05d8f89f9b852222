/*
 * Mutable play flag for one media id, false unless set.
 */
package com.fennonex.ladder_module.bean

data class PlayStatusBean(var mediaId: String, var isPlay: Boolean = false)
