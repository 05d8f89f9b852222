/*
 * Song course; body vars are left out of equals, hashCode and copy.
 */
package com.fennonex.game.model

data class MusicHomeSongCourse(

    val id: String? = null,
    val title: String? = null,
    val song_list: MutableList<SongItemBeanV2>? = null,
){
    var startItemIndex : Int = 0
    var tabIndex : Int = 0
}
