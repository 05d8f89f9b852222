package runner

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner

/** The runner's test runner: with -Dbehind=true, every start begins behind the licence check (ShadowSecurity); -Dpiano adds the test piano. */
class BehindRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getExtraShadows(frameworkMethod: FrameworkMethod): Array<Class<*>> =
        (if (java.lang.Boolean.getBoolean("behind")) arrayOf<Class<*>>(ShadowSecurity::class.java) else arrayOf()) +
            // -Dpiano=usb: the test piano (src/test/java/stubs/midi) is plugged in
            (if (System.getProperty("piano") != null) arrayOf(stubs.midi.StandInPiano.Manager::class.java, stubs.midi.StandInPiano.Device::class.java,
                stubs.midi.StandInPiano.InputPort::class.java, stubs.midi.StandInPiano.OutputPort::class.java) else arrayOf())
}
