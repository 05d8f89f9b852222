/*
 * Holds the user record returned at login, with identity, profile, location, third-party binding
 * and service credential fields. Every property is nullable and defaults to null, so any field the
 * response leaves out simply stays null. Two timestamps are typed as Date while the flags and
 * amounts stay strings. userAccount reduces the record to the three fields that UserAccount
 * takes.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * 接口返回数据
 */
data class LoginInfoModel(
    val phone_area_code: String? = null,
    val uid: String? = null,
    val cg_uid: String? = null,

    val id: String? = null,
    val register_type: String? = null,
    val email: String? = null,
    val username: String? = null,
    val user_phone: String? = null,
    val home_photo: String? = null,
    val head_portrait_image: String? = null,
    val head_portrait_type: String? = null,
    val is_email: String? = null,
    val is_phone: String? = null,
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
    val gender: String? = null,
    val birthday: String? = null,
    /**
     * 省
     */
    val province: String? = null,
    /**
     * 市
     */
    val city: String? = null,
    /**
     * 区
     */
    val area: String? = null,
    val personal_profile: String? = null,
    val status: String? = null,
    val checktime: Date? = null,
    val addtime: Date? = null,
    val cand_amt: String? = null,
    val is_need_set_label: String? = null,
    @SerializedName("is_register") val isRegister: String? = null,
    val app_register_type: String? = null,
    val cdb_uid: String? = null,
    val cdb_ccgqcookie: String? = null,
    val cdb_usernamecookie: String? = null,
    val service_type: String? = null,
    val service_key: String? = null,
    val service_uid: String? = null,
    /**
     * 是否VIP 用户
     */
    val is_vip: String? = null,
) {

    // Passes uid, service_key and service_uid to UserAccount by position, in that order, so
    // swapping the two service values would silently mix them up. Each may be null if the response
    // lacked it.
    val userAccount: UserAccount
        get() = UserAccount(uid, service_key, service_uid)

}
