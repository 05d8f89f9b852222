package app.request

import app.network.NetTestSupport
import app.network.NetworkModule
import com.fennonex.ladder_module.bean.CcFeedbackConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The ladder request rule: returnCode 0 is success; any other returnCode reaches error with the server's message and is reported. */
@RunWith(RobolectricTestRunner::class)
class LadderRequestRulesTest {

    @Before
    fun setUp() {
        NetTestSupport.setUp()
        PracticeService.init(NetworkModule().getDownloadRetrofit())
    }

    @Test
    fun returnCodeZeroIsSuccess() {
        var config: CcFeedbackConfigBean? = null
        // The error callback ignores its values; the test waits only for success.
        PracticeService.instance.getFeedbackConfig().doRequest({ config = it }, { _, _, _ -> })
        NetTestSupport.awaitMain { config != null }
        assertTrue(config!!.ladder_player_room.isNotEmpty())
    }

    @Test
    fun otherReturnCodeIsErrorWithServerMessage() {
        var error: Triple<Boolean, Int, String?>? = null
        // No sign-in runs in this class, so this request carries no session.
        PracticeService.instance.getHistoryList(1, 20, "").doRequest({ }, { net, code, msg -> error = Triple(net, code, msg) })
        NetTestSupport.awaitMain { error != null }
        assertEquals(Triple(false, 9009, "登录已失效，请重新登录"), error)
        // The report arrives separately from onError, so the test waits for it on its own.
        NetTestSupport.awaitMain { StandInServer.logs().any { it["error_urlparam"]?.contains("ladderPlayerOpernHistory") == true } }
    }
}
