package stubs.midi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiDeviceStatus;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in MIDI piano for android.media.midi under Robolectric (which has no shadow for it; Robolectric
 * shadows are test-scoped, so it lives with the tests rather than in stubs/):
 * a USB keyboard the system MidiManager lists and opens, or a Bluetooth one it opens by address once a
 * scan found its advertisement ({@link #advert}). What the app sends to its input port is
 * kept in {@link #received}; {@link #press} plays a key into the app's receiver on its output port.
 * Use with @Config(shadows = {StandInPiano.Manager.class, StandInPiano.Device.class,
 * StandInPiano.InputPort.class, StandInPiano.OutputPort.class}).
 */
public final class StandInPiano {
    public static StandInPiano current;

    public final MidiDeviceInfo info;
    public final MidiDevice device;
    public final List<byte[]> received = new ArrayList<>();
    public MidiReceiver keys;
    /** SysEx the piano answers the app's first handshake probe (a SysEx) with; null = no answer */
    public byte[] identity;
    private boolean answered;
    public boolean closed;
    /** the Bluetooth device of a Bluetooth piano (null: USB); the system lists it only while it is open */
    public final BluetoothDevice ble;
    private boolean opened;
    /** the system's device callbacks the app registered, told when the app opens a port */
    public static final List<Object[]> callbacks = new ArrayList<>();

    public StandInPiano(String name) {
        this(name, null);
    }

    public StandInPiano(String name, BluetoothDevice ble) {
        callbacks.clear();
        this.ble = ble;
        Bundle properties = new Bundle();
        properties.putString(MidiDeviceInfo.PROPERTY_NAME, name);
        if (ble != null) properties.putParcelable(MidiDeviceInfo.PROPERTY_BLUETOOTH_DEVICE, ble);
        info = ReflectionHelpers.callConstructor(MidiDeviceInfo.class,
                ClassParameter.from(int.class, ble == null ? MidiDeviceInfo.TYPE_USB : MidiDeviceInfo.TYPE_BLUETOOTH), ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 1),
                ClassParameter.from(String[].class, new String[]{"in"}), ClassParameter.from(String[].class, new String[]{"out"}),
                ClassParameter.from(Bundle.class, properties), ClassParameter.from(boolean.class, false),
                ClassParameter.from(int.class, -1));
        device = Shadow.newInstanceOf(MidiDevice.class);
        ReflectionHelpers.setField(device, "mDeviceInfo", info);
        current = this;
    }

    /** Plugs the piano in: the app's context gets a MidiManager that lists it. */
    public void plugIn(android.app.Application app) {
        org.robolectric.shadows.ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService(android.content.Context.MIDI_SERVICE, new MidiManager(null));
    }

    /** The Bluetooth piano's advertisement as a scan reports it: the BLE-MIDI service UUID. */
    public ScanResult advert() {
        UUID service = UUID.fromString("03b80e5a-ede8-4b33-a751-6ce34ec4c700");
        byte[] data = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 17).put((byte) 7)
                .putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits()).array();
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, data));
        return new ScanResult(ble, record, -40, 0L);
    }

    public void press(int note, int velocity) throws IOException {
        byte[] msg = {(byte) 0x90, (byte) note, (byte) velocity};
        keys.send(msg, 0, msg.length, 0L);
    }

    public void release(int note) throws IOException {
        byte[] msg = {(byte) 0x80, (byte) note, 0};
        keys.send(msg, 0, msg.length, 0L);
    }

    public void reply(byte... msg) throws IOException {
        keys.send(msg, 0, msg.length, 0L);
    }

    @Implements(MidiManager.class)
    public static class Manager {
        @Implementation
        protected MidiDeviceInfo[] getDevices() {
            return current == null || (current.ble != null && !current.opened) ? new MidiDeviceInfo[0] : new MidiDeviceInfo[]{current.info};
        }

        @Implementation
        protected void registerDeviceCallback(MidiManager.DeviceCallback callback, Handler handler) {
            callbacks.add(new Object[]{callback, handler});
        }

        @Implementation
        protected void unregisterDeviceCallback(MidiManager.DeviceCallback callback) {
            callbacks.removeIf(c -> c[0] == callback);
        }

        @Implementation
        protected void openDevice(MidiDeviceInfo info, MidiManager.OnDeviceOpenedListener listener, Handler handler) {
            StandInPiano piano = current;
            handler.post(() -> listener.onDeviceOpened(piano != null && piano.info == info ? piano.device : null));
        }

        @Implementation
        protected void openBluetoothDevice(BluetoothDevice device, MidiManager.OnDeviceOpenedListener listener, Handler handler) {
            StandInPiano piano = current;
            boolean found = piano != null && piano.ble != null && piano.ble.getAddress().equals(device.getAddress());
            if (found) piano.opened = true;
            handler.post(() -> listener.onDeviceOpened(found ? piano.device : null));
        }
    }

    @Implements(MidiDevice.class)
    public static class Device {
        @Implementation
        protected MidiDeviceInfo getInfo() {
            return current.info;
        }

        @Implementation
        protected MidiInputPort openInputPort(int port) {
            MidiInputPort input = Shadow.newInstanceOf(MidiInputPort.class);
            ReflectionHelpers.setField(MidiReceiver.class, input, "mMaxMessageSize", 1024);
            MidiDeviceStatus status = ReflectionHelpers.callConstructor(MidiDeviceStatus.class,
                    ClassParameter.from(MidiDeviceInfo.class, current.info),
                    ClassParameter.from(boolean[].class, new boolean[]{true}),
                    ClassParameter.from(int[].class, new int[]{1}));
            for (Object[] c : new ArrayList<>(callbacks)) {
                ((Handler) c[1]).post(() -> ((MidiManager.DeviceCallback) c[0]).onDeviceStatusChanged(status));
            }
            return input;
        }

        @Implementation
        protected MidiOutputPort openOutputPort(int port) {
            return Shadow.newInstanceOf(MidiOutputPort.class);
        }

        @Implementation
        protected void close() {
            current.closed = true;
            current.opened = false;
        }
    }

    @Implements(MidiInputPort.class)
    public static class InputPort {
        @Implementation
        protected void onSend(byte[] msg, int offset, int count, long timestamp) {
            byte[] copy = new byte[count];
            System.arraycopy(msg, offset, copy, 0, count);
            current.received.add(copy);
            final byte[] answer = current.identity;
            if (answer != null && !current.answered && count > 2 && copy[0] == (byte) 0xF0) {
                current.answered = true;
                new Handler(android.os.Looper.getMainLooper()).post(() -> {
                    try {
                        current.reply(answer);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(MidiOutputPort.class)
    public static class OutputPort {
        @Implementation
        protected void onConnect(MidiReceiver receiver) {
            current.keys = receiver;
        }

        @Implementation
        protected void close() {
        }
    }
}
