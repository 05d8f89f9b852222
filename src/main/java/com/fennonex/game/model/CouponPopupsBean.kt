/*
 * Holds a popup response as nested data classes extending BaseModel: an is_score flag, one popup
 * with picture and jump link, and one suspension entry.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

/**
 * 弹框相关
 */
data class  CouponPopupsBean(
    val  workDatas: WorkDatasBean,
    val  datas:DataBean
): BaseModel() {

    data class WorkDatasBean(
        val  is_score:Int
    )
    data class DataBean(
        @SerializedName("popups_list") val popupsList: PopupsListBean,
        @SerializedName("suspension_list") val  suspensionList: SuspensionList
    ) {
        data class PopupsListBean(
            val state: String,
            val picture: String,
            val jumpurl: String

        )
        /**
         * Of all these fields, only time is var, so it can change after parsing.
         */
        data class SuspensionList(
            val state: String,
            val title:String,
            var  time:Long,
            @SerializedName("discount_price") val  discountPrice:String,
            val jumpurl: String

        )

    }
}
