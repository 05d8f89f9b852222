package com.fennonex.game.model

/**
 * Describes one VIP offer: eighteen nullable strings and one non-null coupon_id, with value-based
 * equals, hashCode and toString over all nineteen. Public fields expose only getters and the rest
 * are fully private. No member of the class writes any field, so values must be placed from
 * outside before reading. coupon_id must always be set first, since all three methods read it.
 */
class VipBean {

    var desc: String? = null
        private set

    /**
     * Private fields like this one have no accessor, yet they still affect equality, hashing and
     * the printed text.
     */
    private var discount_desc: String? = null
    var inline_price: String? = null
        private set

    private var ios_check: String? = null
    private var last_time: String? = null
    var name: String? = null
        private set

    var name_desc: String? = null
        private set

    private var photo: String? = null
    var price: String? = null
        private set

    var second_desc: String? = null
        private set

    private var service: String? = null
    private var timesec: String? = null
    var vip_id: String? = null
        private set

    private var vtype: String? = null
    private var weight: String? = null
    var payment_desc: String? = null
        private set

    var tips_width: String? = null
        private set

    var coupon_time: String? = null
        private set

    /**
     * The only non-null field. Reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coupon_id: String
        private set

    /**
     * Compares fields in declaration order and returns false at the first mismatch. So coupon_id
     * is read only when the eighteen nullable fields all match, and then it throws if either side
     * lacks it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipBean) return false

        if (desc != other.desc) return false
        if (discount_desc != other.discount_desc) return false
        if (inline_price != other.inline_price) return false
        if (ios_check != other.ios_check) return false
        if (last_time != other.last_time) return false
        if (name != other.name) return false
        if (name_desc != other.name_desc) return false
        if (photo != other.photo) return false
        if (price != other.price) return false
        if (second_desc != other.second_desc) return false
        if (service != other.service) return false
        if (timesec != other.timesec) return false
        if (vip_id != other.vip_id) return false
        if (vtype != other.vtype) return false
        if (weight != other.weight) return false
        if (payment_desc != other.payment_desc) return false
        if (tips_width != other.tips_width) return false
        if (coupon_time != other.coupon_time) return false
        if (coupon_id != other.coupon_id) return false

        return true
    }

    /**
     * Uses the same field set as equals, so equal beans hash alike. Null fields add 0.
     */
    override fun hashCode(): Int {
        var result = desc?.hashCode() ?: 0
        result = 31 * result + (discount_desc?.hashCode() ?: 0)
        result = 31 * result + (inline_price?.hashCode() ?: 0)
        result = 31 * result + (ios_check?.hashCode() ?: 0)
        result = 31 * result + (last_time?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (name_desc?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (second_desc?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (timesec?.hashCode() ?: 0)
        result = 31 * result + (vip_id?.hashCode() ?: 0)
        result = 31 * result + (vtype?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (payment_desc?.hashCode() ?: 0)
        result = 31 * result + (tips_width?.hashCode() ?: 0)
        result = 31 * result + (coupon_time?.hashCode() ?: 0)
        // coupon_id is read unconditionally here, so hashing a bean without it throws. Across the
        // eighteen multiply-by-31 steps the Int result wraps silently on overflow.
        result = 31 * result + coupon_id.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order, private ones included. Like hashCode, it needs
     * coupon_id set.
     */
    override fun toString(): String {
        return "VipBean(desc=$desc, discount_desc=$discount_desc, inline_price=$inline_price, ios_check=$ios_check, last_time=$last_time, name=$name, name_desc=$name_desc, photo=$photo, price=$price, second_desc=$second_desc, service=$service, timesec=$timesec, vip_id=$vip_id, vtype=$vtype, weight=$weight, payment_desc=$payment_desc, tips_width=$tips_width, coupon_time=$coupon_time, coupon_id=$coupon_id)"
    }

}
