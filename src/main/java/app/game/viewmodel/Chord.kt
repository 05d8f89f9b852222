/*
 * Maps the six chord names C, Dm, Em, F, G and Am to note lists, colors and drawable resource ids.
 * Every lookup lives in the companion and branches on the same six strings, so adding a chord
 * means extending each when along with chordMap and chordTypes. Unknown names fall back to id 0,
 * the Am color, or the C notes.
 */
package app.game.viewmodel

import android.graphics.Color
import app.util.Logger
import com.fennonex.game.R

/**
 * Data class equality uses both properties, so two chords of the same type with different index
 * are not equal.
 */
data class Chord(val type: String, val index: Int) {
    companion object ChordHelper {
        /**
         * Every chordMap entry is this list shifted by a constant, so changing it moves all
         * chords.
         */
        private val rootNotes = listOf(60, 64, 67)

        /**
         * Built once when the companion loads; for example F adds 5 to each note, giving 65, 69,
         * 72.
         */
        private val chordMap = hashMapOf<String, List<Int>>(
            "C" to rootNotes,
            "Dm" to rootNotes.map { it + 2 },
            "Em" to rootNotes.map { it + 4 },
            "F" to rootNotes.map { it + 5 },
            "G" to rootNotes.map { it + 7 },
            "Am" to rootNotes.map { it + 9 },
        )

        /**
         * Kept apart from chordMap's keys, so a new chord must be added here too for getAllTypes
         * to report it.
         */
        private val chordTypes = setOf("C", "Dm", "Em", "F", "G", "Am")

        fun getBreathChordDrawable(type: String): Int {
            // Unknown names yield 0, which Android never assigns as a resource id.
            val res = when (type) {
                "C" -> R.drawable.game_ic_chord_breath_c
                "Dm" -> R.drawable.game_ic_chord_breath_d
                "Em" -> R.drawable.game_ic_chord_breath_e
                "F" -> R.drawable.game_ic_chord_breath_f
                "G" -> R.drawable.game_ic_chord_breath_g
                "Am" -> R.drawable.game_ic_chord_breath_a
                else -> 0
            }

            // Logs the resolved id on every call, including the 0 fallback.
            Logger.debug("getBreathChordDrawable $res")
            return res
        }

        fun getBreathChordColor(type: String): Int {
            // Colors are parsed on each call; unknown names get the same blue as Am.
            return when (type) {
                "C" -> Color.parseColor("#D04949")
                "Dm" -> Color.parseColor("#FF7C49")
                "Em" -> Color.parseColor("#FFB849")
                "F" -> Color.parseColor("#65C44B")
                "G" -> Color.parseColor("#3EEADD")
                "Am" -> Color.parseColor("#4075EE")
                else -> Color.parseColor("#4075EE")
            }

        }

        fun getKeyDrawable(type: String, highlight: Boolean): Int {
            // highlight picks the on or off variant; an unknown name returns 0 whatever highlight
            // is.
            return when (type) {
                "C" -> {
                    if (highlight) R.drawable.game_ic_chord_key_c_on else R.drawable.game_ic_chord_key_c_off
                }
                "Dm" -> {
                    if (highlight) R.drawable.game_ic_chord_key_d_on else R.drawable.game_ic_chord_key_d_off
                }
                "Em" -> {
                    if (highlight) R.drawable.game_ic_chord_key_e_on else R.drawable.game_ic_chord_key_e_off
                }
                "F" -> {
                    if (highlight) R.drawable.game_ic_chord_key_f_on else R.drawable.game_ic_chord_key_f_off
                }
                "G" -> {
                    if (highlight) R.drawable.game_ic_chord_key_g_on else R.drawable.game_ic_chord_key_g_off
                }
                "Am" -> {
                    if (highlight) R.drawable.game_ic_chord_key_a_on else R.drawable.game_ic_chord_key_a_off
                }
                else -> 0
            }
        }

        fun getFunnySongDrawable(type: String): Int {
            // Same six names as the other lookups; anything else gives 0.
            return when (type) {
                "C" -> R.drawable.game_ic_funny_song_light_c
                "Dm" -> R.drawable.game_ic_funny_song_light_d
                "Em" -> R.drawable.game_ic_funny_song_light_e
                "F" -> R.drawable.game_ic_funny_song_light_f
                "G" -> R.drawable.game_ic_funny_song_light_g
                "Am" -> R.drawable.game_ic_funny_song_light_a
                else -> 0
            }
        }

        fun getShadowDrawable(type: String): Int {
            // Unknown names give 0, as in the other drawable lookups.
            return when (type) {
                "C" -> R.drawable.game_ic_chord_shadow_c
                "Dm" -> R.drawable.game_ic_chord_shadow_d
                "Em" -> R.drawable.game_ic_chord_shadow_e
                "F" -> R.drawable.game_ic_chord_shadow_f
                "G" -> R.drawable.game_ic_chord_shadow_g
                "Am" -> R.drawable.game_ic_chord_shadow_a
                else -> 0
            }
        }

        fun getKeyboardHintDrawable(type: String): Int {
            // Unknown names give 0 here as well.
            return when (type) {
                "C" -> R.drawable.game_ic_keyboard_chord_hint_c
                "Dm" -> R.drawable.game_ic_keyboard_chord_hint_d
                "Em" -> R.drawable.game_ic_keyboard_chord_hint_e
                "F" -> R.drawable.game_ic_keyboard_chord_hint_f
                "G" -> R.drawable.game_ic_keyboard_chord_hint_g
                "Am" -> R.drawable.game_ic_keyboard_chord_hint_a
                else -> 0
            }
        }

        fun getChordNotes(type: String): List<Int> {
            // Unknown names get the C notes rather than null, so callers always receive three
            // notes.
            return chordMap[type] ?: rootNotes
        }

        fun getAllTypes(): Set<String> {
            // Returns the shared set itself; setOf gives a read-only view.
            return chordTypes
        }
    }
}
