/*
 * Base adapter for lists that mix data rows with one load-state row. The state row uses view type
 * -1 and item id -1 and is bound from the adapter's state. Every other row goes to the subclass's
 * create and bind methods.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ListStateAdapter<T : CcItem> :
    BaseListAdapter<CcItem, RecyclerView.ViewHolder>(CcItem.diffCallback) {

    // View type -1 marks the load-state row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == -1) createStateViewHolder(
            parent,
            retryCallback = { retry() }) else createItemViewHolder(parent, viewType)

    override fun getItemId(position: Int) =
        if (isStateItem(position)) -1L else getItem(position)?.itemId ?: -1L

    override fun getItemViewType(position: Int) =
        if (isStateItem(position)) -1 else getItem(position)?.itemCc ?: -1

    /**
     * A CcViewHolder is treated as the state row. Any other holder gets the item at that position,
     * and the bind is skipped when that item is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CcViewHolder)?.bind(state) ?: run {
            (getItem(position) as? T)?.let { bindItem(holder, position, it) }
        }
    }

    abstract fun createItemViewHolder(parentViewGroup: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder

    abstract fun retry()

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: T)

    /**
     * onCreateViewHolder passes no hasRetry, so it is false unless a subclass overrides this
     * method.
     */
    open fun createStateViewHolder(
        parent: ViewGroup,
        hasRetry: Boolean = false,
        retryCallback: () -> Unit
    ) = CcViewHolder.create(parent, hasRetry) { retryCallback.invoke() }
}
