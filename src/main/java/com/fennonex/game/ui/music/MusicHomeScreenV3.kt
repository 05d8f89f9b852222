/*
 * The music tab's home (musicHomeScreenV3, screen_music_home_v3; written from the tab's graph and
 * MusicHomeBinding): it shows the song types of the song home that the splash screen loads
 * (SongViewModel.listResult), and a type opens its song list (songListV2Screen) by posting the
 * type filter that list reads.
 */
package com.fennonex.game.ui.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.viewmodel.SongViewModel
import app.ui.binding.MusicHomeBinding
import app.util.setDebouncedClickListener
import com.fennonex.game.R
import com.fennonex.game.model.SongTypeBean
import game.ui.base.BaseBindingFragment

class MusicHomeScreenV3 : BaseBindingFragment<MusicHomeBinding>() {

    private val viewModel: SongViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): MusicHomeBinding = MusicHomeBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.vipButton.setDebouncedClickListener { openVip() }
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The song home's first entry is its whole type list (SongViewModel.loadSongHome).
        viewModel.listResult.observe(viewLifecycleOwner) { home ->
            b.recyclerView.adapter = TypeAdapter(home.filterIsInstance<List<*>>().flatten().filterIsInstance<SongTypeBean>())
        }
    }

    private fun openType(type: SongTypeBean) {
        viewModel.postTypeFilter(false, type.id)
        navigationChildWithAni(R.id.songListV2Screen, bundleOf("title" to type.title))
    }

    private inner class TypeAdapter(val types: List<SongTypeBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = types.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setPadding(24, 16, 24, 16); setBackgroundResource(R.drawable.game_placeholder_button) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = types[position].title
            holder.itemView.setDebouncedClickListener { openType(types[position]) }
        }
    }
}
