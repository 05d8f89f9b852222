/*
 * Holds a binding so adapters can reach it from the ViewHolder.
 */
package game.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    val viewBinding: ViewBinding = viewBinding
}
