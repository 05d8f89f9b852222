/*
 * Serializable time-signature entry whose symbol string is mapped to a TimeSymbol at construction.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class MusTimeItem(
        var beatu: Int = 4,
        val beats: Int = 4,
        val sym: String? = null
) {
    /**
     * Derived once from sym; later changes to symType leave sym unchanged.
     */
    var symType: TimeSymbol? = TimeSymbol.fromSymbol(sym)

    init {
        // A beat unit of 0 is invalid; fall back to the default of 4.
        if (beatu == 0) {
            beatu = 4
        }
    }
}
