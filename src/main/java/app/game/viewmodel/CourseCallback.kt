/*
 * Stores course links in the view model: a refresh replaces them, inserts an empty item at index
 * 0, posts the loaded state, requests course link info and refreshes link state; later pages
 * append.
 */
package app.game.viewmodel

import com.fennonex.game.model.BaseWrapperModel
import com.fennonex.game.model.LinkList

class CourseCallback(
    private val isRefresh: Boolean,
    private val viewModel: CourseViewModel2,
    private val basId: String
) : (BaseWrapperModel<LinkList>?) -> Unit {
    
    override fun invoke(model: BaseWrapperModel<LinkList>?) {
        if (isRefresh) {
            viewModel.courseLinks = model?.datas
            // The empty item is inserted only when the response held data with a non-null list.
            viewModel.courseLinks?.let { links ->
                links.list?.add(0, LinkList.LinkItem.createEmpty())
            }
            viewModel.updateLinkTotalPages(model?.datas?.total_pages ?: 1)
            viewModel.loadState.postValue(1 to 0)
            viewModel.requestLinkInfo(basId, "1", 
                viewModel.currentSongId, act = "course")
            viewModel.refreshLinkState(viewModel.currentSongId)
        } else {
            viewModel.courseLinks?.list?.addAll(model?.datas?.list ?: arrayListOf())
        }
    }
}
