package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

/**
 * Describes one VIP offer: eighteen nullable strings and one non-null couponId, with value-based
 * equals, hashCode and toString over all nineteen. Public fields expose only getters and the rest
 * are fully private. No member of the class writes any field, so values must be placed from
 * outside before reading. couponId must always be set first, since all three methods read it.
 */
class VipBean {

    var desc: String? = null
        private set

    /**
     * Private fields like this one have no accessor, yet they still affect equality, hashing and
     * the printed text.
     */
    private var discount_desc: String? = null
    @SerializedName("inline_price") var inlinePrice: String? = null
        private set

    private var ios_check: String? = null
    private var last_time: String? = null
    var name: String? = null
        private set

    @SerializedName("name_desc") var nameDesc: String? = null
        private set

    private var photo: String? = null
    var price: String? = null
        private set

    @SerializedName("second_desc") var secondDesc: String? = null
        private set

    private var service: String? = null
    private var timesec: String? = null
    @SerializedName("vip_id") var vipId: String? = null
        private set

    private var vtype: String? = null
    private var weight: String? = null
    @SerializedName("payment_desc") var paymentDesc: String? = null
        private set

    @SerializedName("tips_width") var tipsWidth: String? = null
        private set

    @SerializedName("coupon_time") var couponTime: String? = null
        private set

    /**
     * The only non-null field. Reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit @SerializedName("coupon_id") var couponId: String
        private set

    /**
     * Compares fields in declaration order and returns false at the first mismatch. So couponId
     * is read only when the eighteen nullable fields all match, and then it throws if either side
     * lacks it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipBean) return false

        if (desc != other.desc) return false
        if (discount_desc != other.discount_desc) return false
        if (inlinePrice != other.inlinePrice) return false
        if (ios_check != other.ios_check) return false
        if (last_time != other.last_time) return false
        if (name != other.name) return false
        if (nameDesc != other.nameDesc) return false
        if (photo != other.photo) return false
        if (price != other.price) return false
        if (secondDesc != other.secondDesc) return false
        if (service != other.service) return false
        if (timesec != other.timesec) return false
        if (vipId != other.vipId) return false
        if (vtype != other.vtype) return false
        if (weight != other.weight) return false
        if (paymentDesc != other.paymentDesc) return false
        if (tipsWidth != other.tipsWidth) return false
        if (couponTime != other.couponTime) return false
        if (couponId != other.couponId) return false

        return true
    }

    /**
     * Uses the same field set as equals, so equal beans hash alike. Null fields add 0.
     */
    override fun hashCode(): Int {
        var result = desc?.hashCode() ?: 0
        result = 31 * result + (discount_desc?.hashCode() ?: 0)
        result = 31 * result + (inlinePrice?.hashCode() ?: 0)
        result = 31 * result + (ios_check?.hashCode() ?: 0)
        result = 31 * result + (last_time?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nameDesc?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (secondDesc?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (timesec?.hashCode() ?: 0)
        result = 31 * result + (vipId?.hashCode() ?: 0)
        result = 31 * result + (vtype?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (paymentDesc?.hashCode() ?: 0)
        result = 31 * result + (tipsWidth?.hashCode() ?: 0)
        result = 31 * result + (couponTime?.hashCode() ?: 0)
        // couponId is read unconditionally here, so hashing a bean without it throws. Across the
        // eighteen multiply-by-31 steps the Int result wraps silently on overflow.
        result = 31 * result + couponId.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order, private ones included. Like hashCode, it needs
     * couponId set.
     */
    override fun toString(): String {
        return "VipBean(desc=$desc, discount_desc=$discount_desc, inlinePrice=$inlinePrice, ios_check=$ios_check, last_time=$last_time, name=$name, nameDesc=$nameDesc, photo=$photo, price=$price, second_desc=$secondDesc, service=$service, timesec=$timesec, vip_id=$vipId, vtype=$vtype, weight=$weight, paymentDesc=$paymentDesc, tipsWidth=$tipsWidth, couponTime=$couponTime, couponId=$couponId)"
    }

}
