/*
 * Checks DeviceInfo's device id rule and its large-screen test under Robolectric. The id is built
 * from ANDROID_ID and also written to UserPrefs, and the smallest-width qualifier decides
 * isLargeScreen.
 */
package app.util

import android.content.Context
import android.provider.Settings
import app.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    @Test
    fun deviceIdComesFromAndroidIdAndIsStored() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // AppPrefs and GameUtil are initialised before the rule is invoked, since the result is
        // also read back from UserPrefs.
        AppPrefs.init(app)
        GameUtil.init(app)
        // The expected id, worked through: the string's hashCode widened to Long is the UUID's
        // high half, and the same value shifted left by 32 is its low half. Removing the dashes
        // leaves 32 hex characters.
        val hash = "a1b2c3d4e5f60718".hashCode().toLong()
        val expected = UUID(hash, hash shl 32).toString().replace("-", "")
        // DeviceInfo.deviceId keeps the first id of the test JVM; the rule is asked again with nothing stored
        UserPrefs.deviceId = ""
        // computeDeviceId is private, so it is reached by reflection and invoked on the DeviceInfo
        // object itself.
        val compute = DeviceInfo::class.java.getDeclaredMethod("computeDeviceId", Context::class.java)
        assertEquals(expected, compute.apply { isAccessible = true }.invoke(DeviceInfo, app))
        assertEquals(expected, UserPrefs.deviceId)
    }

    /**
     * sw720dp gives a tablet-sized smallest width; the next test uses sw360dp, a phone-sized one.
     */
    @Test
    @Config(qualifiers = "sw720dp")
    fun tabletCountsAsLargeScreen() {
        assertTrue(DeviceInfo.isLargeScreen(RuntimeEnvironment.getApplication()))
    }

    @Test
    @Config(qualifiers = "sw360dp")
    fun phoneDoesNot() {
        assertFalse(DeviceInfo.isLargeScreen(RuntimeEnvironment.getApplication()))
    }
}
