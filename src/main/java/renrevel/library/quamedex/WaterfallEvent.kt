/*
 * Mirrors a native struct of twelve Int fields, so that JNA can copy event data between Kotlin and
 * native memory.
 */
package renrevel.library.quamedex

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("type","time","duration","measure","note","track","p","h","step","octave","alter","alter_valid")
class WaterfallEvent : Structure, Structure.ByReference {

    @JvmField var type : Int = 0
    @JvmField var time: Int = 0
    @JvmField var duration: Int = 0
    @JvmField var measure: Int = 0
    @JvmField var note: Int = 0
    @JvmField var track: Int = 0
    @JvmField var p: Int = 0
    @JvmField var h: Int = 0
    @JvmField var step: Int = 0
    @JvmField var octave: Int = 0
    @JvmField var alter: Int = 0
    @JvmField var alter_valid: Int = 0

    constructor() : super()
    /**
     * Uses the existing native memory at the pointer rather than allocating new memory.
     */
    constructor(p: Pointer) : super(p)
}
