/*
 * Declares the scanning side of a MIDI output: starting, stopping and restarting scans with a
 * Context or Activity, adding and removing devices by address, reading found devices and their
 * names, and registering a ScanListener.
 */
package renrevel.library.midiconnector;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.Set;

public interface MidiOutput {

    boolean startScan(Context context);

    boolean hasPermission(Context context);

    void connect(String deviceAddress);

    void disconnect(String deviceAddress);

    void stopScan();

    void reset();

    void init(Context context);

    void scan(Activity activity);

    Map<String, String> getDevices();

    Set<String> getConnectedIds();

    void setScanListener(ScanListener scanListener);

    void removeListener(ScanListener scanListener);
}
