/*
 * Declares a connectable MIDI device with availability, connect, disconnect, connection state and
 * name.
 */
package renrevel.library.midiconnector;

public interface MidiDevice2 {
    boolean available();

    void connect();

    void disconnect();

    boolean isConnected();

    String name();
}
