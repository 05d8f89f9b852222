/*
 * Colour packing under the names the renderer calls: Colors.packArgb/opaqueRgb, Argb.argb/rgb and
 * ArgbColor.ops / ArgbColor.argb, all ArgbColor's channel arithmetic.
 */
package app.color

object Colors {
    @JvmStatic
    fun packArgb(alpha: Int, red: Int, green: Int, blue: Int): Int = ArgbColor.pack(alpha, red, green, blue)

    @JvmStatic
    fun opaqueRgb(red: Int, green: Int, blue: Int): Int = ArgbColor.opaqueRgb(red, green, blue)
}

object Argb {
    @JvmStatic
    fun argb(alpha: Int, red: Int, green: Int, blue: Int): Int = ArgbColor.pack(alpha, red, green, blue)

    @JvmStatic
    fun rgb(red: Int, green: Int, blue: Int): Int = ArgbColor.opaqueRgb(red, green, blue)
}
