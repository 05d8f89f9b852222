package com.fennonex.game.model

/**
 * Holds one page of ranking entries plus the current user's own entry. Its counts start at 0
 * rather than null, and equality compares user_list by value through RankItemModel.equals.
 */
class RankListModel {
    /**
     * 排行列表
     */
    private var list: List<RankItemModel>? = null
    /**
     * No getter reads total_count, so it shows up only in equality, hashing and toString.
     */
    private var total_count: Int = 0
    private var total_pages: Int = 0
    /**
     * Holds a single RankItemModel, not a list, and stays null when there is none.
     */
    private var user_list: RankItemModel? = null//用户数据

    fun getList() = list

    fun getTotalPages() = total_pages

    fun getUserList() = user_list

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankListModel) return false

        if (list != other.list) return false
        if (total_count != other.total_count) return false
        if (total_pages != other.total_pages) return false
        if (user_list != other.user_list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list?.hashCode() ?: 0
        result = 31 * result + total_count.hashCode()
        result = 31 * result + total_pages.hashCode()
        result = 31 * result + (user_list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RankListModel(list=$list, total_count=$total_count, total_pages=$total_pages, user_list=$user_list)"
    }

}
