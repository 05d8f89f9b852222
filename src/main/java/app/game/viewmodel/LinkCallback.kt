/*
 * Stores paged link results in the view model: a refresh replaces the links, sets total pages,
 * either selects the first link or posts the loaded state, then requests link info; later pages
 * append.
 */
package app.game.viewmodel

import com.fennonex.game.model.BaseWrapperModel
import com.fennonex.game.model.LinkList

class LinkCallback(
    private val isRefresh: Boolean,
    private val viewModel: CourseViewModel2,
    private val autoSelect: Boolean,
    private val basId: String
) : (BaseWrapperModel<LinkList>?) -> Unit {
    
    override fun invoke(model: BaseWrapperModel<LinkList>?) {
        if (isRefresh) {
            viewModel.links = model?.datas
            // With exactly one link, its speed id becomes the current one, so the info request
            // below sends it.
            if (viewModel.links?.list?.size == 1) {
                viewModel.currentSpeedId = viewModel.links?.list?.firstOrNull()?.speedId ?: ""
            }
            viewModel.updateLinkTotalPages(model?.datas?.total_pages ?: 1)
            if (autoSelect) {
                val linkId = model?.datas?.list?.firstOrNull()?.id
                // An empty list under autoSelect selects nothing and posts no load state at all.
                if (linkId != null) {
                    viewModel.selectLink(linkId, true)
                }
            } else {
                viewModel.loadState.postValue(1 to 0)
            }
            viewModel.requestLinkInfo(basId, "1", viewModel.currentSongId,
                viewModel.currentSpeedId, act = "link")
        } else {
            viewModel.links?.list?.addAll(model?.datas?.list ?: arrayListOf())
        }
    }
}
