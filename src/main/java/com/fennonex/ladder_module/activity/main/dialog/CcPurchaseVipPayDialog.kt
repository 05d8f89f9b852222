/*
 * Shows a VIP purchase sheet as a transparent, bottom-anchored activity where the user picks a
 * direct payment channel or an installment plan for a VIP package and pays. The amount is the
 * package price minus the coupon discount, and per-period prices and fees are derived from it.
 * Tapping pay places an order through VipService, then requests payment data for that order and
 * hands it to PayDispatcher. Success arrives through the shared payStatus observable on
 * AppManager's viewModel: a true value sets result 1 and closes the sheet. Callers open it through
 * launch with request code 256.
 */
package com.fennonex.ladder_module.activity.main.dialog

import app.analytics.PageTracker
import app.analytics.PayDispatcher
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import ladder.binding.VipPayDialogBinding
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import androidx.databinding.DataBindingUtil
import app.drawable.AppManager
import ladder.R
import app.ladder.AppPreferences
import app.request.VipService
import app.request.doRequest
import app.user.UserInfoStore
import app.ladder.ui.DebugLogger
import app.ladder.ui.ScreenUtils
import app.ladder.ui.ViewUtil
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.WindowUiUtils

class CcPurchaseVipPayDialog: AppCompatActivity() {
    private lateinit var binding: VipPayDialogBinding

    /**
     * Package price minus coupon discount, both in whole units and 0 when their bean is absent;
     * set once in onCreate and used for every installment figure.
     */
    private var payAmount = 0
    private var orderId = ""
    /**
     * Passed unchanged to PageTracker and PayDispatcher; falls back to AppPreferences values when
     * the launching intent lacks the extras.
     */
    private var fromPage = ""
    private var fromPageSource = ""

    override fun finish() {
        super.finish()
        // Observers registered with this activity as owner are dropped here, so a later payStatus
        // change cannot run the callback that hides the loading view and calls finish again.
        AppManager.instance.viewModel.payStatus.removeObservers(this)
        overridePendingTransition(
            R.anim.dialog_fade_in,
            R.anim.dialog_fade_out
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUiUtils.setImmersiveMode(this)

        // 监听支付状态
        AppManager.instance.viewModel.payStatus.observe(this) { isVip ->
            ViewUtil.setGone(binding.viewLoading)
            // Any status hides the loading view, but only true, not false or null, reports result
            // 1 to the caller and closes.
            if (isVip == true) {
                setResult(1)
                finish()
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_purchase_vip_pay_layout)
        binding.vipBean = intent.getParcelableExtra<CcMainBeans.VipBean>("vipBean")
        binding.couponBean = intent.getParcelableExtra<CcMainBeans.CouponBean>("vipCoupon")
        fromPage = intent.getStringExtra("cc_from_page") ?: AppPreferences.getDomainUrl()
        fromPageSource = intent.getStringExtra("cc_from_page_source") ?: AppPreferences.getSvipCode()
        DebugLogger.logDebug("陪练测试log/add:>>","vip原生支付页: :>>cc_from_page ${fromPage} ")

        DebugLogger.logDebug("陪练测试log/add:>>", "vip原生支付页: :>>cc_from_page_source ${fromPageSource} ")
        // Turns literal backslash-n sequences in the description into real line breaks.
        binding.subtitle = intent.getStringExtra("desc")?.replace("\\n", "\n")

        // 设置区域
        binding.txtPayNow.paint.isAntiAlias = true
        binding.txtPayNow.setTypeface(Typeface.SERIF, Typeface.BOLD_ITALIC)
        binding.txtPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        val price = binding.vipBean?.price ?: 0
        val discount = binding.couponBean?.discount_desc ?: 0
        // Example: price 300 with discount 50 gives payAmount 250.
        payAmount = price - discount

        // Adds the fee (2.3%, 4.5% or 7.5% for 3, 6 or 12 periods), divides by the period count
        // and truncates to two decimals via times 100, toInt, divided by 100. For 250: (250 +
        // 5.75) / 3 = 85.25, shown as ¥85.25/期.
        binding.txtPay1Name.text = "¥${((payAmount + payAmount * 0.023F) / 3 * 100).toInt() / 100F}/期"
        binding.txtPay2Name.text = "¥${((payAmount + payAmount * 0.045F) / 6 * 100).toInt() / 100F}/期"
        binding.txtPay3Name.text = "¥${((payAmount + payAmount * 0.075F) / 12 * 100).toInt() / 100F}/期"

        // Fees are rounded by %.2f while the per-period prices above are truncated; for 250 the
        // 3-period fee shows 5.75.
        binding.txtPay1Price.text = "分3期(${String.format("%.2f", payAmount * 0.023F)})手续费"
        binding.txtPay2Price.text = "分6期(${String.format("%.2f", payAmount * 0.045F)})手续费"
        binding.txtPay3Price.text = "分12期(${String.format("%.2f", payAmount * 0.075F)})手续费"
        AppManager.instance.listener?.load(binding.imgAvatar, UserInfoStore.instance.avatar, 0)

        // 界面交互
        binding.btnClose.setDebouncedClickListener {
            finish()
        }
        binding.btnClose2.setDebouncedClickListener {
            // A null vip flag counts as true, so the first toggle sets it to false.
            binding.vip = !(binding.vip ?: true)
        }
        binding.txtUid.text = UserInfoStore.instance.uid

        // Codes 3 and 2 are the direct channels from layoutType1 and layoutType2. Codes 4, 7 and 13
        // are the installment choices. layoutType3 also selects 4, the same as the first installment
        // option.
        binding.payType = 3
        binding.vip = false
        binding.layoutType1.setDebouncedClickListener(100) {
            binding.payType = 3
        }
        binding.layoutType2.setDebouncedClickListener(100) {
            binding.payType = 2
        }
        binding.layoutType3.setDebouncedClickListener(100) {
            binding.payType = 4
        }
        binding.txtInfo.setDebouncedClickListener(100) {
            binding.vip = !(binding.vip ?: true)
        }

        binding.layoutPay1.setDebouncedClickListener(100) {
            binding.payType = 4
        }
        binding.layoutPay2.setDebouncedClickListener(100) {
            binding.payType = 7
        }
        binding.layoutPay3.setDebouncedClickListener(100) {
            binding.payType = 13
        }
        binding.btnPayNow.setDebouncedClickListener {
            // 原生支付api上报
            PageTracker.notifyPageView(
                PageTracker.PageName.LogAdd,
                "${fromPage}_1",
                fromPage,
                fromPageSource
            )

            // Nothing happens without a VIP package; the loading view stays up until payStatus
            // fires or a request fails.
            binding.vipBean?.let {
                // 开始准备支付
                ViewUtil.setVisible(binding.viewLoading)

                // 分期期数
                val payMethod: Int = when (binding.payType ?: 0) {
                    // Installment codes map to period counts 3, 6 and 12, and any other code to 0.
                    // Codes 4 and above are sent as payType "2", others as their own value. For
                    // example, code 7 sends payType "2" with payAs 6.
                    4 -> 3
                    7 -> 6
                    13 -> 12
                    else -> 0
                }
                // 是否分期支付
                val payType = if ((binding.payType ?: 3) >= 4) "2" else "${binding.payType}"

                // 请求下单
                doRequest(
                    VipService.instance.doPlaceVipOrder(
                        vip_id = "${it.vip_id}",
                        payment_type = payType,
                        alipay_fq = payMethod
                    ), { result ->
                        Log.d("陪练模块:>>", "doPlaceVipOrder: $result")
                        if (result == null) ViewUtil.setGone(binding.viewLoading)
                        // Only a non-null order goes on to payVipOrder with the same payType and
                        // payAs, plus the coupon id or an empty string. Either request failing
                        // hides the loading view.
                        result?.let { order ->
                            // 下单成功
                            doRequest(
                                VipService.instance.doPayVipOrder(
                                    order_id = order.order_id,
                                    payment_type = payType,
                                    coupon_id = binding.couponBean?.id ?: "",
                                    alipay_fq = payMethod
                                ), { payData ->
                                    if (payData != null) {
                                        // After storing the order id, list.pay_type is set to 0
                                        // only for code 3, otherwise 1. The payload is then
                                        // dispatched with the same "_1"-suffixed page sent to
                                        // PageTracker.
                                        orderId = order.order_id

                                        // 设置支付方式
                                        payData.list?.pay_type = if ((binding.payType ?: 3) == 3) 0 else 1

                                        Log.d("陪练模块:>>", "doPayVipOrder: $payData")

                                        // 唤起支付
                                        PayDispatcher.notifyPayData(payData, "${fromPage}_1", fromPageSource)
                                    } else {
                                        ViewUtil.setGone(binding.viewLoading)
                                    }
                                }, { _, _, _ ->
                                    ViewUtil.setGone(binding.viewLoading)
                                }
                            )
                        }
                    }, { _, _, _ ->
                        ViewUtil.setGone(binding.viewLoading)
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is reapplied whenever the activity returns to the foreground.
        WindowUiUtils.setImmersiveMode(this)
    }

    override fun onStart() {
        super.onStart()
        WindowUiUtils.setImmersiveMode(this)
        overridePendingTransition(
            R.anim.dialog_fade_in,
            R.anim.dialog_fade_out
        )
        // Full width, full screen height, anchored at the bottom with no padding and a transparent
        // background, so the layout draws its own sheet over the caller.
        window.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this))
            it.setGravity(Gravity.BOTTOM)
            it.decorView.setPadding(0, 0, 0, 0)
            it.decorView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        /**
         * Nullable beans are still put as extras; onCreate then reads them back as null and uses
         * price and discount 0.
         */
        fun launch(
            activity: Activity,
            vipBean: CcMainBeans.VipBean?,
            desc: String?,
            vipCoupon: CcMainBeans.CouponBean?,
            cc_from_page: String,
            cc_from_page_source: String,
        ) {
            // The result 1 set on successful payment returns to the caller's onActivityResult
            // under request code 256.
            activity.startActivityForResult(
                Intent(activity, CcPurchaseVipPayDialog::class.java).apply {
                    putExtra("vipBean", vipBean)
                    putExtra("desc", desc)
                    putExtra("vipCoupon", vipCoupon)
                    putExtra("cc_from_page",cc_from_page)
                    putExtra("cc_from_page_source",cc_from_page_source)
                },
                256
            )
        }
    }
}
