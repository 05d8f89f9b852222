package app.network

import com.fennonex.game.model.GameUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The game request rules (code 0 = success, other codes reach onError with the server's message, session values). */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {

    @Before
    fun setUp() = NetTestSupport.setUp()

    @Test
    fun sessionValuesSignTheRequestAfterLogin() {
        // Signing in first stores the account, so the user info that comes back must belong to
        // this phone.
        NetTestSupport.signIn("13800000011")
        var user: GameUserInfo? = null
        ApiClients.api.getUserInfo().doRequest({ user = it.datas })
        NetTestSupport.awaitMain { user != null }
        assertEquals("13800000011", user!!.userPhone)
    }

    @Test
    fun otherCodeReachesOnErrorWithServerMessageAndIsReported() {
        NetTestSupport.signIn("13800000012")
        var error: Triple<Boolean, Int, String?>? = null
        // A blank nickname is answered with code 1004 and a message, which must reach onError
        // unchanged with net false.
        ApiClients.api.updateNickname(" ").doRequest(onError = { net, code, msg -> error = Triple(net, code, msg) })
        NetTestSupport.awaitMain { error != null }
        assertEquals(Triple(false, 1004, "昵称不能为空"), error)
        NetTestSupport.awaitMain { StandInServer.logs().any { it["error_urlparam"]?.contains("updateuserinfo") == true } }
    }

    @Test
    fun unreachableHostIsNetworkError() {
        // Nothing is expected to listen on loopback port 1, so the failure comes from the
        // connection, not from a server reply.
        System.setProperty("app.baseUrl", "http://127.0.0.1:1/")
        try {
            ApiClients.init(NetworkModule())
            var isNetwork: Boolean? = null
            ApiClients.api.getConfigInfo().doRequest(onError = { net, _, _ -> isNetwork = net })
            NetTestSupport.awaitMain { isNetwork != null }
            assertTrue(isNetwork!!)
        } finally {
            // The server is started again and the clients rebuilt, so the following tests do not
            // keep the port-1 address.
            StandInServer.start()
            ApiClients.init(NetworkModule())
        }
    }
}
