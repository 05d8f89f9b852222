/*
 * Generic page of items with nullable list, item total and page total.
 */
package com.fennonex.ladder_module.bean

data class PagedListBean<T>(
    val list: List<T>?,
    val total_count: Int?,
    val total_pages: Int?
) : BaseBean()
