/*
 * Backs the song screens with LiveData: home sections, favorite toggling, a paged song search
 * keyed by songId, and a paged type or keyword list keyed by typeFilter. Each paging source
 * rebuilds its pager through switchMap whenever its key LiveData changes. The first page's
 * response stores the total page count in that source's page field, and the next-page function
 * reads it to stop paging. All results are delivered with postValue, so the callbacks may run on
 * any thread.
 */
package app.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClients
import app.network.doRequest
import app.paging.PagingConfig
import app.paging.PagingSource
import app.util.GameUtil
import app.util.LiveDataUtil
import com.fennonex.game.model.SongInfoModel
import com.fennonex.game.model.SongItemBeanV2
import data.paging.DataHolder
import data.paging.PagingBuilder
import com.google.gson.reflect.TypeToken

class SongViewModel : ViewModel() {

    val operationResult = MutableLiveData<Pair<String, Boolean>>()

    val listResult = MutableLiveData<List<Any>>()

    // 搜索
    var songId = MutableLiveData<String>()
    var loading = MutableLiveData<Boolean>()
    /**
     * Must stay below songId: this initializer calls buildLiveData, which reads songId during
     * construction, and Kotlin initializes properties in declaration order.
     */
    val songList = SongListDataSource().load()

    // 类型
    var typeFilter = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Like songList, this depends on typeFilter already being initialized above it.
     */
    val typeSongList = TypeSongListDataSource().load()
    /**
     * isSearch selects the search endpoint instead of the by-type endpoint, and typeId is passed
     * to whichever one is chosen.
     */
    fun postTypeFilter(isSearch: Boolean, typeId: String) {
        byDifficulty = false
        typeFilter.postValue(Pair(isSearch, typeId))
    }

    /** Set by postDifficultyFilter: the list then holds the songs of a difficulty (the music home's "more"). */
    private var byDifficulty = false

    fun postDifficultyFilter(difficultyId: String) {
        byDifficulty = true
        typeFilter.postValue(Pair(false, difficultyId))
    }

    // 我的喜欢
    val favoriteResult = MutableLiveData<Pair<String, Boolean>?>()
    /**
     * Observers get the (scoreId, add) pair on success and null on failure, where the server
     * message is also shown as a toast.
     */
    fun updateFavorite(scoreId: String, add: Boolean) {
        doRequest(ApiClients.api.collectSong(scoreId, if (add) "add" else "del"), {
            favoriteResult.postValue(Pair(scoreId, add))
        }, { _, _, msg ->
            favoriteResult.postValue(null)
            GameUtil.showToast(msg)
        })
    }

    // 曲谱详情
    val scoreResult = MutableLiveData<Pair<String, Int>>()
    val songInfo = MutableLiveData<SongInfoModel>()

    /** Loads the song home that the play screens start from (run by the splash screen). */
    fun prepare() {
        loadSongHome()
    }

    fun loadSongHome() {
        // Errors are ignored, and nothing is posted when the response has no list.
        doRequest(ApiClients.api.getSongHome(), { res ->
            val list = ArrayList<Any>()
            res?.datas?.list?.let {
                if (it.songTypeList?.isNotEmpty() == true) {
                    // The whole type list becomes one entry, followed by each difficulty item. For
                    // example, 3 types and 2 difficulties post a list of 3 entries.
                    list.add(it.songTypeList)
                }
                list.addAll(it.songDifficutyList ?: arrayListOf())
                listResult.postValue(list)
            }
        }, { _, _, _ -> })
    }

    inner class SongListDataSource : PagingSource<SongItemBeanV2, String> {

        // total number of pages reported by the first page
        var page: Int = 1

        /**
         * Posting a null songId makes setParam(it!!) throw.
         */
        override fun load(): LiveData<DataHolder<SongItemBeanV2>> = LiveDataUtil.switchMap(songId) {
            PagingBuilder<SongItemBeanV2, String>()
                .setRequestFn(::request)
                .setNextPageFn { page, _, _ ->
                    if (page < this.page) page + 1 else null
                }
                .setParam(it!!)
                .build()
        }

        override fun request(
            page: Int,
            pageSize: Int,
            params: String?,
            success: (data: List<SongItemBeanV2>, isFirstPage: Boolean, isEnd: Boolean) -> Unit,
            error: (errorCode: Int, errorMsg: String) -> Unit,
            isRefreshing: Boolean
        ) {
            loading.postValue(false)
            // The page size is fixed at 21, and the pager's pageSize is ignored.
            val req = ApiClients.api.searchSongs(params.orEmpty(), page, 21)
            PagingSource.load(
                req,
                PagingConfig.default(),
                null,
                object : TypeToken<ArrayList<SongItemBeanV2?>>() {}.type,
                null,
                page,
                success,
                error,
                isRefreshing,
                null,
                { p, res, _ ->
                    if (p == 1) {
                        // A missing total_pages defaults to 1, so no further pages are requested.
                        this@SongListDataSource.page = res?.datas?.total_pages ?: 1
                        loading.postValue(res?.datas?.copyright != null)
                    }
                    res?.datas?.list
                }
            )
        }

    }

    inner class TypeSongListDataSource : PagingSource<SongItemBeanV2, Pair<Boolean, String>> {

        // total number of pages reported by the first page
        var page: Int = 1

        override fun load(): LiveData<DataHolder<SongItemBeanV2>> = LiveDataUtil.switchMap(typeFilter) {
            PagingBuilder<SongItemBeanV2, Pair<Boolean, String>>()
                .setRequestFn(::request)
                .setNextPageFn { page, _, _ ->
                    if (page < this.page) page + 1 else null
                }
                .setParam(it!!)
                .build()
        }

        override fun request(
            page: Int,
            pageSize: Int,
            params: Pair<Boolean, String>?,
            success: (data: List<SongItemBeanV2>, isFirstPage: Boolean, isEnd: Boolean) -> Unit,
            error: (errorCode: Int, errorMsg: String) -> Unit,
            isRefreshing: Boolean
        ) {
            // Null params make both endpoints receive an empty id.
            val typeId = params?.second.orEmpty()
            val req = if (params?.first == true) {
                // Unlike the song search, both endpoints here use the pager's pageSize.
                ApiClients.api.searchSongs(typeId, page, pageSize)
            } else if (byDifficulty) {
                ApiClients.api.getSongListByDifficultyID(typeId, page, pageSize)
            } else {
                ApiClients.api.getSongListByType(typeId, page, pageSize)
            }
            PagingSource.load(
                req,
                PagingConfig.default(),
                null,
                object : TypeToken<ArrayList<SongItemBeanV2?>>() {}.type,
                null,
                page,
                success,
                error,
                isRefreshing,
                null,
                { p, res, _ ->
                    if (p == 1) {
                        // Only the first page updates the total, so later pages cannot change
                        // where paging stops.
                        this@TypeSongListDataSource.page = res?.datas?.total_pages ?: 1
                    }
                    res?.datas?.list
                }
            )
        }

    }
}
