/*
 * Holds the state for the song list screens and turns each trigger value into a paged stream of
 * songs. Four nested pagers each wrap a PagingBuilder in LiveDataUtil.switchMap over one
 * MutableLiveData trigger. Posting pageNumber, title, subtitle or detailKeys therefore starts a
 * fresh list for that value. Each pager's request calls one Apis endpoint through PagingList.load
 * and maps the response page to items. Some pagers also post side values such as songList and tips
 * back into this view model.
 */
package app.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClients
import app.paging.PagingConfig
import app.paging.PagingSource
import app.util.LiveDataUtil
import com.fennonex.game.model.MusicHomeSongCourse
import com.fennonex.game.model.SongDetailItem
import com.fennonex.game.model.SongInfo
import com.fennonex.game.model.SongItemBean
import com.fennonex.game.model.SongItemBeanV2
import com.fennonex.game.model.SongListModel
import com.fennonex.game.model.SongRankListResp
import com.google.gson.reflect.TypeToken
import data.paging.DataHolder
import data.paging.PagingBuilder

class SongListViewModel : ViewModel() {

    var pageNumber = MutableLiveData<Int>()
    val songList = MutableLiveData<SongListModel>()
    /**
     * buildLiveData reads viewModel.pageNumber as soon as it runs. Kotlin runs property
     * initializers from top to bottom, so each trigger (pageNumber, title, subtitle, detailKeys)
     * must stay declared above the pager built from it, or it would still be null here.
     */
    val homeSongs = HomeSongPager(this).load()
    var listAction = LIST_ACTION_RECOMMEND
    var lastKeyword: String = ""
    var lastCategory: String = ""

    var title = MutableLiveData<String>()
    val newSongs = NewSongPager(this).load()

    var subtitle = MutableLiveData<String>()
    var tips = MutableLiveData<String>()
    val categorySongs = CategorySongPager(this).load()

    val songInfo = MutableLiveData<SongInfo>()
    var detailKeyword: String = ""
    var detailType: String = ""
    val detailKeys = MutableLiveData<Triple<String, String, String>>()
    val songDetails = SongDetailPager(this).load()

    /**
     * Starts at 0 rather than null, so it holds a value from the moment the view model is
     * constructed.
     */
    val loadingState: MutableLiveData<Int> = MutableLiveData(0)

    val courses = arrayListOf<MusicHomeSongCourse>()
    val songItems = arrayListOf<SongItemBeanV2>()

    val pendingCourses = arrayListOf<MusicHomeSongCourse>()
    val pendingSongs = arrayListOf<SongItemBeanV2>()

    val pageCountState = MutableLiveData<Triple<Boolean,Int,Int>>()
    /**
     * Pages play links for the Triple in detailKeys, whose first, second and third parts go to
     * getPlayLinkListByOpern in that order.
     */
    class SongDetailPager(
        private val viewModel: SongListViewModel
    ) : PagingSource<SongDetailItem, Triple<String, String, String>> {

        // Holds the last page number, taken from total_pages of the first response. One instance
        // serves every key, so the old limit stays until the new key's page 1 arrives.
        private var page = 1
        override fun load(): LiveData<DataHolder<SongDetailItem>> {
            // Each new detailKeys value builds a new paged list, and a null value throws at the !!
            // below.
            return LiveDataUtil.switchMap(viewModel.detailKeys) { part ->
                PagingBuilder<SongDetailItem, Triple<String, String, String>>()
                    .setRequestFn(this::request)
                    .setNextPageFn { pageNum, _, _ ->
                        if (pageNum < page) {
                            // Keeps paging while below the known last page. With total_pages 3
                            // this asks for pages 2 and 3, then returns null at 3 and stops.
                            pageNum + 1
                        } else {
                            null
                        }
                    }
                    .setParam(part!!)
                    .build()
            }
        }

        override fun request(
            pageNo: Int,
            pageSize: Int,
            part: Triple<String, String, String>?,
            success: (List<SongDetailItem>, Boolean, Boolean) -> Unit,
            failure: (Int, String) -> Unit,
            refresh: Boolean
        ) {
            // A null part sends three empty strings, and the pageSize argument is not passed to
            // the request.
            PagingSource.load(
                ApiClients.api.getPlayLinkList(part?.first ?: "",
                    part?.second ?: ""
                ,part?.third ?: ""
                ),
                PagingConfig.default(),
                null,
                null,
                object : TypeToken<ArrayList<SongDetailItem>>() {}.type,
                pageNo,
                success,
                failure,
                refresh,
                null
            ) { pageIndex, dataPagination, _ ->
                if (pageIndex == 1) {
                    // Only page 1 updates the limit. A missing total_pages gives 1, so no page
                    // past the first is asked for.
                    page = dataPagination?.datas?.total_pages ?: 1
                }
                dataPagination?.datas?.list
            }
        }
    }

    /**
     * Pages songs for the title trigger, 21 per request, and falls back to "new" when the title is
     * null.
     */
    class NewSongPager(
        private val viewModel: SongListViewModel
    ) : PagingSource<SongItemBean, String> {

        private var page = 1

        override fun load(): LiveData<DataHolder<SongItemBean>> {
            return LiveDataUtil.switchMap(viewModel.title) { title ->
                PagingBuilder<SongItemBean, String>()
                    .setRequestFn(this::request)
                    .setNextPageFn { pageNum, _, _ ->
                        if (pageNum < page) pageNum + 1
                        else null
                    }
                    .setParam(title!!)
                    .build()
            }
        }

        override fun request(
            pageNo: Int,
            pageSize: Int,
            title: String?,
            success: (List<SongItemBean>, Boolean, Boolean) -> Unit,
            failure: (Int, String) -> Unit,
            refresh: Boolean
        ) {
            PagingSource.load(
                ApiClients.api.getMoreSongList(title ?: "new", pageNo, 21),
                PagingConfig.default(),
                null,
                null,
                object : TypeToken<ArrayList<SongItemBean>?>() {}.type,
                pageNo,
                success,
                failure,
                refresh,
                null
            ) { pageIndex, dataPagination, _ ->
                if (pageIndex == 1) {
                    // The first page's totalCount, divided into pages of 21, becomes the limit
                    // that setNextPageFn compares pageNum against, and a missing value gives 1.
                    page = dataPagination?.datas?.total_count?.let { (it + 20) / 21 } ?: 1
                }
                dataPagination?.datas?.list
            }
        }
    }

    /**
     * Pages songs for the category in subtitle, 21 per request, and posts the first page's logo to
     * tips.
     */
    class CategorySongPager(
        private val viewModel: SongListViewModel
    ) : PagingSource<SongItemBean, String> {

        private var page = 1

        override fun load(): LiveData<DataHolder<SongItemBean>> {
            return LiveDataUtil.switchMap(viewModel.subtitle) { category ->
                PagingBuilder<SongItemBean, String>()
                    .setRequestFn(this::request)
                    .setNextPageFn { pageNum, _, _ ->
                        if (pageNum < page) pageNum + 1
                        else null
                    }
                    .setParam(category!!)
                    .build()
            }
        }

        override fun request(
            pageNo: Int,
            pageSize: Int,
            category: String?,
            success: (List<SongItemBean>, Boolean, Boolean) -> Unit,
            failure: (Int, String) -> Unit,
            refresh: Boolean
        ) {
            PagingSource.load(
                ApiClients.api.getSongList(category ?: "", pageNo, 21),
                PagingConfig.default(),
                null,
                null,
                object : TypeToken<ArrayList<SongItemBean>?>() {}.type,
                pageNo,
                success,
                failure,
                refresh,
                null
            ) { pageIndex, dataPagination, _ ->
                if (pageIndex == 1) {
                    // postValue lets the callback update tips from any thread. An absent logo
                    // posts an empty string, which replaces the previous category's tips.
                    viewModel.tips.postValue(dataPagination?.datas?.logo ?: "")
                    page = dataPagination?.datas?.total_count?.let { (it + 20) / 21 } ?: 1
                }
                dataPagination?.datas?.list
            }
        }
    }

    /**
     * Pages the home index as a mixed list of Int section markers and song items, which is why its
     * item type is Any.
     */
    class HomeSongPager(
        private val viewModel: SongListViewModel
    ) : PagingSource<Any, Int> {

        override fun load(): LiveData<DataHolder<Any>> {
            return LiveDataUtil.switchMap(viewModel.pageNumber) {
                PagingBuilder<Any, Int>()
                    .setRequestFn(this::request)
                    .setNextPageFn { pageNum, pageSize, items ->
                        if (pageSize > items.size) {
                            // Stops once a page returns fewer items than the page size the builder
                            // passes in. On page 1 the section markers count toward items.size as
                            // well.
                            null
                        } else {
                            pageNum + 1
                        }
                    }
                    .setParam(it!!)
                    .build()
            }
        }

        override fun request(
            pageNo: Int,
            pageSize: Int,
            page: Int?,
            success: (List<Any>, Boolean, Boolean) -> Unit,
            failure: (Int, String) -> Unit,
            refresh: Boolean
        ) {
            // Asks for 1000 items per page regardless of pageSize. The TypeToken names
            // SongItemBean lists, but the mapping lambda below builds the returned list itself.
            PagingSource.load(
                ApiClients.api.getSongIndex(pageNo, 1000),
                PagingConfig.default(),
                null,
                null,
                object : TypeToken<ArrayList<SongItemBean>?>() {}.type,
                pageNo,
                success,
                failure,
                refresh,
                null
            ) { pageIndex, dataPagination, _ ->
                if (pageIndex == 1) {
                    // The first page holds a section marker (2 to 6) for each non-empty home section
                    val list = arrayListOf<Any>()
                    val songListModel = dataPagination?.datas?.songListModel
                    if (songListModel != null) {
                        // Publishes the whole model so each section can read its own list from
                        // songList, while the pager carries only markers for those sections.
                        viewModel.songList.postValue(songListModel)
                        if (!songListModel.recommendList.isNullOrEmpty()) {
                            list.add(2)
                        }
                        if (!songListModel.freeList.isNullOrEmpty()) {
                            list.add(3)
                        }
                        if (!songListModel.songTypeList.isNullOrEmpty()) {
                            list.add(4)
                        }
                        if (!songListModel.newSongList.isNullOrEmpty()) {
                            list.add(5)
                        }
                        if (!songListModel.songList.list.isNullOrEmpty()) {
                            list.add(6)
                            // The songs follow marker 6 in the same list, so marker 6 heads them.
                            // For example, a non-empty recommendList and freeList plus 10 songs
                            // give [2, 3, 6, song1 … song10].
                            list.addAll(songListModel.songList.list)
                        }
                    }
                    list
                } else {
                    // Later pages carry only plain songs with no markers, and a null anywhere in
                    // the chain yields null.
                    dataPagination?.datas?.songListModel?.songList?.list
                }
            }
        }
    }

    /**
     * Nothing in this class fills rankList, so it is set from outside.
     */
    val rankList = MutableLiveData<SongRankListResp>()


    companion object {
        /** The list the music home opens with (the recommended songs). */
        const val LIST_ACTION_RECOMMEND = 0
    }
}
