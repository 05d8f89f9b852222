/*
 * Carries one pushed song entry as eleven private nullable strings with null defaults. They can be
 * read only through equals, hashCode and toString, which each go through the properties in the
 * same alphabetical order. Two items are equal only when every property matches, with null equal
 * only to null.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongPushItem(
    private val click: String? = null,
    private val created: String? = null,
    private val id: String? = null,
    private @SerializedName("is_charge") val isCharge: String? = null,
    private val name: String? = null,
    private val order_index: String? = null,
    private @SerializedName("photo_address") val photoAddress: String? = null,
    private val singer: String? = null,
    private val state: String? = null,
    private val type_id: String? = null,
    private val weight: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and other types before the cast below, so that cast
        // cannot fail.
        if (javaClass != other?.javaClass) return false

        other as SongPushItem

        if (click != other.click) return false
        if (created != other.created) return false
        if (id != other.id) return false
        if (isCharge != other.isCharge) return false
        if (name != other.name) return false
        if (order_index != other.order_index) return false
        if (photoAddress != other.photoAddress) return false
        if (singer != other.singer) return false
        if (state != other.state) return false
        if (type_id != other.type_id) return false
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // Null properties add 0, and each term is multiplied by 31 once for every property after
        // it, so only weight goes in unscaled. Worked: an item whose only set property is weight =
        // "a" hashes to 97, the code of 'a'. An all-null item hashes to 0.
        var result = click?.hashCode() ?: 0
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isCharge?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (order_index?.hashCode() ?: 0)
        result = 31 * result + (photoAddress?.hashCode() ?: 0)
        result = 31 * result + (singer?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (type_id?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null properties print as the text null, so this output cannot tell a null from the
        // string "null".
        return "SongPushItem(click=$click, created=$created, id=$id, isCharge=$isCharge, name=$name, order_index=$order_index, photoAddress=$photoAddress, singer=$singer, state=$state, type_id=$type_id, weight=$weight)"
    }

}
