/*
 * Holds a binding so adapters can reach it from the ViewHolder.
 */
package game.ui.base

import androidx.recyclerview.widget.RecyclerView
import h2.a_2

class BindingViewHolder(viewBinding: a_2) : RecyclerView.ViewHolder(viewBinding.root) {
    val binding: a_2 = viewBinding
}
