/*
 * Declares the Retrofit endpoints for listing VIP plans, placing a VIP order and fetching payment
 * data for an order. The companion keeps one shared proxy, and init must run before instance is
 * read. baseUrl is a fixed value held lazily.
 */
package app.request

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface VipService {
    @GET("/?urlparam=common/vip/getCourseVipList")
    fun getVipList(
        @Query("service_type") service_type: String = "ccgq",
        @Query("vtype") vtype: Int = 1023
    ): Call<CcMainBeans.VipListBean<CcMainBeans.VipBean>>

    /**
     * The from defaults differ between placing and paying. Each call sends its own tag unless the
     * caller overrides it.
     */
    @GET("/?urlparam=pad/order/placeOrderForVip")
    fun doPlaceVipOrder(
        @Query("vip_id") vip_id: String,
        @Query("payment_type") payment_type: String,
        @Query("alipay_fq") alipay_fq: Int,
        @Query("from") from: String = "horizontalPlate"
    ): Call<CcMainBeans.PlaceVipOrderBean>

    @GET("/?urlparam=pay/pay/payData")
    fun doPayVipOrder(
        @Query("order_id") order_id: String,
        @Query("payment_type") payment_type: String,
        @Query("coupon_id") coupon_id: String,
        @Query("alipay_fq") alipay_fq: Int,
        @Query("from") from: String = "personal"
    ): Call<CcMainBeans.PayDataBean>

    companion object {
        lateinit var instance: VipService
        val baseUrl = lazy { "https://main.host.example/" }

        fun init(retrofit: Retrofit) {
            this.instance = retrofit.create(VipService::class.java)
        }
    }
}
