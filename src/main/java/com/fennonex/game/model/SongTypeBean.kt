/*
 * Holds one song category record of eight strings and compares, hashes and prints it by all of
 * them. Only id, title and photoAddress can be read from outside. No member of the class assigns
 * any field, so every field must be filled in from outside before use.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongTypeBean {
    lateinit var id: String
        private set

    lateinit var title: String
        private set

    private lateinit var order_index: String
    private lateinit var created: String
    lateinit @SerializedName("photo_address") var photoAddress: String
        private set

    private lateinit var num: String
    private lateinit var state: String
    private lateinit var logo: String

    /**
     * Every field is lateinit, so if any field on either object was never set, reading it throws
     * UninitializedPropertyAccessException. Checks stop at the first mismatch, so later fields are
     * then never read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongTypeBean) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (order_index != other.order_index) return false
        if (photoAddress != other.photoAddress) return false
        if (num != other.num) return false
        if (state != other.state) return false
        if (created != other.created) return false
        if (logo != other.logo) return false

        return true
    }

    /**
     * Folds the same eight fields that equals compares, each step multiplying by 31, so equal
     * objects hash alike. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + order_index.hashCode()
        result = 31 * result + photoAddress.hashCode()
        result = 31 * result + num.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + logo.hashCode()
        return result
    }


    override fun toString(): String {
        return "SongTypeBean(id=$id, title=$title, order_index=$order_index, photoAddress=$photoAddress, num=$num, state=$state, created=$created, logo=$logo)"
    }
}
