/*
 * Defines list items carrying an id, with a shared DiffUtil callback: same item means equals, and
 * same contents means matching itemId.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil

interface CcItem {
  val itemCc : Int

  val itemId: Long

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<CcItem>() {

      override fun areItemsTheSame(
        oldItemCc: CcItem, newItemCc: CcItem
      ) = oldItemCc == newItemCc

      override fun areContentsTheSame(
        oldItemCc: CcItem, newItemCc: CcItem
      ) = oldItemCc.itemId == newItemCc.itemId
    }
  }
}
