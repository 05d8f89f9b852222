/*
 * The tempo bar of the practice content screen (written from its callers): the practice BPM layout
 * (game_layout_practice_bpm) in a frame; setBPM shows the song's tempo.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PracticeBpmBinding

class PracticeBPMBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = PracticeBpmBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBPM(bpm: Int) {
        binding.bpmTv.text = bpm.toString()
    }
}
