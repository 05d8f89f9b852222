package app.game.viewmodel

import app.network.NetTestSupport
import app.util.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The login screen's SMS sign-in through UserViewModel against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @Before
    fun setUp() = NetTestSupport.setUp()

    @Test
    fun requestedCodeSignsInAndStoresTheAccount() {
        val vm = UserViewModel()
        vm.requestLoginCode("13600000001")
        NetTestSupport.awaitMain { vm.codeSent.value == true }
        var signedIn: Boolean? = null
        vm.loginWithCode("13600000001", "0001") { signedIn = it }
        NetTestSupport.awaitMain { signedIn != null }
        assertEquals(true, signedIn)
        assertNotNull(UserPrefs.userAccount?.serviceKey)
        assertEquals("phoneCode", UserPrefs.lastLoginType)
    }

    @Test
    fun wrongCodeShowsTheServerMessage() {
        val vm = UserViewModel()
        vm.requestLoginCode("13600000002")
        NetTestSupport.awaitMain { vm.codeSent.value == true }
        var signedIn: Boolean? = null
        vm.loginWithCode("13600000002", "9999") { signedIn = it }
        NetTestSupport.awaitMain { signedIn != null }
        assertEquals(false, signedIn)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }
}
