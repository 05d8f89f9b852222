/*
 * Base of the screens' list adapters (written from its subclasses): rows are BindingViewHolders,
 * each holding the binding of its row layout.
 */
package game.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter : RecyclerView.Adapter<BindingViewHolder>()
