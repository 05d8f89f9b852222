/*
 * Checks UserPrefs on top of AppPrefs storage. The account is stored as JSON under the UserAccount
 * key, resetLoginState clears both the account and lastLoginType, and setting songPushId leaves
 * channel unchanged.
 */
package app.util

import app.prefs.AppPrefs
import com.fennonex.game.model.UserAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stored settings: the signed-in account kept as JSON, separate keys, sign-out. */
@RunWith(RobolectricTestRunner::class)
class UserPrefsTest {

    @Before
    fun setUp() = AppPrefs.init(RuntimeEnvironment.getApplication())

    @Test
    fun accountIsKeptAsJsonUntilLoginStateIsReset() {
        UserPrefs.userAccount = UserAccount("10001", "key", "su10001")
        UserPrefs.lastLoginType = "phoneCode"
        assertEquals("su10001", UserPrefs.userAccount?.serviceUid)
        // Reads the raw preference to show that the account's third constructor argument is stored
        // under the JSON name service_uid.
        assertEquals(true, AppPrefs.accPrefs.getString("UserAccount", null)?.contains("\"service_uid\":\"su10001\""))
        UserPrefs.resetLoginState()
        assertNull(UserPrefs.userAccount)
        // After the reset, lastLoginType reads as an empty string, not null.
        assertEquals("", UserPrefs.lastLoginType)
    }

    @Test
    fun songPushIdDoesNotOverwriteChannel() {
        UserPrefs.channel = "store"
        UserPrefs.songPushId = "42"
        assertEquals("store", UserPrefs.channel)
        assertEquals("42", UserPrefs.songPushId)
    }
}
