package com.fennonex.game.model

data class BaseListModel2<T>(
    val datas: BaseListModel2.DataListBean<T>? = null,
) : BaseModel() {
    data class DataListBean<T>(
        val total_count: Int? = null,
        val total_pages: Int? = null,
        val list: List<T>? = null,
        val copyright: CopyRightInfo? = null,
    )
}
