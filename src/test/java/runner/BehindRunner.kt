package runner

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner

/** The runner's test runner: with -Dbehind=true, every start begins behind the licence check (ShadowSecurity). */
class BehindRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getExtraShadows(frameworkMethod: FrameworkMethod): Array<Class<*>> =
        if (java.lang.Boolean.getBoolean("behind")) arrayOf(ShadowSecurity::class.java) else arrayOf()
}
