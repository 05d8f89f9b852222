/*
 * Inflates layoutId for each RecyclerView row and exposes a typed binding for the inflated view.
 */
package app.ladder.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil

/**
 * attachToRoot is false: parent only supplies the layout params, and RecyclerView attaches the row
 * itself.
 */
open class BindingViewHolder<BindingClass : ViewDataBinding>(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(
            layoutId,
            parent,
            false
        )
    ) {

    /**
     * The result of DataBindingUtil.bind is cast to BindingClass without a check, so the layout must
     * match the binding type the caller names.
     */
    val binding: BindingClass = DataBindingUtil.bind<BindingClass>(itemView) as BindingClass

    companion object
}
