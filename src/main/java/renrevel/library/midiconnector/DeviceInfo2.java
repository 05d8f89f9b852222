/*
 * Holds scan-related state in public fields: an active flag, untyped sets for bonded, named and
 * found devices, and a ConnectionConfig, with no behavior.
 */
package renrevel.library.midiconnector;

import java.util.HashSet;

import config.ConnectionConfig;

public final class DeviceInfo2 {
    public boolean active;
    public HashSet bondedDevices;
    public HashSet deviceNames;
    public HashSet foundDevices;
    public ConnectionConfig config;
}
