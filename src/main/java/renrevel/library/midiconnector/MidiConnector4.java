/*
 * Wraps one MIDI connection, either an Android MidiDevice over BLE or USB or, when midiDevice is
 * null, the raw RawTransport transport driven through a Handshaker, and manages its sending and key
 * lighting. After construction the caller opens the ports, then reports connection changes through
 * onConnectionStateChanged. That call starts a device-name-driven handshake schedule on
 * host.mainHandler, with timeouts that end with canSend forced on. sendPacket is gated on canSend
 * and queues chunked SysEx writes on the main handler. The light methods rebuild SysEx frames from
 * the shared noteStates and noteVelocities arrays. close cancels the pending timers before it
 * releases the ports.
 */
package renrevel.library.midiconnector;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiOutputPort;
import android.os.Bundle;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

public final class MidiConnector4 implements Closeable {
    /**
     * Grace period after a connection without an output port, before the handshake starts anyway
     * through onOutputPortTimeout.
     */
    private static final int OUTPUT_PORT_FALLBACK_DELAY_MS = 1000;
    /**
     * Time after startHandshake at which handshakeTimeout forces canSend on if handshakeDone is
     * still false.
     */
    private static final int HANDSHAKE_TIMEOUT_MS = 4500;
    /**
     * Minimum spacing between 18-byte chunks on BLE; USB uses 1 ms instead.
     */
    private static final int BLE_PACKET_GAP_MS = 10;

    public final ConnectionType connectionType;
    public final String deviceAddress, deviceName;
    /**
     * Stays non-null for USB after close, but close sets it to null for BLE, after which every
     * method takes its raw-transport branch.
     */
    public MidiDevice midiDevice;

    public final RawTransport transport;

    public final MidiConnector host;
    public MidiInputPort inputPort;
    public MidiOutputPort outputPort;
    public int lightType = 0;
    public boolean lightEnabled = true;
    public final Handshaker handshaker;
    public boolean hasHandshake = false;
    public boolean handshakeDone = false;
    /**
     * Gate for sendPacket on a hardware device: while false, packets are only logged and dropped,
     * except on USB when handshakeTransport is true.
     */
    public boolean canSend = false;

    public boolean disabled = false;
    public boolean monoSerial = false;

    public byte brightness = 0, padMode = 5;

    /**
     * Consecutive IOExceptions in sendPacket; reset on a successful send, and the third one
     * disables sending and asks the host to disconnect.
     */
    public int sendFailures = 0;

    public boolean handshakeTransport = false;


    // PopuPiano/Select
    public boolean padsConnected = false;
    public boolean keyboard24Connected = false; // PopuPiano Select with 24 keyboard
    public int octaveShift = 0;

    /**
     * Indexed by MIDI note 0..127; a positive value means the key is lit, which reLightKeyboard
     * and turnOffKeyboard read to build or skip light frames.
     */
    public final int[] noteStates = new int[128];
    public final int[] noteVelocities = new int[128]; // 音符速度（用于视觉反馈区分）

    /**
     * Wall-clock time of the last chunk written, used to space consecutive chunks across separate
     * sendPacket calls.
     */
    public long lastSendTime = 0;

    /**
     * Ensures the handshake is started only once per connection; cleared on disconnect and close,
     * and required by handshakeTimeout before it does anything.
     */
    public boolean fallbackScheduled = false;

    public final Runnable outputPortTimeout = this::onOutputPortTimeout;

    /**
     * Built in the constructor because it captures host; does nothing unless a handshake was
     * started and neither handshakeDone nor canSend became true in time.
     */
    public final Runnable handshakeTimeout;

    public MidiConnector4(MidiConnector host, MidiDevice device) {
        this.host = host;
        handshakeTimeout = () -> {
            if (fallbackScheduled && !handshakeDone && !canSend) {
                canSend = true;
                DebugLogger l = host.logger;
                if (l != null) l.log("MidiConnector2::MidiDeviceBundle handshake response timeout fallback");
            }
        };
        midiDevice = device;

        for (int i = 0; i < 128; i++) {
            noteStates[i] = 0;
            noteVelocities[i] = 0; // 初始速度为0
        }

        // Dereferences device immediately, so the constructor requires a non-null MidiDevice even
        // though later code tolerates midiDevice being null.
        Bundle properties = midiDevice.getInfo().getProperties();
        if (midiDevice.getInfo().getType() == MidiDeviceInfo.TYPE_BLUETOOTH) {
            BluetoothDevice bluetoothDevice = properties.getParcelable(MidiDeviceInfo.PROPERTY_BLUETOOTH_DEVICE);
            // For BLE the Bluetooth MAC becomes deviceAddress, the key passed to MidiDataSender
            // and to host.disconnect2.
            deviceAddress = bluetoothDevice.getAddress();
            connectionType = ConnectionType.Ble;
        }
        else {
            UsbDevice usbDevice = properties.getParcelable(MidiDeviceInfo.PROPERTY_USB_DEVICE);
            // USB devices are keyed as "USB" plus the numeric device id, e.g. "USB1002"; without a
            // UsbDevice property the key falls back to "USB:" plus the device name.
            deviceAddress = usbDevice != null ? "USB" + usbDevice.getDeviceId() : "USB:" + properties.getString(MidiDeviceInfo.PROPERTY_NAME);
            connectionType = ConnectionType.Usb;
        }
        deviceName = properties.getString(MidiDeviceInfo.PROPERTY_NAME);

        // The transport receives this bundle and the Handshaker wraps it; both are used whenever
        // midiDevice is null.
        transport = new RawTransportImpl(this);
        handshaker = new Handshaker(transport);
        if (MidiConnector.getLogger(host) != null){
            MidiConnector.getLogger(host).log("MidiConnector2 MidiDeviceBundle type=" + connectionType + " ," +
                    "name=" + deviceName);
        }
        Log.d("MidiConnector", "type=" + connectionType + ", name=" + deviceName);
    }

    /**
     * Disconnect cancels both timers. A connection without an output port, unless forced, arms the
     * 1000 ms output-port timer, and reposting it restarts the wait. Otherwise the handshake
     * starts once and the 4500 ms handshake timeout is armed.
     */
    public static void onConnectionStateChanged(MidiConnector4 bundle, boolean connected, boolean force) {
        if (!connected) {
            bundle.fallbackScheduled = false;
            bundle.host.mainHandler.removeCallbacks(bundle.outputPortTimeout);
            bundle.host.mainHandler.removeCallbacks(bundle.handshakeTimeout);
        }
        else if (!force && bundle.outputPort == null) {
            // 等待输出端口, 超时后回退
            bundle.host.mainHandler.removeCallbacks(bundle.outputPortTimeout);
            bundle.host.mainHandler.postDelayed(bundle.outputPortTimeout, OUTPUT_PORT_FALLBACK_DELAY_MS);
        }
        else {
            // A repeated connected event after the handshake has started must not restart it,
            // since startHandshake would reset canSend and handshakeDone.
            if (bundle.fallbackScheduled)
                return;
            bundle.fallbackScheduled = true;
            bundle.host.mainHandler.removeCallbacks(bundle.outputPortTimeout);
            bundle.startHandshake();
            bundle.host.mainHandler.postDelayed(bundle.handshakeTimeout, HANDSHAKE_TIMEOUT_MS);
        }
    }

    /**
     * Opens port 0 in each direction. Failures are only logged and leave the field null, so
     * callers should check isReady before relying on either port.
     */
    public final void openPorts() {
        if (midiDevice == null) {
            DebugLogger l = host.logger;
            if (l != null) l.log("MidiConnector2::MidiDeviceBundle::open device is null");
            return;
        }
        inputPort = midiDevice.openInputPort(0);
        if (inputPort == null) {
            DebugLogger l = host.logger;
            if (l != null) l.log("MidiConnector2::MidiDeviceBundle::open openInputPort0 failed!");
            else Log.e("MidiConnector", "innerLogCallback is null");
            Log.e("MidiConnector", "openInputPort 0 failed");
        }
        else {
            DebugLogger l = host.logger;
            if (l != null) l.log("MidiConnector2::MidiDeviceBundle::open openInputPort0 ok!");
            else Log.e("MidiConnector", "innerLogCallback is null");
            Log.d("MidiConnector", "openInputPort 0 ok");
        }

        outputPort = midiDevice.openOutputPort(0);
        if (outputPort != null){
            Log.e("MidiConnector", "openOutputPort 0 ok");

            DebugLogger l = host.logger;
            if (l != null) l.log("MidiConnector2::MidiDeviceBundle::open openOutputPort0 ok!");
            else Log.e("MidiConnector", "logCallback is null");
            // 设置 sysex 转发
            outputPort.connect(new MidiOutputReceiver(new MidiDataSender(host, connectionType, deviceAddress), host.logger));
        }
        else {
            Log.e("MidiConnector", "openOutputPort 0 failed");

            DebugLogger l = host.logger;
            if (l != null) l.log("MidiConnector2::MidiDeviceBundle::open openOutputPort0 failed!");
            else Log.e("MidiConnector", "innerlogCallback is null");
        }
    }

    // Light operations
    // 初始化灯效
    public final void initLights(){
        if (midiDevice == null){
            handshaker.initLights();
            return;
        }
        if (!lightEnabled)
            return;

        DebugLogger l = host.logger;
        if (l != null)
            l.log("MidiConnector2 initLights lightType=" + lightType);

        boolean allOff = true;
        for (int i = 0; i < 128; i++) {
            if (noteStates[i] != 0) {
                allOff = false;
                break;
            }
        }
        // When some key is still lit on a keyboard the host has flagged, the lights are redrawn
        // from noteStates instead of reset, so held notes stay visible.
        if (!allOff && host.popuPianoCached) {
            reLightKeyboard();
            return;
        }

        for (int i = 0; i < 128; i++) {
            noteStates[i] = 0;
            noteVelocities[i] = 0; // 初始速度为0
        }

        // Types 0, 1, 5 and 7 all reach the same four-byte frame; type 4 sends two frames and also
        // updates the host's light flags that turnOffKeyboard checks.
        switch (lightType) {
            case 1:
                sendPacket((byte) 0xF0, (byte) 0x01, (byte) 0x10, (byte) 0xF7);
                break;
            case 2:
                sendPacket((byte) 0xF0, (byte) 0x4D, (byte) 0x4F, (byte) 0x4F, (byte) 0x45, (byte) 0x00, (byte) 0x0F, (byte) 0xF7);
                sendPacket((byte) 0xF0, (byte) 0x4D, (byte) 0x4F, (byte) 0x4F, (byte) 0x45, (byte) 0x00, (byte) 0x1F, (byte) 0xF7);
                break;
            case 3:
                sendPacket((byte) 0xF0, (byte) 0x4D, (byte) 0x4C, (byte) 0x4E, (byte) 0x45, (byte) 0x00, (byte) 0x11, (byte) 0xF7);
                break;
            case 4:
                sendPacket((byte) 0xF0, (byte) 0x03, (byte) 0x1F,
                        (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08, (byte) 0x09, (byte) 0x0A, (byte) 0x0B, (byte) 0x0C,
                        (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08, (byte) 0x09, (byte) 0x0A, (byte) 0x0B, (byte) 0x0C,
                        (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05,
                        (byte) 0xF7);
                sendPacket((byte) 0xF0, (byte) 0x04, (byte) 0x1F,
                        (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08, (byte) 0x09, (byte) 0x0A, (byte) 0x0B, (byte) 0x0C,
                        (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07, (byte) 0x08, (byte) 0x09, (byte) 0x0A, (byte) 0x0B, (byte) 0x0C,
                        (byte) 0xF7);
                // Clearing lightsOffPending lets the next turnOffKeyboard send its off frames even
                // if every note is already off.
                host.lightsOffPending = false;
                host.lightsReset = true;
                break;
            case 6:
                sendPacket((byte) 0xF0, (byte) 0x43, (byte) 0x43, (byte) 0x23, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xF7);
                break;
            default:
                sendPacket((byte) 0xF0, (byte) 0x01, (byte) 0x10, (byte) 0xF7);
                break;
        }
    }

    /**
     * The ranges depend on octaveShift and must stay inside 0..127 because they index noteStates
     * directly. With octaveShift 1 the standard keyboard covers notes 36..64, and a 24-key
     * keyboard covers 48..76 with pads at 24..47.
     */
    public final void reLightKeyboard() {
        if (!host.popuPianoCached) {
            DebugLogger l = host.logger;
            if (l != null)
                l.log("MidiConnector2 reLightKeyboard, but is not PopuPiano, lightType=" + lightType + ", lightEnabled=" + lightEnabled);
            return;
        }
        // 键盘音符ID (标准布局)
        int keyboard_note_min = 48 - (octaveShift * 12);
        int keyboard_note_max = 76 - (octaveShift * 12);
        // 彩垫音符ID
        int pad_note_min = 24 - (octaveShift * 12);
        int pad_note_max = 47 - (octaveShift * 12);

        // 指定24键键盘, 音符ID为 60~88
        if (keyboard24Connected) {
            keyboard_note_min = 60 - (octaveShift * 12);
            keyboard_note_max = 88 - (octaveShift * 12);
            pad_note_min = 36 - (octaveShift * 12);
            pad_note_max = 59 - (octaveShift * 12);
        }

        DebugLogger l = host.logger;
        if (l != null) l.log("MidiConnector2 reLightKeyboard, " +
                "octave_shift=" + octaveShift +
                ", keyboard24_connected=" + keyboard24Connected +
                ", pads_connected=" + padsConnected +
                ", keyboard_note_min=" + keyboard_note_min +
                ", keyboard_note_max=" + keyboard_note_max +
                ", left_note_min=" + pad_note_min +
                ", left_note_max=" + pad_note_max);

        // 标准键盘和彩垫灯, 接口是分开的
        // light_right_keyboard
        if (!keyboard24Connected && !padsConnected) {
            // Without pads or the 24-key keyboard there is no second light range, so -1 marks it
            // empty.
            pad_note_min = pad_note_max = -1;
        }

        // 右侧键盘灯
        byte keyboard_right_data[] = new byte[]{(byte) 0xF0, (byte) 0x3, (byte) 0x20, (byte) 0x1D, (byte) 0x0, (byte)0x01, (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03, (byte)0x03, (byte)0x04, (byte)0x04, (byte)0x05, (byte)0x05, (byte)0x06, (byte)0x06, (byte)0x07, (byte)0x07, (byte)0x08, (byte)0x08, (byte)0x09, (byte)0x09, (byte)0x0A, (byte)0x0A, (byte)0x0B, (byte)0x0B, (byte)0x0C, (byte)0x0C, (byte)0x01, (byte)0x0D, (byte)0x02, (byte)0x0E, (byte)0x03, (byte)0x0F, (byte)0x04, (byte)0x10, (byte)0x05, (byte)0x11, (byte)0x06, (byte)0x12, (byte)0x07, (byte)0x13, (byte)0x08, (byte)0x14, (byte)0x09, (byte)0x15, (byte)0x0A, (byte)0x16, (byte)0x0B, (byte)0x17, (byte)0x0C, (byte)0x18, (byte)0x01, (byte)0x19, (byte)0x02, (byte)0x1A, (byte)0x03, (byte)0x1B, (byte)0x04, (byte)0x1C, (byte)0x05,                                (byte)0xF7};
        for (int i = keyboard_note_min; i <= keyboard_note_max; i++) {
            // 注意: index 是从keyboard_note_min开始的
            int index = i - keyboard_note_min;
            // Brightness depends only on the velocity's parity: a lit note with velocity 101 gives
            // 1*5+1=6, one with velocity 100 gives 1, and an unlit note gives 0.
            int bright = noteStates[i] > 0 ? (noteVelocities[i]%2 * 5 + 1) : 0;
            keyboard_right_data[5 + 2*index] = (byte) bright;
        }
        sendPacket(keyboard_right_data);

        // 左侧键盘灯
        if ((keyboard24Connected || padsConnected) && pad_note_min >= 0 && pad_note_max < 128) {
            // Frame for the second light set, 54 bytes long; the 24 pad notes use pair indices
            // 0..23, so writes stop at offset 5+2*23=51.
            byte keyboard_left_data[] = new byte[]{(byte) 0xF0, (byte) 0x4, (byte) 0x20, (byte) 0x18, (byte) 0x0, (byte)0x01, (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03, (byte)0x03, (byte)0x04, (byte)0x04, (byte)0x05, (byte)0x05, (byte)0x06, (byte)0x06, (byte)0x07, (byte)0x07, (byte)0x08, (byte)0x08, (byte)0x09, (byte)0x09, (byte)0x0A, (byte)0x0A, (byte)0x0B, (byte)0x0B, (byte)0x0C, (byte)0x0C, (byte)0x01, (byte)0x0D, (byte)0x02, (byte)0x0E, (byte)0x03, (byte)0x0F, (byte)0x04, (byte)0x10, (byte)0x05, (byte)0x11, (byte)0x06, (byte)0x12, (byte)0x07, (byte)0x13, (byte)0x08, (byte)0x14, (byte)0x09, (byte)0x15, (byte)0x0A, (byte)0x16, (byte)0x0B, (byte)0x17, (byte)0x0C, (byte)0xF7};
            for (int i = pad_note_min; i <= pad_note_max; i++) {
                // 注意: index 是从pad_note_min开始的
                int index = i - pad_note_min;
                int bright = noteStates[i] > 0 ? (noteVelocities[i]%2 * 5 + 1) : 0;
                keyboard_left_data[5 + 2*index] = (byte) bright;
            }
            sendPacket(keyboard_left_data);
        }
    }

    // pad 操作
    public static void setupPopupianoPalette(MidiConnector4 bundle){
        DebugLogger l = bundle.host.logger;
        if (l != null)
            l.log("MidiConnector2 setupPopupianoPalette");
        bundle.sendPacket((byte)0xF0, (byte)0x3, (byte)0x1E, (byte)0x0D, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x26, (byte)0x0, (byte)0x0, (byte)0x26, (byte)0x1, (byte)0x0, (byte)0x26, (byte)0x6, (byte)0x0, (byte)0x26, (byte)0xE, (byte)0x0, (byte)0x26, (byte)0x19, (byte)0x0, (byte)0x17, (byte)0x26, (byte)0x2, (byte)0x4, (byte)0x26, (byte)0x9, (byte)0x5, (byte)0x26, (byte)0x1C, (byte)0x2, (byte)0xE, (byte)0x26, (byte)0x0, (byte)0x0, (byte)0x25, (byte)0x8, (byte)0x5, (byte)0x1E, (byte)0x16, (byte)0x0, (byte)0x26, (byte)0xF7);
        bundle.setupPopupianoPalette24();
    }

    public final void setupPopupianoPalette24() {
        DebugLogger l = host.logger;
        if (l != null)
            l.log("MidiConnector2 setupPopupianoPalette24");
        sendPacket((byte)0xF0, (byte)0x4, (byte)0x1E, (byte)0x0D, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x26, (byte)0x0, (byte)0x0, (byte)0x26, (byte)0x1, (byte)0x0, (byte)0x26, (byte)0x6, (byte)0x0, (byte)0x26, (byte)0xE, (byte)0x0, (byte)0x26, (byte)0x19, (byte)0x0, (byte)0x17, (byte)0x26, (byte)0x2, (byte)0x4, (byte)0x26, (byte)0x9, (byte)0x5, (byte)0x26, (byte)0x1C, (byte)0x2, (byte)0xE, (byte)0x26, (byte)0x0, (byte)0x0, (byte)0x25, (byte)0x8, (byte)0x5, (byte)0x1E, (byte)0x16, (byte)0x0, (byte)0x26, (byte)0xF7);
    }

    /**
     * Resets octaveShift to 0 and sends each light set its base note: 48, or 60 on the 24-key
     * layout, the same minimums that reLightKeyboard uses at shift 0.
     */
    public static void initPopupianoOctave(MidiConnector4 bundle){
        DebugLogger l = bundle.host.logger;
        if (l != null) l.log("MidiConnector2 initPopupianoOctave, _keyboard24_connected=" + bundle.keyboard24Connected);
        bundle.octaveShift = 0;
        bundle.sendPacket((byte)0xF0, (byte)0x3, (byte)0x1C, (byte)0x1, (byte)0x0, (byte)0xF7);
        int keyboard_note_min = 48;
        if (bundle.keyboard24Connected) {
            keyboard_note_min = 60;
            // sysex: keyboard with 24 key layout
            bundle.sendPacket((byte)0xF0, (byte)0x4, (byte)0x1C, (byte)0x1, (byte)0x0, (byte)0xF7);
            bundle.sendPacket((byte)0xF0, (byte)0x3, (byte)0x1D, (byte)0x1, (byte)keyboard_note_min, (byte)0xF7);
            bundle.sendPacket((byte)0xF0, (byte)0x4, (byte)0x1D, (byte)0x1, (byte)keyboard_note_min, (byte)0xF7);
        }
        else {
            bundle.sendPacket((byte)0xF0, (byte)0x3, (byte)0x1D, (byte)0x1, (byte)keyboard_note_min, (byte)0xF7);
        }
    }

    /**
     * On a raw transport all messages pass through the Handshaker, so it can handle SysEx
     * exchanges itself.
     */
    public final void sendMessage(byte[] message){
        // 如果没有绑定则硬件设备, 那么我们应该处理所有SysEx交互
        if (midiDevice == null)
            handshaker.sendMessage(message);
        else sendPacket(message);
    }

    /**
     * On the raw transport the result is transport.send's; for a hardware device the work is
     * posted to the main handler and true is returned immediately, even if the packet is later
     * dropped or fails.
     */
    public final boolean sendPacket(byte... message) {
        if (midiDevice == null)
            return transport.send(message);

        host.mainHandler.post(() -> {
            try {
                // USB 设备在 handshakeTransport 时也可发送
                if (inputPort != null && (canSend || (handshakeTransport && connectionType == ConnectionType.Usb))) {
                    // 将数据分块发送
                    double singleLength = Double.parseDouble("18");
                    int sendSize;
                    sendSize = (int) Math.ceil(message.length / singleLength);

                    for (int i = 0; i < sendSize; i++) {
                        int from = (int)(i * singleLength);
                        int to = (int)(from + singleLength);
                        to = to > message.length ? message.length : to;
                        byte[] packMessage = Arrays.copyOfRange(message, from, to);

                        // BLE 的发送间隔更长
                        int delay = connectionType == ConnectionType.Ble ? BLE_PACKET_GAP_MS : 1;
                        // If the previous chunk left less than the gap ago, the full gap is slept.
                        // This runs on the main handler's thread, so it also holds up other posted
                        // work.
                        if (System.currentTimeMillis() >= lastSendTime && System.currentTimeMillis() <= lastSendTime + delay) {
                            Thread.sleep(delay);
                        }
                        // Rechecked for every chunk so a port closed mid-message stops the loop
                        // instead of failing on a null port.
                        if (inputPort != null) {
                            inputPort.send(packMessage, 0, to - from);
                            lastSendTime = System.currentTimeMillis();
                        } else break;
                    }
                    host.logger.log("MidiConnector2 MidiDeviceBundle sendMessage:" + new BigInteger(1, message).toString(16));

                    sendFailures = 0;
                } else {
                    DebugLogger l = host.logger;
                    if (l != null) {
                        android.util.Log.i("MidiConnetor", "MidiDeviceBundle sendMessage:" + new BigInteger(1, message).toString(16) + ", inputPort=" + inputPort + ", canSend=" + canSend);
                        l.log("MidiConnetor2 MidiDeviceBundle sendMessage1:" + new BigInteger(1, message).toString(16) + ", inputPort=" + inputPort + ", canSend=" + canSend);
                    } else Log.i("MidiConnector", "sendMessage9 usb false222222");
                }
            } catch (InterruptedException e) {
                Log.i("MidiConnector","sendMessage10 InterruptedException = "+e.getMessage());
            } catch (IOException e) {
                DebugLogger l = host.logger;
                if (l != null) l.log("MidiConnector2 IOException sendMessage, canSend => true, disconnect(" + deviceAddress + ")");
                Log.i("MidiConnector","MidiConnector IOException sendMessage11, canSend => true, disconnect(" + deviceAddress + "), e.getMessage ="+e.getMessage());
                e.printStackTrace();
                // Single IOExceptions are tolerated; only three failed sends in a row, with no
                // successful send between them, stop sending and disconnect.
                if (++sendFailures >= 3) {
                    canSend = false;
                    host.disconnect2(deviceAddress);
                }
            } catch (Exception e) {
                Log.i("MidiConnector","sendMessage Exception12= "+e.getMessage());
            }
        });
        return true;
    }

    /**
     * Used when no handshake reply came. It applies the Handshaker's default settings and, on the
     * raw transport, copies its resulting transport mode, light type and readiness into this
     * bundle's fields.
     */
    public final void handshakeFallback() {
        if (!handshaker.handshaken) {
            handshaker.applyDefaultHandshake();
            if (midiDevice == null) {
                handshakeTransport = handshaker.handshakeTransport;
                lightType = handshaker.lightType;
                canSend = handshaker.handshaken;
                handshakeDone = handshaker.handshaken;
            }
            DebugLogger l = host.logger;
            if (l != null)
                l.log("MidiConnector2::MidiDeviceBundle raw transport default handshake fallback");
        }
    }

    /**
     * Unlike sendPacket, this bypasses the canSend gate, chunking and the main-handler queue, and
     * writes at once. The handshake needs that because canSend is false while it runs.
     */
    public final void sendHandshake(byte... message) {
        if (midiDevice == null) {
            // On the raw transport the probe is sent only when lights are enabled or the port is
            // USB, and it is logged only when the port accepts it.
            if (handshaker.lightEnabled || handshaker.port.connectionType() == ConnectionType.Usb)
            if (handshaker.port.send(message)){
                DebugLogger l = host.logger;
                if (l != null){
                    l.log("MidiConnector2 MidiDeviceBundle sendMessage:handshake:" + new BigInteger(1, message).toString(16));
                }
            }
            return;
        }

        try {
            if (inputPort != null) {
                inputPort.send(message, 0, message.length);
                DebugLogger l = host.logger;
                if (l != null) l.log("MidiConnector2 MidiDeviceBundle sendMessage:handshake:" + new BigInteger(1, message).toString(16));
                else Log.i("MidiConnector", "sendMessage:handshake:" + new BigInteger(1, message).toString(16));
            }
        } catch (IOException e) {
            DebugLogger l = host.logger;
            if (l != null) l.log("MidiConnector2 IOException sendHandshakeMessage");
            e.printStackTrace();
        }
    }

    /**
     * For a hardware device, readiness means both port-0 handles were opened by openPorts.
     */
    public final boolean isReady() {
        if (midiDevice == null)
            return transport.isReady();
        else
            return inputPort != null && outputPort != null;
    }


    /**
     * Runs on first connection. A repeated call, or a device with lights disabled, only schedules
     * canSend on after 3500 ms. Otherwise it clears canSend and handshakeDone and posts timed
     * probe messages selected by connection type and device name. Each probe is skipped once
     * handshakeDone is true, and canSend is set instead.
     */
    public final void startHandshake(){

        if (midiDevice == null) {
            handshaker.handshaken = false;
            handshaker.handshakeReceived = false;
            // A port named "Serial MIDI" is marked as already handshaken with light type 3, so
            // handshakeFallback will leave it alone.
            if ("Serial MIDI".equals(handshaker.port.name())) {
                handshaker.lightType = 3;
                handshaker.handshaken = true;
            }
        }

        DebugLogger l = host.logger;
        if (l != null) l.log("MidiConnector2::MidiDeviceBundle name=" + deviceName + " handshake 1 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);

        if (hasHandshake) {
            host.mainHandler.postDelayed(() -> {
                DebugLogger l2 = host.logger;
                if (l2 != null && !canSend) {
                    l2.log("MidiConnector2::MidiDeviceBundle handshake 2 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
                    canSend = true;
                }
                canSend = true;
            }, 3500);
            return;
        }
        hasHandshake = true;

        // Devices matched by these name fragments always get the lighting handshake, even when
        // lights were disabled.
        if (!lightEnabled && deviceName != null && (deviceName.contains("PopuPiano") || (deviceName.contains("Popupiano")) || deviceName.contains("PartyKeys") || deviceName.contains("PartyStudio"))) {
            lightEnabled = true;
        }

        if (!lightEnabled) {
            host.mainHandler.postDelayed(() -> {
                DebugLogger l2 = host.logger;
                if (l2 != null && !canSend) {
                    l2.log("MidiConnector2::MidiDeviceBundle handshake 3 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
                    canSend = true;
                }
                canSend = true;
            }, 3500);
            return;
        }

        canSend = false;
        handshakeDone = false; // 初始化为false
        boolean isPopuPiano = deviceName != null && (deviceName.contains("PopuPiano") || deviceName.contains("Popupiano"));
        int delay;
        // Hardware devices whose names don't match the keyboard fragments: a few exact or partial
        // names get their own schedules and return, and all others fall through to the generic
        // probes with a base delay of 500 ms on USB or 2300 ms otherwise.
        if (midiDevice != null && (deviceName == null || !(deviceName.contains("PopuPiano") || deviceName.contains("Popupiano")))) {
            if (deviceName != null && (deviceName.contains("PartyKeys") || deviceName.contains("PartyStudio"))) {
                host.mainHandler.postDelayed(() -> {
                    if (!handshakeDone)
                        sendHandshake((byte) 0xF0, (byte) 127, (byte) 48, (byte) 127, (byte) 127, (byte) 32, (byte) 0x00, (byte) 1, (byte) 0xF7);
                    else canSend = true;
                    host.logger.log("MidiConnector2::MidiDeviceBundle handshake PartyKeys hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled + ", name=" + deviceName);
                }, connectionType != ConnectionType.Usb ? 2500 : 500);
                // PartyKeys
                host.mainHandler.postDelayed(() -> {
                    sendHandshake((byte) 0xF0, (byte) 127, (byte) 48, (byte) 127, (byte) 127, (byte) 32, (byte) 0x00, (byte) 15, (byte) 0x5, (byte) 0xF7);
                    lightType = 7;
                    handshakeDone = true;
                    canSend = true;
                    handshakeTransport = true;
                }, connectionType != ConnectionType.Usb ? 3000 : 1000);
                return;
            }
            if (deviceName != null && deviceName.equals("小小笛")){
                host.mainHandler.postDelayed(() -> host.logger.log("MidiConnector2::MidiDeviceBundle handshake 小小笛 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled + ", name=" + deviceName), connectionType != ConnectionType.Usb ? 2500 : 500);
                return;
            }
            if (deviceName != null && deviceName.equals("LD MIDI-0004")){
                host.mainHandler.postDelayed(() -> {
                    if (!handshakeDone)
                        sendHandshake((byte) 0xF0, (byte) 0x00, (byte) 0x67, (byte) 0x65, (byte) 0x74, (byte) 0x01, (byte) 0x06, (byte) 0x00, (byte) 0xF7);
                    else
                        canSend = true;
                    canSend = true;
                    host.logger.log("MidiConnector2::MidiDeviceBundle handshake LongDi hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled + ", name=" + deviceName);
                }, connectionType != ConnectionType.Usb ? 2500 : 500);
                return;
            }
            // Generic USB devices start probing 1000, 1500 and 2000 ms after the call, and BLE
            // devices at 2800, 3300 and 3800 ms.
            if (connectionType == ConnectionType.Usb) {
                host.logger.log("MidiConnector2 handshake 特伦斯智慧钢琴: UTECK Digital Piano in 500ms");
                delay = 500;
            }
            else
                delay = 2300;
        }
        else {
            // Reached by the name-matched keyboards and by every raw transport. The single probe
            // goes out after 500 ms on USB or 2500 ms otherwise, and matched keyboards stop here,
            // without the generic probes or the fallback.
            host.mainHandler.postDelayed(() -> {
                if (!handshakeDone)
                    sendHandshake((byte) 0xF0, (byte) 3, (byte) 0x0A, (byte) 0, (byte) 0, (byte) 0xF7);
                else canSend = true;
                host.logger.log("MidiConnector2::MidiDeviceBundle handshake PopuPiano hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled + ", name=" + deviceName);
            }, connectionType != ConnectionType.Usb ? 2500 : 500);
            if (isPopuPiano) {
                return;
            }
            delay = 2300;
        }
        // Names starting with "J-" or containing "T11" or "SLL" use light type 6 and repeat one
        // probe up to three times at 1000 ms intervals, each time only while handshakeDone is
        // still false.
        if(deviceName != null && (deviceName.startsWith("J-") || deviceName.contains("T11") || deviceName.contains("SLL"))){
            lightType = 6;
            host.mainHandler.postDelayed(() ->
            {
                host.logger.log("MidiConnector2::MidiDeviceBundle handshake 电吹管 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
                if (!handshakeDone) {
                    sendHandshake((byte) 0xF0, (byte) 0x43, (byte) 0x43, (byte) 0x0001, (byte) 0xF7);
                    host.mainHandler.postDelayed(() ->
                    {
                        host.logger.log("MidiConnector2::MidiDeviceBundle handshake 电吹管1 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
                        if (!handshakeDone) {
                            sendHandshake((byte) 0xF0, (byte) 0x43, (byte) 0x43, (byte) 0x0001, (byte) 0xF7);
                            host.mainHandler.postDelayed(() ->{
                                        host.logger.log("MidiConnector2::MidiDeviceBundle handshake 电吹管2 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
                                        if (!handshakeDone)
                                            sendHandshake((byte) 0xF0, (byte) 0x43, (byte) 0x43, (byte) 0x0001, (byte) 0xF7);
                                        else
                                            canSend = true;
                                    },
                                    1000);
                        }
                        else
                            canSend = true;
                    },
                            1000);
                }
                else
                    canSend = true;
            }, 1000);
            return;
        }

        // 4.2
        host.mainHandler.postDelayed(() -> {
            if (!handshakeDone)
                sendHandshake((byte) 0xF0, (byte) 1, (byte) 127, (byte) 0xF7);
            else canSend = true;
            host.logger.log("MidiConnector2::MidiDeviceBundle handshake 4.2 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
        }, delay + 500);
        host.mainHandler.postDelayed(() -> {
            if (!handshakeDone)
                sendHandshake((byte) 0xF0, (byte) 80, (byte) 0, (byte) 0, (byte) 0, (byte) 00, (byte) 00, (byte) 0xF7);
            else canSend = true;
            host.logger.log("MidiConnector2::MidiDeviceBundle handshake 5 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
        }, delay + 1000);
        host.mainHandler.postDelayed(() -> {
            if (!handshakeDone)
                sendHandshake((byte) 0xF0, (byte) 15, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0xF7);
            else canSend = true;
            DebugLogger l2 = host.logger;
            if (l2 != null) l2.log("MidiConnector2::MidiDeviceBundle handshake 6 hasHandshake=" + hasHandshake + ", lightEnabled=" + lightEnabled + ", canSend=" + canSend + ", disabled=" + disabled);
        }, delay + 1500);
        delay += 2000;

        // 延迟切换 控制通道服务 到内置实现;
        if (midiDevice == null)
            host.mainHandler.postDelayed(this::handshakeFallback, delay);
        hasHandshake = true;
    }

    /**
     * Without handshakeTransport, turning lights off means the light reset in initLights. Light
     * type 7 has its own single off frame; other types send two all-zero frames unless everything
     * is already off and an off is still flagged as pending.
     */
    public final void turnOffKeyboard() {
        if (midiDevice == null){
            handshaker.turnOffKeyboard();
            return;
        }
        if (!handshakeTransport) {
            initLights();
            return;
        }
        if (lightType == 7) {
            host.logger.log("MidiConnector2 turnOffKeyboard, lightType=" + lightType + ", lightEnabled=" + lightEnabled);
            sendPacket((byte)0xF0, (byte)5, (byte)48, (byte)127, (byte)127, (byte)32, (byte)0, (byte)113, (byte)0, (byte)0xF7); // turn off all lights
        }
        else {
            boolean all_off = true;
            for (int i = 0; i < 128; ++i) {
                if (noteStates[i] != 0) {
                    all_off = false;
                    break;
                }
            }
            host.logger.log("MidiConnector2 turnOffKeyboard, lightType=" + lightType + ", lightEnabled=" + lightEnabled + ", all_off=" + all_off + ", light_turned_off=" + host.lightsOffPending);
            if (all_off && host.lightsOffPending)
                return;
            sendPacket((byte)0xF0, (byte)0x3, (byte)0x1A, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0xF7);
            sendPacket((byte)0xF0, (byte)0x4, (byte)0x1A, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0xF7);

            // Only noteStates is cleared; noteVelocities keeps its values until initLights resets
            // both arrays.
            for (int i = 0; i < 128; i++) {
                noteStates[i] = 0;
            }
            host.lightsOffPending = true;
        }
    }

    @Override
    public final void close() {
        // Timers are cancelled first so neither the output-port fallback nor the handshake timeout
        // can fire against a closing bundle.
        fallbackScheduled = false;
        host.mainHandler.removeCallbacks(outputPortTimeout);
        host.mainHandler.removeCallbacks(handshakeTimeout);

        DebugLogger l = host.logger;
        if (l != null) l.log("MidiConnector2::close");

        if (handshakeTransport)
            initLights();
        else
            turnOffKeyboard();

        // Queued behind the light frames posted above, so they are sent before the ports close.
        host.mainHandler.post(() -> {
        if (inputPort != null) {
            try {
                inputPort.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputPort = null;
        }
        if (outputPort != null) {
            try {
                outputPort.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputPort = null;
        }
        if (midiDevice != null) {
            try {
                midiDevice.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only BLE drops the device reference. USB keeps midiDevice non-null after close, so
            // the raw transport is closed here only in the BLE or device-less case.
            if (connectionType == ConnectionType.Ble) {
                midiDevice = null;
            }
        }
        if (midiDevice == null)
            transport.close();
        });
    }

    /**
     * Fires 1000 ms after a connection that arrived without an output port. If the input port is
     * open and the handshake hasn't started, it starts it just as a forced connection would and
     * arms the handshake timeout.
     */
    public final void onOutputPortTimeout() {
        if (fallbackScheduled || inputPort == null)
            return;
        DebugLogger l = host.logger;
        if (l != null)
            l.log("MidiConnector2::MidiDeviceBundle handshake output-port timeout fallback");
        if (!fallbackScheduled) {
            fallbackScheduled = true;
            host.mainHandler.removeCallbacks(outputPortTimeout);
            startHandshake();

            host.mainHandler.postDelayed(handshakeTimeout, HANDSHAKE_TIMEOUT_MS);
        }
    }

    /**
     * Keeps the Handshaker's copy in step, because raw-transport handshakes check
     * handshaker.lightEnabled rather than this field.
     */
    public final void setLightEnabled(boolean enabled) {
        lightEnabled = enabled;
        handshaker.lightEnabled = enabled;
    }


}
