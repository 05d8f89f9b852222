/*
 * Holds one ranking entry: duration, id, VIP flag, nickname, uid and photo, all nullable strings
 * that this class never assigns. There is a getter for every field except uid, yet uid still
 * counts in equality and hashing.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class RankItemModel {
    private var duration: String? = null
    private var id: String? = null
    private var is_vip: String? = null
    private var nickname: String? = null
    private var uid: String? = null
    private @SerializedName("user_photo") var userPhoto: String? = null

    fun getDuration() = duration

    fun getId() = id

    fun getNickname() = nickname

    fun getUserPhoto() = userPhoto

    /**
     * Returns is_vip as its raw text; nothing here turns it into a boolean.
     */
    fun getIsVip() = is_vip

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankItemModel) return false

        if (duration != other.duration) return false
        if (id != other.id) return false
        if (is_vip != other.is_vip) return false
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
        result = 31 * result + (is_vip?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (userPhoto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RankItemModel(duration=$duration, id=$id, is_vip=$is_vip, nickname=$nickname, uid=$uid, userPhoto=$userPhoto)"
    }

    }
