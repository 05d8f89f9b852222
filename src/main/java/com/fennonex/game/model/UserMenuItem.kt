package com.fennonex.game.model

/**
 * One menu entry of six optional strings, all defaulting to null. id and tips are private, yet
 * they take part in equals, hashCode and toString. So two items with identical public fields can
 * still be unequal.
 */
class UserMenuItem(private val id: String? = null, val name: String? = null, val url: String? = null, private val tips: String? = null, val icon: String? = null, val state: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMenuItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (tips != other.tips) return false
        if (icon != other.icon) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Hashes the same fields in the same order as equals, multiplying by 31 each step. With all
     * six null the result is 0, and setting any one field usually changes it.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserMenuItem(id=$id, name=$name, url=$url, tips=$tips, icon=$icon, state=$state)"
    }
}
