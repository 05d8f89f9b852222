/*
 * Wraps one nullable SongHomeModelWrapper, and equality and hash depend on it alone.
 */
package com.fennonex.game.model

class SongHomeModel constructor(val list: SongHomeModelWrapper? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongHomeModel) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through Kotlin's nullable hashCode extension.
        return list.hashCode()
    }

    override fun toString(): String {
        return "SongHomeModel(list=$list)"
    }
}
