/*
 * Models a VIP list response with a nullable list of VipBean items, nullable text entries in
 * teach_img_list, and one required coupon.
 */
package com.fennonex.game.model

data class VipListResponse(
    val list: List<VipBean>?,
    val teach_img_list: List<String>?,
    val coupon_list: CouponListBean
):BaseModel() {
    /**
     * Every coupon field is a non-null String except coupon_time, so amounts such as discount or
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
        val discount_price: String,
        val discount_price_desc: String,
        val title: String,
        val description: String,
        val content: String,
        val state: String,
        val expire_time: String,
        val discount_type: String,
        val full_price: String,
        val created: String,
        val coupon_time: Long
    )
}
