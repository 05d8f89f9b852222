/*
 * Drives the key lights of a PopuPiano keyboard over MIDI. It tracks the on state and light value
 * of all 128 notes and turns them into SysEx messages. Light changes arrive through
 * postControlLight and postResetLights, which run on a Handler bound to the main looper; they
 * update the note arrays and queue messages through sendDelayed, which then calls sendSysEx.
 * sendSysEx sends each message to a USB device, or splits it into timestamped BLE-MIDI packets for
 * a BLE device. octaveShift, keyboard24Connected and padsConnected decide which notes fall in the
 * lit windows, and sendDelayed queues nothing while active is false.
 */
package renrevel.library.midiconnector

import android.content.Context
import android.os.Handler
import android.util.Log
import java.lang.ref.WeakReference
import java.util.Collections

class PopupianoMidiConnector(context: Context) {
    companion object

    /**
     * Receives incoming MIDI through a MidiEventDispatcher built on this object; its devices also
     * get the BLE packets built in sendSysEx.
     */
    val bleMidi = BleDeviceController(context)

    val usbMidi: MidiDeviceEntry? = null
    /**
     * Weak references, so registering here does not keep a listener alive; addCallback and
     * removeCallback match entries by identity.
     */
    val callbacks = Collections.synchronizedList(mutableListOf<WeakReference<MidiEventListener>>())
    /**
     * Names of the devices that may receive sendSysEx messages with a timestamp of 1 to 126; other
     * devices only get messages with other timestamps.
     */
    val customizedDevices: MutableMap<String?, CustomizedDevice> = Collections.synchronizedMap(hashMapOf<String?, CustomizedDevice>())

    /**
     * Bound to the main looper, so posted light updates and delayed sends run one at a time, in
     * post order, on the main thread.
     */
    val handler = Handler(context.mainLooper)
    /**
     * Indexed by MIDI note 0..127: noteStatus holds the last status, where nonzero means lit, and
     * noteLight holds the light value. postControlLight writes both and initLights zeroes both.
     */
    private val noteStatus = IntArray(128)
    private val noteLight = IntArray(128)
    /**
     * Gate for all lighting: the post methods, reLightKeyboard, initLights, resetPopuLights and
     * sendDelayed return early while it is false.
     */
    var active = false

    /**
     * Each step moves every note window down by 12 notes, e.g. 1 turns the 48..76 window into
     * 36..64; initOctave resets it to 0.
     */
    var octaveShift = 0
    var padsConnected = false
    var keyboard24Connected = false
    /**
     * Set by initLights; the next postControlLight clears it and resets the lights before sending
     * its own note.
     */
    var lightsPending = false
    var lightsOn = false

    /**
     * Read each time a queued message runs, so changing it also redirects messages that are
     * already waiting.
     */
    var midiAddress = ""

    internal var logger: DebugLogger2? = null
    var logCallback: DebugLogger2? get() = logger; set(value) { logger = value }
    val connectCallbacks get() = callbacks

    /**
     * logger is still null at this point, and setLogger does not forward to bleMidi, so the BLE
     * controller keeps the null log callback passed here.
     */
    init {
        bleMidi.setMidiCallback(MidiEventDispatcher(this))
        bleMidi.setLogCallback(logger)
    }

    /**
     * Resets octaveShift to 0 and queues SysEx messages framed by 0xf0 and 0xf7: two when
     * keyboard24Connected is false, four when it is true.
     */
    fun initOctave() {
        logger?.log("MidiConnector2 initPopupianoOctave, _keyboard24_connected=$keyboard24Connected")

        val messages = mutableListOf<ByteArray>()

        octaveShift = 0
        messages.add(byteArrayOf(
            0xf0.toByte(),
            0x05, 0x01, 0x04, 0x0c, 0x00,
            0xf7.toByte()
        ))
        if (keyboard24Connected) {
            messages.add(byteArrayOf(
                0xf0.toByte(),
                0x05, 0x02, 0x04, 0x0f, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0xf7.toByte()
            ))
            messages.add(byteArrayOf(
                0xf0.toByte(),
                0x05, 0x03, 0x04, 0x0c, 0x00,
                0xf7.toByte()
            ))
            messages.add(byteArrayOf(
                0xf0.toByte(),
                0x05, 0x04, 0x04, 0x0b, 0x00,
                0xf7.toByte()
            ))
        } else {
            messages.add(byteArrayOf(
                0xf0.toByte(),
                0x05, 0x00, 0x04, 0x0c, 0x00,
                0xf7.toByte()
            ))
        }

        for (msg in messages)
            sendDelayed(msg)
    }

    /**
     * Re-sends the state of every note in the current windows: one message for the main window
     * and, with keyboard24Connected, a second one for the left window.
     */
    fun reLightKeyboard() {
        if (!active) {
            logger?.log("MidiConnector reLightKeyboard, but is not PopuPiano")
            return
        }

        val keyboard_note_min = 48 - octaveShift * 12
        val keyboard_note_max = 76 - octaveShift * 12
        val left_note_min = 24 - octaveShift * 12
        val left_note_max = 47 - octaveShift * 12

        val keyboard_note_min2 = 60 - octaveShift * 12
        val keyboard_note_max2 = 88 - octaveShift * 12
        val left_note_min2 = 36 - octaveShift * 12
        val left_note_max2 = 59 - octaveShift * 12

        // Each main window is 29 notes wide; keyboard24Connected moves it up by 12, e.g. 60..88
        // instead of 48..76 at octaveShift 0.
        val note_min = if (keyboard24Connected) keyboard_note_min2 else keyboard_note_min
        val note_max = if (keyboard24Connected) keyboard_note_max2 else keyboard_note_max

        var left_min = -1
        var left_max = -1

        // padsConnected alone sets a left range, but only keyboard24Connected sends it below;
        // otherwise left_min and left_max stay -1.
        if (keyboard24Connected || padsConnected) {
            left_min = if (keyboard24Connected) left_note_min2 else left_note_min
            left_max = if (keyboard24Connected) left_note_max2 else left_note_max
        }

        logger?.apply {
            log(
                "MidiConnector reLightKeyboard, octave_shift=" + octaveShift +
                        ", keyboard24_connected=" + keyboard24Connected +
                        ", pads_connected=" + padsConnected +
                        ", keyboard_note_min=" + note_min +
                        ", keyboard_note_max=" + note_max +
                        ", left_note_min=" + (if (keyboard24Connected) left_note_min2 else left_note_min) +
                        ", left_note_max=" + (if (keyboard24Connected) left_note_max2 else left_note_max)
            )
        }

        if (active) {
            // The message is 4 header bytes, two bytes per note and the 0xf7 end byte, so 29 notes
            // give 63 bytes. Statuses go to the odd indexes 5..61, the even indexes stay 0, and
            // the last index becomes 0xf7. noteStatus is indexed directly, so note_min..note_max
            // must stay within 0..127. That holds for octaveShift -4..4 without
            // keyboard24Connected and -3..5 with it.
            val message = ByteArray(4 + 2 * (note_max - note_min + 1) + 1)
            message[0] = 0xf0.toByte()
            message[1] = 0x05
            message[2] = 0x00
            message[3] = 0x03
            var offset = 5
            for (i in note_min..note_max) {
                // With light >= 0, an off note gives 0, and a lit note gives 1 for an even light
                // value or 6 for an odd one (light 3: 1 + 1*5).
                val st = if (noteStatus[i] > 0) (1 + ((noteLight[i] % 2) * 5)) else 0
                message[offset] = st.toByte()
                offset += 2
            }
            message[message.size - 1] = 0xf7.toByte()
            sendDelayed(message)
        }

        if (keyboard24Connected) {
            // The left window is 24 notes, so the message is 4 + 48 + 1 = 53 bytes; the bounds
            // check keeps a shifted window inside noteStatus.
            if (left_min >= 0 && left_max < 128 && active) {
                val msg = ByteArray(4 + 2 * (left_max - left_min + 1) + 1)
                msg[0] = 0xf0.toByte()
                msg[1] = 0x05
                msg[2] = 0x01
                msg[3] = 0x03
                var offset2 = 5
                for (i in left_min..left_max) {
                    val st = if (noteStatus[i] > 0) (1 + ((noteLight[i] % 2) * 5)) else 0
                    msg[offset2] = st.toByte()
                    offset2 += 2
                }
                msg[msg.size - 1] = 0xf7.toByte()
                sendDelayed(msg)
            }
        }
    }

    /**
     * USB takes precedence when both are present.
     */
    fun getConnectionType(): ConnectionType = when {
        usbMidi?.isConnected() == true -> ConnectionType.Usb
        bleMidi.hasDevice() -> ConnectionType.Ble
        else -> ConnectionType.None
    }

    fun setCallback(callback: LightsResetListener) {
        this.callbackRef  = WeakReference(callback)
    }

    var callbackRef: WeakReference<LightsResetListener>? = null;

    fun setLogger(lcb: DebugLogger2) {
        this.logger = lcb
    }

    /**
     * Posted to the main handler, so updates to noteStatus and noteLight happen in order on one
     * thread.
     */
    fun postControlLight(status: Int, note: Int, light: Int) {
        val midi = this
        midi.handler.post {
            if (!midi.active) return@post

            // Checked before this note is stored, so all_zeros means no note was lit before this
            // event.
            var all_zeros = true
            var i = 0
            while (i < 128) {
                if (midi.noteStatus[i] != 0) {
                    all_zeros = false
                    break
                }
                i++
            }

            // An off event while nothing is lit and a reset is pending changes nothing, so it is
            // dropped and lightsPending stays set.
            if (all_zeros && status == 0 && midi.lightsPending)
                return@post

            midi.logger?.log("MidiConnector controlLight status = " + status + ", note = " + note + ", light = " + light)

            // Notes outside 0..127 are not stored.
            if (note >= 0 && note < 128) {
                midi.noteStatus[note] = status
                midi.noteLight[note] = light
            }

            // A pending reset from initLights, or the first note lit from an all-off state, resets
            // all lights before this note's own message is queued.
            if (midi.lightsPending) {
                midi.lightsPending = false
                midi.resetPopuLights()
            } else if (status != 0 && all_zeros) {
                midi.resetPopuLights()
            }

            val keyboard_note_min = 48 - midi.octaveShift * 12
            val keyboard_note_max = 76 - midi.octaveShift * 12
            val left_note_min = 24 - midi.octaveShift * 12
            val left_note_max = 47 - midi.octaveShift * 12
            val keyboard_note_min2 = 60 - midi.octaveShift * 12
            val keyboard_note_max2 = 88 - midi.octaveShift * 12
            val left_note_min2 = 36 - midi.octaveShift * 12
            val left_note_max2 = 59 - midi.octaveShift * 12

            val note_min = if (midi.keyboard24Connected) keyboard_note_min2 else keyboard_note_min
            val note_max = if (midi.keyboard24Connected) keyboard_note_max2 else keyboard_note_max

            var left_min = -1
            var left_max = -1

            if (midi.keyboard24Connected || midi.padsConnected) {
                left_min = if (midi.keyboard24Connected) left_note_min2 else left_note_min
                left_max = if (midi.keyboard24Connected) left_note_max2 else left_note_max
            }

            // Sends only this note, addressed by its offset in the window. At octaveShift 0
            // without keyboard24Connected, note 60 is offset 12. With keyboard24Connected, note 40
            // falls in the left window 36..59 as offset 4.
            if (note >= note_min && note <= note_max) {
                val st = if (status > 0) (1 + ((light % 2) * 5)) else 0
                val message = byteArrayOf(
                    0xf0.toByte(),
                    0x03, 0x20, 0x01,
                    (note - note_min).toByte(),
                    st.toByte(),
                    0xf7.toByte()
                )
                midi.sendDelayed(message)
            } else if (midi.keyboard24Connected && note >= left_min && note <= left_max) {
                val st = if (status > 0) (1 + ((light % 2) * 5)) else 0
                val message = byteArrayOf(
                    0xf0.toByte(),
                    0x04, 0x20, 0x01,
                    (note - left_min).toByte(),
                    st.toByte(),
                    0xf7.toByte()
                )
                midi.sendDelayed(message)
            }
        }
    }

    /**
     * true runs initLights, which clears the note state, sets the palette and key styles and marks
     * a reset pending; false only resets the lights.
     */
    fun postResetLights(force_init: Boolean) {
        val midi = this
        midi.handler.post {
            if (!midi.active) return@post

            midi.logger?.log("MidiConnector resetLights($force_init)")
            if (force_init) {
                midi.initLights()
            } else {
                midi.resetPopuLights()
            }
        }
    }

    /**
     * Delivers one SysEx message to the USB device when it is connected and address is empty or
     * matches its name; otherwise it goes to the BLE device that address finds. Timestamps 1..126
     * reach only devices listed in customizedDevices, while sendDelayed passes 0, which is never
     * filtered. data must hold at least one byte.
     */
    fun sendSysEx(address: String?, timestamp: Int, data: ByteArray) {
        val usb = usbMidi
        if (usb != null && usb.isConnected() && (address.isNullOrEmpty() || address == usb.getName())) {
            if (timestamp in 1..126 && !customizedDevices.containsKey(usb.getName())) return
            usb.sendMidiSystemExclusive(data)
        } else if (bleMidi.hasDevice()) {
            val addr = bleMidi.findDevice(address)?.name()
            if (addr == null || (timestamp in 1..126 && !customizedDevices.containsKey(addr))) return
            bleMidi.findDevice(address)?.apply {
                // 根据MIDI BLE规范，组合SysEx消息

                val now = System.currentTimeMillis()
                // The event is laid out as a timestamp byte, data without its last byte, another
                // timestamp byte, then the last data byte, so the end byte gets its own timestamp
                // in front of it.
                val totalLength = data.size + 2 // 加上时间戳和结束标记
                val midiEvent = ByteArray(totalLength)
                // 复制SysEx数据
                System.arraycopy(data, 0, midiEvent, 1, data.size)

                // A 13-bit millisecond timestamp: the packet header carries bits 7..12 and the
                // event's first byte carries the low 7 bits. At 1000 ms the header is 0x87 and the
                // first byte is 0xE8.
                var currentTimestamp = now % 8192

                // 添加结束标记
                midiEvent[data.size + 1] = data[data.size - 1]
                midiEvent[0] = ((currentTimestamp and 0x7F) or 0x80).toByte() // 第一个字节是时间戳

                // 分割成MTU大小的块
                val mtuSize: Int = 20 // MTU大小

                var offset = 0
                var packet = ByteArray(mtuSize)
                // 创建BLE数据包
                while (offset < midiEvent.size) {
                    midiEvent[data.size] = ((currentTimestamp and 0x7E) or 0x80).toByte()
                    // Each packet is a header byte plus up to 19 event bytes. A 30-byte data array
                    // gives a 32-byte event, sent as 19 bytes and then 13 bytes in a 14-byte
                    // packet.
                    if (offset + 19 <= midiEvent.size) {
                        System.arraycopy(midiEvent, offset, packet, 1, mtuSize - 1)
                        offset += mtuSize - 1
                    } else {
                        packet = ByteArray(midiEvent.size - offset + 1)
                        System.arraycopy(midiEvent, offset, packet, 1, packet.size - 1)
                        offset = offset + packet.size - 1
                    }
                    packet[0] = (((currentTimestamp shr 7) and 0x3F) or 0x80).toByte() // 包头是时间戳的高位
                    write(packet)

                    // Each following packet header uses a freshly read timestamp.
                    currentTimestamp = (System.currentTimeMillis()) % 8192
                }
            }
        }
        Log.v("MidiConnector", "sendMidiSystemExclusive:" + data.joinToString("") { String.format("", it) })
    }

    /**
     * Drops the message while inactive. Otherwise it queues the message 1 ms later on the main
     * handler with timestamp 0, reading midiAddress when it runs.
     */
    fun sendDelayed(message: ByteArray) {
        if (!active) return
        handler.postDelayed(
            { sendSysEx(this.midiAddress, 0, message) },
            1
        )
    }

    /**
     * Zeroes all note state, queues the palette and two key style messages, and sets lightsPending
     * so the next postControlLight resets the lights first.
     */
    fun initLights() {
        val midi = this
        if (!midi.active) return
        midi.logger?.log("MidiConnector initLights lightType=PopuPiano")

        for (i in 0..127) {
            midi.noteStatus[i] = 0
            midi.noteLight[i] = 0
        }

        setupPopupianoPalette()
        val key_style_20c = byteArrayOf(
            0xf0.toByte(),
            0x05, 0x00, 0x02, 0x0c, 0x88.toByte(),
            0xf7.toByte()
        )
        val key_style_30c = byteArrayOf(
            0xf0.toByte(),
            0x05, 0x00, 0x02, 0x0c, 0x89.toByte(),
            0xf7.toByte()
        )
        sendDelayed(key_style_20c)
        sendDelayed(key_style_30c)
        midi.lightsPending = true
    }

    /**
     * Removing first keeps the same listener from appearing twice.
     */
    fun addCallback(connectCallback: MidiEventListener) {
        Log.d("MidiConnector", "$this  addCallback $connectCallback")
        removeCallback(connectCallback)
        callbacks.add(WeakReference(connectCallback))
    }

    fun removeCallback(connectCallback: MidiEventListener) {
        Log.d("MidiConnector", "$this  removeCallback $connectCallback")
        // Matches by identity; entries whose listener was already collected are not removed here.
        callbacks.removeAll { callback -> callback.get() === connectCallback }
    }

    /**
     * Queues two fixed messages and does nothing while inactive.
     */
    fun resetPopuLights() {
        if (!active) return
        logger?.log("MidiConnector resetPopuLights")
        val all_red1 = byteArrayOf(
            0xf0.toByte(),
            0x05, 0x00, 0x20, 0x31.toByte(),
            0x5c, 0x00, 0x00, 0x38, 0x00, 0x00, 0x00,
            0xf7.toByte()
        )
        val all_red2 = byteArrayOf(
            0xf0.toByte(),
            0x05, 0x01, 0x20, 0x31.toByte(),
            0x30.toString().toByte(), 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0xf7.toByte()
        )
        sendDelayed(all_red1)
        sendDelayed(all_red2)
    }

    /**
     * Does not check active itself, but sendDelayed drops both messages while inactive.
     */
    fun setupPopupianoPalette() {
        logger?.log("MidiConnector2 setupPopupianoPalette")
        val init1 = byteArrayOf(
            0xf0.toByte(),
            0x05, 0x00, 0x01, 0x0c, 0x7f.toByte(),
            0xf7.toByte()
        )
        val init2 = byteArrayOf(
            0xf0.toByte(),
            0x05, 0x00, 0x03, 0x0c, 0x00, 0x00, 0x00, 0x7f, 0x00, 0x00, 0x00,
            0xf7.toByte()
        )
        sendDelayed(init1)
        sendDelayed(init2)
    }
}

/**
 * Lets other code refer to this class as MidiConnectorHub.
 */
typealias MidiConnectorHub = PopupianoMidiConnector
