/*
 * Holds one song's details as strings, plus a mutable star count, collect flag and difficulty
 * label, and gives it value equality over its sixteen constructor properties. equals, hashCode and
 * toString all go through the same property list in the same order. A property added to the
 * constructor must be added to all three, or equal beans can hash differently.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongItemBeanV2(
    val id: String? = "",
    val name: String? = "",
    val singer: String? = "",
    private val type_id: String? = "",
    private val opern_id: String? = "",
    private val order_index: String? = "",
    @SerializedName("photo_address") val photoAddress: String? = "",
    private @SerializedName("is_charge") val isCharge: String? = "",
    private val click: String? = "",
    private val collect: String? = "",
    private val state: String? = "",
    private val created: String? = "",
    val audio: String? = "",
    var stars: Int = -1, //单曲对应的星星数
    @SerializedName("is_collect") var isCollect: String = "", //是否收藏
    @SerializedName("difficuty_name") var difficutyName: String = "",
){
    /**
     * pos and tabIndex are left out of equals, hashCode and toString, so two beans that differ
     * only in these still compare equal.
     */
    private var pos = 0
    private var tabIndex = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongItemBeanV2) return false

        // A null and an empty string in the same property count as different here, even though the
        // constructor defaults are empty strings.
        if (id != other.id) return false
        if (name != other.name) return false
        if (singer != other.singer) return false
        if (type_id != other.type_id) return false
        if (opern_id != other.opern_id) return false
        if (order_index != other.order_index) return false
        if (photoAddress != other.photoAddress) return false
        if (isCharge != other.isCharge) return false
        if (click != other.click) return false
        if (collect != other.collect) return false
        if (state != other.state) return false
        if (created != other.created) return false
        if (audio != other.audio) return false
        if (stars != other.stars) return false
        if (isCollect != other.isCollect) return false
        if (difficutyName != other.difficutyName) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, and "".hashCode() is also 0, so
        // null and "" hash alike while equals still tells them apart. Worked: a bean with every
        // default hashes to -961. All string terms are 0, stars = -1 enters as -1, and that is
        // multiplied by 31 for isCollect (-31) and again for difficutyName (-961).
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + singer.hashCode()
        result = 31 * result + type_id.hashCode()
        result = 31 * result + opern_id.hashCode()
        result = 31 * result + order_index.hashCode()
        result = 31 * result + photoAddress.hashCode()
        result = 31 * result + isCharge.hashCode()
        result = 31 * result + click.hashCode()
        result = 31 * result + collect.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + audio.hashCode()
        // stars, isCollect and difficutyName are var, so changing one after the bean is stored
        // as a hash key changes its hash, and the bean is no longer found under its old slot.
        result = 31 * result + stars.hashCode()
        result = 31 * result + isCollect.hashCode()
        result = 31 * result + difficutyName.hashCode()

        return result
    }

    override fun toString(): String {
        return "SongItemBeanV2(id=$id, name=$name, singer=$singer, type_id=$type_id, opern_id=$opern_id, order_index=$order_index, photoAddress=$photoAddress, isCharge=$isCharge, click=$click, collect=$collect, state=$state, created=$created, audio=$audio, stars=$stars, isCollect=$isCollect, difficutyName=$difficutyName)"
    }
}
