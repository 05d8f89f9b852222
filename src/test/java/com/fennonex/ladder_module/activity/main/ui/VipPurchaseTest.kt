package com.fennonex.ladder_module.activity.main.ui

import android.view.View
import app.drawable.AppManager
import app.drawable.ViewIds
import app.ladder.LadderTest
import com.fennonex.ladder_module.activity.main.dialog.CcPurchaseVipPayDialog
import ladder.binding.VipPanelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import runner.ShadowSecurity

/**
 * The VIP purchase: plans from the server; the pay sheet pays the order through the app's pay code:
 * WeChat asks for its app first, Alipay answers unpaid and the sheet stays, reporting no purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class VipPurchaseTest {
    @Before
    fun setUp() = LadderTest.setUp("13900000091")

    @Test
    fun plansFromTheServerAndPayingStaysUnpaid() {
        val page = Robolectric.buildActivity(CcMainTryVipPurchaseActivity::class.java).setup().get()
        val panel = page.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(page) as VipPanelBinding
        LadderTest.await { panel.vipOne != null }
        assertEquals("月卡", panel.vipOne.name)
        assertEquals("年卡", panel.vipTwo.name)

        panel.btnVipOne.performClick()
        val pay = shadowOf(page).nextStartedActivityForResult
        assertEquals(256, pay.requestCode)
        AppManager.instance.viewModel.payStatus.value = null
        val sheet = LadderTest.start<CcPurchaseVipPayDialog>(pay.intent)
        LadderTest.tap(sheet.findViewById(ViewIds.vBtnPayNow))
        LadderTest.await { ShadowToast.getTextOfLatestToast()?.startsWith("请先确认是否安装微信") == true }

        LadderTest.tap(sheet.findViewById(ViewIds.vImgPay2))
        LadderTest.tap(sheet.findViewById(ViewIds.vBtnPayNow))
        LadderTest.await { AppManager.instance.viewModel.payStatus.value == false }
        LadderTest.idle(100)
        assertEquals(View.GONE, sheet.findViewById<View>(ViewIds.vLoading).visibility)
        assertFalse(sheet.isFinishing)
        assertNotEquals(1, shadowOf(sheet).resultCode)
    }
}
