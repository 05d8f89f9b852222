/*
 * The kinds the score JSON names by string, as enums: articulations, pairs (slurs, ties, tuplets
 * ...), accidentals, line styles, stem placement, time-signature symbols, barlines and staff
 * groups, each with the lookup its model class calls.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
enum class ArtType {
    staccato, staccatissimo, spiccato, accent, accent_staccato, tenuto, unstress, fermata, breath_mark,
    up_bow, down_bow, trill_mark, turn, inverted_turn, delayed_inverted_turn, mordent, inverted_mordent,
    arpeggiate, wavy_line, fingering, scoop, plop, doit, falloff, slideup, slidedown, textArt, parenRightTall,
    H, K, T, V, h,
    boxian, chaZhiJiQiao, chanyin, dayin, dayinding, dianzhiHuayin, dieyin, duoyin, houBoYin, houwanyin,
    huashe, huiHuayinDown, huiHuayinUp, luoboQidong, luoboStar1, luoboStar12, luoboStar2, luoboStarFlat,
    luoboStarSharp, luoboStarSharpFlat, pingChan, qiangChan, qianwanyin, rouyin, ruoChan, sanduwanyin,
    xuZhiChanYin, unknown;

    companion object {
        /** The constant of that name ("strong-accent" style dashes read as underscores); unknown otherwise. */
        @JvmStatic
        fun fromValue(value: String?): ArtType {
            if (value == null) return unknown
            val key = value.replace('-', '_')
            return entries.firstOrNull { it.name == key } ?: entries.firstOrNull { it.name.equals(key, true) } ?: unknown
        }
    }
}

@Serializable
enum class PairType {
    slur, tied, tuplet, tremolo, wavyLine, line, shift, wedge, bracket, slide, glissando, unknown;

    companion object {
        /** "tie" and "tied" are ties, "wavy-line" a wavy line, "octave-shift" a shift; others by name. */
        @JvmStatic
        fun fromName(name: String?): PairType = when (name) {
            null -> unknown
            "tie", "tied" -> tied
            "wavy-line", "wavy_line" -> wavyLine
            "octave-shift" -> shift
            else -> entries.firstOrNull { it.name.equals(name, true) } ?: unknown
        }
    }
}

@Serializable
enum class AccType {
    Flat, DoubleFlat, TripleFlat, Sharp, DoubleSharp, TripleSharp, Natural;

    companion object {
        /** MusicXML accidental names ("flat", "flat-flat", "double-sharp" ...); null for none. */
        @JvmStatic
        fun fromAcc(acc: String?): AccType? = when (acc?.lowercase()) {
            "flat" -> Flat
            "flat-flat", "double-flat", "doubleflat" -> DoubleFlat
            "triple-flat", "tripleflat" -> TripleFlat
            "sharp" -> Sharp
            "sharp-sharp", "double-sharp", "doublesharp" -> DoubleSharp
            "triple-sharp", "triplesharp" -> TripleSharp
            "natural" -> Natural
            else -> null
        }
    }
}

@Serializable
enum class LineType {
    solid, dashed, dotted, wavy;

    companion object {
        @JvmStatic
        fun fromName(name: String?): LineType = entries.firstOrNull { it.name == name } ?: solid

        @JvmStatic
        fun fromValue(value: String?): LineType = fromName(value)
    }
}

@Serializable
enum class Placement {
    up, down;

    companion object {
        /** The stem's "type" ("up"/"down") when given, else the up flag. */
        @JvmStatic
        fun resolve(type: String?, up: Boolean): Placement = when (type) {
            "up" -> Placement.up
            "down" -> Placement.down
            else -> if (up) Placement.up else Placement.down
        }
    }
}

typealias StemType = Placement

@Serializable
enum class TimeSymbol {
    normal, common, cut, single_number, none;

    companion object {
        @JvmStatic
        fun fromSym(sym: String?): TimeSymbol = fromSymbol(sym) ?: normal

        @JvmStatic
        fun fromSymbol(sym: String?): TimeSymbol? = entries.firstOrNull { it.name == sym?.replace('-', '_') }
    }
}

@Serializable
enum class BarlineType { Regular, LightHeavy, HeavyLight, LightLight, Dashed, None }

@Serializable
enum class GroupType { none, bracket, brace, square }
