/*
 * Purchase response model that holds only an optional order_id, null by default.
 */
package com.fennonex.game.model

data class BuyVipBean(
    val order_id: String? = null,
) : BaseModel()
