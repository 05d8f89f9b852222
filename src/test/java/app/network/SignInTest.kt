package app.network

import app.util.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** SMS sign-in through the request layer: a code is issued, a wrong one gives the server's message. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() = NetTestSupport.setUp()

    @Test
    fun issuedCodeSignsIn() {
        var sent = false
        ApiClients.api.sendSmsCode("86", "13900000001", 1).doRequest({ sent = true })
        NetTestSupport.awaitMain { sent }
        val code = StandInServer.sentCode("13900000001")
        assertNotNull(code)
        var isRegister: String? = null
        ApiClients.api.loginByCode("86", "13900000001", code).doRequest({
            UserPrefs.userAccount = it.datas!!.userAccount
            isRegister = it.datas!!.isRegister
        })
        NetTestSupport.awaitMain { isRegister != null }
        assertEquals("1", isRegister)
        assertNotNull(UserPrefs.userAccount?.serviceKey)
    }

    @Test
    fun wrongCodeGivesServerMessage() {
        var sent = false
        ApiClients.api.sendSmsCode("86", "13900000002", 1).doRequest({ sent = true })
        NetTestSupport.awaitMain { sent }
        var message: String? = null
        ApiClients.api.loginByCode("86", "13900000002", "0000x").doRequest(onError = { _, _, msg -> message = msg })
        NetTestSupport.awaitMain { message != null }
        assertEquals("验证码错误", message)
        assertNull(UserPrefs.userAccount)
    }

    @Test
    fun badPhoneGetsNoCode() {
        var message: String? = null
        ApiClients.api.sendSmsCode("86", "123", 1).doRequest(onError = { _, _, msg -> message = msg })
        NetTestSupport.awaitMain { message != null }
        assertEquals("请输入正确的手机号", message)
        assertNull(StandInServer.sentCode("123"))
    }
}
