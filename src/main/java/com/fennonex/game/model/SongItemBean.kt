/*
 * Describes one song list entry, including its type name, with all thirteen values held in private
 * lateinit fields. equals, hashCode and toString read every field, so all of them must be assigned
 * before an instance is compared, hashed or printed.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongItemBean{
    /**
     * Checks the fields in declaration order and stops at the first mismatch. Touching an
     * unassigned field on either instance throws UninitializedPropertyAccessException rather than
     * returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongItemBean) return false

        if (id != other.id) return false
        if (order_index != other.order_index) return false
        if (state != other.state) return false
        if (created != other.created) return false
        if (name != other.name) return false
        if (simple != other.simple) return false
        if (moderate != other.moderate) return false
        if (difficulty != other.difficulty) return false
        if (singer != other.singer) return false
        if (photoAddress != other.photoAddress) return false
        if (type_id != other.type_id) return false
        if (type_name != other.type_name) return false
        if (isCharge != other.isCharge) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes with the multiplier 31 in the same order that equals uses, so
        // instances that equals matches produce the same result. For example, an id hash of 5 and
        // an order_index hash of 7 give 31*5+7 = 162 after two steps.
        var result = id.hashCode()
        result = 31 * result + order_index.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + simple.hashCode()
        result = 31 * result + moderate.hashCode()
        result = 31 * result + difficulty.hashCode()
        result = 31 * result + singer.hashCode()
        result = 31 * result + photoAddress.hashCode()
        result = 31 * result + type_id.hashCode()
        result = 31 * result + type_name.hashCode()
        result = 31 * result + isCharge.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongItemBean(id=$id, order_index=$order_index, state=$state, created=$created, name=$name, simple=$simple, moderate=$moderate, difficulty=$difficulty, singer=$singer, photoAddress=$photoAddress, type_id=$type_id, type_name=$type_name, isCharge=$isCharge)"
    }

    /**
     * These fields are non-null Strings, so an instance whose fields are all assigned never holds
     * null, and hashCode can call hashCode on each field directly.
     */
    private lateinit var id : String
    private lateinit var order_index : String
    private lateinit var state : String
    private lateinit var created : String
    private lateinit var name : String
    private lateinit var simple : String
    private lateinit var moderate : String
    private lateinit var difficulty : String
    private lateinit var singer : String
    private lateinit @SerializedName("photo_address") var photoAddress : String
    private lateinit var type_id : String
    private lateinit var type_name : String
    private lateinit @SerializedName("is_charge") var  isCharge : String
}
