/*
 * Filters Bluetooth LE scan results and passes each qualifying device, with its name, to
 * BleConnector.onFindDevice.
 */
package renrevel.library.midiconnector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

public final class ScanCallbackAdapter extends ScanCallback {

    public final BleConnector bleConnector;

    public ScanCallbackAdapter(BleConnector bleConnector) {
        this.bleConnector = bleConnector;
    }

    @Override
    public final void onScanResult(int type, ScanResult scanResult) {
        super.onScanResult(type, scanResult);
        // 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES; first-match and match-lost callbacks are
        // ignored.
        if (type != 1) {
            return;
        }
        BluetoothDevice device = scanResult.getDevice();
        try {
            // Only LE and dual-mode devices are reported.
            if (!(device.getType() == 2 || device.getType() == 3)) {
                return;
            }
            this.bleConnector.onFindDevice(device, device.getName());
        } catch (SecurityException e) {
            this.bleConnector.onFindDevice(device, "MIDI-BTLE");
        }
    }
}
