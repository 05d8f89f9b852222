/*
 * Connects the app to MIDI keyboards over USB and Bluetooth LE and keeps one MidiConnector4 per
 * device address in a concurrent map. It fans note, controller and light commands out to every
 * enabled, ready device. Setup starts in getInstance, which builds the singleton and has postInit
 * schedule initDevices on the main looper; initDevices enumerates MidiManager devices, opens USB
 * ones through open, which stores the bundle, and hands Bluetooth ones to the BluetoothConnector.
 * System-exclusive frames passed to handleSysex identify the keyboard family and set the bundle's
 * lightType, canSend and handshake flags, which decide the byte layouts handleNoteEvent and
 * sendMessage use later. Shared flags such as lightsEnabled, popuPianoCached, lightsReset and
 * octaveResetPending tie light handling together across methods, and destroy tears everything
 * down.
 */
package renrevel.library.midiconnector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class MidiConnector implements MidiConnector2 {
    /**
     * Single shared instance created lazily by getInstance; once destroyed, the next getInstance
     * call replaces it with a new object.
     */
    public static MidiConnector instance = null;
    /**
     * Fixed at construction; it decides whether bluetoothConnector exists at all and gates
     * Bluetooth use in getTransport, getOutput, isAvailable, initDevices, openBleDevice and
     * isPopuPiano2.
     */
    public final Boolean bluetoothEnabled;
    public BluetoothManager bluetoothManager = null;
    public final Handler mainHandler;
    /**
     * Holds WeakReference entries, so registering here does not keep a listener alive; addListener
     * and removeListener keep at most one reference per listener.
     */
    public final List listeners = Collections.synchronizedList(new ArrayList());
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    /**
     * Maps the device address, the key open stores under and handleSysex looks up by, to its
     * MidiConnector4. ConcurrentHashMap lets the loops below remove entries while iterating values
     * without throwing.
     */
    public final ConcurrentHashMap devices = new ConcurrentHashMap();
    public final UsbConnector usbConnector = new UsbConnector(this, 0);
    public BluetoothConnector bluetoothConnector = null;
    /**
     * Built around a ConnectorCallback on this instance; destroy closes it and passes its scope to
     * zh.l0_2.c as the last teardown step.
     */
    public final SerialMidiConnector closeGuard;

    public final MidiManager midiManager;
    /**
     * Global light switch. When false, light output still goes to devices that isPopuPiano2
     * recognises or that the name check in open accepts.
     */
    public boolean lightsEnabled = true;
    public boolean initialized = false;
    public boolean destroyed = false;
    /**
     * Last result of isPopuPiano2, also forced true when handleNoteEvent drives a lightType 4 or 7
     * device; while true, setPort, sendControlChange and sendProgramChange skip every bundle that
     * has a midiDevice.
     */
    public boolean popuPianoCached = false;
    /**
     * When set, the next lightType 4 or 7 note event first turns the keyboard off and clears this
     * flag and octaveResetPending; until then, a status-0 note on a handshake device with no other
     * lit note is dropped.
     */
    public boolean lightsReset = false;
    /**
     * Cleared whenever handleNoteEvent lights a note on a lightType 4 or 7 device.
     */
    public boolean lightsOffPending = false;
    /**
     * Set by a cmd 9 frame that reports state 2. The next lightType 4 or 7 note event relights the
     * keyboard and clears it, unless lightsReset takes priority.
     */
    public boolean octaveResetPending = false;
    public DebugLogger2 sysexListener = null;


    /**
     * Time in milliseconds and name of the last USB device initDevices opened; another USB device
     * with the same name seen within 100 ms of that time counts as a duplicate and is skipped.
     */
    public Long addDeviceTime = 0L;
    public String usbDeviceName;

    /**
     * Created once per connector and shared: the BLE connector, the MIDI device callback and the
     * sysex parsing all report through these objects.
     */
    public final ConnectionCallback connectionCallback = new ConnectionCallback(this);
    public final DeviceCallbackHandler deviceCallback = new DeviceCallbackHandler(this);
    public final DebugLogger logger = new DebugLogger(this);
    // The serial connector's detach notice reads the bundles and the listeners under these names.
    public final ConcurrentHashMap<String, MidiConnector4> connectors = devices;
    public final ConnectionCallback deviceStates = connectionCallback;

    /**
     * Bluetooth parts are built only when bluetoothEnabled is true, and the BLE connector reports
     * through the same connectionCallback and logger as the USB path. The string keys are the
     * platform's bluetooth and midi system service names; getSystemService returns null where a
     * service is unavailable, which is why initDevices, destroy and openBleDevice check
     * midiManager.
     */
    public MidiConnector(Context context, Boolean bluetoothEnabled) {
        super();
        this.bluetoothEnabled = bluetoothEnabled;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.closeGuard = new SerialMidiConnector(new ConnectorCallback(this));
        if (bluetoothEnabled) {
            BluetoothConnector bluetoothConnector2 = new BluetoothConnector(this, context);
            this.bluetoothConnector = bluetoothConnector2;
            bluetoothConnector2.setDeviceListener(this.connectionCallback);
            bluetoothConnector2.setLogger(this.logger);
            this.bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
        } else {
            this.bluetoothConnector = null;
        }
        this.midiManager = (MidiManager) context.getSystemService("midi");
    }

    /**
     * Builds the singleton from the application context, so no Activity is held, and schedules
     * initDevices through postInit. Arguments of later calls are ignored, so bluetoothEnabled is
     * fixed by the first call.
     */
    public static MidiConnector getInstance(Context context, Boolean bluetoothEnabled) {
        if (MidiConnector.instance == null || MidiConnector.instance.destroyed) {
            MidiConnector.instance = new MidiConnector(context.getApplicationContext(), bluetoothEnabled);
            MidiConnector.instance.postInit();
        }
        return MidiConnector.instance;
    }

    /**
     * Static accessor for holders of a connector reference; logger is final and set at
     * construction, so it is never null.
     */
    public static DebugLogger getLogger(MidiConnector connector) {
        return connector.logger;
    }

    /**
     * Parses one system-exclusive frame from the device keyed by inputId and classifies the
     * keyboard. It first tries the handshake commands 5, 85, 9 and 10 found in data[2]. Frames
     * none of them accepts are checked for the V2 and name-gated layouts, which return early.
     * Every remaining frame then runs through the vendor signature checks from data[1] on, which
     * set lightType 1, 2, 3 or 6 or fall back to the default and enable canSend.
     */
    public static void handleSysex(MidiConnector connector, String inputId, byte[] data) {
        // At least four bytes are required: start, end and two payload bytes; shorter frames are
        // only logged.
        if(data.length <= 3) {
            Log.i("MidiConnector", "onReceiveSystemExclusive1:data.length = " + data.length);
            return;
        }

        // Under the MIDI standard a system-exclusive frame starts with 0xF0 (-16 as a signed byte)
        // and ends with 0xF7 (-9); any other framing is dropped here.
        if(data[0] != -16 || data[data.length - 1] != -9) {
            Log.i("MidiConnector", "onReceiveSystemExclusive2:data = " + data);
            return;
        }

        if(connector.logger != null) {
            DebugLogger logger = connector.logger;
            StringBuilder sb = new StringBuilder();
            sb.append("MidiConnector onReceiveSystemExclusive:");
            sb.append(new BigInteger(1, data).toString(16));
            logger.log((sb.toString()));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("onReceiveSystemExclusive:");
            sb.append(new BigInteger(1, data).toString(16));
            Log.i("MidiConnector2", (sb.toString()));
        }

        Log.i("MidiConnector", "onReceiveSystemExclusive3:" + new BigInteger(1, data).toString(16));

        // inputId must match the address key open stored the bundle under. Frames from unknown
        // senders, including frames that arrive before open has stored the device, are logged and
        // ignored.
        MidiConnector4 bundle = (MidiConnector4)connector.devices.get(inputId);
        if(bundle == null) {
            if(connector.logger != null) {
                DebugLogger logger = connector.logger;
                logger.log("MidiConnector onReceiveSystemExclusive can not find the device for " + inputId);
            }

            Log.i("MidiConnector", "onReceiveSystemExclusive4 can not find the device for " + inputId);
            return;
        }


        // cmd stays 0 and isMessage stays false unless a handshake branch below accepts the frame;
        // isMessage chooses which of the two tail paths runs.
        byte cmd = 0;
        boolean isMessage = false;
        // A four-byte frame is only logged here, because the command branches read up to data[4].
        if(data.length < 5) {
            if(connector.logger != null) {
                DebugLogger logger = connector.logger;
                StringBuilder sb = new StringBuilder();
                sb.append("MidiConnector2::onRecivePopuPianoMessage:");
                sb.append(inputId);
                sb.append(",length=");
                sb.append(data.length);
                logger.log((sb.toString()));
            }
        } else if(data[0] != -16 || data[data.length - 1] != -9) {
            if(connector.logger != null) {
                connector.logger.log("MidiConnector2::onRecivePopuPianoMessage:" + inputId + ",data[0]" + data[0] + ",data[-1]=" + data[data.length - 1]);
            }
        } else {
            MidiConnector4 device = (MidiConnector4)connector.devices.get(inputId);
            if(device == null) {
                if(connector.logger != null) {
                    DebugLogger logger = connector.logger;
                    StringBuilder sb = new StringBuilder();
                    sb.append("MidiConnector2::onRecivePopuPianoMessage:");
                    sb.append(inputId);
                    sb.append(", can not find the device");
                    logger.log((sb.toString()));
                }
            } else {
                // The handshake command is in the third byte; some branches read data[1] as a
                // variant selector (3 or 4), and later it is read as the vendor length.
                cmd = data[2];
                if(connector.logger != null) {
                    DebugLogger logger = connector.logger;
                    StringBuilder sb = new StringBuilder();
                    sb.append("MidiConnector2::onRecivePopuPianoMessage:");
                    sb.append(inputId);
                    sb.append(", cmd=");
                    sb.append(cmd);
                    logger.log((sb.toString()));
                }

                // cmd 5 with data[3] == 0 carries the octave shift in data[4]; the keyboard is
                // relit with the new shift.
                if(cmd == 5) {
                    if(data[3] == 0) {
                        byte shift = data[4];
                        // data[4] is a 7-bit value read as a signed offset: values of 64 and up
                        // wrap negative, so 126 gives 126 - 128 = -2, while 2 stays 2. Each step
                        // moves the note window handleNoteEvent maps by 12 notes.
                        if(shift >= 64) {
                            device.octaveShift = shift - 128;
                        } else {
                            device.octaveShift = shift;
                        }
                        if(connector.logger != null) {
                            DebugLogger logger = connector.logger;
                            StringBuilder sb = new StringBuilder();
                            sb.append("MidiConnector2 onRecivePopuPianoMessage octave=");
                            sb.append(shift);
                            sb.append(", octave_shift=");
                            sb.append(device.octaveShift);
                            logger.log((sb.toString()));
                        }

                        // Every accepted handshake sets the device to lightType 4, enables
                        // sending, marks the handshake done and turns its lights on;
                        // handleNoteEvent relies on these flags to take the lightType 4 path.
                        device.handshakeTransport = true;
                        device.lightType = 4;
                        device.canSend = true;
                        device.handshakeDone = true;
                        device.setLightEnabled(true);
                        device.reLightKeyboard();
                        isMessage = true;
                    }
                } else if(cmd == 85) {
                    if(data[3] == 0 && data[4] == 0) {
                        device.handshakeTransport = true;
                        device.lightType = 4;
                        device.canSend = true;
                        device.handshakeDone = true;
                        device.setLightEnabled(true);
                        if(device.octaveShift == 0) {
                            MidiConnector4.initPopupianoOctave(device);
                        }

                        MidiConnector4.setupPopupianoPalette(device);
                        device.initLights();
                        isMessage = true;
                    }
                } else if(cmd == 9) {
                    if(data[3] == 0) {
                        byte state = data[4];
                        if(state == 0 || state == 1 || state == 2) {
                            if(state == 0) {
                                device.padsConnected = false;
                                device.keyboard24Connected = false;
                            } else if(state == 1) {
                                device.padsConnected = true;
                                device.keyboard24Connected = false;
                            } else {
                                device.padsConnected = false;
                                device.keyboard24Connected = true;
                                // The 24-key state changes the note window, so octaveResetPending
                                // makes the next lightType 4 or 7 note event relight the keyboard.
                                connector.octaveResetPending = true;
                            }

                            device.handshakeTransport = true;
                            device.lightType = 4;
                            device.canSend = true;
                            device.handshakeDone = true;
                            device.setLightEnabled(true);
                            // Only variants 3 and 4 in data[1] get the octave, configuration and
                            // light setup; other variants get just the flags.
                            if(data[1] == 3 || data[1] == 4) {
                                MidiConnector4.initPopupianoOctave(device);
                                MidiConnector4.setupPopupianoPalette(device);
                                device.initLights();
                            }
                            isMessage = true;
                        }
                    }
                } else if(cmd == 10) {
                    if(connector.logger != null) {
                        DebugLogger logger = connector.logger;
                        StringBuilder sb = new StringBuilder();
                        sb.append("MidiConnector2::onRecivePopuPianoMessage:");
                        sb.append(inputId);
                        sb.append(", cmd=");
                        sb.append(cmd);
                        sb.append(", data.length=");
                        sb.append(data.length);
                        sb.append(", data[1]=");
                        sb.append(data[1]);
                        sb.append(", data[3]=");
                        sb.append(data[3]);
                        sb.append(", data[4]=");
                        sb.append(data[4]);
                        logger.log((sb.toString()));
                    }

                    if(data.length == 6 && data[4] == 0) {
                        if(data[1] == 2 || data[1] == 3 || data[1] == 4) {
                            if(data[3] == 0 || data[3] == 1 || data[3] == 2) {
                                if(data[3] == 0) {
                                    device.padsConnected = false;
                                    device.keyboard24Connected = false;
                                } else if(data[3] == 1) {
                                    device.padsConnected = true;
                                    device.keyboard24Connected = false;
                                } else if(data[3] == 2) {
                                    device.padsConnected = false;
                                    device.keyboard24Connected = true;
                                }

                                if(connector.logger != null) {
                                    DebugLogger logger = connector.logger;
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("MidiConnector2::onRecivePopuPianoMessage:");
                                    sb2.append(inputId);
                                    sb2.append(", pads_connected:");
                                    sb2.append(device.padsConnected);
                                    sb2.append(", keyboard24_connected:");
                                    sb2.append(device.keyboard24Connected);
                                    logger.log((sb2.toString()));
                                }

                                device.handshakeTransport = true;
                                device.lightType = 4;
                                device.canSend = true;
                                device.handshakeDone = true;
                                device.setLightEnabled(true);
                                if(data[1] == 3 || data[1] == 4) {
                                    MidiConnector4.initPopupianoOctave(device);
                                    MidiConnector4.setupPopupianoPalette(device);
                                    device.initLights();
                                }
                                isMessage = true;
                            }
                        }
                    }
                }
            }
        }

        if(isMessage) {
            if(connector.logger != null) {
                DebugLogger logger = connector.logger;
                StringBuilder sb = new StringBuilder();
                sb.append("MidiConnector onReceivePopuPianoMessage:");
                sb.append(cmd);
                logger.log((sb.toString()));
            }
        }

        String message;
        // Frames no handshake branch accepted. The V2 and name-gated layouts are checked first and
        // return, so those frames never reach the vendor checks below.
        if(!isMessage) {
            // V2 frames are recognised by 48 in data[2] and at least nine bytes; data[7] holds the
            // sub-command. Whatever the sub-command, the bundle ends as lightType 7 with sending
            // enabled, which routes handleNoteEvent to the frame that carries the stored
            // brightness.
            if(data.length >= 9 && data[2] == 48) { // popuPianoV2 message
                byte cmd2 = data[7];
                connector.logger.log("connected check popuPianoV2 keyboard address: " + data.length + " cmd=" + cmd2);
                // Sub-command 2 is accepted only for ten- or 23-byte frames with 126 in data[3]
                // and data[4]. A positive count in data[8] stores data[1] as the device brightness
                // and sends a fixed reply frame.
                if(cmd2 == 2 && (data.length == 10 || data.length == 23) && data[3] == 126 && data[4] == 126) {
                    byte keyCount = data[8];
                    byte address = data[6];
                    connector.logger.log("connected popuPianoV2 keyboard address: " + address);
                    if(keyCount > 0) {
                        MidiConnector4 bundle2 = (MidiConnector4)connector.devices.get(inputId);
                        if(bundle2 != null) {
                            bundle2.brightness = data[1];
                            byte brightness2 = data[5];
                            bundle2.sendPacket((byte)-16, (byte)5, (byte)48, (byte)127, (byte)127, (byte)32, (byte)0, (byte)15, (byte)5, (byte)-9);
                        }
                    }
                } else if(cmd2 == 5) {
                    connector.logger.log("connected popuPianoV2 new keyboard");
                } else if(cmd2 == 24) {
                    byte octave = data[8];
                    connector.logger.log("change popuPianoV2 octave: " + octave);
                } else {
                    connector.logger.log("todo for popuPianoV2 cmd: " + cmd2);
                }
                bundle.lightType = 7;
                bundle.handshakeDone = true;
                bundle.canSend = true;
                bundle.handshakeTransport = true;
                connector.devices.put(inputId, bundle);
                DebugLogger logger = connector.logger;
                StringBuilder sb = new StringBuilder();
                sb.append("MidiConnector2 lightType=ELightPopuV2, canSend=");
                sb.append(bundle.canSend);
                logger.log((sb.toString()));
                return;
            }

            connector.logger.log("unknow popuPianoV2 cmd: " + data.length);
            // A bundle whose name contains the listed marker and whose frame has data[1] == 0 and
            // three fixed bytes in data[2..4] becomes lightType 5, the type sendMessage builds its
            // 103/101/116 frames for.
            if(bundle.deviceName != null && bundle.deviceName.contains("LD MIDI") && data.length > 7 && data[1] == 0 && data[2] == 103 && data[3] == 101 && data[4] == 116) {
                // The command is two bytes, high byte first: data[5] = 1 and data[6] = 2 give (1
                // << 8) + 2 = 258.
                int longDiCmd = (data[5] << 8) + data[6];
                byte value = data[7];
                connector.logger.log("MidiConnector2::onReceiveLongDiMessage cmd:" + longDiCmd + ",length=" + data.length);
                bundle.lightType = 5;
                bundle.handshakeDone = true;
                bundle.canSend = true;
                DebugLogger logger = connector.logger;
                StringBuilder sb = new StringBuilder();
                sb.append("MidiConnector2 lightType=LongDi, canSend=");
                sb.append(bundle.canSend);
                logger.log((sb.toString()));
                return;
            }
            // This is the text the Log.i call after the branch writes for unaccepted frames; the
            // accepted path supplies its own.
            message = "MidiConnector6";
        } else {
            // An accepted handshake frame sets the lightType 4 flags on the stored bundle again.
            // Because its data[2] is the command, it then misses every vendor signature and
            // reaches the default branch, which only changes lightType for the three listed names.
            bundle.handshakeTransport = true;
            bundle.lightType = 4;
            bundle.canSend = true;
            bundle.handshakeDone = true;
            bundle.setLightEnabled(true);
            connector.devices.put(inputId, bundle);
            if(connector.logger != null) {
                connector.logger.log("MidiConnector2 lightType=ELightPopu, canSend=true");
            } else {
                Log.i("MidiConnector", "MidiConnector2 lightType=ELightPopu, canSend=true");
            }

            message = "MidiConnector2 -5- lightType=ELightPopu, canSend=true";
        }
        Log.i("MidiConnector", message);

        // data[1] doubles as the vendor's declared length for the signature checks below; it is a
        // signed byte, compared as such against 9, 77, 14 and 67.
        int manu_len = data[1];

        // First signature: data[1] >= 9 and seven fixed bytes in data[2..8]. data[9] is the
        // version, data[10] the model, and the bytes from index 11 up to data[1] + 2 form a serial
        // printed in hex; the device becomes lightType 1.
        if(data.length >= 12 && manu_len >= 9 && data[2] == 67 && data[3] == 67 && data[4] == 77 && data[5] == 85 && data[6] == 83 && data[7] == 73 && data[8] == 67) {
            byte version = data[9];
            byte model = data[10];
            // Example: data[1] = 12 gives manu_len 14, so bytes 11 to 13 are copied and printed as
            // six hex digits, negative bytes as their unsigned form (-1 prints ff). Since manu_len
            // >= 9, the end index is at least 11 and the range is never reversed; an end past
            // data.length is padded with zero bytes by copyOfRange.
            manu_len += 2;
            byte[] serialBytes = Arrays.copyOfRange(data, 11, manu_len);
            StringBuilder serialBuilder = new StringBuilder();
            for(int index = 0; index < serialBytes.length; index++) {
                serialBuilder.append(String.format("%02x", Byte.valueOf(serialBytes[index])));
            }
            String serial = serialBuilder.toString();
            if(connector.logger != null) {
                connector.logger.log("MidiConnector2 device verified:version=" + version + ",model=" + model + ",serial=" + serial);
            } else {
                Log.i("MidiConnector", "device verified:version=" + version + ",model=" + model + ",serial=" + serial);
            }
            Log.i("MidiConnector", "MidiConnector7 device verified:version=" + version + ",model=" + model + ",serial=" + serial);
            bundle.lightType = 1;
            bundle.canSend = true;
            bundle.handshakeDone = true;
            if(connector.logger != null) {
                connector.logger.log("MidiConnector2 lightType=ELightRenreVel, canSend=true");
            }
            message = "MidiConnector8 lightType=ELightRenreVel, canSend=true";
        } else if(data.length >= 8 && manu_len == 77 && data[2] == 79 && data[3] == 79 && data[4] == 1 && data[5] == 0 && data[6] == 1) {
            bundle.lightType = 2;
            bundle.canSend = true;
            bundle.handshakeDone = true;
            if(connector.logger != null) {
                DebugLogger logger = connector.logger;
                logger.log("MidiConnector2 lightType=ELightTanba, canSend=true");
            }
            message = "MidiConnector9 lightType=ELightTanba, canSend=true";
        } else {
            // The condition is negated. The frame reaches lightType 3 below only when it has at
            // least 17 bytes, data[1] == 14 and data[2] through data[15] all zero; every other
            // frame enters this block.
            if(data.length < 17 || manu_len != 14 || data[2] != 0 || data[3] != 0 || data[4] != 0 || data[5] != 0 || data[6] != 0 || data[7] != 0 || data[8] != 0 || data[9] != 0 || data[10] != 0 || data[11] != 0 || data[12] != 0 || data[13] != 0 || data[14] != 0 || data[15] != 0) {
                // Also negated: at least ten bytes, data[1] == 67, data[2] == 67 and data[3] == 65
                // lead to lightType 6 below; everything else takes the default path, which returns
                // here.
                if(data.length < 10 || manu_len != 67 || data[2] != 67 || data[3] != 65) {
                    DebugLogger logger = connector.logger;
                    StringBuilder sb = new StringBuilder();
                    sb.append("MidiConnector11 device.canSend =");
                    sb.append(bundle.canSend);
                    sb.append(",innerConnectCallback = ");
                    sb.append(connector.connectionCallback);
                    logger.log((sb.toString()));

                    // connectionCallback is assigned when the field is initialised, so only
                    // canSend decides here. A bundle that could not send yet is unlocked by any
                    // well-framed frame and keeps its current lightType.
                    if(connector.connectionCallback != null && !bundle.canSend) {
                        bundle.canSend = true;
                        bundle.handshakeDone = true;

                        logger.log("MidiConnector2 lightType=ELightDefault, canSend=true");
                        Log.i("MidiConnector", "MidiConnector2 lightType=ELightDefault, canSend=true");
                    }

                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("MidiConnector2 lightType=ELightDefault, device.name=");
                    sb3.append(bundle.deviceName);
                    logger.log((sb3.toString()));

                    // Three specific device names are promoted to lightType 1, so they get the
                    // lightType 1 light frames without sending that signature.
                    if(bundle.lightType != 1 && (Objects.equals(bundle.deviceName, "TERENCE PIANO") || Objects.equals(bundle.deviceName, "TERENCE C2") || Objects.equals(bundle.deviceName, "GZU-tek USB-MIDI.10"))) {
                        logger.log("MidiConnector2 change TERENCE PIANO lightType=ELightRenreVel, canSend=true");
                        bundle.lightType = 1;
                    }
                    return;
                }

                // lightType 6 keeps data[6] as padMode. sendMessage sends its wind and octave
                // frames only to this type, and handleNoteEvent sends it no light frames.
                bundle.lightType = 6;
                bundle.canSend = true;
                bundle.handshakeDone = true;
                bundle.padMode = data[6];
                DebugLogger logger3 = connector.logger;
                StringBuilder sb5 = new StringBuilder();
                sb5.append("MidiConnector2 lightType=ELightESax, canSend=true insClass=");
                sb5.append(bundle.padMode);
                logger3.log((sb5.toString()));
                return;
            }

            // The all-zero signature gives lightType 3, which handleNoteEvent lights with the same
            // eight-byte frame as type 2.
            bundle.lightType = 3;
            bundle.canSend = true;
            bundle.handshakeDone = true;
            if(connector.logger != null) {
                DebugLogger logger2 = connector.logger;
                logger2.log("MidiConnector2 lightType=ELightPaoPao, canSend=true");
            }
            message = "MidiConnector10 lightType=ELightPaoPao, canSend=true";
        }
        Log.i("MidiConnector", message);
    }

    /**
     * USB wins whenever the USB connector reports a connection. Otherwise the result is Ble only
     * if Bluetooth is enabled and at least one BLE bundle is not disabled, and None in every other
     * case, including an empty map.
     */
    @Override
    public final ConnectionType getTransport() {
        if(this.usbConnector != null && this.usbConnector.isConnected()) {
            return ConnectionType.Usb;
        }

        boolean connected = false;
        Iterator w = this.devices.values().iterator();
        while(true) {
            if(!w.hasNext()) {
                break;
            }

            MidiConnector4 bundle = (MidiConnector4)w.next();
            if(bundle.connectionType == ConnectionType.Ble && !bundle.disabled && this.bluetoothEnabled.booleanValue()) {
                connected = true;
                break;
            }
        }
        return connected ? ConnectionType.Ble : ConnectionType.None;
    }

    /**
     * Restores or clears keyboard lights when closing. The all_off argument, logged as all_on,
     * decides per bundle: true on a handshake-transport device calls initLights, anything else
     * turns the keyboard off. Disabled and not-ready bundles are skipped.
     */
    @Override
    public final void setActive(boolean all_off) {
        if(this.logger != null) {
            DebugLogger logger = this.logger;
            logger.log("MidiConnector2::resetLights(lightsEnabled=" + (this.lightsEnabled) + "), all_on=" + all_off + " isPopuPiano()=" + this.isPopuPiano2());
        }

        // Nothing is sent when lights are off globally and isPopuPiano2 finds no recognised
        // device; that call also updates handshakeTransport and popuPianoCached as a side effect.
        if(!this.lightsEnabled && !this.isPopuPiano2()) {
            return;
        }

        for(MidiConnector4 bundle : (Collection<MidiConnector4>) this.devices.values()) {
            if(!bundle.disabled) {
                if(!bundle.isReady()) {
                    continue;
                }

                if(!all_off || !bundle.handshakeTransport) {
                    bundle.turnOffKeyboard();
                } else {
                    bundle.initLights();
                }
            }
        }
    }

    /**
     * Tears down in a fixed order. The listener registry is emptied under its lock, destroyed is
     * set so a still-pending initDevices from postInit returns at once, and scanning and the MIDI
     * device callback stop before the bundles are closed and the map cleared. The serial connector
     * goes last, and initialized is reset.
     */
    @Override
    public final void destroy() {
        synchronized(this.listenerRegistry) {
            this.listenerRegistry.listeners = new WeakReference[0];
        }
        if(this.logger != null) {
            this.logger.log(("MidiConnector2 destroy @" + this));
        }
        this.destroyed = true;
        if(this.bluetoothConnector != null) {
            BleConnector bleConnector = this.bluetoothConnector;
            if(bleConnector.scanning) {
                this.bluetoothConnector.stopScan();
            }
        }
        if(this.midiManager != null) {
            MidiManager midimanager = this.midiManager;
            DeviceCallbackHandler deviceCallbackHandler = this.deviceCallback;
            midimanager.unregisterDeviceCallback(deviceCallbackHandler);
        }
        for(MidiConnector4 bundle : (Collection<MidiConnector4>) devices.values()) {
            bundle.close();
        }
        devices.clear();
        SerialMidiConnector serialConnector = this.closeGuard;
        serialConnector.close(false);
        kotlinx.coroutines.CoroutineScopeKt.cancel(serialConnector.getScope(), null);
        this.initialized = false;
    }

    /**
     * Runs later on the main thread through mainHandler. Each BLE bundle is marked disabled before
     * it is closed, so the other loops skip it; its disconnection is reported and it is removed.
     * USB bundles stay.
     */
    public final void disconnectAll() {
        this.mainHandler.post(() -> {
            if(logger != null) {
                logger.log("MidiConnector2::disconnectAll");
            }

            for(MidiConnector4 device : (Collection<MidiConnector4>) devices.values()) {
                if(device.connectionType == ConnectionType.Ble) {
                    device.disabled = true;
                    device.close();
                    connectionCallback.onDisconnected(ConnectionType.Ble, device.deviceAddress, false);
                    devices.remove(device.deviceAddress);
                }
            }
        });
    }

    /**
     * Listener for MidiManager.openDevice and openBluetoothDevice, run on the main looper. It
     * builds a bundle for the opened device, sets its light flag, and stores it unless the address
     * is already known; notifyConnected is called either way with the new bundle's type and
     * address.
     */
    public final void open(MidiDevice device) {
        if(device == null || device.getInfo() == null) {
            if(this.logger != null) {
                this.logger.log("MidiConnector2::connect device is null");
            }
            return;
        }

        if(this.logger != null) {
            DebugLogger logger = this.logger;
            logger.log("MidiConnector2::connect=>" + device);
        }

        boolean match = false;
        MidiConnector4 bundle = new MidiConnector4(this, device);
        if(bundle.deviceName != null) {

            // With lights globally off, only a device whose name contains one of the two markers
            // gets lights; with lights on, every named device does. An unnamed device just follows
            // lightsEnabled.
            if(!this.lightsEnabled) {
                if(bundle.deviceName.contains("Popupiano") || bundle.deviceName.contains("PopuPiano"))
                match = true;
            } else {
                match = true;
            }
            bundle.setLightEnabled(match);
        } else {
            bundle.setLightEnabled(this.lightsEnabled);
        }

        // For an address already in the map the stored bundle stays, and the new bundle is neither
        // opened nor stored; its freshly opened device is closed.
        if(!this.devices.containsKey(bundle.deviceAddress)) {

            bundle.openPorts();
            // Name-matched devices are flagged for the handshake transport before any handshake
            // frame arrives, so isPopuPiano2, onCloseAction and disconnect2 already treat them
            // that way.
            if(bundle.deviceName != null && (bundle.deviceName.contains("Popupiano") || bundle.deviceName.contains("PopuPiano")))
                bundle.handshakeTransport = true;
            if(this.logger != null) {
                DebugLogger logger2 = this.logger;
                StringBuilder sb = new StringBuilder();

                sb.append(("MidiConnector2 connected type:" + (bundle.connectionType == ConnectionType.Ble ? "BLE" : "USB") + ",name:" + (bundle.deviceName)));
                logger2.log((sb.toString()));
            } else {
                Log.d("MidiConnector", "connected type:" + (bundle.connectionType == ConnectionType.Ble ? "BLE" : "USB") + ",name:" + (bundle.deviceName));
            }

            this.devices.put(bundle.deviceAddress, bundle);
        } else {
            try {
                device.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.connectionCallback.onConnected(bundle.connectionType, bundle.deviceAddress);
    }

    /**
     * Sends device-specific system-exclusive frames for a MidiCommand to every enabled, ready
     * bundle, picking the layout by lightType. Only types 5 and 6 get frames; commands with no
     * branch are only logged.
     */
    @Override
    public final void sendMessage(MidiCommand type, int param1, int param2) {
        this.logger.log("MidiConnector2::sendCommand devices=" + this.devices.size() + " command=" + type);
        for(MidiConnector4 bundle : (Collection<MidiConnector4>) this.devices.values()) {
            this.logger.log("MidiConnector2::sendCommand device.lightType=" + bundle.lightType + " cansend=" + bundle.canSend);


            if(!bundle.disabled && bundle.isReady()) {
                if(type == MidiCommand.SetProgram) {
                    this.logger.log(("MidiConnector2::sendCommand SetProgram param1=" + param1));
                    if(bundle.lightType == 5) {
                        // A new array per bundle leaves the template unchanged; param1 goes into
                        // slot 8 as one byte.
                        byte[] message = new byte[]{-16, 1, 103, 101, 116, 16, 14, 3, 0, 0, 0, -9};
                        message[8] = (byte)param1;
                        bundle.sendMessage(message);
                    } else if(bundle.lightType == 6) {
                        byte[] message = new byte[]{-16, 67, 67, 37, 0, 0, -9};
                        // param1 is split across two slots as SetWindLight splits param2: param1 =
                        // 0x305 gives slot 5 = 0x5 and slot 4 = 0x3.
                        message[5] = (byte)(param1 & 0xF);
                        message[4] = (byte)((param1 >> 8) & 0xF);
                        bundle.sendMessage(message);
                    }
                } else if(type == MidiCommand.SetTransposition) {
                    this.logger.log("MidiConnector2::sendCommand SetTransposition param1=" + param1 + " cansend=" + bundle.canSend);
                    if(bundle.lightType == 5) {
                        byte[] message = new byte[]{-16, 1, 103, 101, 116, 26, 2, 1, 0, -9};
                        // Transposition is stored around 64: param1 = -2 gives 62 and 6 gives 70,
                        // while values above 6 are based on 52, so 7 gives 59.
                        if(param1 > 6) {
                            message[8] = (byte)(52 + param1);
                        } else {
                            message[8] = (byte)(64 + param1);

                        }
                        bundle.sendMessage(message);
                    } else if(bundle.lightType == 6) {
                        byte[] message = new byte[]{-16, 67, 67, 36, 0, -9};
                        message[4] = (byte)param1;
                        bundle.sendMessage(message);
                    }
                } else if(type == MidiCommand.SetWindFinger) {
                    this.logger.log("MidiConnector2::sendCommand SetWindFinger param1=" + param1);
                    if(bundle.lightType == 6) {
                        byte[] message = new byte[]{-16, 67, 67, 34, 0, -9};
                        message[4] = (byte)param1;
                        bundle.sendMessage(message);
                    }
                } else if(type == MidiCommand.SetWindLight) {
                    this.logger.log("MidiConnector2::sendCommand SetWindLight param1=" + param1 + " param2=" + param2);
                    if(bundle.lightType == 6) {
                        byte[] message = new byte[]{-16, 67, 67, 35, 0, 0, 0, -9};
                        // param2 is split into nibbles: param2 = 0x305 puts 3 in slot 4 and 5 in
                        // slot 6, with param1 in slot 5.
                        message[4] = (byte)((param2 >> 8) & 0xF);
                        message[5] = (byte)param1;
                        message[6] = (byte)(param2 & 0xF);
                        bundle.sendMessage(message);
                    }
                } else if(type == MidiCommand.SetOctaveOffset) {
                    this.logger.log("MidiConnector2::sendCommand SetOctaveOffset param1=" + param1 + " param2=" + param2);
                    if(bundle.lightType == 6) {
                        byte[] message = new byte[]{-16, 67, 67, 38, 0, -9};
                        message[4] = (byte)param1;
                        bundle.sendMessage(message);
                    }
                } else {
                    this.logger.log("MidiConnector2::sendCommand todo for command=" + type);
                }
            }
        }
    }

    /**
     * Removing first keeps at most one reference per listener in the list. A RecordingListener is
     * also registered with listenerRegistry, which destroy empties.
     */
    @Override
    public final void addListener(MidiEventListener listener) {
        removeListener(listener);


        listeners.add(new WeakReference(listener));
        if(listener instanceof RecordingListener) {
            listenerRegistry.add((RecordingListener)listener);
        }
    }

    /**
     * Sends a MIDI program change, status 0xC0 plus channel, with port as the data byte, to every
     * enabled, ready bundle.
     */
    @Override
    public final void setPort(int channel, int port) {

        for(MidiConnector4 bundle : (Collection<MidiConnector4>) this.devices.values()) {
            if(bundle.disabled) {
                continue;
            }

            if(!bundle.isReady()) {
                continue;
            }

            // A bundle without a midiDevice goes through its Handshaker and is skipped while that
            // is paused; one with a midiDevice sends directly unless its host has popuPianoCached
            // set.
            if(bundle.midiDevice == null) {
                Handshaker handshaker = bundle.handshaker;
                if(handshaker.paused) {
                    continue;
                }

                // Only the low four bits of channel are kept: channel 17 becomes 1, giving status
                // 0xC1.
                byte[] packet = Handshaker.buildMessage(0xC0 | (channel & 0xF), port);
                handshaker.send(packet);
            } else {
                if(bundle.host.popuPianoCached) {
                    continue;
                }
                bundle.sendPacket((byte)(0xC0 | (channel & 0xF)), (byte)port);
            }
        }
    }

    /**
     * The USB connector serves as the DeviceType2 port info.
     */
    @Override
    public final MidiDevice2 getPortInfo() {
        return this.usbConnector;
    }

    /**
     * Returns null whenever Bluetooth was disabled at construction, when bluetoothConnector is
     * null anyway.
     */
    @Override
    public final MidiOutput getOutput() {
        return this.bluetoothEnabled.booleanValue() ? this.bluetoothConnector : null;
    }

    /**
     * Posted to the main thread like disconnectAll, but for one address, and only a BLE bundle is
     * acted on. Lights are restored with initLights on handshake devices or switched off otherwise
     * while the bundle is still open. Then it is disabled, closed, removed and reported.
     */
    public final void disconnect2(String s_address) {
        this.mainHandler.post(() -> {
            if(logger != null) {
                logger.log("MidiConnector2::disconnect(" + s_address + ")");
            }

            MidiConnector4 device = (MidiConnector4)devices.get(s_address);
            if(device == null) {
                return;
            }

            if(device.connectionType == ConnectionType.Ble) {
                if(device.handshakeTransport) {
                    device.initLights();
                } else {
                    device.turnOffKeyboard();
                }
                device.disabled = true;
                device.close();
                devices.remove(s_address);
                connectionCallback.onDisconnected(device.connectionType, device.deviceAddress, false);
            }
        });
    }

    /**
     * Turns one key light on or off on every enabled, ready device; status 0 means off, and
     * velocity is stored and sent as the light value. A bundle without a midiDevice uses its
     * Handshaker's lightStatus, lightColor and mode; the others use noteStates, noteVelocities and
     * lightType, and both paths build the same byte layouts.
     */
    @Override
    public final void sendNoteEvent(int status, int note, int velocity) {
        // Skipped entirely when lights are off and isPopuPiano2 finds no recognised device.
        if(!this.lightsEnabled && !this.isPopuPiano2()) {
            return;
        }

        if(this.logger != null) {
            DebugLogger logger = this.logger;
            logger.log("MidiConnector::controlLight(status=" + status + ", note=" + note + ", light=" + velocity + ")");
        }

        Log.i("MidiConnector", "MidiConnector::controlLight( devices.size =" + this.devices.size() + "  status=" + status + ", note=" + note + ", light=" + velocity + ")");
        for(MidiConnector4 device : (Collection<MidiConnector4>) this.devices.values()) {
            boolean enabled = !device.disabled && device.isReady() ? true : false;

            Log.i("MidiConnector", "controlLight enable = " + enabled + " device.disabled = " + device.disabled + ", device.isOpened() = " + device.isReady());
            if(enabled) {
                if(device.midiDevice == null) {
                    Handshaker handshaker = device.handshaker;
                    int index = 0;
                    boolean allOff;
                    // Looks for another lit note: allOff turns false at the first index other than
                    // note with a non-zero status and stays true if none is found. The note itself
                    // is ignored because its state is about to change.
                    while(true) {
                        if(index < handshaker.lightStatus.length) {
                            if(handshaker.lightStatus[index] != 0 && index != note) {
                                allOff = false;
                            } else {
                                ++index;
                                continue;
                            }
                        } else {
                            allOff = true;
                        }
                        break;
                    }

                    // While the handshaker is paused with a reset pending, switching off the last
                    // lit note is dropped: no state is stored and nothing is sent.
                    if(handshaker.paused && allOff && status == 0 && handshaker.resetPending) {
                        continue;
                    }

                    // Out-of-range notes are not stored but are still sent below.
                    if(note >= 0 && note < handshaker.lightStatus.length) {
                        handshaker.lightStatus[note] = status;
                        handshaker.lightColor[note] = velocity;
                    }

                    if(handshaker.ready) {
                        switch(handshaker.mode) {
                            case 1:
                                // Flags start at 16, add 1 when on, and add 4 for velocity 0 or 8
                                // otherwise: on with velocity 0 gives 16|1|4 = 21, off with
                                // velocity 5 gives 16|8 = 24.
                                int flags = 16;
                                flags |= status == 0 ? 0 : 1;
                                flags |= velocity == 0 ? 4 : 8;
                                byte flags2 = (byte)flags;
                                handshaker.send(Handshaker.buildMessage(240, 3, 17, flags2, note, 247));
                                break;
                            case 4:
                                // A pending reset takes priority over a pending flush and clears
                                // both, so the state is rebuilt at most once before the light
                                // frame.
                                if(handshaker.resetPending) {
                                    handshaker.resetPending = false;
                                    handshaker.flushPending = false;
                                    handshaker.resetState();
                                } else if(handshaker.flushPending) {
                                    handshaker.flushPending = false;
                                    handshaker.flushState();
                                }

                                if(status != 0) {
                                    handshaker.offPending = false;
                                }

                                // Maps the note to the LED window. The main window runs from base
                                // - 12 * octave up 28 notes, and the second window covers the 24
                                // notes just below base. Example: low layout at octave 1 gives
                                // start 36 and end 64, so note 40 lights LED 4.
                                int base = handshaker.high ? 60 : 48;
                                int shift = handshaker.octave * 12;
                                int startNote = base - shift;
                                int endNote = (handshaker.high ? 88 : 76) - shift;
                                int wStart = (handshaker.high ? 36 : 24) - shift;
                                int wEnd = (handshaker.high ? 59 : 47) - shift;
                                if(!handshaker.high && !handshaker.rangeEnabled) {
                                    wStart = -1;
                                    wEnd = -1;
                                }

                                // ledc is 0 for off and otherwise 1 for even or 6 for odd
                                // velocity: velocity 3 gives 3 % 2 * 5 + 1 = 6.
                                int ledc = 0;
                                if(status > 0) {
                                    ledc = velocity % 2 * 5 + 1;
                                }

                                if(note >= startNote && note <= endNote) {
                                    handshaker.send(Handshaker.buildMessage(240, 3, 32, 1, note - startNote, ledc, 247));
                                } else if(handshaker.high && note >= wStart && note <= wEnd) {
                                    // The lower window is used only in the high layout; its LED
                                    // index counts from wStart, and the frame's second byte
                                    // becomes 4 instead of 3.
                                    handshaker.send(Handshaker.buildMessage(240, 4, 32, 1, note - wStart, ledc, 247));
                                }
                                break;
                            case 0:
                            case 2:
                            case 3:
                            default:
                                byte mode = 0;
                                if(status > 0) {
                                    mode = (byte)(velocity == 0 ? 1 : 2);
                                }
                                // Default layout: mode 0 for off, 1 for on with velocity 0, 2 for
                                // on with any other velocity, sent with the absolute note number.
                                handshaker.send(Handshaker.buildMessage(240, 77, 76, 78, 69, note, mode, 247));
                                break;
                        }
                    }

                } else {
                    // Same other-note scan as the handshaker path, over the 128 noteStates;
                    // on_note ends as the first other lit note, or 0 when none is lit, and is only
                    // logged.
                    boolean all_off = true;
                    int on_note = 0;
                    while(true) {
                        if(on_note < 128) {
                            if(device.noteStates[on_note] != 0 && on_note != note) {
                                all_off = false;
                            } else {
                                ++on_note;
                                continue;
                            }
                        } else {
                            all_off = true;
                            on_note = 0;
                        }
                        break;
                    }

                    // When a handshake device has lightsReset set, no other note is lit and this
                    // is an off event, the event is dropped: nothing is stored or sent, and the
                    // reset waits for the next event.
                    boolean enablePopupiano = device.handshakeTransport && all_off && status == 0 && device.host.lightsReset;
                    Log.i("MidiConnector", "controlLight enablePopupiano " + enablePopupiano + ",isPopupiano = " + device.handshakeTransport + ",all_off =" + all_off + ",status = " + status + ",_lights_reseted = " + device.host.lightsReset);
                    if(!enablePopupiano) {
                        if(device.host.logger != null) {
                            DebugLogger logger = device.host.logger;
                            StringBuilder sb = new StringBuilder();
                            sb.append("MidiConnector2 controlLight status = ");
                            sb.append(status);
                            sb.append(", note = ");
                            sb.append(note);
                            sb.append(", light = ");
                            sb.append(velocity);
                            sb.append(", lightEnabled = ");
                            sb.append(device.lightEnabled);
                            sb.append(", lightType = ");
                            sb.append(device.lightType);
                            sb.append(", name = ");
                            sb.append(device.deviceName);
                            sb.append(", all_off = ");
                            sb.append(all_off);
                            sb.append(", on_note = ");
                            sb.append(on_note);
                            logger.log((sb.toString()));
                        }

                        // Stored before the lightEnabled check, so noteStates tracks notes even
                        // for devices whose lights are off.
                        if(note >= 0 && note < 128) {
                            device.noteStates[note] = status;
                            device.noteVelocities[note] = velocity;
                        }

                        if(device.lightEnabled) {
                            switch(device.lightType) {
                                case 1:
                                    int flags = 16;
                                    flags |= status == 0 ? 0 : 1;
                                    flags |= velocity == 0 ? 4 : 8;
                                    byte flags2 = (byte)flags;
                                    device.sendPacket((byte)240, (byte)3, (byte)17, flags2, (byte)note, (byte)247);
                                    break;
                                case 2:
                                    byte mode = 0;
                                    if(status > 0) {
                                        mode = (byte)(velocity == 0 ? 1 : 2);
                                    }
                                    byte mode2 = mode;
                                    device.sendPacket((byte)240, (byte)77, (byte)76, (byte)78, (byte)69, (byte)note, mode2, (byte)247);
                                    break;
                                case 3:
                                    byte mode3 = 0;
                                    if(status > 0) {
                                        mode3 = (byte)(velocity == 0 ? 1 : 2);
                                    }
                                    byte mode4 = mode3;
                                    device.sendPacket((byte)240, (byte)77, (byte)76, (byte)78, (byte)69, (byte)note, mode4, (byte)247);
                                    break;
                                case 4:
                                case 7:
                                    // Setting popuPianoCached makes setPort, sendControlChange and
                                    // sendProgramChange skip every midiDevice bundle until
                                    // isPopuPiano2 computes false again.
                                    device.host.popuPianoCached = true;
                                    // lightsReset takes priority and also clears
                                    // octaveResetPending, so at most one of turnOffKeyboard and
                                    // reLightKeyboard runs before the light frame.
                                    if(device.host.lightsReset) {
                                        device.host.lightsReset = false;
                                        device.host.octaveResetPending = false;
                                        device.turnOffKeyboard();
                                    } else if(device.host.octaveResetPending) {
                                        device.host.octaveResetPending = false;
                                        device.reLightKeyboard();
                                    }

                                    if(status != 0) {
                                        device.host.lightsOffPending = false;
                                    }

                                    // Same window arithmetic as the handshaker mode 4 path, using
                                    // keyboard24Connected and octaveShift: 24-key layout with
                                    // octaveShift -1 gives start 72 and end 100, so note 75 lights
                                    // LED 3.
                                    int base = device.keyboard24Connected ? 60 : 48;
                                    int shift = device.octaveShift * 12;
                                    int startNote = base - shift;
                                    int endNote = (device.keyboard24Connected ? 88 : 76) - shift;
                                    int wStart = (device.keyboard24Connected ? 36 : 24) - shift;
                                    int wEnd = (device.keyboard24Connected ? 59 : 47) - shift;
                                    if(!device.keyboard24Connected && !device.padsConnected) {
                                        wStart = -1;
                                        wEnd = -1;
                                    }

                                    // lightType 7 skips the window and sends the absolute note
                                    // with the stored brightness as the frame's second byte, so no
                                    // octave mapping applies.
                                    if(device.lightType == 7) {
                                        int ledc = 0;
                                        if(status > 0) {
                                            ledc = velocity % 2 * 5 + 1;
                                        }

                                        device.sendPacket((byte)240, (byte)device.brightness, (byte)48, (byte)127, (byte)127, (byte)32, (byte)0, (byte)113, (byte)1, (byte)note, (byte)ledc, (byte)247);
                                    } else if(note >= startNote && note <= endNote) {
                                        int ledc = 0;
                                        if(status > 0) {
                                            ledc = velocity % 2 * 5 + 1;
                                        }

                                        device.sendPacket((byte)240, (byte)3, (byte)32, (byte)1, (byte)(note - startNote), (byte)ledc, (byte)247);
                                    } else if(device.keyboard24Connected && note >= wStart && note <= wEnd) {
                                        int ledc = 0;
                                        if(status > 0) {
                                            ledc = velocity % 2 * 5 + 1;
                                        }

                                        device.sendPacket((byte)240, (byte)4, (byte)32, (byte)1, (byte)(note - wStart), (byte)ledc, (byte)247);
                                    }
                                    break;
                                // lightType 6 gets no light frames.
                                case 6:
                                    break;
                                // Types 5 and 8 and any unknown type share the eight-byte frame
                                // also used for types 2 and 3.
                                case 5:
                                case 8:
                                default:
                                    byte mode5 = 0;
                                    if(status > 0) {
                                        mode5 = (byte)(velocity == 0 ? 1 : 2);
                                    }
                                    byte mode6 = mode5;
                                    device.sendPacket((byte)240, (byte)77, (byte)76, (byte)78, (byte)69, (byte)note, mode6, (byte)247);
                                    break;
                            }
                            continue;
                        }

                        Log.i("MidiConnector", "lightEnabled = " + device.lightEnabled);
                        continue;
                    }
                }

                continue;
            }
        }
    }

    /**
     * Returns false as soon as a recognised keyboard is seen, either among the connected BLE names
     * or among the stored bundles. The BLE check compares whole names in the set, while the bundle
     * check matches substrings, so a BLE name with extra text counts only once its bundle is
     * stored.
     */
    @Override
    public final boolean isAvailable() {
        boolean isPopu = false;
        if(this.bluetoothEnabled.booleanValue()) {
            if(this.bluetoothConnector != null) {
                HashSet connected = (HashSet)this.bluetoothConnector.getConnectedNames();
                if(connected.contains("Popupiano") || connected.contains("PopuPiano") || connected.contains("PartyKeys")) {
                    isPopu = true;
                }
                this.logger.log(("MidiConnector2::canSendNote connected=" + connected));
            }
        }
        for(MidiConnector4 bundle : (Collection<MidiConnector4>) this.devices.values()) {
            if(bundle == null) {
                continue;
            }
            this.logger.log("MidiConnector2::canSendNote bundle.name=" + (bundle.deviceName));
            if(bundle.deviceName != null && (bundle.deviceName.contains("PopuPiano") || bundle.deviceName.contains("Popupiano") || bundle.deviceName.contains("PartyKeys"))) {
                isPopu = true;
                break;
            }
        }
        this.logger.log("MidiConnector2::canSendNote isPopu=" + isPopu);
        return !isPopu;
    }

    /**
     * Normally posted by postInit. Registers for MIDI device changes on the main looper, then
     * handles the devices already attached: Bluetooth ones go to the BLE connector and USB ones
     * are opened through open. Other device types are ignored.
     */
    public final void initDevices() {
        if(this.logger != null) {
            DebugLogger logger = this.logger;
            logger.log("MidiConnector2::init @" + this);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("init:");
            sb.append(this.initialized);
            sb.append("@");
            sb.append(this);
            Log.d("MidiConnector", sb.toString());
        }

        // After destroy this returns at once, and after a successful run it also returns, so the
        // device callback is registered only once.
        if(this.destroyed) {
            return;
        }

        if(this.initialized) {
            return;
        }

        if(this.midiManager != null) {
            MidiManager midimanager = this.midiManager;
            DeviceCallbackHandler deviceCallbackHandler = this.deviceCallback;
            midimanager.registerDeviceCallback(deviceCallbackHandler, new Handler(Looper.getMainLooper()));
            MidiManager midimanager2 = this.midiManager;
            MidiDeviceInfo[] devices = midimanager2.getDevices();
            if(this.logger != null) {
                DebugLogger logger2 = this.logger;
                StringBuilder sb = new StringBuilder();
                sb.append("MidiConnector2::init:");
                sb.append(this.initialized);
                sb.append(",");
                sb.append(devices.length);
                sb.append(" ");
                sb.append(this);
                logger2.log((sb.toString()));
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("init:");
                sb.append(this.initialized);
                sb.append(",");
                sb.append(devices.length);
                sb.append(" ");
                sb.append(this);
                Log.d("MidiConnector", sb.toString());

            }

            MidiDeviceInfo[] allDevices = devices;
            int length = devices.length;

            for(int index = 0; index < length; ++index) {
                MidiDeviceInfo deviceInfo = allDevices[index];
                // Type 3 is MidiDeviceInfo.TYPE_BLUETOOTH and type 1 is TYPE_USB; "name" and
                // "bluetooth_device" are the platform's standard property keys.
                if(deviceInfo.getType() == 3 && this.bluetoothEnabled) {
                    String name = deviceInfo.getProperties().getString("name");
                    BluetoothDevice bleDevice = (BluetoothDevice) deviceInfo.getProperties().getParcelable("bluetooth_device");
                    // Bluetooth devices are not opened here; the BLE connector receives the device
                    // and its name.
                    this.bluetoothConnector.onFindDevice(bleDevice, name);
                    if(this.logger != null) {
                        DebugLogger logger2 = this.logger;
                        logger2.log(("MidiConnector2::init openBluetoohDevice:" + name));
                    } else {
                        Log.d("MidiConnector", "openBluetoothDevice:" + name);
                    }
                    continue;
                } else if(deviceInfo.getType() == 1) {
                    // A failure for one USB device, including a null name, which makes name.equals
                    // throw, is logged and the loop moves on to the next device.
                    try {
                        String name = deviceInfo.getProperties().getString("name");
                        long addTime = System.currentTimeMillis();
                        Long nowTime = addTime;
                        // Dedup window: if a device with this name was opened at 1000 ms, one seen
                        // at 1050 ms is skipped, while one at 1100 ms or later is opened. A clock
                        // reading below the stored time also opens it.
                        if(name.equals(this.usbDeviceName) && addTime >= this.addDeviceTime && addTime < this.addDeviceTime + 100L) {
                            if(this.logger != null) {
                                logger.log(("MidiConnector2::onDeviceAdded repeated usb:" + name));
                            } else {
                                Log.d("MidiConnector", "onDeviceAdded repeated usb:" + name);
                            }
                        } else {
                            if(this.logger != null) {
                                DebugLogger logger2 = this.logger;
                                logger2.log(("MidiConnector2::init openUsbDevice:" + this + " " + this.usbDeviceName + " => " + name + ", add_device_time = " + this.addDeviceTime + " => " + nowTime));
                            }

                            this.addDeviceTime = nowTime;
                            this.usbDeviceName = name;
                            if(this.logger != null) {
                                DebugLogger logger = this.logger;
                                logger.log(("MidiConnector2::init openUsbDevice:" + name + ", add_device_time = " + this.addDeviceTime + ", add_device_name = " + this.usbDeviceName));
                            } else {
                                Log.d("MidiConnector", "openUsbDevice:" + name);
                            }
                            MidiManager manager = this.midiManager;
                            // Opening is asynchronous: open receives the MidiDevice, or null if
                            // opening failed, on the main looper.
                            manager.openDevice(deviceInfo, this::open, new Handler(Looper.getMainLooper()));
                        }
                    } catch (Exception e) {
                        if(this.logger != null) {
                            DebugLogger logger2 = this.logger;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("MidiConnector2::init openUsbDevice:");
                            sb2.append(deviceInfo.getProperties().getString("name"));
                            sb2.append(" with exception!");
                            logger2.log(sb2.toString());
                        }

                        e.printStackTrace();
                    }
                    continue;
                }
            }

            // initialized is set only when a MidiManager exists; without one, every call just
            // logs.
            this.initialized = true;
        }
    }

    /**
     * Updates the global flag, but only bundles without a midiDevice get their own flag changed.
     * Bundles opened through open keep the flag set there, while the global flag still gates
     * handleNoteEvent and onCloseAction.
     */
    @Override
    public final void setVerbose(boolean on_off) {
        if(this.logger != null) {
            DebugLogger logger = this.logger;
            logger.log("MidiConnector2::enableLights(" + on_off + ")");
        }

        this.lightsEnabled = on_off;
        for(MidiConnector4 bundle : (Collection<MidiConnector4>) this.devices.values()) {
            if(bundle.midiDevice == null) {
                bundle.setLightEnabled(on_off);
            }
        }
    }

    /**
     * Sends a note-on (144) when status is positive and a note-off (128) otherwise, with note and
     * velocity as the data bytes, to every enabled, ready bundle.
     */
    @Override
    public final void sendControlChange(int status, int channel, int note, int velocity) {

        Log.d("MidiConnector", "sendNote: devices.size = " + this.devices.size() + " ,status =" + status + ", channel=" + channel + ",note = " + note + ",velocity = " + velocity);
        for(MidiConnector4 bundle : (Collection<MidiConnector4>) this.devices.values()) {
            boolean enable = !bundle.disabled && bundle.isReady();
            Log.d("MidiConnector", "sendNote enable = " + enable);
            if(enable) {
                boolean on = status > 0;
                short channelValue = (short) channel;
                short noteValue = (short) note;
                short vel = (short) velocity;
                if(bundle.midiDevice == null) {
                    Handshaker handshaker = bundle.handshaker;
                    if(handshaker.paused) {
                        continue;
                    }

                    // The handshaker path masks the channel to four bits: channel 2 with status 1
                    // gives 144 | 2 = 146.
                    int[] message = new int[]{(on ? 144 : 128) | (channelValue & 0xF), noteValue, vel};
                    byte[] packet = Handshaker.buildMessage(message);
                    handshaker.send(packet);
                    continue;
                }

                if(bundle.host.popuPianoCached) {
                    continue;
                }
                // The direct path adds the channel without a mask, which matches the handshaker
                // path for channels 0 to 15.
                byte[] packet = new byte[]{(byte)((on ? 144 : 128) + channelValue), (byte) noteValue, (byte) vel};
                bundle.sendPacket(packet);
                continue;
            }

            // Disabled or not-ready bundles are only logged.
            if(this.logger != null) {
                this.logger.log("MidiConnector2 sendNote(status=" + status + ", channel=" + channel + ", note=" + note + ", velocity=" + velocity + ", disable=" + bundle.disabled);
            }
        }

    }

    @Override
    public final void setLogger(DebugLogger2 logger) {
        this.sysexListener = logger;
    }

    /**
     * Sends status 0xB0 plus channel, with program and value as the two data bytes, to every
     * enabled, ready bundle, with the same paused and popuPianoCached skips as setPort.
     */
    @Override
    public final void sendProgramChange(int channel, int program, int value) {
        for(MidiConnector4 bundle : (Collection<MidiConnector4>) this.devices.values()) {
            if(!bundle.disabled && bundle.isReady()) {
                if(bundle.midiDevice == null) {
                    Handshaker handshaker = bundle.handshaker;
                    if(handshaker.paused) {
                        continue;
                    }

                    byte[] packet = Handshaker.buildMessage(0xB0 | (channel & 0xF), program, value);
                    handshaker.send(packet);
                } else {
                    if(bundle.host.popuPianoCached) {
                        continue;
                    }
                    bundle.sendPacket((byte)(0xB0 | (channel & 0xF)), (byte)program, (byte)value);
                }
            }
        }
    }

    /**
     * Opens a BLE MIDI device by address, and only when Bluetooth is enabled and both system
     * services exist; the result arrives later in open on the main looper. Any exception, such as
     * the IllegalArgumentException getRemoteDevice throws for a malformed address, is dropped
     * without a log.
     */
    public final void openBleDevice(String s_address) {
        if(this.bluetoothEnabled.booleanValue()) {
            if(this.bluetoothManager != null) {
                if(this.midiManager != null) {
                    try {
                        BluetoothDevice bleDevice = this.bluetoothManager.getAdapter().getRemoteDevice(s_address);
                        if(bleDevice != null) {
                            if(this.logger != null) {
                                this.logger.log("MidiConnector2::openBle:" + s_address + ", openBluetoothDevice");
                            }

                            MidiManager midimanager = this.midiManager;
                            midimanager.openBluetoothDevice(bleDevice, this::open, new Handler(Looper.getMainLooper()));
                        } else if(this.logger != null) {
                            this.logger.log("MidiConnector2::openBle:" + s_address + ", bluetoothDevice is null");
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        }
    }

    /**
     * Decides whether a recognised handshake keyboard is active and caches the answer in
     * popuPianoCached. A ready bundle with handshakeTransport set makes it return true at once;
     * otherwise the result is whether a connected BLE name matches one of four exact names. It
     * also sets handshakeTransport on bundles whose name matches or whose handshaker is paused,
     * which changes what onCloseAction and disconnect2 do with them.
     */
    public final boolean isPopuPiano2() {
        boolean isPopu = false;
        if(this.bluetoothEnabled.booleanValue()) {
            if(this.bluetoothConnector != null) {
                HashSet connected = (HashSet)this.bluetoothConnector.getConnectedNames();
                isPopu = (connected.contains("Popupiano") || connected.contains("PopuPiano") || connected.contains("PartyKeys")) || connected.contains("PartyStudio") ? true : false;
            }
        }
        boolean known = false;
        Iterator iterator = this.devices.values().iterator();
        while(true) {
            if(!iterator.hasNext()) {
                known = isPopu;
                break;
            }
            MidiConnector4 bundle = (MidiConnector4)iterator.next();
            if(bundle != null) {
                if(bundle.deviceName != null) {
                    if(bundle.handshaker.paused || bundle.deviceName.contains("PopuPiano") || bundle.deviceName.contains("Popupiano") || bundle.deviceName.contains("PartyKeys") || bundle.deviceName.contains("PartyStudio"))
                        bundle.handshakeTransport = true;


                    if(bundle.handshakeTransport && bundle.isReady()) {
                        known = true;
                        break;
                    }
                }
            }
        }
        // logger is final and set at construction, so the cache follows every change of the
        // result; a change to false lets setPort, sendControlChange and sendProgramChange reach
        // midiDevice bundles again.
        if(this.logger != null && this.popuPianoCached != known) {
            this.logger.log("MidiConnector2::isPopuPiano isPopu=" + known);
            this.popuPianoCached = known;
        }

        return known;
    }

    /**
     * Defers initDevices by one second on the main looper, so enumeration and callback
     * registration happen after getInstance returns and always on the main thread.
     */
    public final void postInit() {
        if(this.logger != null) {
            DebugLogger logger = this.logger;
            logger.log("MidiConnector2::postInit @" + this);
        } else {

            StringBuilder sb = new StringBuilder();

            sb.append("postInit @");
            sb.append(this);
            Log.d("MidiConnector", sb.toString());
        }

        this.mainHandler.postDelayed(this::initDevices, 1000L);
    }

    /**
     * Removes the listener from both stores, the RecordingListener registry and the weak list.
     * Removing only the first matching reference is enough, because addListener never stores two.
     */
    public final void removeListener(MidiEventListener listener) {

        if(listener instanceof RecordingListener) {
            listenerRegistry.remove((RecordingListener)listener);
        }

        Iterator iterator = listeners.iterator();
        while(iterator.hasNext()) {
            Reference ref = (WeakReference)iterator.next();
            if(ref.get() == listener) {
                // Breaking right after removing through the list means the iterator is not used
                // after the list has changed, which would throw ConcurrentModificationException.
                listeners.remove(ref);
                break;
            }
        }
    }
}
