/*
 * Holds one song's details as nullable strings that default to the empty string; stars is the only
 * mutable field. updateStars raises stars when a higher count arrives. Because stars takes part in
 * equals and hashCode, a raise changes both, so an instance used as a key in a hash-based
 * collection must not be updated in place.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongInfoBean constructor(
    val id :String?= "",
    val name : String?= "",
    val singer : String?="",
    val type_id : String?="",
    val opern_id : String?="",
    val order_index : String?="",
    @SerializedName("photo_address") val photoAddress : String?= "",
    val video_url : String?= "",
    @SerializedName("is_charge") val isCharge : String?= "",
    val click : String?= "",
    val collect : String?="",
    val state : String ?= "",
    val created : String?="",
    var stars : String ? = ""
){
    // Keeps the highest star count; returns true when it was raised
    fun updateStars(starCount : Int):Boolean{
        // A null or non-numeric stars value counts as 0, so any positive starCount replaces it.
        // For example, stars "2" with starCount 3 becomes "3" and returns true, while starCount 2
        // leaves it unchanged and returns false.
        var currentStars = this.stars?.toIntOrNull() ?: 0
        // The comparison is strict, so an equal count is not a raise, and starCount 0 against an
        // unparsable value stores nothing.
        if(starCount > currentStars){
            this.stars = starCount.toString()
            return true
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongInfoBean) return false

        // Compares every field including stars, so two beans with the same id stop being equal
        // once one of them has had its stars raised.
        if (id != other.id) return false
        if (name != other.name) return false
        if (singer != other.singer) return false
        if (type_id != other.type_id) return false
        if (opern_id != other.opern_id) return false
        if (order_index != other.order_index) return false
        if (photoAddress != other.photoAddress) return false
        if (video_url != other.video_url) return false
        if (isCharge != other.isCharge) return false
        if (click != other.click) return false
        if (collect != other.collect) return false
        if (state != other.state) return false
        if (created != other.created) return false
        if (stars != other.stars) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable field adds 0 when it is null, before the next multiplication by 31.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (singer?.hashCode() ?: 0)
        result = 31 * result + (type_id?.hashCode() ?: 0)
        result = 31 * result + (opern_id?.hashCode() ?: 0)
        result = 31 * result + (order_index?.hashCode() ?: 0)
        result = 31 * result + (photoAddress?.hashCode() ?: 0)
        result = 31 * result + (video_url?.hashCode() ?: 0)
        result = 31 * result + (isCharge?.hashCode() ?: 0)
        result = 31 * result + (click?.hashCode() ?: 0)
        result = 31 * result + (collect?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (stars?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SongInfoBean(id=$id, name=$name, singer=$singer, type_id=$type_id, opern_id=$opern_id, order_index=$order_index, photoAddress=$photoAddress, video_url=$video_url, isCharge=$isCharge, click=$click, collect=$collect, state=$state, created=$created, stars=$stars)"
    }

}
