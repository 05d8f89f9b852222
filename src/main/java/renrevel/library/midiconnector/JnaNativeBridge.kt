/*
 * Default NativeBridge; one JNA binding is created on first read and then reused.
 */
package renrevel.library.midiconnector

// Loads the native library lazily on first access.
object JnaNativeBridge : NativeBridge {
  private val nativeLazy = lazy(JnaNativeLoader::load)

  override fun getNative(): JnaSerialNativeAccess.SerialNative = nativeLazy.value
}
