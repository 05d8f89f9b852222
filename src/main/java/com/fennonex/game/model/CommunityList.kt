/*
 * Holds a title and url pair, each with a separate vip_ variant.
 */
package com.fennonex.game.model

data class CommunityList(
    val title: String? = null,
    val vip_title: String? = null,
    val url: String? = null,
    val vip_url: String? = null,
)
