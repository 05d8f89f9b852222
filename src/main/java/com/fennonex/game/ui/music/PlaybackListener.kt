/*
 * SongListV2Screen's preview-player listener: when a song ends or the player goes idle, the rows
 * are bound again so every play/pause icon follows the player.
 */
package com.fennonex.game.ui.music

import app.audio.AudioPlayer
import app.ui.binding.SongListScreenBinding

internal class PlaybackListener(private val binding: SongListScreenBinding) : AudioPlayer.OnStateListener {
    override fun onEnded(audioUrl: String) = refresh()

    override fun onIdle(audioUrl: String) = refresh()

    private fun refresh() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
