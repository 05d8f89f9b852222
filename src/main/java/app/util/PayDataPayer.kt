/*
 * The pay listener behind PayDispatcher (the VIP pay sheet's 唤起支付): it pays the order's pay data
 * through the app's pay code (PayUtils) on the activity in front and posts the outcome to
 * AppViewModel.payStatus, which the pay sheet observes. The sheet marks WeChat 0 and Alipay 1 in
 * pay_type; PayUtils takes the server's payment types, WeChat 3 and Alipay 2.
 */
package app.util

import androidx.appcompat.app.AppCompatActivity
import app.analytics.PayListeners
import app.drawable.AppManager
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.google.gson.Gson

object PayDataPayer : PayListeners {
    override fun onPayData(payData: CcMainBeans.PayDataBean, fromPage: String, fromPageSource: String) {
        val data = payData.list ?: return
        val activity = ActivityTracker.currentActivity as? AppCompatActivity ?: return
        val params = Gson().toJsonTree(data).asJsonObject.apply { addProperty("pay_type", if (data.pay_type == 0) 3 else 2) }
        PayUtils.payByParams(activity, params.toString(), object : PayUtils.PayResultListener {
            override fun onPayResult(success: Boolean) {
                AppManager.instance.viewModel.payStatus.postValue(success)
            }
        })
    }
}
