package app.network

import app.util.UserPrefs
import com.fennonex.game.model.GameUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The game request rules (code 0 = success, error codes, session values) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {

    @Before
    fun setUp() = NetTestSupport.setUp()

    private fun signIn(phone: String) {
        var sent = false
        ApiClients.api.sendSmsCode("86", phone, 1).doRequest({ sent = true })
        NetTestSupport.awaitMain { sent }
        var done = false
        ApiClients.api.loginByCode("86", phone, StandInServer.sentCode(phone)).doRequest({
            UserPrefs.userAccount = it.datas!!.userAccount
            done = true
        })
        NetTestSupport.awaitMain { done }
    }

    @Test
    fun sessionValuesSignTheRequestAfterLogin() {
        signIn("13800000011")
        var user: GameUserInfo? = null
        ApiClients.api.getUserInfo().doRequest({ user = it.datas })
        NetTestSupport.awaitMain { user != null }
        assertEquals("13800000011", user!!.userPhone)
    }

    @Test
    fun sessionErrorCodeGoesToErrorHandlerAndOnError() {
        val handled = mutableListOf<Int?>()
        setErrorHandler(object : ResultListener {
            override fun onResult(code: Int?, msg: String?) { handled.add(code) }
        })
        var error: Triple<Boolean, Int, String?>? = null
        ApiClients.api.getUserInfo().doRequest(onError = { net, code, msg -> error = Triple(net, code, msg) })
        NetTestSupport.awaitMain { error != null }
        assertEquals(false, error!!.first)
        assertEquals(9009, error!!.second)
        assertEquals(listOf<Int?>(9009), handled)
    }

    @Test
    fun businessErrorKeepsServerMessageAndIsReported() {
        var error: Pair<Int, String?>? = null
        ApiClients.api.updateNickname("x").doRequest(onError = { _, code, msg -> error = code to msg })
        NetTestSupport.awaitMain { error != null }
        assertEquals(9009, error!!.first)
        NetTestSupport.awaitMain { StandInServer.logs().any { it["error_urlparam"]?.contains("updateuserinfo") == true } }
        assertNotNull(error!!.second)
    }

    @Test
    fun unreachableHostIsNetworkError() {
        System.setProperty("app.baseUrl", "http://127.0.0.1:1/")
        try {
            ApiClients.init(NetworkModule())
            var isNetwork: Boolean? = null
            ApiClients.api.getConfigInfo().doRequest(onError = { net, _, _ -> isNetwork = net })
            NetTestSupport.awaitMain { isNetwork != null }
            assertTrue(isNetwork!!)
        } finally {
            StandInServer.start()
        }
    }
}
