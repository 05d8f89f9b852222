/*
 * The outcomes of SongListV2Screen's microphone request: granted, denied or denied for good, the
 * song opens in the learn screen, so refusing the microphone never blocks learning.
 */
package com.fennonex.game.ui.music

import com.fennonex.game.model.SongItemBeanV2

internal class PermissionGrantedAction(private val screen: SongListV2Screen, private val song: SongItemBeanV2) : () -> Unit {
    override fun invoke() = screen.openSongLearn(song)
}

internal class PermissionDeniedAction(private val screen: SongListV2Screen, private val song: SongItemBeanV2) : () -> Unit {
    override fun invoke() = screen.openSongLearn(song)
}

internal class PermissionPermanentDenialAction(private val screen: SongListV2Screen, private val song: SongItemBeanV2) : () -> Unit {
    override fun invoke() = screen.openSongLearn(song)
}
