/*
 * A mutable record of id, nickname, uid and userPhoto strings, each null until it is assigned.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class InvitationItemModel(
    var id: String? = null,
    var nickname: String? = null,
    var uid: String? = null,
    @SerializedName("user_photo") var userPhoto: String? = null,
)
