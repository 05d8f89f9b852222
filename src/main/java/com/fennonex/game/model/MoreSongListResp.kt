package com.fennonex.game.model

/**
 * 更多歌曲列表
 */
data class MoreSongListResp(
    /**
     * 列表总数
     */
    val total_count: Int,
    /**
     * 总页数
     */
    val total_pages: Int,
    /**
     * 歌曲列表
     */
    val list: MutableList<SongItemBean>,
    /**
     * logo图片
     */
    val logo: String,
)
