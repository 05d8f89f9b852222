package renrevel.library.quamedex

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player library's licence check and product lookup (score playback and the AI judge sit behind the check). */
@RunWith(RobolectricTestRunner::class)
class SecurityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test(expected = SecurityException::class)
    fun signatureCheckRefuses() {
        Security.signatureValidate(app)
    }

    @Test
    fun productComesFromThePackageName() {
        assertEquals("com.fennonex.easypiano", app.packageName)
        assertEquals(Product.ADULT, Security.resolveProduct(app))
    }
}
