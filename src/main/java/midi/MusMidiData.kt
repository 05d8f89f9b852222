/*
 * Holds decoded MIDI measures keyed by tick plus optional events; on construction each measure
 * takes its key as tick and is sorted by it, while equality covers only measures and events.
 */
package midi

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
class MusMidiData(
    val measures: Map<Int,MidiMeasureInfo>,
    val events: List<MidiEvent>?=null,
) {
    // 排序好的MidiMeasureInfo
    val midiMeasures:List<MidiMeasureInfo> = sortedMeasures()

    // measure tick key 列表
    val measureKeys: List<Int> = measures.keys.toList()

    // 每个tick的ms时间 = 1分钟ms时间 / (每分钟音符数量==速度 * 每个音符对应的tick数量 480)
    val bpm = 80.0
    /**
     * At 80 bpm and 480 ticks per note this gives 60000 / 38400 = 1.5625 ms per tick.
     */
    val msPerTick = 60000/(bpm * 480)
    val eventCnt = events?.count()?:0

    var curEventIdx = 0
    var curMm = 0
    var curNn = 0
    var curMeasureStartTick = 0

    public fun sortedMeasures(): List<MidiMeasureInfo> {
        for ((k,v) in measures)
            // Writes each key into its measure so the comparator sorts by it; this mutates the
            // shared measure objects.
            v.tick = k
        return measures.values.sortedWith(MidiMeasureComparator())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusMidiData) return false

        if (measures != other.measures) return false
        return events == other.events
    }

    override fun hashCode(): Int {
        var result = measures.hashCode()
        result = 31 * result + (events?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MusMidiData(measures=$measures, events=$events)"
    }

    companion object {
        fun fromJson(jsonStr:String): MusMidiData {
            val deco = Json {
                // Unknown JSON keys are skipped rather than failing decoding.
                ignoreUnknownKeys = true
            }
            return deco.decodeFromString<MusMidiData>(jsonStr)
        }
    }

}
