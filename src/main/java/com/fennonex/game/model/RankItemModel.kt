/*
 * Holds one ranking entry: duration, id, VIP flag, nickname, uid and photo, all nullable strings
 * that this class never assigns. There is a getter for every field except uid, yet uid still
 * counts in equality and hashing.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class RankItemModel {
    var duration: String? = null
        private set
    var id: String? = null
        private set
    /**
     * isVip as its raw text; nothing here turns it into a boolean.
     */
    @SerializedName("is_vip") var isVip: String? = null
        private set
    var nickname: String? = null
        private set
    private var uid: String? = null
    @SerializedName("user_photo") var userPhoto: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankItemModel) return false

        if (duration != other.duration) return false
        if (id != other.id) return false
        if (isVip != other.isVip) return false
        if (nickname != other.nickname) return false
        if (uid != other.uid) return false
        if (userPhoto != other.userPhoto) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31, so changing the field order
        // changes the result.
        var result = duration?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isVip?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (userPhoto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RankItemModel(duration=$duration, id=$id, isVip=$isVip, nickname=$nickname, uid=$uid, userPhoto=$userPhoto)"
    }

    }
