/*
 * Response bean pairing optional user details with a selection id.
 */
package com.fennonex.ladder_module.bean

import com.google.gson.annotations.SerializedName

/**
 * selectedItem_Id is the only var, so callers can change it after parsing; datas may be null.
 */
data class CcUserInfoBean(val datas: InfoBean?, var selectedItem_Id: Int) : BaseBean() {

    data class InfoBean(val id: String, val username: String, val regip: String, val nickname: String, val gender: String, val bday: String,
                        val platform: String, val version: String, val channel: String, val created: String, val uid: String, val invite_code: String, val background_image: String, val total_days: Int, @SerializedName("user_photo") val userPhoto: String)
}
