/*
 * Reacts to Bluetooth adapter state and location-provider broadcasts for a BleConnector. When
 * Bluetooth turns on or location becomes enabled, the scan is restarted with the stored Activity.
 * Any other adapter state, or location turning off, stops the scan and notifies the connector.
 */
package renrevel.library.midiconnector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StateReceiver extends BroadcastReceiver {

    public final BleConnector bleConnector;

    public StateReceiver(BleConnector b) {
        this.bleConnector = b;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!(context == null || intent == null)) {
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (!action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                if (!action.equals("android.location.PROVIDERS_CHANGED")) {
                    return;
                }
                boolean locationEnabled = BleConnector.isLocationEnabled(context);
                // Only a change in the overall location setting is acted on; a repeat of the
                // stored value returns early.
                if (locationEnabled == this.bleConnector.locationEnabled) {
                    return;
                }
                this.bleConnector.locationEnabled = locationEnabled;
                if (locationEnabled) {
                    // Without a live Activity nothing happens, and the scan is not stopped either.
                    if (this.bleConnector.activityRef == null || this.bleConnector.activityRef.get() == null) {
                        return;
                    }
                    BleConnector connector = this.bleConnector;
                    connector.scan((Activity) connector.activityRef.get());
                    return;
                }
            } else {
                // 12 is the adapter's "on" state.
                if (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE) == 12) {
                    if (this.bleConnector.activityRef == null || this.bleConnector.activityRef.get() == null) {
                        return;
                    }
                    BleConnector connector = this.bleConnector;
                    connector.scan((Activity) connector.activityRef.get());
                    return;
                }
            }
            // Reached for adapter states other than on and for location turning off; the cast
            // requires the connector to be a BluetoothMidiConnector.
            this.bleConnector.stopScan();
            ((BluetoothConnector) this.bleConnector).onAdapterStateChanged();
        }
    }
}
