/*
 * Plain state holder: two byte lists, last status and data values starting at -1, and the
 * onMessage callback.
 */
package renrevel.library.midiconnector

class MidiMessageBuffer(val onMessage: (MutableList<Byte>) -> Unit) {
    val buffer = ArrayList<Byte>(2)
    val queue = ArrayList<Byte>()
    var lastStatus = -1
    var lastData = -1
}
