/*
 * Pairs a list of MIDI notes with a duration.
 */
package renrevel.library.quamedex

data class MidiData(val notes: List<MidiNote>,
               val duration: Int)
