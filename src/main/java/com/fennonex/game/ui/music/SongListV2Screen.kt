/*
 * Shows a paged, filterable song list in a grid, with a preview play button, a favourite toggle
 * and a star rating on each row. Songs come from the activity-scoped SongViewModel through
 * bindLiveData, which also drives the retry and empty views. positionMap records each loaded
 * song's index by id, so the favourite and score results, which carry only an id, can update the
 * matching row in place. Tapping a row checks microphone permission before opening the learn
 * screen, and the page title picks the analytics page name reported on resume and pause.
 */
package com.fennonex.game.ui.music

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayer
import app.game.viewmodel.SongViewModel
import util.setVisible
import app.ui.binding.SongItemBinding
import app.ui.binding.SongListScreenBinding
import app.util.UserPrefs
import app.util.displayImage
import app.util.hide
import app.util.intDpToPx
import app.util.loadImage
import app.util.logDebug
import app.util.setDebouncedClickListener
import app.dialog2.LoadingDialog
import app.dialog2.PermissionDialog
import com.fennonex.game.R
import com.fennonex.game.model.SongItemBeanV2
import com.umeng.analytics.MobclickAgent
import data.paging.LoadStatus
import data.paging.retry
import game.ui.base.BaseBindingFragment
import game.ui.base.LoadStateAdapter
import game.ui.base.bindLiveData

class SongListV2Screen : BaseBindingFragment<SongListScreenBinding>() {

    private val viewModel: SongViewModel by activityViewModels()
    private var loadingDialog3: LoadingDialog? = null
    /**
     * Song id to adapter index, filled from each data delivery; a null id is stored under "", and
     * for duplicate ids the last index wins.
     */
    private val positionMap = ArrayMap<String, Int>()

    // Cachear el inflater
    private val cachedInflater: LayoutInflater by lazy { LayoutInflater.from(requireContext()) }

    private val diffCallback = SongDiffCallback()

    /**
     * Read from the "title" argument in onViewCreated; used for the header and as the pageKeys
     * lookup in onResume/onPause.
     */
    private var pageTitle: String = ""

    private var playbackListener: PlaybackListener? = null

    companion object {
        /**
         * Maps the displayed page title to the page name sent to MobclickAgent; titles not listed
         * here send no page events.
         */
        private val pageKeys = hashMapOf(
            "我的收藏" to "my_favourites",
            "热门歌曲" to "hot_music",
            "儿童歌曲" to "kids_music",
            "流行歌曲" to "pop_music",
            "民族歌曲" to "folk_music",
            "影视游戏" to "filmsandgames_music",
            "古典钢琴曲" to "classical_music",
            "最新歌曲" to "new_music",
            "初级练习生" to "junior_trainee",
            "中级练习生" to "intermediate_trainee",
            "高级练习生" to "senior_trainee",
            "初级演奏家" to "junior_performer",
            "中级演奏家" to "intermediate_performer",
            "高级演奏家" to "senior_performer",
            "钢琴大咖" to "piano_master",
            "音乐领袖" to "music_leaders",
            "传奇大师" to "legendary_master"
        )
    }

    override fun createBinding(inflater: LayoutInflater): SongListScreenBinding {
        return SongListScreenBinding.inflate(inflater)
    }

    override val shouldTrackPageView: Boolean
        get() = false

    /**
     * Until the never-ask-again flag is set, the mic permission flow runs first and the granted,
     * denied and permanent-denial actions take the song from there; once it is set, the song id is
     * stored and navigation happens directly.
     */
    private fun startSongLearn(song: SongItemBeanV2) {
        if (!UserPrefs.permissionMicNeverAskAgain) {
            val activity = requireActivity()
            PermissionDialog.ensurePermission(activity, Manifest.permission.RECORD_AUDIO) {
                PermissionDialog.requestPermission(this,
                    Manifest.permission.RECORD_AUDIO,
                    onDenied = PermissionDeniedAction(this, song),
                    onNeverAskAgain = PermissionPermanentDenialAction(this, song),
                    onGranted = PermissionGrantedAction(this, song)
                )
            }
        } else {
            openSongLearn(song)
        }
    }

    internal fun openSongLearn(song: SongItemBeanV2) {
        // A null id is stored as "".
        courseViewModel.setLearnSongId(song.id ?: "")
        navigateTo(R.id.songLearnScreen, true)
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageTitle = arguments?.getString("title") ?: ""
        viewModel.typeSongList.switchMap { it.data }.observe(viewLifecycleOwner) {
        }
        binding?.run {
            btnBack.setDebouncedClickListener {
                navigateUp()
            }

            val filter: Pair<Boolean, String>? = viewModel.typeFilter.value
            // Only when the filter's flag is false and its key is "9999" are the empty texts and
            // icon replaced with the collection-empty ones; otherwise the layout defaults stay.
            if (filter != null && !filter.first && filter.second == "9999") {
                tvEmpty.text = "暂时没有收藏的歌曲呢"
                tvEmptyDesc.text = "赶快去收藏练习你喜欢的歌吧！"
                val icon = R.drawable.game_ic_music_list_collect_empty

                tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            }

            title.text = pageTitle

            // The adapter is set before bindLiveData so the paged list has a SongListAdapter to
            // feed.
            recyclerView.adapter = SongListAdapter()

            val rv = recyclerView
            viewModel.typeSongList.bindLiveData(
                viewLifecycleOwner,
                rv,
                errorView = retry.root,
                emptyView = empty,
                onList = { loadedSongs ->
                    logDebug("${loadedSongs.size}")
                    loadedSongs.forEachIndexed { index, songsV2 ->
                        positionMap[songsV2.id ?: ""] = index
                    }

                }, onState = { state ->
                    if (state.page == 1 && state.status == LoadStatus.LOADED) {
                        // A fresh first page invalidates the old indexes, so the map is rebuilt
                        // only from what onData delivers next.
                        positionMap.clear()
                    }
                })

            retry.retryBtn.setDebouncedClickListener {
                viewModel.typeSongList.retry()
            }

            viewModel.favoriteResult.observe(viewLifecycleOwner) {
                // Dismissed before the null check so the dialog opened by the favourite tap closes
                // even when no result arrives.
                loadingDialog3?.dismiss()
                if (it == null) {
                    return@observe
                }
                // The pair's first value is the song id; an id not yet in positionMap is ignored.
                val position = positionMap[it.first]
                if (position == null) {
                    return@observe
                }
                val adapter1 = recyclerView.adapter
                val adapter = adapter1 as? SongListAdapter
                adapter?.setSongFavorite(position, it.second)

            }

            viewModel.scoreResult.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                // For example, result ("42", 4) with song "42" at index 7 calls
                // updateSongRating(7, 4).
                val position = positionMap[it.first] ?: return@observe
                val adapter1 = recyclerView.adapter
                val adapter = adapter1 as? SongListAdapter
                adapter?.updateSongRating(position, it.second)
            }

            // Play-state changes reach the list through PlaybackListener, which receives this
            // screen's binding.
            playbackListener = PlaybackListener(this).also { AudioPlayer.addStateListener(it) }
        }
    }

    // 歌曲条目ViewHolder
    inner class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SongItemBinding = SongItemBinding.bind(itemView)

        /**
         * The cast needs the RecyclerView to use a GridLayoutManager; every row gets a 20dp bottom
         * margin.
         */
        init {
            // 预设置布局参数
            (binding.root.layoutParams as GridLayoutManager.LayoutParams).apply {
                bottomMargin = intDpToPx(20).toInt()
            }.let { binding.root.layoutParams = it }
        }

        @SuppressLint("SetTextI18n")
        fun bind3(data: SongItemBeanV2) {
            binding.run {
                coverCorner.hide()
                cover.displayImage(data.photoAddress ?: "")
                name.text = data.name
                author.text = data.singer

                // A null or empty difficulty name hides the tag; any other value shows it with
                // that text.
                data.difficutyName
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        tagDifficult.setVisible()
                        tagDifficult.text = data.difficutyName
                    } ?: tagDifficult.hide()

                // isCollect is a string flag: only "1" shows the selected favourite icon.
                coverCornerCollect.setImageResource(
                    if (data.isCollect == "1")
                        R.drawable.game_ic_music_corner_collect_sel
                    else
                        R.drawable.game_ic_music_corner_collect
                )

                if (data.audio.isNullOrEmpty()) {
                    btnMusicToggle.hide()
                } else {
                    btnMusicToggle.setVisible()
                    // The icon and playing animation come from whether this row's audio URL is the
                    // active one at bind time.
                    val isPlaying = AudioPlayer.isUrlActive(data.audio)
                    btnMusicToggle.setImageResource(
                        if (isPlaying) {
                            R.drawable.game_ic_content_pause
                        } else {
                            R.drawable.game_ic_content_play
                        }
                    )
                    if (isPlaying) {
                        viewMusicPlaying.setVisible()
                        viewMusicPlaying.loadImage("file:///android_asset/game_ic_audio_playing.gif")
                    } else {
                        viewMusicPlaying.hide()
                    }
                    // The pause icon is set at once when this URL was not active, then the whole
                    // list is rebound so every row reads isUrlActive again and redraws its icon
                    // and animation.
                    btnMusicToggle.setDebouncedClickListener {
                        if (!AudioPlayer.isUrlActive(data.audio)) {
                            btnMusicToggle.setImageResource(R.drawable.game_ic_music_home_media_pause)
                        }
                        AudioPlayer.play(data.audio)
                        this@SongListV2Screen.binding?.recyclerView?.adapter?.notifyDataSetChanged()
                    }
                }

                // 设置点击监听器
                root.setDebouncedClickListener { startSongLearn(data) }
                coverCornerCollect.setDebouncedClickListener {
                    // The dialog is kept in loadingDialog3 so the favoriteResult observer can
                    // dismiss it.
                    loadingDialog3 = LoadingDialog.show(parentFragmentManager)
                    // Requests the opposite of the current state: "1" asks to unfavourite,
                    // anything else asks to favourite.
                    viewModel.updateFavorite(data.id ?: "", data.isCollect != "1")
                }

                ratingBar.rating = data.stars.toFloat()
            }
        }
    }

    // 差异化更新回调
    internal class SongDiffCallback : DiffUtil.ItemCallback<SongItemBeanV2>() {
        /**
         * Rows are matched by id, and the contents by the bean's equals.
         */
        override fun areItemsTheSame(oldItem: SongItemBeanV2, newItem: SongItemBeanV2): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SongItemBeanV2, newItem: SongItemBeanV2): Boolean {
            return oldItem == newItem
        }
    }

    // 歌曲列表适配器
    inner class SongListAdapter : LoadStateAdapter<SongItemBeanV2, RecyclerView.ViewHolder>(diffCallback) {

        /**
         * Every view type, footer included, is inflated as a song row, which is why
         * onBindViewHolder can cast any holder to SongViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = cachedInflater.inflate(R.layout.game_item_music_song_v2, parent, false)
            return SongViewHolder(view)
        }

        /**
         * -1 marks the footer position reported by LoadStateAdapter, 1 marks a song row.
         */
        override fun getItemViewType(position: Int): Int {
            if (isFooterPosition(position)) {
                return -1
            }
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as SongViewHolder
            // The footer row has no song, so its text is only cleared.
            if (getItemViewType(position) == -1) {
                viewHolder.binding.apply {
                    name.text = ""
                    author.text = ""
                }
                return
            }
            val data = getItem(position) ?: return
            viewHolder.bind3(data)
        }

        /**
         * Mutates the loaded bean in place and redraws that row; a position with no item leaves
         * nothing changed, though the notify still runs.
         */
        fun setSongFavorite(position: Int, favorite: Boolean) {
            val song = getItem(position)
            song?.isCollect = if (favorite) "1" else "0"
            notifyItemChanged(position)
        }

        /**
         * For example, stars 2 and rating 3 sets 3 and redraws; rating 1 or 2 leaves the row as it
         * is.
         */
        fun updateSongRating(position: Int, rating: Int) {
            val song = (getItem(position) ?: return) as SongItemBeanV2
            // 只允许提高分数
            if (song.stars < rating) {
                song.stars = rating
                notifyItemChanged(position)
            }
        }

        /**
         * The view type goes in the upper 32 bits and the numeric id in the lower ones: id "42"
         * gives (1 shl 32) + 42 = 4294967338, a non-numeric or null id gives 4294967296, and the
         * footer gives -1L shl 32 = -4294967296.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            if (type == 1) {
                val typeId = type.toLong() shl 32
                val data = getItem(position) as SongItemBeanV2
                val itemId = data.id?.toLongOrNull() ?: 0L
                return typeId + itemId
            } else {
                return type.toLong() shl 32
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the fragment leaves the foreground.
        AudioPlayer.release()
    }
    override fun onResume() {
        super.onResume()
        // onPageStart and onPageEnd use the same key, so each resumed page is closed by its
        // matching pause.
        pageKeys[pageTitle]?.let { MobclickAgent.onPageStart(it) }
    }

    override fun onPause() {
        super.onPause()
        pageKeys[pageTitle]?.let { MobclickAgent.onPageEnd(it) }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        playbackListener?.let { AudioPlayer.removeStateListener(it) }
        playbackListener = null
    }
}
