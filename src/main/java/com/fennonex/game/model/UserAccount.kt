package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Account identity made of three optional strings, compared and hashed by value. It implements
 * java.io.Serializable, so instances can go through Java object serialization, which needs every
 * field to be serializable; these are all strings.
 */
class UserAccount(val uid: String? = null, @SerializedName("service_key") val serviceKey: String? = null, @SerializedName("service_uid") val serviceUid: String? = null) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccount) return false

        if (uid != other.uid) return false
        if (serviceKey != other.serviceKey) return false
        if (serviceUid != other.serviceUid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (serviceKey?.hashCode() ?: 0)
        result = 31 * result + (serviceUid?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all three fields by value, serviceKey included.
     */
    override fun toString(): String {
        return "UserAccount(uid=$uid, serviceKey=$serviceKey, serviceUid=$serviceUid)"
    }
    companion object {
        private const val serialVersionUID = 1L
    }
}
