/*
 * Shows a song search screen: typed keywords go to the shared SongViewModel as its songId, and the
 * paged results it returns fill a grid of song cards. While results load, songIndexMap records
 * each song id's adapter position. Later favourite and rating results from the view model use that
 * map to update just the affected card. A single shared AudioPlayer previews song audio, and its
 * state callbacks refresh the whole list so only the playing card shows a pause icon. Tapping a
 * card asks for microphone access, then opens the learn screen whatever the answer.
 */
package com.fennonex.game.ui.funny

import android.Manifest
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayer
import game.ui.base.BaseBindingFragment
import game.ui.base.LoadStateAdapter
import game.ui.base.bindLiveData
import com.fennonex.game.R
import com.fennonex.game.model.SongItemBeanV2
import common.setVisible
import app.ui.binding.FunnySongSearchBinding
import app.ui.binding.SongItemBinding
import app.dialog2.LoadingDialog
import app.dialog2.PermissionDialog
import data.paging.LoadStatus
import data.paging.retry
import app.util.Logger
import app.util.UserPrefs
import util.displayImage
import util.hide
import util.intDpToPx
import util.loadImage
import util.setDebouncedClickListener
import app.game.viewmodel.SongViewModel

class FunnySongSearchScreen : BaseBindingFragment<FunnySongSearchBinding>() {
    private val viewModel: SongViewModel by activityViewModels()
    /**
     * Maps a song id to its adapter position, so an id-keyed result from the view model can find
     * its row; songs with a null id all share the empty-string key, so the last one indexed wins.
     */
    private val songIndexMap = ArrayMap<String, Int>()
    private val inflater by lazy {
        LayoutInflater.from(requireContext())
    }
    private val diffCallback = SongDiffCallback()
    /**
     * Loading dialog opened by a collect tap and dismissed when the favourite result arrives.
     */
    private var songDialog: LoadingDialog? = null
    private var playbackListener: AudioPlayer.OnStateListener? = null

    override fun createBinding(inflater: LayoutInflater): FunnySongSearchBinding {
        return FunnySongSearchBinding.inflate(inflater)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        playbackListener?.let { AudioPlayer.instance.removeStateListener(it) }
        playbackListener = null
    }

    override fun onStop() {
        super.onStop()
        // Releasing the shared player when the screen stops means no preview keeps playing off
        // screen.
        AudioPlayer.instance.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty observer keeps the switchMap transformation observed, so the inner paged list
        // stays subscribed for the life of the view.
        Transformations.switchMap(viewModel.songList) { it.data }.observe(viewLifecycleOwner) {
        }
        binding?.run {
            tvEmpty.text = "没有搜索到你想要的结果"
            tvEmptyDesc.text = "再试试不同的关键词吧～"
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.game_ic_music_list_search_empty,
                0,
                0
            )
            btnBack.setDebouncedClickListener {
                navigateBack()
            }
            // Both the button and the keyboard search action post the trimmed text, so either one
            // starts a new search.
            btnSearch.setDebouncedClickListener {
                viewModel.songId.postValue(searchEdit.text.toString().trim())
            }
            searchEdit.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.songId.postValue(textView.text.toString().trim())
                }
                // Returning false means the action is not marked as consumed, so the default IME
                // handling still runs after the search is posted.
                return@setOnEditorActionListener false
            }
            // With no item animator, the many full refreshes caused by playback redraw rows
            // without change animations.
            recyclerView.itemAnimator = null
            recyclerView.adapter = SongAdapter()
            // Each item update writes every song's index into songIndexMap; once a first page
            // finishes loading, the map is cleared so positions from an earlier search are
            // dropped.
            viewModel.songList.bindLiveData(viewLifecycleOwner, recyclerView, errorView = retry.root, emptyView = emptyLayout,
                onList = {
                    Logger.debug("${it.size}")
                    it.forEachIndexed { index, item ->
                        songIndexMap[item.id ?: ""] = index
                    }
                }, onState = {
                    if (it.page == 1 && it.status == LoadStatus.LOADED) {
                        songIndexMap.clear()
                    }
                })

            retry.retryBtn.setDebouncedClickListener {
                viewModel.songList.retry()
            }
            viewModel.favoriteResult.observe(viewLifecycleOwner) {
                // The dialog is dismissed before the null and position checks, so it closes even
                // when the result is empty or its song is no longer in the list.
                songDialog?.dismiss()
                it ?: return@observe
                // it.first is the song id and it.second must be a Boolean, or the cast below
                // throws.
                val position = songIndexMap[it.first]
                if (position != null) {
                    (recyclerView.adapter as? SongAdapter)?.apply {
                        setSongCollected2(position, it.second as Boolean)
                    }
                }
            }
            viewModel.scoreResult.observe(viewLifecycleOwner) {
                it ?: return@observe
                // it.second must be an Int star count, or the cast below throws.
                val position = songIndexMap[it.first]
                if (position != null) {
                    (recyclerView.adapter as? SongAdapter)?.apply {
                        setSongRating(position, it.second as Int)
                    }
                }
            }
            // The list is fully refreshed when playback ends, when the player goes idle with an
            // empty url, or when progress reaches its maximum, so a finished song's card goes back
            // to the play icon.
            playbackListener = object :
                AudioPlayer.AppMusicListener(object : AudioPlayer.OnStateListener {}) {
                override fun onEnded(audioUrl: String) {
                    super.onEnded(audioUrl)
                    recyclerView.adapter?.notifyDataSetChanged()
                }

                override fun onIdle(audioUrl: String) {
                    super.onIdle(audioUrl)
                    if (audioUrl.isEmpty()) {
                        recyclerView.adapter?.notifyDataSetChanged()
                    }
                }

                override fun onProgress(audioUrl: String, value: Int, max: Int) {
                    super.onProgress(audioUrl, value, max)
                    if (value == max) {
                        recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }.also { AudioPlayer.instance.addStateListener(it) }
        }
    }

    /**
     * Rows count as the same song when ids match; content equality uses the bean's own equals.
     */
    private class SongDiffCallback : DiffUtil.ItemCallback<SongItemBeanV2>() {
        override fun areItemsTheSame(oldItem: SongItemBeanV2, newItem: SongItemBeanV2): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SongItemBeanV2, newItem: SongItemBeanV2): Boolean {
            return oldItem == newItem
        }
    }

    inner class SongAdapter :
        LoadStateAdapter<SongItemBeanV2, RecyclerView.ViewHolder>(diffCallback) {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            return SongViewHolder(inflater.inflate(R.layout.game_item_music_song_v2, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Placeholder rows for items that have not loaded yet only have their name and author
            // blanked before returning.
            if (getItemViewType(position) == -1) {
                holder as SongViewHolder
                holder.binding.run {
                    name.text = ""
                    author.text = ""
                    return
                }
            }
            getItem(position)?.let {
                holder as SongViewHolder
                holder.bindTo(it)
            }
        }

        override fun getItemViewType(position: Int): Int {
            if (isFooterPosition(position)) {
                return -1
            }
            return 1
        }

        /**
         * Packs the view type into the high 32 bits and the numeric song id into the low bits,
         * e.g. type 1 with id "42" gives (1 shl 32) + 42 = 4294967338; a placeholder gives -1 shl
         * 32, and a non-numeric id adds 0.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            var itemId = viewType.toLong()
            itemId = itemId shl Int.SIZE_BITS
            if (viewType == 1) {
                val id = (getItem(position) as SongItemBeanV2).id?.toLongOrNull() ?: 0L
                itemId += id
            }
            return itemId
        }

        /**
         * Ratings only go up: with 3 stars, a rating of 5 sets 5 and rebinds the row, while a
         * rating of 2 leaves 3 and skips the rebind.
         */
        fun setSongRating(position: Int, rating: Int) {
            val item = getItem(position)
            if (item != null) {
                if (item.stars < rating) {
                    item.stars = rating
                    notifyItemChanged(position)
                }
            }
        }

        /**
         * Stores the flag as the string "1" or "0", the form bindTo compares against; the row is
         * rebound even when no item is loaded at that position.
         */
        fun setSongCollected2(position: Int, isCollect: Boolean) {
            val item = getItem(position)
            if (item != null) {
                item.isCollect = if (isCollect) "1" else "0"
            }
            notifyItemChanged(position)
        }
    }

    inner class SongViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        val binding = SongItemBinding.bind(viewItem)
        init {
            // The cast needs the RecyclerView to use a GridLayoutManager, because the item is
            // inflated with the list as its parent and takes its layout params from it.
            binding.root.updateLayoutParams<GridLayoutManager.LayoutParams> {
                bottomMargin = intDpToPx(20).toInt()
            }
        }
        fun bindTo(songBean: SongItemBeanV2) {
            binding.run {
                coverCorner.hide()
                cover.displayImage(songBean.photoAddress.orEmpty())
                name.text = songBean.name
                author.text = songBean.singer
                tagDifficult.hide()
                coverCornerCollect.setImageResource(
                    if (songBean.isCollect == "1") {
                        R.drawable.game_ic_music_corner_collect_sel
                    } else {
                        R.drawable.game_ic_music_corner_collect
                    }
                )
                ratingBar.rating = songBean.stars.toFloat()
                root.setDebouncedClickListener {
                    startLearnSong(songBean)
                }
                coverCornerCollect.setDebouncedClickListener {
                    songDialog = LoadingDialog.show(parentFragmentManager)
                    // The request asks for the opposite of the current state, so each tap toggles
                    // the favourite.
                    viewModel.updateFavorite(songBean.id.orEmpty(), songBean.isCollect != "1")
                }
                if (songBean.audio.isNullOrEmpty()) {
                    btnMusicToggle.hide()
                } else {
                    btnMusicToggle.setVisible()
                    // The play/pause icon and the animated playing indicator both follow whether
                    // the player is currently on this song's url.
                    val isPlaying = AudioPlayer.instance.isUrlActive(songBean.audio)
                    btnMusicToggle.setImageResource(
                        if (isPlaying) R.drawable.game_ic_content_pause else R.drawable.game_ic_content_play
                    )
                    if (isPlaying) {
                        viewMusicPlaying.setVisible()
                        viewMusicPlaying.loadImage("file:///android_asset/game_ic_audio_playing.gif")
                    } else {
                        viewMusicPlaying.hide()
                    }
                    btnMusicToggle.setDebouncedClickListener {
                        val audioPlayer = AudioPlayer.instance
                        // A song that is not active gets the pause icon at once, before playback
                        // starts.
                        if (!audioPlayer.isUrlActive(songBean.audio)) {
                            binding.btnMusicToggle.setImageResource(
                                com.fennonex.game.R.drawable.game_ic_music_home_media_pause
                            )
                        }
                        audioPlayer.play(songBean.audio)
                        // The whole list is refreshed so that any other card that was playing
                        // switches back to the play icon.
                        this@FunnySongSearchScreen.binding?.recyclerView?.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun startLearnSong(song: SongItemBeanV2) {
        // Once the stored never-ask flag is set, the screen goes straight to learning without
        // prompting for the microphone again.
        if (UserPrefs.permissionMicNeverAskAgain) {
            courseViewModel.setLearnSongId(song.id.orEmpty())
            navigateTo(R.id.songLearnScreen, true)
            return
        }
        val activity = requireActivity()
        PermissionDialog.ensurePermission(
            activity, Manifest.permission.RECORD_AUDIO
        ) {
            // The rationale step proceeds right away, and all three outcomes (granted, denied and
            // never-ask-again) set the learn song and navigate the same way, so refusing the
            // microphone never blocks learning.
            PermissionDialog.requestPermission(this,
                Manifest.permission.RECORD_AUDIO,
                onDenied = {
                    courseViewModel.setLearnSongId(song.id.orEmpty())
                    navigateTo(R.id.songLearnScreen, true)
                },
                onNeverAskAgain = {
                    courseViewModel.setLearnSongId(song.id.orEmpty())
                    navigateTo(R.id.songLearnScreen, true)
                },
                onGranted = {
                    courseViewModel.setLearnSongId(song.id.orEmpty())
                    navigateTo(R.id.songLearnScreen, true)
                }
            )
        }
    }
}
