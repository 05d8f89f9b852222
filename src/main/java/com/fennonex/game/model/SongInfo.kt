/*
 * Describes one song and its difficulty entries, with every value held in a private lateinit
 * field. equals, hashCode and toString read all thirteen fields, so each field must be assigned
 * before any of them is called on an instance.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongInfo {
    /**
     * Checks the fields in declaration order, from id to isCharge, and returns false at the first
     * one that differs. Reading an unassigned field on either side throws
     * UninitializedPropertyAccessException instead of returning a result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (singer != other.singer) return false
        if (type_id != other.type_id) return false
        if (order_index != other.order_index) return false
        if (photoAddress != other.photoAddress) return false
        if (state != other.state) return false
        if (created != other.created) return false
        if (simple != other.simple) return false
        if (moderate != other.moderate) return false
        if (difficulty != other.difficulty) return false
        // Compares the two DifficultlyInfo lists element by element, using DifficultlyInfo's own
        // equals.
        if (list != other.list) return false
        if (isCharge != other.isCharge) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field's hash in with the multiplier 31, in the same order that equals checks
        // them. For example, if id hashes to 1 and name hashes to 2, the result is 31*1+2 = 33
        // after the name step.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + singer.hashCode()
        result = 31 * result + type_id.hashCode()
        result = 31 * result + order_index.hashCode()
        result = 31 * result + photoAddress.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + simple.hashCode()
        result = 31 * result + moderate.hashCode()
        result = 31 * result + difficulty.hashCode()
        result = 31 * result + list.hashCode()
        result = 31 * result + isCharge.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongInfo(id=$id, name=$name, singer=$singer, type_id=$type_id, order_index=$order_index, photoAddress=$photoAddress, state=$state, created=$created, simple=$simple, moderate=$moderate, difficulty=$difficulty, list=$list, isCharge=$isCharge)"
    }

    private lateinit var id: String
    private lateinit var name: String
    private lateinit var singer: String
    private lateinit var type_id: String
    private lateinit var order_index: String
    private lateinit @SerializedName("photo_address") var photoAddress: String
    private lateinit var state: String
    private lateinit var created: String
    private lateinit var simple: String
    private lateinit var moderate: String
    private lateinit var difficulty: String
    private lateinit var list: List<DifficultlyInfo>
    private lateinit @SerializedName("is_charge") var isCharge: String
}
