package com.fennonex.game.model

/**
 * popups 弹窗的描述信息
 */
data class VipPopupsInfo(val title : String? = null,
                         val icon:String? = null,
                         val desc:String? = null)
