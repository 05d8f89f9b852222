/*
 * Describes one page of items of type T together with a total count and a page count. It has no
 * accessors, so these fields are seen only through equality, hashing and toString.
 */
package com.fennonex.game.model

class PagedListBean<T> : BaseModel() {
    private var list            : List<T>? = null
    private var total_count     : Int?     = null
    private var total_pages     : Int?     = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type argument is erased at runtime, so two beans with different T still compare
        // equal when their lists hold equal elements.
        if (other !is PagedListBean<*>) return false

        if (list != other.list) return false
        if (total_count != other.total_count) return false
        if (total_pages != other.total_pages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list?.hashCode() ?: 0
        result = 31 * result + (total_count?.hashCode() ?: 0)
        result = 31 * result + (total_pages?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PagedListBean(list=$list, total_count=$total_count, total_pages=$total_pages)"
    }


}
