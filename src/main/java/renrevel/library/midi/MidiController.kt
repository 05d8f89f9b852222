/*
 * Holds one shared MidiController behind a companion factory: create builds a Midi only when none
 * is stored and then keeps it, and getInstance returns the stored one, or null before any create.
 */
package renrevel.library.midi

import android.content.Context

interface MidiController {
    fun resetLights(c: Boolean = false)
    fun close()

    companion object MidiControllerFactory {

        private var instance: MidiController? = null

        fun getInstance(): MidiController? {
            return instance
        }

        // A later create returns the first instance unchanged and ignores its new arguments.
        fun create(context: Context, c: Boolean): MidiController {
            // Reuse the existing instance or create the implementation class
            val instance = MidiControllerFactory.instance ?: Midi(context, c)
            MidiControllerFactory.instance = instance
            return instance
        }

    }
}
