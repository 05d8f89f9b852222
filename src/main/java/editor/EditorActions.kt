/*
 * The score editing calls of the score view, each the Editor operation of the same meaning:
 * practice overlays from JSON (phrases, messy ranges, stuck chords, note results) and the A-B
 * loop (style, ends, clearing). The overlay loads return whether they were applied.
 */
package editor

import app.score.Editor
import app.score.ScoreNoteResultItem
import app.score.clearLoops as editorClearLoops
import app.score.drawOverlays
import app.score.loadMeasureNotes
import app.score.loadMessies
import app.score.loadPhrases
import app.score.setLoopStyle as editorSetLoopStyle
import app.score.updateLoopEnd as editorUpdateLoopEnd
import app.score.updateLoopStart as editorUpdateLoopStart
import com.galnero.melnefen.view.ScoreViewBase.BarlineStyle
import kotlinx.serialization.json.Json

fun setPhrases(score: Editor, json: String): Boolean = score.loadPhrases(json)

fun setMessies(score: Editor, json: String): Boolean = score.loadMessies(json)

fun addStuckedChords(score: Editor, json: String): Boolean = score.loadMeasureNotes(json)

/** The practice results (a JSON list of ranges); an empty string clears them. */
fun setNoteResults(score: Editor, json: String): Boolean {
    score.noteResults = if (json.isEmpty()) null
    else Json { ignoreUnknownKeys = true }.decodeFromString<List<ScoreNoteResultItem>>(json)
    score.drawOverlays()
    return true
}

fun clearLoops(score: Editor) = score.editorClearLoops()

/** The loop's look: its style, body colour, border colour and body margin. */
fun setLoopStyle(score: Editor, style: BarlineStyle, bgColor: Int, loopColor: Int, offset: Double?) =
    score.editorSetLoopStyle(style, bgColor, loopColor, offset)

fun updateLoopStart(score: Editor, barIndex: Int, beat: Int, offset: Double?): Boolean =
    score.editorUpdateLoopStart(barIndex, beat, offset)

fun updateLoopEnd(score: Editor, barIndex: Int, beat: Int, offset: Double?): Boolean =
    score.editorUpdateLoopEnd(barIndex, beat, offset)
