/*
 * Hands the link list from a response to the caller, using an empty list when the model, its data
 * or its list is null.
 */
package app.game.viewmodel

import com.fennonex.game.model.BaseWrapperModel
import com.fennonex.game.model.LinkList

class LinkListCallback(
    private val onLinkListReady: (List<LinkList.LinkItem>) -> Unit
) : (BaseWrapperModel<LinkList>?) -> Unit {
    
    override fun invoke(model: BaseWrapperModel<LinkList>?) {
        val list = model?.datas?.list ?: arrayListOf()
        onLinkListReady.invoke(list)
    }
}
