/*
 * The music tab's home, destination musicHomeScreenV3 (written from its binding MusicHomeBinding and
 * its callers: HomeFragment's music graph starts on it, SongViewModel.loadSongHome posts its rows in
 * listResult and postTypeFilter feeds the song list). The rows are the song types first, then one
 * row of songs a difficulty. A type, or a difficulty's "more" (its songs), opens the song list under its title;
 * a song opens its learn card; the search button opens the song search, the VIP button the VIP page.
 */
package com.fennonex.game.ui.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.viewmodel.SongViewModel
import app.ui.binding.ListSectionBinding
import app.ui.binding.MusicHomeBinding
import app.ui.binding.SongCardBinding
import app.util.displayImage
import app.util.setDebouncedClickListener
import com.fennonex.game.R
import com.fennonex.game.model.SongHomeModelStepList
import com.fennonex.game.model.SongTypeBean
import game.ui.base.BaseBindingFragment
import game.ui.base.BindingViewHolder
import util.showIf

class MusicHomeScreen : BaseBindingFragment<MusicHomeBinding>() {
    private val songs: SongViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): MusicHomeBinding = MusicHomeBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.vipButton.setDebouncedClickListener { openVip() }
        b.searchButton.setDebouncedClickListener { navigateTo(R.id.funnySongSearchScreen, true) }
        b.retryView.retryBtn.setDebouncedClickListener { songs.loadSongHome() }
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        songs.listResult.observe(viewLifecycleOwner) { rows ->
            b.retryView.root.showIf(rows.isEmpty())
            b.recyclerView.adapter = Rows(rows)
        }
        if (songs.listResult.value == null) songs.loadSongHome()
    }

    private fun openList(id: String, title: String, difficulty: Boolean = false) {
        if (difficulty) songs.postDifficultyFilter(id) else songs.postTypeFilter(false, id)
        navigateTo(R.id.songListV2Screen, true, bundleOf("title" to title))
    }

    /** A card of a row: a type or a song. */
    private class Card(val name: String?, val author: String?, val photo: String?, val open: () -> Unit)

    /** One row: the types (a list) or a difficulty with its songs. */
    private inner class Rows(private val rows: List<Any>) : RecyclerView.Adapter<BindingViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(ListSectionBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.game_item_list_section, parent, false)))

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val b = holder.viewBinding as ListSectionBinding
            val row = rows[position]
            b.recyclerView.layoutManager = LinearLayoutManager(b.root.context, RecyclerView.HORIZONTAL, false)
            if (row is SongHomeModelStepList) {
                b.title.text = row.name
                b.moreBtn.showIf(true)
                b.moreBtn.setDebouncedClickListener { openList(row.id.orEmpty(), row.name.orEmpty(), true) }
                b.recyclerView.adapter = Cards(row.list.orEmpty().map { song ->
                    Card(song.name, song.singer, song.photoAddress) {
                        courseViewModel.setLearnSongId(song.id.orEmpty())
                        navigateTo(R.id.songLearnScreen, true)
                    }
                })
            } else {
                b.title.text = ""
                b.moreBtn.showIf(false)
                b.recyclerView.adapter = Cards((row as List<*>).filterIsInstance<SongTypeBean>().map { type ->
                    Card(type.title, null, type.photoAddress) { openList(type.id, type.title) }
                })
            }
        }
    }

    private class Cards(private val cards: List<Card>) : RecyclerView.Adapter<BindingViewHolder>() {
        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(SongCardBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.game_item_song_card, parent, false)))

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val b = holder.viewBinding as SongCardBinding
            val card = cards[position]
            b.name.text = card.name
            b.author.text = card.author.orEmpty()
            b.cover.displayImage(card.photo.orEmpty())
            b.root.setDebouncedClickListener { card.open() }
        }
    }
}
