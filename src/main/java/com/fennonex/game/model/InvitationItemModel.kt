/*
 * A mutable record of id, nickname, uid and user_photo strings, each null until it is assigned.
 */
package com.fennonex.game.model

data class InvitationItemModel(
    var id: String? = null,
    var nickname: String? = null,
    var uid: String? = null,
    var user_photo: String? = null,
)
