/*
 * Loads the native MIDI interface from NativeMidiLoader.instance once, on first access, through a
 * synchronized lazy.
 */
package renrevel.library.midiconnector

internal object NativeMidiHolder {
    private val nativeMidiLazy: Lazy<MidiConnectorSingleton.INativeMidi> =
        lazy(NativeMidiLoader)

    val nativeMidi: MidiConnectorSingleton.INativeMidi get() = nativeMidiLazy.value
}
