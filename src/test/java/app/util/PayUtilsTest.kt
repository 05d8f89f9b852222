/*
 * Runs PayUtils.payByParams for pay_type 2 (Alipay) and pay_type 3 (WeChat Pay) under Robolectric.
 * Each test checks that a single unpaid answer, false, reaches a PayResultListener that appends
 * every answer to results. Before each test a new activity is built, and GameUtil is forced back
 * to uninitialised and then initialised with that activity, so the app works with this test's
 * Application.
 */
package app.util

import android.content.pm.PackageInfo
import androidx.appcompat.app.AppCompatActivity
import com.fennonex.easypiano.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PayUtilsTest {
    private lateinit var activity: AppCompatActivity
    /**
     * JUnit makes a new test instance for each test method, so the list starts empty in every
     * test.
     */
    private val results = mutableListOf<Boolean>()
    private val listener = object : PayUtils.PayResultListener {
        override fun onPayResult(success: Boolean) {
            results += success
        }
    }

    @Before
    fun start() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // GameUtil keeps the first Application of the test JVM; this test's is the one the app has.
        GameUtil::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(GameUtil, false)
        GameUtil.init(activity)
    }

    /** Pay data as the server sends it: the fields of both pay types. */
    private fun payData(payType: Int) =
        """{"order_id":"O1","pay_type":$payType,"appid":"wx1","partnerid":"p","prepayid":"pre1","package":"Sign=WXPay",
           "noncestr":"n","timestamp":"1","sign":"s","app_id":"a1","charset":"utf-8","sign_type":"RSA2",
           "method":"alipay.trade.app.pay","biz_content":"{}","version":"1.0","notify_url":"","usd":"",
           "orderInfo":"order_id=O1&total_amount=98"}"""

    @Test
    fun alipayAnswersUnpaid() {
        PayUtils.payByParams(activity, payData(2), listener)
        // payV2 runs on the IO dispatcher; its answer comes back through the main looper.
        for (i in 0 until 100) {
            if (results.isNotEmpty()) break
            Thread.sleep(20)
            // Each pass runs what has been posted to the main looper, which is where the answer
            // reaches the listener. The loop waits at most about two seconds.
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(false), results)
    }

    @Test
    fun wechatPayAnswersUnpaidThroughItsEntryActivity() {
        // The WeChat package is installed before paying, and the test then expects the call to
        // start an activity.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        PayUtils.payByParams(activity, payData(3), listener)
        // The started intent is taken back and used to set up WXPayEntryActivity, and only then is
        // the false answer expected in results.
        val answer = shadowOf(activity.application).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, answer.component!!.className)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup()
        assertEquals(listOf(false), results)
    }
}
