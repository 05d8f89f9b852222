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
    public boolean active;
    public Driver driver;

    @Override
    public final boolean available() {
        throw null;
    }

    @Override
    public final void connect() {
        throw null;
    }

    @Override
    public final void disconnect() {
        throw null;
    }

    @Override
    public final String name() {
        return getName();
    }

    public final void send(byte[] data) {
        throw null;
    }

    public final void sendMidiSystemExclusive(byte[] data) {
        throw null;
    }

    // The USB driver state the connector tears down on release.
    public static final class Driver {
        public boolean isOpen;
        public Watcher connectionWatcher;
        public java.util.Map<String, Object> inputDevices;
        public java.util.Map<String, Object> outputDevices;
        public java.util.Set<Object> attachedDevices;
    }

    public static final class Watcher {
        public WatcherThread thread;
    }

    public static class WatcherThread extends Thread {
        public volatile boolean stopRequested;
    }
}
