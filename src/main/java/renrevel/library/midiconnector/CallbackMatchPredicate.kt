/*
 * Matches a weak reference whose referent equals the given listener; a null callback matches
 * cleared references.
 */
package renrevel.library.midiconnector

import java.lang.ref.WeakReference

internal
class CallbackMatchPredicate(
    private val callback: DeviceConnectListener?
) : (WeakReference<Any>) -> Boolean {
    override fun invoke(ref: WeakReference<Any>): Boolean = ref.get() == callback
}
