/*
 * Packs four 8-bit channels into one Int, alpha in the top byte, and unpacks them by shifting and
 * masking.
 */
package app.color

class ArgbColor {
    companion object ArgbOps {
        /** These operations, also reached as ArgbColor.ops. */
        val ops: ArgbOps get() = this

        /** An ARGB colour from its four channels. */
        fun argb(alpha: Int, red: Int, green: Int, blue: Int): Int = pack(alpha, red, green, blue)

        fun packFloats(alpha: Float, red: Float, green: Float, blue: Float): Int {
            // Floats in 0..1 are scaled and rounded half up, so 0.5f gives 128.
            return pack((alpha * 255.0f + 0.5f).toInt(), (red * 255.0f + 0.5f).toInt(), (green * 255.0f + 0.5f).toInt(), (blue * 255.0f + 0.5f).toInt())
        }

        fun pack(alpha: Int, red: Int, green: Int, blue: Int): Int {
            // Channels are added, so a value outside 0..255 spills into the neighbouring channel.
            return (alpha shl 24) + (red shl 16) + (green shl 8) + blue
        }

        // -16777216 is 0xFF000000, i.e. a fully opaque alpha channel
        fun opaqueRgb(red: Int, green: Int, blue: Int): Int {
            return (red shl 16) + (green shl 8) + blue + -16777216
        }

        fun alpha(argb: Int): Int {
            // ushr fills with zeros, so opaque colors, which are negative Ints, still give 255.
            return (argb ushr 24) and 255
        }

        fun red(argb: Int): Int {
            return (argb ushr 16) and 255
        }

        fun green(argb: Int): Int {
            return (argb ushr 8) and 255
        }

        fun blue(argb: Int): Int {
            return argb and 255
        }
    }
}
