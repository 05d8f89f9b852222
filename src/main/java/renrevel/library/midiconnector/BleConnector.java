/*
 * Finds Bluetooth LE MIDI peripherals by combining a filtered LE scan with a check of devices
 * already open in MidiManager or connected over GATT, and reports each new address once to the
 * device listener. startScan and restartScan lead to startScanDevice2. That method clears the
 * found maps, starts the scan, checks bonded and open devices after 1.5 s and posts stopScanDevice
 * to the main-thread handler when the timeout runs out. canScan only tests preconditions, while
 * checkPermissions also prompts for what is missing. Scan state is the volatile scanning flag plus
 * the pending scanTimeout, and every change is reported to a weakly held ScanListener.
 */
package renrevel.library.midiconnector;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BleConnector implements MidiOutput {
    public final BluetoothManager bluetoothManager;
    public final BluetoothAdapter bluetoothAdapter;
    public final WeakReference contextRef;
    public final MidiManager midiManager;
    public final Handler handler;
    /**
     * Maps address to BluetoothDevice. onFindDevice only reports an address that is not yet here,
     * and startScanDevice2 clears it so each scan reports its devices afresh.
     */
    public final ConcurrentHashMap foundDevices = new ConcurrentHashMap();
    /**
     * Maps address to the name passed to onFindDevice, filled alongside foundDevices and cleared
     * with it.
     */
    public final ConcurrentHashMap deviceNames = new ConcurrentHashMap();
    public final ScanCallbackAdapter scanCallback;
    /**
     * The stop runnable posted by startScanDevice2. It is kept so a new scan or stopScanDevice can
     * remove it from the handler before it fires.
     */
    public Runnable scanTimeout = null;
    /**
     * Set true by startScanDevice2 and false by stopScanDevice. It guards against starting a
     * second scan and against stopping a scan that is not running.
     */
    public volatile boolean scanning = false;
    public boolean locationEnabled = false;
    public WeakReference scanListenerRef = null;
    public MidiEventListener deviceListener = null;
    public DebugLogger2 logger = null;
    public WeakReference activityRef;

    // Function to check if location services are enabled
    public static boolean isLocationEnabled(Context context) {
        // Returns false when there is no LocationManager, and otherwise true if either the network
        // or the GPS provider is on.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;

        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return network_enabled || gps_enabled;
    }

    public static void requestBluetoothEnable(Context context) {
        try {
            // From an Activity, the request is started on the UI thread and gets a result code.
            // From any other context, the intent is started directly. A SecurityException is
            // swallowed, so the request may silently not appear.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(() -> {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.startActivityForResult(enableBtIntent, 2846); // Benutzerdefinierte Request-Code
                });
            } else {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                context.startActivity(intent);
            }
        } catch (SecurityException e) {
        }
    }

    public static void requestLocationEnable(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(() -> {
                Intent locationintent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(locationintent, 2847); // Benutzerdefinierte Request-Code
            });
        } else {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Throws UnsupportedOperationException when the device lacks the BLE feature or a Bluetooth
     * adapter, so callers must be ready for construction to fail.
     */
    public BleConnector(Context context) {
        scanCallback = new ScanCallbackAdapter(this);
        StateReceiver stateReceiver = new StateReceiver(this);

        // Abfrage ob der Empfänger der von Bluetooth unterstützt wird
        // Bluetooth
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            throw new UnsupportedOperationException("Bluetooth LE not supported on this device.");

        // Prüfen ob ein Bluetooth-Adapter vorhanden ist
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            throw new UnsupportedOperationException("Bluetooth is not available.");
        }

        // Keeps only the application context, weakly, so a passed-in Activity is not retained.
        contextRef = new WeakReference(context.getApplicationContext());
        midiManager = (MidiManager) context.getSystemService(Context.MIDI_SERVICE);
        // Uses a main-looper handler so the delayed restart, bonded-device check and scan timeout
        // all run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        // EinschaltStatus von Location speichern
        locationEnabled = isLocationEnabled(context);

        // Bluetooth ein- und ausschalten überwachen
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Location ein- und ausschalten überwachen
        // Ab Android 12 nicht mehr erforderlich
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Location provider changes are watched only below Android 12, the same versions on
            // which canScan and checkPermissions require location to be on.
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }

        // BroadcastReceiver registrieren
        context.getApplicationContext().registerReceiver(stateReceiver, intentFilter);
    }

    /**
     * Tests the preconditions in order: BLE support, an enabled adapter, location on (below
     * Android 12), then permissions. On Android 12 and later both BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT are required; below that, coarse and fine location are required. It never
     * prompts the user, unlike checkPermissions.
     */
    @Override
    public boolean hasPermission(Context context ) {
        // BLE zulässig?
        if (!isBluetoothLeSupported(context))
            return false;

        BluetoothManager activityBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (activityBluetoothManager == null)
            return false;
        BluetoothAdapter activityBluetoothAdapter = activityBluetoothManager.getAdapter();

        // Bluetooth ein?
        if (activityBluetoothAdapter == null || !activityBluetoothAdapter.isEnabled())
            return false;

        // Location Service ein?
        // Ab Android 12 nicht mehr erforderlich
        if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S)) {
            if (!isLocationEnabled(context))
                return false;
        }

        // Ab Android 12 sind zwei Permissions nötig
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!((context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) &&
                    (context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)))
                return false;
        }
        else {
            if (!((context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)))
                return false;
        }

        return true;
    }

    public static boolean isBluetoothLeSupported(Context context) {
        try {
            // A null BluetoothManager would fail the cast chain with an exception. The catch turns
            // that, and any other failure, into false.
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
                    ((BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null;
        } catch (Throwable ex) {
            // we cannot be sure of hasSystemFeature and getAdapter.. return false to be safe
            return false;
        }
    }

    public void stopScanDevice() {
        if (logger != null) {
            logger.log("MidiConnector BleConnector::stopScanDevice");
        }

        // Scan beenden
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null)
            return;

        // der scan wird nur beendet, wenn er auch wirklich läuft
        if (scanning) {
            try {
                // Flushing before stopping delivers results still batched by the controller to
                // scanCallback.
                bluetoothLeScanner.flushPendingScanResults(scanCallback);
                bluetoothLeScanner.stopScan(scanCallback);
            } catch (SecurityException e) {

            }
        }
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
        // Cleared whether or not a scan was running, so the listener always hears false after a
        // stop.
        scanning = false;
        if (scanListenerRef != null && scanListenerRef.get() != null)
            ((ScanListener)scanListenerRef.get()).onScanChanged(scanning);
    }

    @Override
    public boolean startScan(Context context) {
        if (!hasPermission(context))
            return false;
        startScanDevice(context);
        return true;
    }

    private void startScanDevice(Context context) {
        if (logger != null) {
            logger.log("MidiConnector startScan isScanning=" + scanning);
        }

        // Bluetooth ein und BLE zulässig?
        if (!hasPermission(context))
            return;

        // läuft schon ein scan?
        if (scanning)
            return;

        // A scan started here stops itself after 30000 ms, that is 30 s.
        startScanDevice2(30000);
    }

    @Override
    public void stopScan() {
        if (logger != null) {
            logger.log("MidiConnector stopScan isScanning=" + scanning);
        }
        if (scanning)
            stopScanDevice();
    }

    @Override
    public void setScanListener(ScanListener scanListener) {
        this.scanListenerRef = new WeakReference(scanListener);
    }

    /**
     * Makes two passes that both feed onFindDevice. The first pass covers Bluetooth MIDI devices
     * already open in MidiManager. The second covers bonded devices that are connected, either
     * through MidiManager or, failing that, through GATT. A device found by both passes is
     * reported once, because onFindDevice skips known addresses.
     */
    public void connectBondedDevices() {
        if (bluetoothAdapter == null)
            return;
        if (contextRef == null || contextRef.get() == null)
            return;
        // Rechte zum scannen nach BLE Geräte überprüfen
        Context ctx = (Context) contextRef.get();
        // Bonded-device queries need the same permissions as a scan, so nothing is done without
        // them.
        if (!hasPermission(ctx))
            return;
        try {
            if (midiManager == null) return;
            MidiDeviceInfo[] devices = midiManager.getDevices();
            if (devices == null)
                return;
            for (MidiDeviceInfo midi : devices) {
                if (midi == null)
                    continue;
                if (midi.getType() != MidiDeviceInfo.TYPE_BLUETOOTH)
                    continue;
                Bundle info = midi.getProperties();
                BluetoothDevice device = (BluetoothDevice) info.getParcelable(MidiDeviceInfo.PROPERTY_BLUETOOTH_DEVICE);
                if (device != null) {
                    if (logger != null) {
                        logger.log("MidiConnector connected ble device: name: " +  device.getName() + " address:" + device.getAddress() + " bondState:" + device.getBondState() + " type: " + device.getType());
                    }
                    onFindDevice(device, device.getName());
                }
            }

            // alle bereits gekoppelten Geräte
            Set<BluetoothDevice> paired = bluetoothAdapter.getBondedDevices();
            if (paired == null)
                return;
            for (BluetoothDevice device : paired) {
                if (device == null)
                    continue;
                // Verbindung bereits offen?
                int connectionState = getConnectionState(device.getAddress());
                boolean connected = connectionState == BluetoothProfile.STATE_CONNECTED;
                if (!connected && bluetoothManager != null) {
                    try {
                        connected = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
                    } catch (Exception e) {
                        // Zustand nicht abfragbar, Gerät gilt als nicht verbunden
                    }
                }
                if (connected) {
                    if (logger != null) {
                        logger.log("MidiConnector connected ble device: name: " +  device.getName() + " address:" + device.getAddress() + " bondState:" + device.getBondState() + " type: " + device.getType());
                    }
                    onFindDevice(device, device.getName());
                }
            }
        }
        // Wir sind hier, wenn die verbundenen Geräte nicht geholt werden können
        catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only the first sighting of an address. Later results for the same address, from the
     * scan or from connectBondedDevices, change nothing until startScanDevice2 clears the maps.
     * Exceptions are printed, not passed to the caller.
     */
    public void onFindDevice(BluetoothDevice bleDevice, String deviceName) {
        try {
            String address = bleDevice.getAddress();
            if (!foundDevices.containsKey(address)) {
                if (logger != null) {
                    logger.log("MidiConnector onFindDevice address=" + address + ", name=" + deviceName);
                }
                foundDevices.put(address, bleDevice);
                if (deviceName != null)
                    deviceNames.put(address, deviceName);
                if (this.deviceListener!= null) {
                    this.deviceListener.onDiscoverBle(address, deviceName != null ? deviceName : "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLogger(DebugLogger2 logger) {
        this.logger = logger;
    }

    public void setDeviceListener(ConnectionCallback connectionCallback) {
        this.deviceListener = connectionCallback;
    }

    @Override
    public void scan(Activity activity) {
        // Starts a scan only when checkPermissions confirms every precondition without having to
        // prompt.
        if ( checkPermissions(activity) )
            startScan(activity.getApplicationContext());
    }

    /**
     * Checks each requirement and, on the first one missing, prompts for it and returns false. The
     * prompts are: the permission dialog with code 2845, the Bluetooth enable request, the
     * location settings screen below Android 12, then location permissions below Android 12.
     * Nothing here waits for the user's answer, so a scan starts only on a later call that finds
     * everything granted.
     */
    public boolean checkPermissions(Activity activity) {
        this.activityRef = new WeakReference(activity);
        // BLE zulässig?
        if ( !isBluetoothLeSupported(activity) )
        {
            return false;
        }

        Runnable runnable;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Ab Android 12 sind zwei Permissions nötig
            {
                if ((activity.checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) &&
                        (activity.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED))
                {
                    // Permissions vorhanden
                }
                else {
                    // Permission requests must be made on the UI thread, hence runOnUiThread.
                    runnable = () -> activity.requestPermissions(new String[]{
                                android.Manifest.permission.BLUETOOTH_SCAN,
                                android.Manifest.permission.BLUETOOTH_CONNECT
                        }, 2845 // Benutzerdefinierte Request-Code
                    );
                    activity.runOnUiThread(runnable);

                    return false;
                }
            }
        }

        BluetoothManager activityBluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        if (activityBluetoothManager == null) {
            requestBluetoothEnable(activity);
            return false;
        }
        BluetoothAdapter activityBluetoothAdapter = activityBluetoothManager.getAdapter();

        // Bluetooth ein?
        if (activityBluetoothAdapter == null || !activityBluetoothAdapter.isEnabled()) {
            requestBluetoothEnable(activity);
            return false;
        }

        // Location Service ein?
        // Ab Android 12 nicht mehr erforderlich
        if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S)) {
            if (!isLocationEnabled(activity)){
                requestLocationEnable(activity);
                return false;
            }
        }

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Legacy Android benötigt 2 Permissions
            if (!((activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)))
            {
                runnable = () -> activity.requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 2845 // Benutzerdefinierte Request-Code
                );
                activity.runOnUiThread(runnable);

                return false;
            }
        }

        return true;
    }

    /**
     * A timeout of zero or less runs the bonded-device check at once and sets no timeout, so the
     * scan runs until stopScan. For example, startScan passes 30000: bonded devices are checked at
     * 1.5 s and the scan stops at 30 s.
     */
    public void startScanDevice2(int timeout) {
        // Scan des Bluetooth aktiv?
        if (scanning) {
            if (logger != null) {
                logger.log("MidiConnector startScanDevice isScanning = true, call stopScanDevice");
            }

            // Scan beenden und erneut starten mit einer gewissen Verzögerung
            stopScanDevice();

            // Arbeit erledigt, scan erneut starten
            handler.postDelayed(() -> {
                startScanDevice2(timeout);
                connectBondedDevices();
            }, 1500);
            return;
        }

        if (logger != null) {
            logger.log("MidiConnector startScanDevice(" + timeout + ")");
        }

        // scan noch nicht gestartet
        BluetoothLeScanner bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanner == null) {
            if (logger != null) {
                logger.log("MidiConnector startScanDevice bluetoothLeScanner == null");
            }
            return;
        }

        // Erkannte Geräte leeren
        foundDevices.clear();
        deviceNames.clear();

        if (timeout <= 0) {
            connectBondedDevices();
        }

        // With a list of filters, a result matching any one of them is delivered; advertisers
        // without either service UUID are not reported.
        List<ScanFilter> scanFilters = new ArrayList<>();

        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("03b80e5a-ede8-4b33-a751-6ce34ec4c700")).build();
        scanFilters.add(filter);

        ScanFilter roli2Filter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")).build();
        scanFilters.add(roli2Filter);

        // Scan starten
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        try {
            bleScanner.startScan(scanFilters, scanSettings, scanCallback);
        }
        catch (SecurityException ex) {
            ex.printStackTrace();
            if (logger != null) {
                logger.log("MidiConnector startScanDevice SecurityException");
            }
        }
        // Set after the start attempt, so the flag and the listener notification follow even when
        // startScan threw a SecurityException.
        scanning = true;

        if (scanListenerRef != null && scanListenerRef.get() != null) {
            ((ScanListener)scanListenerRef.get()).onScanChanged(scanning);
        }

        // Cancels a timeout left from an earlier scan so it cannot stop this one early.
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
        }
        if (timeout > 0) {
            // Callback generieren 1,5 s nach dem Starten des scan
            // gekoppelte Geräte abrufen
            handler.postDelayed(() -> {
                if (logger!= null) {
                    logger.log("MidiConnector startScanDevice getConnectedDevices");
                }
                connectBondedDevices();
            }, 1500);

            // After the timeout the scan is stopped.
            scanTimeout = () -> {
                if (logger != null) {
                    logger.log("MidiConnector startScanDevice timeout, call stopScanDevice");
                }
                stopScanDevice();
                scanning = false;
                if (scanListenerRef != null && scanListenerRef.get() != null)
                    ((ScanListener)scanListenerRef.get()).onScanChanged(scanning);
            };

            // stop delayed
            handler.postDelayed(scanTimeout, timeout);
        }
    }

    /**
     * Reports STATE_CONNECTED when a Bluetooth MIDI device with this address is open in
     * MidiManager. Otherwise, for an address in foundDevices, it returns the GATT state from
     * BluetoothManager. In every other case, including a SecurityException, it returns
     * STATE_DISCONNECTED.
     */
    public int getConnectionState(String deviceAddress) {
        if (midiManager == null)
            return BluetoothProfile.STATE_DISCONNECTED;

        for (MidiDeviceInfo mdi : midiManager.getDevices()) {
            if (mdi.getType() != MidiDeviceInfo.TYPE_BLUETOOTH)
                continue;
            Bundle properties = mdi.getProperties();
            BluetoothDevice device = (BluetoothDevice) properties.getParcelable(MidiDeviceInfo.PROPERTY_BLUETOOTH_DEVICE);
            if (device!= null && Objects.equals(deviceAddress, device.getAddress()))
                return BluetoothProfile.STATE_CONNECTED;
        }

        // Iterates over a snapshot array of the entries, so concurrent changes by onFindDevice do
        // not affect the loop.
        Object[] deviceSet =  foundDevices.entrySet().toArray();
        for (Object o : deviceSet) {
            Map.Entry entry = (Map.Entry)o;
            if (Objects.equals(deviceAddress, entry.getKey())) {
                try {
                    return bluetoothManager.getConnectionState((BluetoothDevice) entry.getValue(), BluetoothProfile.GATT);
                } catch (SecurityException ex) {
                }
            }
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

}
