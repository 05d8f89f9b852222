/*
 * Holds the styling of one text element (color, weight, italic, alignment, vertical scale, glyph
 * flag, rotation and font name) as an immutable value that drawText reads through its getters.
 * Equality and hash cover all eight fields, so two attributes built from the same arguments can
 * stand in for each other as map keys.
 */
package common.log

import android.graphics.Color
import draw.graphics.TextElement2

class TextAttribute(
    val color: Int = Color.BLACK,
    bold: Boolean = false,
    private val italic: Boolean = false,
    private val textAlign: TextElement2.Alignment = TextElement2.Alignment.Left,
    private val scaleY: Float = 0f,
    private val glyph: Boolean = false,
    private val rotate: Double? = null,
    private val fontName: String? = null
) {
    val isBold: Boolean = bold

    val getColor: Int
        get() = color

    val getFontName: String?
        get() = fontName

    val isItalic: Boolean
        get() = italic

    val getRotate: Double?
        get() = rotate

    fun getScaleY(): Float {
        return scaleY
    }

    fun getTextAlign(): TextElement2.Alignment {
        return textAlign
    }

    fun isGlyph(): Boolean {
        return glyph
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` !is TextAttribute) {
            return false
        }
        val that = `object`
        if (this.color != that.color) {
            return false
        }
        if (this.isBold != that.isBold) {
            return false
        }
        if (this.italic != that.italic) {
            return false
        }
        if (this.textAlign != that.textAlign) {
            return false
        }
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches how Float.hashCode treats those values below.
        if (java.lang.Float.compare(
                this.scaleY,
                that.scaleY
            ) != 0
        ) {
            return false
        }
        if (this.glyph != that.glyph) {
            return false
        }
        if (this.rotate != that.rotate) {
            return false
        }
        if (this.fontName != that.fontName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines fields with the usual 31 multiplier in the same order as equals; a null rotate
        // or fontName contributes 0.
        var result = this.color.hashCode()
        result = result * 31 + this.isBold.hashCode()
        result = result * 31 + this.italic.hashCode()
        result = result * 31 + this.textAlign.hashCode()
        result = result * 31 + this.scaleY.hashCode()
        result = result * 31 + this.glyph.hashCode()
        result = result * 31 + (this.rotate?.hashCode() ?: 0)
        result = result * 31 + (this.fontName?.hashCode()?: 0)
        return result
    }

    override fun toString(): String {
        // Every field is printed, so attributes that are equal also print the same.
        return ("TextAttribute(color=" + this.color + ", bold=" + this.isBold + ", italic=" + this.italic + ", textAlign=" + this.textAlign + ", scaleY=" + this.scaleY + ", isGlyph=" + this.glyph + ", rotate=" + this.rotate + ", fontName=" + this.fontName + ")")
    }
}
