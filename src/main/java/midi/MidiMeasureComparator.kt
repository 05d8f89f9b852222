/*
 * Orders measures by tick; a null measure or tick sorts first.
 */
package midi

class MidiMeasureComparator:Comparator<MidiMeasureInfo> {
    override fun compare(o: MidiMeasureInfo?, o1: MidiMeasureInfo?): Int {
        return compareValues(o?.tick, o1?.tick)
    }
}
