/*
 * A read-only menu entry; its id, name, url, tips, state and type are nullable Strings that
 * default to null.
 */
package com.fennonex.game.model

data class HomeMenuInfo (
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val tips: String? = null,
    val state: String? = null,
    val type: String? = null,
    ){}
