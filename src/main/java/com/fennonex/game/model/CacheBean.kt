/*
 * Cache entry keyed by url that holds session and data text with timing fields. url defaults to
 * empty and the numeric fields default to 0.
 */
package com.fennonex.game.model

data class CacheBean(
    val url: String = "",
    val session: String? = null,
    val data: String? = null,
    val timestamp: Long = 0L,
    val expired: Long = 0,
    val skipRefreshTime: Long = 0,
)
