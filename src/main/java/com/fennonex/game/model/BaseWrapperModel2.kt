/*
 * Generic response wrapper that carries a nullable payload under list rather than datas.
 */
package com.fennonex.game.model

data class BaseWrapperModel2<T>(
    val list: T? = null,
) : BaseModel()
