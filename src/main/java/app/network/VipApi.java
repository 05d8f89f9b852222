/*
 * Declares Retrofit GET calls for placing VIP orders, listing VIP courses, fetching payment data
 * and recording a statistic; each route travels as the urlparam query on the base URL. The nested
 * helpers apply default argument values. A caller passes a bitmask marking which arguments to
 * replace, plus a marker that must be null. The helper then forwards the resulting values to the
 * given VipApi instance.
 */
package app.network;

import com.fennonex.game.model.BaseWrapperModel2;
import com.fennonex.game.model.BuyVipBean;
import com.fennonex.game.model.PayData;
import com.fennonex.game.model.SimpleModel;
import com.fennonex.game.model.VipListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipApi {

    @GET("/?urlparam=pad/order/placeOrderForVip")
    Call<BuyVipBean> placeVipOrder(@Query("vip_id") String id, @Query("order_type") String type, @Query("payment_type") String payType);

    @GET("/?urlparam=common/vip/getCourseVipList")
    Call<VipListResponse> getVipCourseList(@Query("vtype") String type);

    @GET("/?urlparam=pay/pay/payData")
    Call<BaseWrapperModel2<PayData>> getPayData(@Query("order_id") String oId, @Query("teach_coupon_id") String couponId, @Query("payment_type") String payType);

    @GET("/?urlparam=statistics/teach/AddOne")
    Call<SimpleModel> addOneStat(@Query("act") String action, @Query("vtype") String vtype);

    /**
     * Each helper maps bit value 2 to the power i to the i-th declared argument after the
     * instance, counting from 0. Bits for arguments without a default are ignored, and a non-null
     * marker always throws UnsupportedOperationException.
     */
    /** The forms Kotlin callers use, with the defaults of VipApiDefaults for the arguments they leave out. */
    default Call<BuyVipBean> placeVipOrder(String id) {
        return VipApiDefaults.placeVipOrder(this, id, null, null, 6, null);
    }

    default Call<VipListResponse> getVipCourseList() {
        return VipApiDefaults.getVipCourseList(this, null, 1, null);
    }

    default Call<BaseWrapperModel2<PayData>> getPayData(String oId, String couponId) {
        return VipApiDefaults.getPayData(this, oId, couponId, null, 4, null);
    }

    default Call<SimpleModel> addOneStat(String action) {
        return VipApiDefaults.addOneStat(this, action, null, 2, null);
    }

    public final static class VipApiDefaults {
        public static Call addOneStat(VipApi instance, String action, String vtype, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addOne");
            } else {
                if ((mask & 2) != 0) {
                    vtype = "UserAction";
                }

                return instance.addOneStat(action, vtype);
            }
        }

        public static Call placeVipOrder(VipApi instance, String vip_id, String orderType, String paymentType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buyVip");
            } else {
                // Example: mask 6 sets bits 2 and 4, so both orderType and paymentType are
                // replaced while vip_id is kept from the caller.
                if ((mask & 2) != 0) {
                    orderType = "recharge";
                }

                if ((mask & 4) != 0) {
                    paymentType = "3";
                }

                return instance.placeVipOrder(vip_id, orderType, paymentType);
            }
        }

        public static Call getVipCourseList(VipApi instance, String type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVipList");
            } else {
                // Only bit 1 matters here, as type is the sole argument.
                if ((mask & 1) != 0) {
                    type = "1023";
                }
                return instance.getVipCourseList(type);
            }
        }

        public static Call getPayData(VipApi instance, String order_id, String couponId, String payType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payData");
            } else {
                // Bit 4 marks payType; bit 2 would mark couponId, which has no default, so mask 6
                // behaves exactly like mask 4.
                if ((mask & 4) != 0) {
                    payType = "3";
                }
                return instance.getPayData(order_id, couponId, payType);
            }
        }
    }
}
