/*
 * Paged response whose nullable datas holds the item list, an optional topic page and string
 * flags.
 */
package com.fennonex.ladder_module.bean

data class PagedListBean2<T>(
    val datas: DataListBean<T>?
) : BaseBean() {
    data class DataListBean<T>(
        val total_count: String?,
        val total_pages: Int?,
        val list: List<T>?,
        val list_topic: PagedListBean<TopicBean>?,
        val is_opern: String? = "0",
        val is_opern_uploader: String? = "0",
        val square_recomend_index: String?
    )
}
