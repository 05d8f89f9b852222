/*
 * Inflates the given layout for a RecyclerView row and keeps a binding built from that view. The
 * view is not attached to the parent, because RecyclerView adds it itself.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BindingViewHolder<BindingClass : ViewDataBinding>(parent: ViewGroup, @LayoutRes res: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(res, parent, false)) {

    private val binding = DataBindingUtil.bind<BindingClass>(itemView)!!

    fun getBinding(): BindingClass {
        return binding
    }

    companion object

}
