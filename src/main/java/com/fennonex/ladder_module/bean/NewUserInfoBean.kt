/*
 * Holds one user's profile as a data class, with two nested holders for visit counts and album
 * totals. Most properties default to an empty string, zero, false or null, so a caller may pass
 * only what it has. The last three constructor parameters have no default and must always be
 * passed, even as null. The generated equals, hashCode and copy cover every property, including
 * the nested beans.
 */
package com.fennonex.ladder_module.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties declared with var can be changed in place after construction. These include gender,
 * birthday, the region fields, the counters and the membership dates, and any holder of the same
 * instance sees the change. A val property can only be changed through copy. The counters mix
 * types: fan and follow totals are nullable Int, while the orbit, short video, comment and like
 * totals are nullable String and must be parsed before arithmetic. Flags such as is_phone and
 * is_email are Int, whereas today_is_sign is a nullable Boolean.
 */
data class NewUserInfoBean(val uid: String = "",
                           val id: String? = null,
                           val cg_uid: String = "",
                           val register_type: String? = null,
                           val email: String? = null,
                           val username: String? = null,
                           val user_phone: String? = null,
                           val phone_area_code: String? = null,
                           val head_portrait_image: String? = null,
                           val head_portrait_type: Int = 0,
                           val is_phone: Int = 0,
                           val is_email: Int = 0,
                           val nickname: String? = null,
                           val third_party_qquid: String? = null,
                           val third_party_qqportrait: String? = null,
                           @SerializedName("third_party_qqnickname") val thirdPartyQqnickname: String? = null,
                           val third_party_wxuid: String? = null,
                           val third_party_wxportrait: String? = null,
                           @SerializedName("third_party_wxnickname") val thirdPartyWxnickname: String? = null,
                           val third_party_wbuid: String? = null,
                           val third_party_wbportrait: String? = null,
                           @SerializedName("third_party_wbnickname") val thirdPartyWbnickname: String? = null,
                           var gender: Int = 0,
                           var birthday: String? = null,
                           var province: String? = null,
                           var city: String? = null,
                           var area: String? = null,
                           val personal_profile: String? = null,
                           val status: Int = 0,
                           val checktime: String? = null,
                           val addtime: String? = null,
                           val service_type: String? = null,
                           val service_key: String? = null,
                           val service_uid: String? = null,
                           var total_fans_num: Int? = 0,
                           var total_follow_num: Int? = 0,
                           var is_vip: Int? = 0,
                           val visit:VisitBean?=null,
                           val level:Int?=0,
                           val perform:Int?=0,
                           var total_fans_num_plus: Int? = 0,
                           var is_followed_by: Int? = 0,
                           var total_orbit_num: String? = null,
                           var total_shortvideo_num: String? = null,
                           var total_comment_num: String? = null,
                           var total_like_num: String? = null,
                           var vip_expire_time: String? = null,
                           var vip_expire_date: String? = null,
                           var svip_expire_date: String? = null,
                           val today_is_sign:Boolean?=false,
                           val save_money_by_vip:String?=null,
                           val album:AlbumBean?=null,
                           val my_collect_opern_num:Int?=0,
                           val is_yinyueren:Int?=0,
                           val vip_will_expire:String?,
                           val is_need_set_label:String?,
                           var app_register_type: String?) {

    // None of these parameters has a default, so each must be passed explicitly, though null is
    // allowed; only unread can be reassigned.
    data class VisitBean(var unread: String?,val be_visited_num: Int?,val be_visited_num_plus: Int?)

    // All five totals are nullable strings without defaults, so every one must be passed; only
    // total can be reassigned.
    data class AlbumBean(var total: String?,val collect_total: String?, val original_made_num: String?, val not_original_made_num: String?,val made_total:String?)
}
