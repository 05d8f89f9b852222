/*
 * Mutable favorite state for one media id, unfavored with zero count by default.
 */
package com.fennonex.ladder_module.bean

data class FavorStatusBean(var mediaId: String, var collect_num: Int = 0, var isFavor: Boolean = false)
