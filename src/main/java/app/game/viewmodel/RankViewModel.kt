/*
 * Exposes a paged ranking list that reloads whenever keyword changes. RankPagingSource switches on
 * keyword and builds a pager whose request fetches 20 items per page, using the keyword as the
 * ranking type. Its next-page rule stops at the total page count read from page one. Page one also
 * publishes its whole model to rankList and sets pageIndex to 1, and its first three items are
 * dropped from the paged list.
 */
package app.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennonex.game.model.RankItemModel
import com.fennonex.game.model.RankListModel
import app.network.ApiClients
import data.paging.DataHolder
import data.paging.PagingBuilder
import app.paging.PagingConfig
import app.paging.PagingSource
import app.util.LiveDataUtil

class RankViewModel : ViewModel() {

    val keyword = MutableLiveData<String>()
    val rankList = MutableLiveData<RankListModel>()
    var flag = MutableLiveData<Boolean>()
    private class RankItemListType : com.google.gson.reflect.TypeToken<ArrayList<RankItemModel>>()

    private inner class RankPagingSource : PagingSource<RankItemModel, String> {

        // 总页数
        var page = 1

        // Each new keyword value builds a fresh pager; a null keyword makes it!! throw.
        override fun load(): LiveData<DataHolder<RankItemModel>> = LiveDataUtil.switchMap(keyword) {
            PagingBuilder<RankItemModel, String>()
                .setRequestFn(::request)
                .setNextPageFn { page, totalPage, model ->
                    if (page < this.page) page + 1 else null
                }
                .setParam(it!!)
                .build()
        }

        override fun request(
            pageIndex: Int,
            pageSize: Int,
            type: String?,
            success: (List<RankItemModel>, Boolean, Boolean) -> Unit,
            error: (Int, String) -> Unit,
            autoRetry: Boolean
        ) {
            PagingSource.load(
                ApiClients.api.getUserDurationRank(type ?: "day", pageIndex, 20),
                PagingConfig.default(), null, null, RankItemListType().type, pageIndex, success, error, autoRetry, null
            ) { index, model, _ ->
                // 第一页：记录总页数，列表跳过前三项
                if (index == 1) {
                    this@RankViewModel.pageIndex.postValue(1)
                    page = model?.datas?.totalPages ?: 1
                    rankList.postValue(model?.datas)
                    val size = model?.datas?.list?.size ?: 0
                    // With 5 items the paged list gets the items at indices 3 and 4; with 3 or
                    // fewer it gets an empty list.
                    if (size > 3) {
                        model!!.datas!!.list!!.subList(3, size)
                    } else {
                        emptyList()
                    }
                } else {
                    model?.datas?.list
                }
            }
        }
    }

    val ranks = RankPagingSource().load()

    val pageIndex = MutableLiveData<Int>()
}
