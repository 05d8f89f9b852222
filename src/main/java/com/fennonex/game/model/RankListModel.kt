package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

/**
 * Holds one page of ranking entries plus the current user's own entry. Its counts start at 0
 * rather than null, and equality compares user_list by value through RankItemModel.equals.
 */
class RankListModel {
    /**
     * 排行列表
     */
    var list: List<RankItemModel>? = null
        private set
    /**
     * No getter reads total_count, so it shows up only in equality, hashing and toString.
     */
    private var total_count: Int = 0
    @SerializedName("total_pages") var totalPages: Int = 0
        private set
    /**
     * Holds a single RankItemModel, not a list, and stays null when there is none.
     */
    @SerializedName("user_list") var userList: RankItemModel? = null//用户数据
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankListModel) return false

        if (list != other.list) return false
        if (total_count != other.total_count) return false
        if (totalPages != other.totalPages) return false
        if (userList != other.userList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list?.hashCode() ?: 0
        result = 31 * result + total_count.hashCode()
        result = 31 * result + totalPages.hashCode()
        result = 31 * result + (userList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RankListModel(list=$list, total_count=$total_count, total_pages=$totalPages, user_list=$userList)"
    }

}
