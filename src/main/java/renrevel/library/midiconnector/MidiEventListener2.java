/*
 * Extends MidiEventListener with a SysEx callback that also carries the device name.
 */
package renrevel.library.midiconnector;

public interface MidiEventListener2 extends MidiEventListener {
    void onSysex(ConnectionType connectionType, String name, byte[] bytes);
}
