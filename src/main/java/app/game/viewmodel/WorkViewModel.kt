/*
 * Loads the work list from the API and tracks the current work by index. currentWork is null when
 * the list is unset or position is outside it.
 */
package app.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennonex.game.model.BaseWrapperModel
import com.fennonex.game.model.WorkBean
import com.fennonex.game.model.WorkBeanList
import app.network.ApiClients
import app.network.doRequest
import app.util.GameUtil

class WorkViewModel  : ViewModel() {

    // 所有作品
    val works = MutableLiveData<List<WorkBean>>()

    // 当前作品索引
    var position = 0

    // 当前作品
    val currentWork: WorkBean?
        get() = works.value?.getOrNull(position)

    fun loadWorks() {
        ApiClients.api.getTaskHome()
            .doRequest({ model: BaseWrapperModel<WorkBeanList>? ->
                works.postValue(model?.datas?.list ?: emptyList())
            }, { isNetError: Boolean, code: Int, msg: String? ->
                works.postValue(emptyList())
                GameUtil.showToast(msg)
            })
    }
}
