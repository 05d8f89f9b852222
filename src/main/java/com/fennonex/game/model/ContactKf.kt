/*
 * Contact details given as appid, url and corpid strings, each defaulting to empty.
 */
package com.fennonex.game.model

data class ContactKf(
    val appid: String = "",
    val url: String = "",
    val corpid: String = "",
)
