/*
 * Holds one invitation entry, with every field a nullable string.
 */
package com.fennonex.game.model

data class InvitationList(var content: String?, var reward_status: String?, var uid: String?, var url: String?, var date: String?)
