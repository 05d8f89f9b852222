/*
 * Serializable staff settings whose equality and hash compare hide and lines, treating two null
 * line counts as equal.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
class StaffDetails ( val hide: Boolean = false, val lines: Int? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaffDetails) return false

        if (hide != other.hide) return false
        if (lines != other.lines) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hide.hashCode()
        // A null line count contributes 0 to the hash.
        result = 31 * result + (lines?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StaffDetails(hide=$hide, lines=$lines)"
    }

}
