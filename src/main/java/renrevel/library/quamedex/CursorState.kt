/*
 * Holds the sheet player's mutable cursor state: visibility, measure and note indices, position
 * and size, timing values, mode and pause flag. Index fields use -1 as "unset", and reset()
 * returns the index and timing fields to their constructor defaults.
 */
package renrevel.library.quamedex

data class CursorState(
    var visible: Boolean,
    var measureIndex: Int = -1,
    var noteIndex: Int = -1,
    var percent: Double = 0.0,
    var x: Double,
    var y: Double,
    var width: Double,
    var height: Double,
    var progress: Double = 0.0,
    var distance: Double = 0.0,
    var changeXNoteIndex: Int = -1,
    var measureEndX: Double = 0.0,
    var milliseconds: Double = 0.0,
    var endMillSeconds: Double = 0.0,
    var changeYmeasureIndex: Int = 0,
    var to_measure: Int = -1,
    var to_index: Int = -1,
    var offset: Int = 0,

    var duration: Int = 0,
    var max_measure: Int = 0,
    var next_start_measure : Int  = 0,

    var time_to_measure_end: Int = 0,

    var cursorMode: CursorMode = CursorMode.Default,
    var paused: Boolean = false,

    var p1:Double = 0.0,
    var p2:Double = 0.0,
    var currentTick:Int = 0,
) {
    /**
     * Clears only the position-in-score fields; visibility, coordinates, size, mode, paused and
     * the other fields keep their values.
     */
    fun reset() {
        measureIndex = -1
        changeXNoteIndex = -1
        noteIndex = -1
        progress = 0.0
        distance = 0.0
        milliseconds = 0.0
        changeYmeasureIndex = 0
        endMillSeconds = 0.0
    }
}
