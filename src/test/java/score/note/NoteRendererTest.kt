package score.note

import app.score.Glyphs
import app.score.ScoreProp
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.TextElement
import draw.graphics.TextElement2
import melnefen.model.MeasureNote
import melnefen.model.MusScoreData
import melnefen.model.NoteElem
import melnefen.model.TimeSymbol
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import score.draw.BeatShapes
import score.draw.MetronomeDrawer

@RunWith(RobolectricTestRunner::class)
class NoteRendererTest {
    private fun row(): ScoreElement {
        val score = MusScoreData.decodeFromJson(javaClass.getResource("/score/small_score.json")!!.readText())
        return ScoreElement(ScoreProp(score, 10.0), 600.0, 100.0).also { it.spacing = doubleArrayOf(0.0, 80.0) }
    }

    @Test
    fun staffLinesCountInHalfSpacesFromTheMiddleLine() {
        val row = row()
        assertEquals(0.0, getStaffPosition(row, 4, 1, 10.0), 1e-9)    // top line
        assertEquals(40.0, getStaffPosition(row, -4, 1, 10.0), 1e-9)  // bottom line
        assertEquals(50.0, getStaffPosition(row, -6, 1, 10.0), 1e-9)  // middle C under a treble staff
        assertEquals(100.0, getStaffPosition(row, 0, 2, 10.0), 1e-9)  // middle line of the second staff
    }

    @Test
    fun aDoubleDottedNoteShowsTwoDots() {
        val group = ShapeGroup(0.0, 0.0, "measure")
        val note = MeasureNote(dots = 2, elems = listOf(NoteElem(line = 1, dotx = 15.0)))
        drawNote(row(), group, listOf(note), note, 10.0, null, 0, false, 600.0)
        val dots = (group.children.single() as ShapeGroup).children.filterIsInstance<TextElement>()
        assertEquals(listOf(15.0, 20.0), dots.map { it.posX })
    }

    @Test
    fun timeSignaturesStackTwoNumbersOrShowTheSymbol() {
        val shapes = BeatShapes.timeSignatureShapes(3, 8, 0.0, 0.0, 10.0)
        assertEquals(listOf("3", "8"), shapes.map { (it as TextElement2).text })
        val common = BeatShapes.timeSignatureShapes(4, 4, 0.0, 0.0, 10.0, TimeSymbol.common)
        assertEquals(listOf("C"), common.map { (it as TextElement2).text })
    }

    @Test
    fun aTempoMarksQuarterBeatNoteIsDrawn() {
        val group = ShapeGroup(0.0, 0.0, "metronome")
        MetronomeDrawer.drawNoteFlags(row(), group, 1, null, 0.0, 0.0, 10.0)
        assertEquals(listOf(Glyphs.Note1.ch), group.children.map { (it as TextElement2).text })
    }
}
