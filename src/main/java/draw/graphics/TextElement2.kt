/*
 * A piece of text at (x, y) in score units: size, colour, weight, slant, alignment, vertical
 * stretch, rotation and font name. Text written in music-font glyphs is drawn with the glyph
 * paint. Unless `scaled` is false, the size follows the group's child scale as other shapes do.
 */
package draw.graphics

import common.log.Canvas2
import common.log.TextAttribute
import common.log.measureText

class TextElement2(
    @set:JvmName("assignText") var text: String,
    var x: Double,
    @set:JvmName("assignY") var y: Double,
    fontSize: Double = 10.0,
    color: Int? = null
) : Element(color) {
    enum class Alignment {
        Left, Right, Center;

        companion object {
            /** "right"/"end" and "center"/"middle" name those; anything else is Left. */
            @JvmStatic
            fun fromName(name: String?): Alignment = when (name?.lowercase()) {
                "right", "end" -> Right
                "center", "middle" -> Center
                else -> Left
            }
        }
    }

    var fontSize: Double = fontSize

    @set:JvmName("assignSize")
    var size: Double
        get() = fontSize
        set(value) {
            fontSize = value
        }

    @set:JvmName("assignBold")
    var bold = false
    var italic = false
    var alignment: Alignment? = null
    var scaleY = 1f
    var scale: Float? = null
    var scaled = true
    var font: String? = null
    var fontFamily: String?
        get() = font
        set(value) {
            font = value
        }

    @set:JvmName("assignRotation")
    var rotation: Double? = null
    var glyph = isGlyphText(text)
    private var fixedWidth: Double? = null

    /** The drawn width in score units: as measured from the text unless set. */
    @set:JvmName("assignWidth")
    var width: Double
        get() = fixedWidth ?: measureText(text, fontSize)
        set(value) {
            fixedWidth = value
        }

    fun setText(value: String) {
        text = value
        glyph = isGlyphText(value)
    }

    fun setY(value: Double) {
        y = value
    }

    fun setSize(value: Double) {
        fontSize = value
    }

    fun setBold(value: Boolean) {
        bold = value
    }

    fun setRotation(value: Double) {
        rotation = value
    }

    fun setWidth(value: Double) {
        fixedWidth = value
    }

    override fun draw(canvas: Canvas2, prop: DrawParam) {
        var px = if (scaled) prop.toDeviceSize(fontSize) else (fontSize * prop.zoom).toFloat()
        if (glyph && text.codePoints().anyMatch { it >= 0x1D100 }) px *= GLYPH_SCALE
        canvas.drawText(
            text, prop.toDeviceX(x), prop.toDeviceY(y), px,
            TextAttribute(
                color ?: prop.baseColor ?: defaultColor(), bold, italic,
                alignment ?: Alignment.Left, scaleY, glyph, rotation, font
            )
        )
    }

    companion object {
        /** The music font's Musical Symbols are drawn this much larger than text of the same size. */
        const val GLYPH_SCALE = 3.0f

        /** Text from the music glyph table (Private Use Area or Musical Symbols) is glyph text. */
        @JvmStatic
        fun isGlyphText(s: String): Boolean = s.codePoints().anyMatch {
            it in 0xE000..0xF8FF || it in 0x1D100..0x1D1FF || it in 0x2669..0x266F
        }
    }
}
