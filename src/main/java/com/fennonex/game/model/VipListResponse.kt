/*
 * Models a VIP list response with a nullable list of VipBean items, nullable text entries in
 * teachImgList, and one required coupon.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class VipListResponse(
    val list: List<VipBean>?,
    @SerializedName("teach_img_list") val teachImgList: List<String>?,
    @SerializedName("coupon_list") val couponList: CouponListBean
):BaseModel() {
    /**
     * Every coupon field is a non-null String except couponTime, so amounts such as discount or
     * full_price arrive as text.
     */
    data class CouponListBean(
        val id: String,
        val vtype: String,
        val uid: String,
        val code: String,
        val channel: String,
        val discount: String,
        val discount_desc: String,
        @SerializedName("discount_price") val discountPrice: String,
        val discount_price_desc: String,
        val title: String,
        val description: String,
        val content: String,
        val state: String,
        val expire_time: String,
        val discount_type: String,
        val full_price: String,
        val created: String,
        @SerializedName("coupon_time") val couponTime: Long
    )
}
