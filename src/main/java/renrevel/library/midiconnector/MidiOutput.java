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

    boolean startScanIfPossible(Context context);

    boolean canScan(Context context);

    void addDevice(String deviceAddress);

    void removeDevice(String deviceAddress);

    void stopScan();

    void reset();

    void startScan(Context context);

    void restartScan(Activity activity);

    Map<String, String> getDeviceNames();

    Set<String> getFoundDevices();

    void setScanListener(ScanListener scanListener);
}
