package com.fennonex.game.model

class PayData {
    private var order_id: String? = null
    private lateinit var appid: String
    private lateinit var partnerid: String
    private lateinit var prepayid: String
    private lateinit var `package`: String
    private lateinit var timestamp: String
    private lateinit var noncestr: String
    private lateinit var sign: String
    private lateinit var app_id: String
    private lateinit var charset: String
    private lateinit var sign_type: String
    private lateinit var method: String
    private lateinit var biz_content: String
    private lateinit var version: String
    private lateinit var notify_url: String
    private lateinit var orderInfo: String
    private var price: String? = null
    private var goods_titile: String? = null
    private var payment_description: String? = null
    private var invoice_number: String? = null
    private lateinit var usd: String
    private var alipay_fq: String? = null
    private var pay_type = 0
    private var from: String? = null

    fun getAppid() = appid

    fun getNoncestr() = noncestr

    fun getOrderInfo() = orderInfo

    fun getOrderId() = order_id

    fun getPackage() = `package`

    fun getPartnerid() = partnerid

    fun getPayType() = pay_type

    fun getPrepayid() = prepayid

    fun getSign() = sign

    fun getTimestamp() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayData) return false

        if (order_id != other.order_id) return false
        if (appid != other.appid) return false
        if (partnerid != other.partnerid) return false
        if (prepayid != other.prepayid) return false
        if (`package` != other.`package`) return false
        if (timestamp != other.timestamp) return false
        if (noncestr != other.noncestr) return false
        if (sign != other.sign) return false
        if (app_id != other.app_id) return false
        if (charset != other.charset) return false
        if (sign_type != other.sign_type) return false
        if (method != other.method) return false
        if (biz_content != other.biz_content) return false
        if (version != other.version) return false
        if (notify_url != other.notify_url) return false
        if (orderInfo != other.orderInfo) return false
        if (price != other.price) return false
        if (goods_titile != other.goods_titile) return false
        if (payment_description != other.payment_description) return false
        if (invoice_number != other.invoice_number) return false
        if (usd != other.usd) return false
        if (alipay_fq != other.alipay_fq) return false
        if (pay_type != other.pay_type) return false
        if (from != other.from) return false

        return true
    }

    override fun hashCode(): Int {
        var result = order_id?.hashCode() ?: 0
        result = 31 * result + appid.hashCode()
        result = 31 * result + partnerid.hashCode()
        result = 31 * result + prepayid.hashCode()
        result = 31 * result + `package`.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + noncestr.hashCode()
        result = 31 * result + sign.hashCode()
        result = 31 * result + app_id.hashCode()
        result = 31 * result + charset.hashCode()
        result = 31 * result + sign_type.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + biz_content.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + notify_url.hashCode()
        result = 31 * result + orderInfo.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (goods_titile?.hashCode() ?: 0)
        result = 31 * result + (payment_description?.hashCode() ?: 0)
        result = 31 * result + (invoice_number?.hashCode() ?: 0)
        result = 31 * result + usd.hashCode()
        result = 31 * result + (alipay_fq?.hashCode() ?: 0)
        result = 31 * result + pay_type.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayData(order_id=$order_id, appid=$appid, partnerid=$partnerid, prepayid=$prepayid, package=$`package`, timestamp=$timestamp, noncestr=$noncestr, sign=$sign, app_id=$app_id, charset=$charset, sign_type=$sign_type, method=$method, biz_content=$biz_content, version=$version, notify_url=$notify_url, orderInfo=$orderInfo, price=$price, goods_titile=$goods_titile, payment_description=$payment_description, invoice_number=$invoice_number, usd=$usd, alipay_fq=$alipay_fq, pay_type=$pay_type, from=$from)"
    }


}
