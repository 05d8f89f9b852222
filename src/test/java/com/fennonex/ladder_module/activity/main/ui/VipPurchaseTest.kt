package com.fennonex.ladder_module.activity.main.ui

import android.view.View
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import app.analytics.PayListeners
import app.ladder.LadderTest
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.fennonex.ladder_module.activity.main.dialog.CcPurchaseVipPayDialog
import ladder.binding.VipPanelBinding
import ladder.binding.VipPayDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VIP purchase screen: plans from the server; paying places an order whose pay data goes out and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class VipPurchaseTest {
    @Before
    fun setUp() = LadderTest.setUp("13900000091")

    private fun <T> bindingOf(activity: Any): T =
        activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as T

    @Test
    fun plansFromTheServerAndPayingStaysUnpaid() {
        val page = Robolectric.buildActivity(CcMainTryVipPurchaseActivity::class.java).setup().get()
        val panel = bindingOf<VipPanelBinding>(page)
        LadderTest.await { panel.vipOne != null }
        assertEquals("月卡", panel.vipOne.name)
        assertEquals("年卡", panel.vipTwo.name)

        panel.btnVipOne.performClick()
        val pay = shadowOf(page).nextStartedActivityForResult
        assertEquals(256, pay.requestCode)
        val payData = mutableListOf<CcMainBeans.PayDataBean>()
        val listener = object : PayListeners {
            override fun onPayData(payData0: CcMainBeans.PayDataBean, fromPage: String, fromPageSource: String) {
                payData += payData0
            }
        }
        PayListeners.listeners().add(listener)
        try {
            val dialog = Robolectric.buildActivity(CcPurchaseVipPayDialog::class.java, pay.intent).setup().get()
            val sheet = bindingOf<VipPayDialogBinding>(dialog)
            Thread.sleep(400)
            sheet.btnPayNow.performClick()
            LadderTest.await { payData.isNotEmpty() }
            assertNotEquals("", payData[0].list!!.order_id ?: "")
            // no pay status comes back: the sheet keeps waiting and reports no purchase
            assertEquals(View.VISIBLE, sheet.viewLoading.visibility)
            assertFalse(dialog.isFinishing)
            assertNotEquals(1, shadowOf(dialog).resultCode)
        } finally {
            PayListeners.listeners().remove(listener)
        }
    }
}
