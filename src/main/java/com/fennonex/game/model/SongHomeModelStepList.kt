/*
 * Groups an id and a name with a list of SongItemBeanV2 entries. Two instances are equal only when
 * id, name and list all match, and the list is compared element by element through
 * SongItemBeanV2's own equals.
 */
package com.fennonex.game.model

class SongHomeModelStepList constructor(val id : String? = "", val name : String? = "" ,
                                         val list : List<SongItemBeanV2>?= null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongHomeModelStepList) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0 through the nullable hashCode extension.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongHomeModelStepList(id=$id, name=$name, list=$list)"
    }

}
