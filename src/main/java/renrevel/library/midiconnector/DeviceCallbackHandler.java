/*
 * Reacts to Android MidiManager device events for a MidiConnector, reading and updating its shared
 * state: the devices map keyed by Bluetooth address or a USB key, logger, mainHandler,
 * lightsEnabled and connectionCallback. USB additions are de-duplicated and then opened
 * asynchronously, ending in connector.connect, while Bluetooth additions are only logged. Removals
 * drop the tracked bundle, notify the connection callback and schedule a delayed scan retry.
 * Status changes re-derive each bundle's lighting flag and restart its handshake. Messages go to
 * connector.logger when one is set, otherwise to Logcat.
 */
package renrevel.library.midiconnector;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiDeviceStatus;
import android.media.midi.MidiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class DeviceCallbackHandler extends MidiManager.DeviceCallback {

    /**
     * All state lives on this connector; the handler keeps nothing of its own between callbacks.
     */
    public final MidiConnector connector;

    public DeviceCallbackHandler(MidiConnector midiConnector) {
        this.connector = midiConnector;
    }

    // Restarts the BLE scan when it is not running and a context is still available.
    public final void retryScan() {
        if (this.connector.bluetoothConnector != null && !this.connector.bluetoothConnector.scanning && this.connector.bluetoothConnector.contextRef != null && this.connector.bluetoothConnector.contextRef.get() != null) {
            this.connector.bluetoothConnector.startScan((Context) this.connector.bluetoothConnector.contextRef.get());
        }
    }

    @Override
    public final void onDeviceAdded(final MidiDeviceInfo deviceInfo) {
        // Type 3 is MidiDeviceInfo.TYPE_BLUETOOTH; such devices are only logged here and are never
        // opened by this method.
        if (deviceInfo.getType() == 3) {
            if (this.connector.logger != null) {
                this.connector.logger.log("MidiConnector2::onDeviceAdded bluetooth:" + deviceInfo.getProperties().getString("name"));
            } else {
                Log.d("MidiConnector", "onDeviceAdded bluetooth:" + deviceInfo.getProperties().getString("name"));
            }
        } else if (deviceInfo.getType() == 1) {
            // Type 1 is MidiDeviceInfo.TYPE_USB; the name property is what the repeat check
            // compares.
            String name = deviceInfo.getProperties().getString("name");
            // Timestamp for the repeat check: with addDeviceTime 1000, the same name at 1099 is
            // dropped but at 1100 is handled, and a clock reading earlier than addDeviceTime also
            // counts as new.
            Long now = Long.valueOf(System.currentTimeMillis());
            // The same USB device reported again within 100 ms is ignored.
            if (name.equals(this.connector.usbDeviceName) && now >= this.connector.addDeviceTime && now < this.connector.addDeviceTime + 100) {
                if (this.connector.logger != null) {
                    this.connector.logger.log("MidiConnector2::onDeviceAdded repeated usb:" + name);
                    return;
                } else {
                    Log.d("MidiConnector", "onDeviceAdded repeated usb:" + name);
                    return;
                }
            }
            // Recorded only for accepted events, because dropped repeats return above, so the 100
            // ms window is measured from the last accepted add and is not pushed forward by
            // repeats.
            this.connector.addDeviceTime = now.longValue();
            this.connector.usbDeviceName = name;
            if (this.connector.logger != null) {
                this.connector.logger.log("MidiConnector2::onDeviceAdded usb:" + name);
            } else {
                Log.d("MidiConnector", "onDeviceAdded usb:" + name);
            }
            // A zero delay still defers the open until after this callback returns, running it on
            // mainHandler's thread.
            this.connector.mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (connector.logger != null) {
                        connector.logger.log("MidiConnector2::onDeviceAdded openDevice: " + deviceInfo);
                    }
                    try {
                        // openDevice completes asynchronously and the listener runs on the main
                        // looper, handing the opened MidiDevice to connector.connect; if
                        // openDevice throws, the exception is logged and connect is never
                        // reached.
                        connector.midiManager.openDevice(deviceInfo, new MidiManager.OnDeviceOpenedListener() {
                            @Override
                            public void onDeviceOpened(MidiDevice midiDevice) {
                                connector.open(midiDevice);
                            }
                        }, new Handler(Looper.getMainLooper()));
                    } catch (Exception e) {
                        connector.logger.log("MidiConnector2::onDeviceAdded openDevice failed: " + e);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public final void onDeviceRemoved(MidiDeviceInfo deviceInfo) {
        ConnectionType cType;
        String key;
        // Builds the same key used in connector.devices: the Bluetooth address for BLE, "USB" plus
        // the device id for USB (id 1002 gives "USB1002"), or "USB:" plus the name when no
        // UsbDevice is attached.
        if (deviceInfo.getType() == 3) {
            key = ((BluetoothDevice) deviceInfo.getProperties().getParcelable("bluetooth_device")).getAddress();
            cType = ConnectionType.Ble;
        } else if (deviceInfo.getType() != 1) {
            return;
        } else {
            UsbDevice usbDevice = (UsbDevice) deviceInfo.getProperties().getParcelable("usb_device");
            if (usbDevice != null) {
                key = "USB" + usbDevice.getDeviceId();
            } else {
                key = "USB:" + deviceInfo.getProperties().getString("name");
            }
            cType = ConnectionType.Usb;
        }
        // A tracked bundle takes precedence: its own connectionType and deviceAddress are reported
        // instead of the derived key.
        MidiConnector4 midiBundle = (MidiConnector4) this.connector.devices.get(key);
        if (midiBundle != null) {
            // Readiness is captured before removal and used only in the log line.
            boolean wasReady = midiBundle.isReady();
            if (this.connector.logger != null) {
                this.connector.logger.log("MidiConnector2::onDeviceRemoved:" + key + ", isOpened=" + wasReady);
            } else {
                Log.d("MidiConnector", "onDeviceRemoved:" + key + ", isOpened=" + wasReady);
            }
            midiBundle.setLightEnabled(this.connector.lightsEnabled);
            // Removed before onDeviceClosed is called, so listeners reacting to the close no
            // longer find the device in connector.devices.
            this.connector.devices.remove(key);
            ConnectionCallback callback = this.connector.connectionCallback;
            if (callback != null) {
                // Every removal path in this handler passes false for the last flag.
                callback.onDisconnected(midiBundle.connectionType, midiBundle.deviceAddress, false);
            }
            // After one second, retryScan restarts the BLE scan if it is not running, so scanning
            // resumes once a tracked device goes away.
            this.connector.mainHandler.postDelayed(this::retryScan, 1000L);
            return;
        }
        // Untracked devices still produce onDeviceClosed, keyed by the derived key because no
        // bundle holds an address.
        ConnectionCallback callback = this.connector.connectionCallback;
        if (callback != null) {
            callback.onDisconnected(cType, key, false);
        }
        if (this.connector.logger != null) {
            this.connector.logger.log("MidiConnector2::onDeviceRemoved:" + key);
        } else {
            Log.d("MidiConnector", "onDeviceRemoved:" + key);
        }
    }

    @Override
    public final void onDeviceStatusChanged(MidiDeviceStatus deviceStatus) {
        MidiDeviceInfo deviceInfo = deviceStatus.getDeviceInfo();
        Log.i("MidiConnector2", "onDeviceStatusChanged:" + deviceInfo.getType());
        if (deviceInfo.getType() == 3) {
            // BLE bundles are looked up by Bluetooth address, matching the key onDeviceRemoved
            // builds.
            String address = ((BluetoothDevice) deviceInfo.getProperties().getParcelable("bluetooth_device")).getAddress();
            MidiConnector4 bundle = (MidiConnector4) this.connector.devices.get(address);
            Log.i("MidiConnector2", "onDeviceStatusChanged: uniqueId" + address + " bundle:" + bundle);
            if (bundle != null) {
                // Lighting stays on for devices whose name contains one of the listed substrings
                // even while connector.lightsEnabled is false; a null name uses the global flag
                // alone.
                if (bundle.deviceName != null) {
                    bundle.setLightEnabled(this.connector.lightsEnabled || bundle.deviceName.contains("PopuPiano") || bundle.deviceName.contains("Popupiano") || bundle.deviceName.contains("SLL T11") || bundle.deviceName.contains("J-"));
                } else {
                    bundle.setLightEnabled(this.connector.lightsEnabled);
                }
                // Only port 0 is checked: whether its input port is open and whether its output
                // port has at least one opener.
                boolean inputPortOpen = deviceStatus.isInputPortOpen(0);
                boolean outputPortOpen = deviceStatus.getOutputPortOpenCount(0) > 0;
                // Re-enables the bundle on every status change, whatever the port state.
                bundle.disabled = false;
                Log.i("MidiConnector2", "onDeviceStatusChanged bundle:" + bundle.deviceName + " inputPortOpen:" + inputPortOpen + " lightsEnabled:" + this.connector.lightsEnabled);
                // Three cases, decided by the global flag and not by the name override above:
                // input open with lights on schedules the handshake with true; input closed
                // schedules it with false; input open with lights off first clears canSend and
                // then schedules with true. outputPortOpen is forwarded in every case.
                if (inputPortOpen && this.connector.lightsEnabled) {
                    if (this.connector.logger != null) {
                        this.connector.logger.log("MidiConnector2::onDeviceStatusChanged1, handshake; outputPortOpen=" + outputPortOpen);
                    }
                    MidiConnector4.onConnectionStateChanged(bundle, true, outputPortOpen);
                } else if (!inputPortOpen) {
                    MidiConnector4.onConnectionStateChanged(bundle, false, outputPortOpen);
                } else {
                    bundle.canSend = false;
                    if (this.connector.logger != null) {
                        this.connector.logger.log("MidiConnector2::onDeviceStatusChanged2, handshake; outputPortOpen=" + outputPortOpen);
                    }
                    MidiConnector4.onConnectionStateChanged(bundle, true, outputPortOpen);
                }
            }
            if (this.connector.logger != null) {
                this.connector.logger.log("MidiConnector2::onDeviceStatusChanged:" + address + ", status=" + deviceStatus.toString());
                return;
            } else {
                Log.d("MidiConnector", "onDeviceStatusChanged:" + address + "， status=" + deviceStatus.toString());
                return;
            }
        }
        // USB keys follow the same scheme as in onDeviceRemoved.
        if (deviceInfo.getType() == 1) {
            UsbDevice usbDevice = (UsbDevice) deviceInfo.getProperties().getParcelable("usb_device");
            String key;
            if (usbDevice != null) {
                key = "USB" + usbDevice.getDeviceId();
            } else {
                key = "USB:" + deviceInfo.getProperties().getString("name");
            }
            if (this.connector.logger != null) {
                this.connector.logger.log("MidiConnector2::onDeviceStatusChanged:" + key + ", status=" + deviceStatus.toString());
            } else {
                Log.d("MidiConnector", "onDeviceStatusChanged:" + key + ", status=" + deviceStatus.toString());
            }
            MidiConnector4 bundle = (MidiConnector4) this.connector.devices.get(key);
            if (bundle != null) {
                bundle.setLightEnabled(this.connector.lightsEnabled);
                boolean inputPortOpen = deviceStatus.isInputPortOpen(0);
                bundle.disabled = false;
                if (inputPortOpen && this.connector.lightsEnabled) {
                    if (this.connector.logger != null) {
                        this.connector.logger.log("MidiConnector2::onDeviceStatusChanged, handshake!");
                    }
                } else if (!inputPortOpen) {
                    // A closed input port ends here without a handshake; both open-port cases fall
                    // through to startHandshake, the lights-off case after clearing canSend.
                    return;
                } else {
                    bundle.canSend = false;
                    if (this.connector.logger != null) {
                        this.connector.logger.log("MidiConnector2::onDeviceStatusChanged, handshake!");
                    }
                }
                bundle.startHandshake();
            }
        }
    }
}
