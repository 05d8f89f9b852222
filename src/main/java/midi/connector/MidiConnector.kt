package midi.connector

import bledevice.MidiSender
import renrevel.library.midiconnector.BleMidiNoteHandler

/*
 * Reads the BLE-MIDI packets of one device (header byte, timestamp bytes, running status) and
 * runs one MidiEvent per message: notes (mode 1 = on, 0 = off), control and program changes,
 * pitch wheel and SysEx.
 */
class MidiConnector(val sender: MidiSender, var bleNoteHandler: BleMidiNoteHandler?) {
    var mode = 0
    private var status = 0
    private var sysex: java.io.ByteArrayOutputStream? = null

    fun parse(packet: ByteArray) {
        if (packet.size < 2) return
        var i = 1
        while (i < packet.size) {
            val b = packet[i].toInt() and 0xff
            val pending = sysex
            if (pending != null) {
                // inside a SysEx, a byte with the top bit set is a timestamp before F7
                if (b and 0x80 == 0) { pending.write(b); i++; continue }
                if (i + 1 < packet.size && (packet[i + 1].toInt() and 0xff) == 0xF7) {
                    pending.write(0xF7)
                    val data = pending.toByteArray()
                    sysex = null
                    MidiSystemExclusiveEvent(this, data, data.size).run()
                    i += 2; continue
                }
                i++; continue
            }
            if (b and 0x80 != 0) {
                // timestamp, then a status byte or running-status data
                i++
                if (i >= packet.size) break
                val s = packet[i].toInt() and 0xff
                if (s == 0xF0) { sysex = java.io.ByteArrayOutputStream().apply { write(0xF0) }; i++; continue }
                if (s >= 0xF8) { i++; continue }
                if (s and 0x80 != 0) { status = s; i++ }
            }
            val need = when (status and 0xF0) { 0xC0, 0xD0 -> 1; 0x80, 0x90, 0xA0, 0xB0, 0xE0 -> 2; else -> 0 }
            if (need == 0 || i + need > packet.size) { i++; continue }
            val d1 = packet[i].toInt() and 0x7f
            val d2 = if (need == 2) packet[i + 1].toInt() and 0x7f else 0
            i += need
            when (status and 0xF0) {
                0x90, 0x80 -> {
                    mode = if (status and 0xF0 == 0x90 && d2 > 0) 1 else 0
                    MidiNoteEvent(this, status, d1, d2, 0).run()
                }
                0xB0 -> MidiControlChangeEvent(this, status, d1, d2, 0).run()
                0xC0 -> MidiProgramChangeEvent(this, status, d1, 0).run()
                0xE0 -> MidiPitchWheelEvent(this, status, d1, d2, 0).run()
            }
        }
    }
}
