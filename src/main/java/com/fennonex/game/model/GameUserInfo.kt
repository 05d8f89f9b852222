/*
 * Holds one user's profile as a mutable, Serializable data class: account and login fields,
 * contact details, location, avatar, the QQ, Weibo and WeChat ids and nicknames, VIP state and the
 * chosen difficulty. Every property is nullable and defaults to null, so an instance can be built
 * with no arguments and filled in field by field. Flags such as is_vip, is_phone and is_email are
 * strings, so callers compare text rather than booleans. Only has_old_photo is numeric, a Long.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 游戏用户信息
 * @property username String?
 * @property nickname String?
 * @property email String?
 * @property phone_area_code String?
 */
data class GameUserInfo(
    var addtime: String? = null,
    var area: String? = null,
    var cg_uid: String? = null,
    var channel: String? = null,
    var checktime: String? = null,
    var city: String? = null,
    var email: String? = null,
    var firsttime: String? = null,
    var gender: String? = null,
    var has_old_photo: Long? = null,
    var head_portrait_image: String? = null,
    var head_portrait_type: String? = null,
    var home_photo: String? = null,
    var id: String? = null,
    var is_email: String? = null,
    var is_phone: String? = null,
    @SerializedName("is_vip") var isVip: String? = null,
    var nickname: String? = null,
    var old_password: String? = null,
    var old_salt: String? = null,
    var old_username: String? = null,
    var personal_profile: String? = null,
    var phone_area_code: String? = null,
    var platform: String? = null,
    var province: String? = null,
    var register_type: String? = null,
    var signature: String? = null,
    var status: String? = null,
    var third_party_qq_unionid: String? = null,
    @SerializedName("third_party_qqnickname") var thirdPartyQqnickname: String? = null,
    var third_party_qqportrait: String? = null,
    var third_party_qquid: String? = null,
    @SerializedName("third_party_wbnickname") var thirdPartyWbnickname: String? = null,
    var third_party_wbportrait: String? = null,
    var third_party_wbuid: String? = null,
    var third_party_wx_unionid: String? = null,
    var third_party_wxgzh_openid: String? = null,
    @SerializedName("third_party_wxnickname") var thirdPartyWxnickname: String? = null,
    var third_party_wxportrait: String? = null,
    var third_party_wxuid: String? = null,
    var uid: String? = null,
    var uid_md5: String? = null,
    @SerializedName("user_phone") var userPhone: String? = null,
    @SerializedName("user_photo") var userPhoto: String? = null,
    var username: String? = null,
    var version: String? = null,
    @SerializedName("vip_date") var vipDate: String? = null,
    var ysuid: String? = null,
    var service_uid: String? = null,
    var service_key: String? = null, //服务器的key
    var difficulty_id: String? = null,
    @SerializedName("difficulty_name") var difficultyName: String? = null
) : Serializable {
    // The companion object holds class-level members, so nothing in it takes part in the generated
    // equals, hashCode, copy or toString.
    companion object {
        /**
         * A private const in a companion object compiles to a static final field of GameUserInfo,
         * visible only inside this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
