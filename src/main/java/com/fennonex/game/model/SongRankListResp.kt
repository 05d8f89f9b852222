/*
 * Wraps one page of ranking entries with total count and page count, plus a single
 * SongRankListItem in user_list. All four fields are private and are only compared, hashed and
 * printed here.
 */
package com.fennonex.game.model

class SongRankListResp {

    private var total_count = 0
    private var total_pages = 0
    private var list: List<SongRankListItem>? = null
    private var user_list: SongRankListItem? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SongRankListResp

        if (total_count != other.total_count) return false
        if (total_pages != other.total_pages) return false
        if (list != other.list) return false
        // user_list holds one item rather than a list, so it is compared directly with
        // SongRankListItem.equals; null matches only null.
        if (user_list != other.user_list) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int's hashCode is the value itself. Worked: total_count = 3 and total_pages = 1 with
        // both lists null give 3, then 94, then 2914, then 90334.
        var result = total_count.hashCode()
        result = 31 * result + total_pages.hashCode()
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (user_list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongRankListResp(total_count=$total_count, total_pages=$total_pages, list=$list, user_list=$user_list)"
    }


}
