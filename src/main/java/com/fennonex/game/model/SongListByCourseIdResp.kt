/*
 * Wraps a paged list of SongItemBean with its total count and page count, and compares, hashes and
 * prints all three. The fields are private with no accessors, so only these three methods read
 * them.
 */
package com.fennonex.game.model

class SongListByCourseIdResp {

    private var total_count = 0
    private var total_pages = 0
    private var list: List<SongItemBean>? = null



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SongListByCourseIdResp

        if (total_count != other.total_count) return false
        if (total_pages != other.total_pages) return false
        // List equality is element-wise and order-sensitive, using SongItemBean's own equals; a
        // null list matches only null.
        if (list != other.list) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = total_count.hashCode()
        result = 31 * result + total_pages.hashCode()
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }



    override fun toString(): String {
        return "SongListByCourseIdResp(total_count=$total_count, total_pages=$total_pages, list=$list)"
    }
}
