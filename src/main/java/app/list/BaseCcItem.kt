/*
 * A list row with a view type and a stable id, as the paged lists' adapters read them (CcItem).
 */
package app.list

abstract class BaseCcItem : CcItem {
    abstract fun getItemType(): Int

    abstract fun getItemId(): Int

    override val itemCc: Int
        get() = getItemType()

    override val itemId: Long
        get() = getItemId().toLong()
}
