/*
 * Value holder for a speed entry with an optional star count and a state, equal only when all
 * three strings match.
 */
package com.fennonex.game.model

class SpeedModel(val speed: String, var stars: String?, val state: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeedModel) return false

        if (speed != other.speed) return false
        if (stars != other.stars) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speed.hashCode()
        // A null stars adds 0. For speed "1", stars null and state "1": 31*49+0=1519, then
        // 31*1519+49=47138.
        result = 31 * result + (stars?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpeedModel(speed=$speed, stars=$stars, state=$state)"
    }
}
