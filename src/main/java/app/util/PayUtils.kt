/*
 * Starts a payment from a JSON parameter string and reports the outcome through one stored
 * listener. payByParams parses the string into PayData and saves the order id. It then sends
 * payType 2 to the Alipay flow on the activity's lifecycle coroutine and payType 3 to a WeChat SDK
 * request. finishPay reports a successful order to the server, notifies pendingListener and clears
 * it. Only the Alipay path calls finishPay here; the WeChat path just stores the listener. orderNo
 * and pendingListener hold one payment at a time, so a new call overwrites them.
 */
package app.util

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.network.ApiClients
import app.network.execute
import com.alipay.sdk.app.PayTask
import com.fennonex.game.model.PayData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PayUtils {

    /**
     * Run only through invokeCallback; nothing in this object sets or clears it.
     */
    var callback: Note? = null
    var pendingListener: PayResultListener? = null
    fun invokeCallback() {
        callback?.call()
    }

    /**
     * 判断微信是否安装
     */
    fun isWeChatInstalled(): Boolean {
        // Scans every installed package for the WeChat package name; a null package manager or
        // list falls through to false.
        GameUtil.application2.packageManager?.getInstalledPackages(0)?.let { packages ->
            for (i in packages.indices) {
                if (packages[i].packageName == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 订单号，支付成功后用于通知服务器
     */
    private var orderNo: String = ""


    /**
     * 支付
     * 公用函数
     */
    fun payByParams(context: AppCompatActivity, params: String, listener: PayResultListener) {
        try {
            // Malformed JSON throws and the catch reports failure to the listener; a null result
            // returns early without calling it.
            val payData: PayData = Gson().fromJson<PayData>(params, PayDataToken().type) ?: return
            // Overwritten on every call, even for unsupported pay types, and set to empty when
            // orderId is null.
            orderNo = payData.getOrderId() ?: ""
            when (payData.getPayType()) {
                2 -> {
                    pendingListener = listener
                    // Status 1 becomes finishPay(true) and -1 becomes finishPay(false). The
                    // callback runs on the IO dispatcher, so finishPay is moved to Main.
                    context.protocolAliPay(payData, context.lifecycleScope) { status ->
                        // 1 表示成功，-1 表示失败，0 不处理
                        if (status == 0) return@protocolAliPay
                        GlobalScope.launch(Dispatchers.Main) {
                            finishPay(status == 1)
                        }
                    }
                }
                3 -> {
                    // When this check fails, the listener is neither stored nor called.
                    if (!isWeChatInstalled()) {
                        GameUtil.showToast("请先确认是否安装微信，若已安装，请到设置中开启【读取应用列表】权限")
                        return
                    }
                    payByWeChat(payData, listener)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            listener.onPayResult(false)
        }
    }

    class PayDataToken : TypeToken<PayData>()

    interface PayResultListener {
        fun onPayResult(success: Boolean)
    }


    /**
     * 微信支付
     * 公用函数
     */
    fun payByWeChat(payData: PayData, listener: PayResultListener) {
        if (!isWeChatInstalled()) {
            GameUtil.showToast("请先安装微信")
            return
        }
        pendingListener = listener
        val req: PayReq = PayReq().also {
            it.appId = payData.getAppid()
            it.partnerId = payData.getPartnerid()
            it.prepayId = payData.getPrepayid()
            it.nonceStr = payData.getNoncestr()
            it.timeStamp = payData.getTimestamp()
            it.packageValue = payData.getPackage()
            it.sign = payData.getSign()
        }
        val appId = payData.getAppid()
        // The PayReq fields are copied one-to-one from PayData, and the same appid is used both to
        // create and to register the API.
        val api: IWXAPI = WXAPIFactory.createWXAPI(GameUtil.application2, appId, false)
        api.registerApp(appId)
        api.sendReq(req)
    }

    /**
     * 支付宝支付 
     * 公用函数
     */
    fun Activity.protocolAliPay(data: PayData, scope: LifecycleCoroutineScope, onResult: (Int) -> Unit) {
        // A null or empty orderInfo reports -1 through onResult and returns.
        if (TextUtils.isEmpty(data.getOrderInfo())) {
            Toast.makeText(this, "缺少orderInfo", Toast.LENGTH_SHORT).show()
            onResult(-1)
            return
        }
        scope.launch(Dispatchers.IO) {
            val orderInfo = data.getOrderInfo()
            Logger.debug("orderInfo -> $orderInfo, $data")
            val payTask = PayTask(this@protocolAliPay)
            // payV2 blocks until the payment flow returns, which is why this runs on
            // Dispatchers.IO.
            val result = payTask.payV2(orderInfo, true)
            Logger.debug("resultStatus -> " + result["resultStatus"] + ", $result")
            // Any other status, including a missing one, maps to -1, so this path never produces
            // 0.
            if (result["resultStatus"] == "9000") {
                onResult(1)
            } else {
                onResult(-1)
            }
        }
    }

    /**
     * 完成支付，成功时通知服务器
     * 公用函数
     */
    fun finishPay(success: Boolean) {
        if (success) {
            // Uses whatever orderNo holds now, so a newer payByParams call made before this point
            // changes which order is reported.
            execute(ApiClients.api.uploadAdvLog("order", orderNo))
        }
        pendingListener?.onPayResult(success)
        // Clearing the listener means it is notified at most once; a repeated finishPay would
        // still send the report.
        pendingListener = null
    }

}
