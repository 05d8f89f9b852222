/*
 * One page of the song home index: the home sections and the paged song list.
 */
package com.fennonex.game.model

class SongPageModel(val songListModel: SongListModel? = null)
