package runner

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test code only: tests and tries that begin behind the licence check name this shadow
 * (`@Config(shadows = [ShadowSecurity::class])`, or the runner's -Dbehind=true through BehindRunner).
 * Its signatureValidate returns; the product's check (the native stand-in) keeps refusing every
 * start that does not name it.
 */
@Implements(className = "renrevel.library.quamedex.Security", isInAndroidSdk = false)
class ShadowSecurity {
    @Implementation
    fun signatureValidate(context: Context?) {}
}
