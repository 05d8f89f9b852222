/*
 * Inflates layoutId for each RecyclerView row and exposes a typed binding for the inflated view.
 */
package app.ladder.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import v0.BindingUtils
import v0.ViewBindings

/**
 * attachToRoot is false: parent only supplies the layout params, and RecyclerView attaches the row
 * itself.
 */
open class BindingViewHolder<BindingClass : BindingUtils?>(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(
            layoutId,
            parent,
            false
        )
    ) {

    /**
     * The result of ViewBindings.bind is cast to BindingClass without a check, so the layout must
     * match the binding type the caller names.
     */
    val binding: BindingClass = ViewBindings.bind(itemView) as BindingClass

    companion object
}
