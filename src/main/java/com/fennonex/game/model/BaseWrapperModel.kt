/*
 * Generic response wrapper that carries one nullable payload under datas, null by default.
 */
package com.fennonex.game.model

data class BaseWrapperModel<T>(
    val datas: T? = null,
) : BaseModel()
