/*
 * Describes a serializable grouping over two positions, p1 and p2, tagged with a type string. init
 * resolves that string to a GroupType, and equality and hashing compare only the four constructor
 * values.
 */
package melnefen.model

import common.log.Log2
import kotlinx.serialization.Serializable

@Serializable
class MusGroup(val p1: Int = 0, val p2 : Int = 0, val type: String = "none", val name: String? = null) {

    var groupType = GroupType.none

    init {
        try {
            // valueOf matches constant names exactly and throws for any other string, so groupType
            // then stays none.
            groupType = GroupType.valueOf(type)
        } catch (e : Exception) {
            Log2.e("melneFen", "Error unknown group type: $type")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusGroup) return false

        if (p1 != other.p1) return false
        if (p2 != other.p2) return false
        if (type != other.type) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = p1.hashCode()
        result = 31 * result + p2.hashCode()
        result = 31 * result + type.hashCode()
        // A null name adds 0, so two null names hash alike.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MusGroup(p1=$p1, p2=$p2, type=$type, name=$name)"
    }

}
