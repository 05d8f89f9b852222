/*
 * Implements MidiDevice2 as a holder for a DeviceInfo2 value and a connected flag, both public
 * fields set and read directly.
 */
package renrevel.library.midiconnector;

import deviceinfo.DeviceDescriptor;

public final class MidiDeviceEntry implements MidiDevice2 {
    @Override
    public final boolean isConnected() {
        throw null;
    }

    public final String getName() {
        throw null;
    }

    public final DeviceDescriptor getInfo() {
        throw null;
    }

    public DeviceInfo2 info;
    public boolean connected;
}
