/*
 * Receives connection, discovery, outgoing-data, SysEx and note events from the transport layer
 * and relays them to the weakly held listeners in connectionManager.connectCallbacks, mostly by
 * posting them onto connectionManager.handler. SysEx input is also parsed here. Recognised
 * Popupiano replies update the manager's mode flags, octave shift and active state, and can
 * trigger its octave, palette and lighting setup. Any other message is checked for a RENREVEL
 * identity block and then forwarded. customizedDevices is filled by that check and cleared per
 * device on disconnect, so a device that reconnects can be verified again.
 */
package renrevel.library.midiconnector

import android.util.Log


class MidiEventDispatcher(private val connectionManager: PopupianoMidiConnector) : BleEventListener {

    override fun onConnected(connectionType: ConnectionType, uniqueId: String) {
        Log.d("MidiConnector", "onConnected:$connectionType,$uniqueId")
        // The one-second delay covers both the send and the listener notification, so listeners
        // hear of the connection only after this message has gone out. The message carries the
        // 0xF0…0xF7 framing the receive side checks, and its third byte, 10, is the command the
        // cmd == 10 branch below handles.
        connectionManager.handler.postDelayed({
            connectionManager.sendSysEx(uniqueId, 0, byteArrayOf(-16, 3, 10, 0, 0, -9))
            // connectCallbacks holds weak references; a collected listener yields null and is
            // skipped, not removed.
            connectionManager.connectCallbacks.forEach {
                it.get()?.onConnected(connectionType, uniqueId)
            }
        }, 1000L)
    }

    override fun onDisconnected(connectionType: ConnectionType, uniqueId: String, isAlive: Boolean) {
        Log.d("MidiConnector", "onDisconnected:$connectionType,$uniqueId,willConnect:$isAlive")
        connectionManager.handler.post {
            connectionManager.connectCallbacks.forEach {
                it.get()?.onDisconnected(connectionType, uniqueId, isAlive)
            }
        }

        // This runs at once on the calling thread, so the entry is already gone when the posted
        // listener callbacks run. Removing it lets the same serial pass verification again on the
        // next connection.
        connectionManager.customizedDevices.remove(uniqueId)
    }

    override fun onDiscoverBle(uniqueId: String, name: String) {
        Log.d("MidiConnector", "onDiscoverBle:$name,$uniqueId")
        connectionManager.handler.post {
            connectionManager.connectCallbacks.forEach {
                it.get()?.onDiscoverBle(uniqueId, name)
            }
        }
    }

    override fun onConnecting(connectionType: ConnectionType, uniqueId: String) {
        // Only logged; listeners are never told about the connecting phase.
        Log.d("MidiConnector", "onConnecting:$connectionType,$uniqueId")
    }

    override fun onSendData(connectionType: ConnectionType, sendData: ByteArray) {
        Log.i("MidiConnector", "onSendData in MidiConnector:$connectionType")
        connectionManager.handler.post {
            connectionManager.connectCallbacks.forEach {
                val obj = it.get()
                if (obj != null) {
                    // The filter tests the listener's toString() text, so a listener whose
                    // toString does not contain that package prefix never receives outgoing data.
                    val name = obj.toString()
                    Log.i("MidiConnector", "onSendData in name:$name")
                    // only game callbacks receive outgoing data
                    if (name.contains("com.fennonex.game")) {
                        Log.i("MidiConnector", "onSendData in ------- :$name")
                        obj.onSendData(connectionType, sendData)
                    }
                }
            }
        }
    }

    override fun onReceiveSystemExclusive(
        connectionType: ConnectionType,
        uniqueId: String,
        data: ByteArray
    ) {
        Log.d("MidiConnector", "onReceiveSystemExclusive:${data.joinToString("") { ByteToHexStringA(it) }}")
        // Messages of three bytes or fewer are dropped entirely: they are not parsed, verified or
        // forwarded.
        if (data.size > 3) {
            var cmd = 0.toByte()
            var isPopuPiano = false
            if (data.size < 5) {
                // A four-byte message is only logged here; isPopuPiano stays false, so it still
                // reaches the forwarding path below.
                connectionManager.logger?.log("MidiConnector::onRecivePopuPianoMessage:$uniqueId,length=${data.size}")
            } else {
                // Only messages framed by 0xF0 and 0xF7 are treated as Popupiano replies, and the
                // command is read from byte 2.
                if (data[0] == 0xf0.toByte() && data[data.size - 1] == 0xf7.toByte()) {
                    cmd = data[2]
                    connectionManager.logger?.log("MidiConnector::onRecivePopuPianoMessage:$uniqueId, cmd=$cmd")
                    if (cmd == 10.toByte()) {
                        connectionManager.logger?.log("MidiConnector::onRecivePopuPianoMessage:$uniqueId, cmd=$cmd, data.length=${data.size}, data[1]=${data[1]}, data[3]=${data[3]}, data[4]=${data[4]}")
                        // A mode reply must be exactly six bytes, with data[4] zero and data[1]
                        // from 2 to 4; the mode sits in data[3]. Example: F0 03 0A 01 00 F7 turns
                        // pads on and, since data[1] is 3, runs the setup below.
                        if (data.size == 6 && data[4].toInt() == 0 && data[1].toInt() in 2..4) {//读取值
                            isPopuPiano = true
                            when (data[3]) {
                                0.toByte() -> {//0x00=经典
                                    connectionManager.apply {
                                        padsConnected = false
                                        keyboard24Connected = false
                                    }
                                }
                                1.toByte() -> {//0x01=旋律
                                    connectionManager.apply {
                                        padsConnected = true
                                        keyboard24Connected = false
                                    }
                                }
                                2.toByte() -> {//0x02=节奏
                                    connectionManager.apply {
                                        padsConnected = false
                                        keyboard24Connected = true
                                    }
                                }
                                else -> {
                                    // An unknown mode leaves isPopuPiano false, so the message is
                                    // forwarded as ordinary SysEx.
                                    isPopuPiano = false
                                }
                            }
                            if (isPopuPiano) {
                                connectionManager.logger?.log("MidiConnector2::onRecivePopuPianoMessage:$uniqueId, pads_connected:${connectionManager.padsConnected}, keyboard24_connected:${connectionManager.keyboard24Connected}")

                                connectionManager.active = true

                                // Setup runs only when data[1] is 3; values 2 and 4 change the
                                // flags and mark the manager active without it.
                                if (data[1] == 3.toByte()) {
                                    connectionManager.initOctave()
                                    connectionManager.setupPopupianoPalette()
                                    connectionManager.initLights()
                                }
                            }
                        }
                    } else if (cmd == 9.toByte()) {
                        // Unlike cmd 10, the mode is in data[4] and data[3] must be zero, and no
                        // length beyond the five bytes already checked is required.
                        if (data[3].toInt() == 0) {//online模式，读取值
                            isPopuPiano = true
                            when (data[4]) {
                                0.toByte() -> {//经典
                                    connectionManager.apply {
                                        padsConnected = false
                                        keyboard24Connected = false
                                    }
                                }
                                1.toByte() -> {//旋律
                                    connectionManager.apply {
                                        padsConnected = true
                                        keyboard24Connected = false
                                    }
                                }
                                2.toByte() -> {//节奏
                                    connectionManager.apply {
                                        padsConnected = false
                                        keyboard24Connected = true
                                        // Only mode 2 turns lightsOn on here; modes 0 and 1 leave
                                        // it unchanged.
                                        connectionManager.lightsOn = true
                                    }
                                }
                                else -> {
                                    isPopuPiano = false
                                }
                            }
                            if (isPopuPiano) {
                                connectionManager.active = true
                                // data[1] values 3 and 4 run the same setup, which relights with
                                // reLightKeyboard rather than initLights; any other value keeps
                                // the flag changes without setup.
                                when (data[1]) {
                                    3.toByte() -> {
                                        connectionManager.initOctave()
                                        connectionManager.setupPopupianoPalette()
                                        connectionManager.reLightKeyboard()
                                    }
                                    4.toByte() -> {
                                        connectionManager.initOctave()
                                        connectionManager.setupPopupianoPalette()
                                        connectionManager.reLightKeyboard()
                                    }
                                }
                            }
                        }
                    } else if (cmd == 5.toByte()) {
                        // octave change
                        if (data[3].toInt() == 0) {//读取值
                            isPopuPiano = true
                            val octave = data[4]
                            // Values of 0x40 and above are made negative by subtracting 0x80: 0x7E
                            // gives -2, and 0x02 gives 2. Because Byte is signed, bytes from 0x80
                            // up arrive negative, fall below 0x40 and are stored as they are.
                            if (octave >= 0x40)
                                connectionManager.octaveShift = octave - 0x80
                            else connectionManager.octaveShift = octave.toInt()

                            connectionManager.logger?.log("MidiConnector2 onRecivePopuPianoMessage octave=$octave, octave_shift=${connectionManager.octaveShift}")
                            connectionManager.reLightKeyboard()
                        }
                    } else if (cmd == 85.toByte()) {
                        // Accepted only when data[3] and data[4] are both zero. The octave is
                        // re-initialised only if no shift is set, and lights are redrawn only if
                        // lightsOn is true.
                        if (data[3].toInt() == 0 && data[4].toInt() == 0) {
                            connectionManager.active = true
                            if (connectionManager.octaveShift == 0)
                                connectionManager.initOctave()
                            if (connectionManager.lightsOn)
                                connectionManager.reLightKeyboard()
                            isPopuPiano = true
                        }
                    }
                } else {
                    connectionManager.logger?.log("MidiConnector::onRecivePopuPianoMessage:$uniqueId,data[0]${data[0]},data[-1]=${data[data.size - 1]}")
                }
            }


            if (isPopuPiano) {
                // midiAddress follows the sender of the latest recognised Popupiano message.
                // Recognised messages stop here and are never forwarded to listeners.
                connectionManager.midiAddress = uniqueId
                connectionManager.logger?.log("MidiConnector onReceivePopuPianoMessage:$cmd")
            }

            if (!isPopuPiano) {
                // data[1] is read as a length: the identity block ends at index len + 1, and the
                // check below keeps copyOfRange(11, len + 2) inside the array.
                val len = data[1].toInt()

                // bytes 2..8 spell "RENREVEL"
                if (data.size >= 12 && len >= 9 && len + 2 <= data.size) {
                    val isCrescendo = data[2] == 0x43.toByte() && data[3] == 0x43.toByte() && data[4] == 0x4D.toByte() && data[5] == 0x55.toByte() && data[6] == 0x53.toByte() && data[7] == 0x49.toByte() && data[8] == 0x43.toByte()
                    if (isCrescendo) {
                        // version and model are signed bytes, so values from 0x80 up reach
                        // onDeviceVerified as negative Ints.
                        val version = data[9]
                        val model = data[10]
                        // Example: with len 12 and a 14-byte message, serial is bytes 11 to 13,
                        // giving six hex digits.
                        val serial = data.copyOfRange(11, len + 2).joinToString("") { ByteToHexStringB(it) }
                        Log.i("MidiConnector", "device verified:version=$version,model=$model,serial=$serial")
                        // If any uniqueId already holds this serial, the entry is not stored and
                        // callbackRef is not notified. One device is therefore reported once until
                        // its entry is removed on disconnect.
                        if (connectionManager.customizedDevices.isEmpty() || !connectionManager.customizedDevices.values.any { it.serial == serial }) {
                            connectionManager.customizedDevices[uniqueId] = CustomizedDevice(version.toInt(), model.toInt(), serial)
                            connectionManager.callbackRef?.get()?.onDeviceVerified(connectionType, uniqueId, version.toInt(), model.toInt(), serial)
                        }
                    }
                }

                // Forwarded whether or not verification ran or succeeded; only listeners that also
                // implement BleEventListener receive it.
                connectionManager.connectCallbacks.forEach {
                    (it.get() as? BleEventListener)?.onReceiveSystemExclusive(connectionType, uniqueId, data)
                }
            }
        }

    }

    override fun onNoteEvent(connectionType: ConnectionType, uniqueId: String, status: Int, note: Int, velocity: Int) {
        // Unlike the other events, notes are delivered straight away on the calling thread,
        // without posting to the handler.
        connectionManager.connectCallbacks.forEach {
            Log.d("MidiConnector", "$this type=$connectionType , status=$status, note=$note, velocity=$velocity callback=$it / ${it.get()}")
            if (it.get() != null)
                it.get()?.onNoteEvent(connectionType, uniqueId, status, note, velocity)
        }
    }
}
