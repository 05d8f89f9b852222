/*
 * The clefs a staff can carry, read from the score JSON's clef strings: G, F and C clefs on their
 * lines ("G", "G1", "F", "F3", "C", "C4" ...), with octave marks ("G8vb", "F15ma"), percussion,
 * TAB and none.
 */
package app.score

import kotlinx.serialization.Serializable

@Serializable
enum class ClefType {
    Treble, Treble1, Treble8va, Treble8vb, Treble15va, Treble15vb,
    Bass, Bass1, Bass2, Bass3, Bass8va, Bass8vb, Bass15va, Bass15vb,
    Alto, UpAlto, UpUpAlto, DownAlto, DownDownAlto,
    Percussion, TAB, None;

    companion object {
        /** A clef string of the line map ("1": "G"); unknown strings are treble. */
        @JvmStatic
        fun fromString(s: String?): ClefType = fromValue(s)

        /** A measure's clef string; unknown strings are treble. */
        @JvmStatic
        fun fromValue(s: String?): ClefType {
            val v = s?.trim() ?: return Treble
            entries.firstOrNull { it.name.equals(v, true) }?.let { return it }
            return when (v.uppercase().replace("+", "").replace("-", "")) {
                "G", "G2" -> Treble
                "G1" -> Treble1
                "G8VA", "G28VA", "G8" -> Treble8va
                "G8VB", "G28VB" -> Treble8vb
                "G15MA", "G15VA" -> Treble15va
                "G15MB", "G15VB" -> Treble15vb
                "F", "F4" -> Bass
                "F1" -> Bass1
                "F2" -> Bass2
                "F3" -> Bass3
                "F8VA", "F48VA" -> Bass8va
                "F8VB", "F48VB" -> Bass8vb
                "F15MA", "F15VA" -> Bass15va
                "F15MB", "F15VB" -> Bass15vb
                "C", "C3" -> Alto
                "C4" -> UpAlto
                "C5" -> UpUpAlto
                "C2" -> DownAlto
                "C1" -> DownDownAlto
                "PERCUSSION", "P" -> Percussion
                "TAB" -> TAB
                "NONE", "" -> None
                else -> Treble
            }
        }
    }
}
