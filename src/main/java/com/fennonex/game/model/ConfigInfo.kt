/*
 * Configuration model that groups menus, popups, links and contact details. Nearly every field is
 * nullable. android_review defaults to 0 and pay_h5_url defaults to an empty string, so neither is
 * ever null.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class ConfigInfo(
    val invitation_list: InvitationList? = null,
    val community_list: CommunityList? = null,
    val android_review: Int = 0,
    val pay_h5_url: String="",
    val menu_list: List<HomeMenuInfo>? = null,
    @SerializedName("home_popups_info") val homePopupsInfo: VipPopupsInfo? = null,
    val course_free_success_info: VipPopupsInfo? = null,
    val note: String? = null,
    val ip_video_url: String? = null,
    val user_menu_list: List<UserMenuItem>? = null,
    val contact_kf: ContactKf? = null
)
