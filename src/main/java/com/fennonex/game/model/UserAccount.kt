package com.fennonex.game.model

import java.io.Serializable

/**
 * Account identity made of three optional strings, compared and hashed by value. It implements
 * java.io.Serializable, so instances can go through Java object serialization, which needs every
 * field to be serializable; these are all strings.
 */
class UserAccount(val uid: String? = null, val service_key: String? = null, val service_uid: String? = null) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccount) return false

        if (uid != other.uid) return false
        if (service_key != other.service_key) return false
        if (service_uid != other.service_uid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (service_key?.hashCode() ?: 0)
        result = 31 * result + (service_uid?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all three fields by value, service_key included.
     */
    override fun toString(): String {
        return "UserAccount(uid=$uid, service_key=$service_key, service_uid=$service_uid)"
    }
    companion object {
        private const val serialVersionUID = "1"
    }
}
