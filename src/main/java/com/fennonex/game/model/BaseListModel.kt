/*
 * Paged list response that holds the total counts along with one page of items of type T.
 */
package com.fennonex.game.model

data class BaseListModel<T>(
    val total_count: Int,
    val total_pages: Int,
    val list: List<T>,
) : BaseModel()
