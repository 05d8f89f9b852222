/*
 * Serializable time record whose symType is computed once from sym during construction.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class MusTime constructor(
    var beatu: Int = 4,
    val beats: Int = 4,
    val sym: String? = null,
    val text: String? = null,
    val times: List<MusTimeItem>? = null,
) {
    // Derived from sym; not part of equals/hashCode/toString/copy
    val symType: TimeSymbol = TimeSymbol.fromSym(sym)

    init {
        // A zero beatu, passed or decoded, is replaced by 4.
        if (beatu == 0) {
            beatu = 4
        }
    }
}
