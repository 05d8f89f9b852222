/*
 * Bundles one mm's columns and Int-keyed notes with mutable tick data.
 */
package app.score

import melnefen.model.MeasureNote

data class TotalTickItem(
    val mm: Int,
    val cols: List<Column>,
    val sortedNotes: Map<Int, List<MeasureNote>>,
) {
    /**
     * Body properties are excluded from equals and copy; these start null or zero.
     */
    var items: List<Tick>? = null
    var tickHeight: Double = 0.0
    var tickWidth: Double = 0.0
}
