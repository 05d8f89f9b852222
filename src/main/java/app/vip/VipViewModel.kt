/*
 * Holds VIP screen data as LiveData filled by requests made through doRequest, which takes a call
 * plus success and failure lambdas. loadVipList fills vipList, requestCoupon routes one coupon
 * into firstCoupon or secondCoupon, and requestVipInfo sends a request whose success and failure
 * handlers do nothing.
 */
package app.vip

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.request.PracticeService
import app.request.VipService
import app.request.doRequest
import app.user.UserInfoStore
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.google.gson.Gson

class VipViewModel(application: Application) : AndroidViewModel(application) {
    val vipList = MutableLiveData<CcMainBeans.VipListBean<CcMainBeans.VipBean>>()
    val firstCoupon = MutableLiveData<CcMainBeans.VipCouponBean>()
    val secondCoupon = MutableLiveData<CcMainBeans.VipCouponBean>()

    fun requestVipInfo(){
        doRequest(
            PracticeService.instance.practiceTrialBury(
                UserInfoStore.instance.userId,
                "1002", ""
            ), {

            }, { _, _, _ ->

            }
        )
    }

    /**
     * The body is a JSON array holding one object, e.g. vtype 2 and id 5 give
     * [{"vtype":2,"id":5}]; position 1 fills firstCoupon and any other value fills secondCoupon.
     */
    fun requestCoupon(position: Int, vtype: Int, id: Int) {
        doRequest(PracticeService.instance.getCoupons(
            Gson().toJson(arrayOf(mapOf("vtype" to vtype, "id" to id)))
        ), {
            when (position) {
                1 -> firstCoupon.value = it
                else -> secondCoupon.value = it
            }
        }, { _, _, msg ->
            Log.d("TAG", "getVipList: " + msg)
        })
    }

    fun loadVipList() {
        doRequest(
            VipService.instance.getVipList(), {
                vipList.value = it
            }, { _, _, msg ->
                Log.d("TAG", "getVipList: " + msg)
            })
    }

}
