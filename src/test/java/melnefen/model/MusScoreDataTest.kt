/*
 * Decodes a small score from a test JSON resource and checks the model it yields: note ids built
 * from position, a measure's right barline, its clef, a note's accidental and another's stem. It
 * also checks the string lookups of ClefType.
 */
package melnefen.model

import app.score.ClefType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusScoreDataTest {
    /**
     * Read afresh from the classpath on each call; a missing resource fails on the !!.
     */
    private fun smallScore(): MusScoreData =
        MusScoreData.decodeFromJson(javaClass.getResource("/score/small_score.json")!!.readText())

    @Test
    fun decodesScoreAndNamesEveryNoteByPosition() {
        val score = smallScore()
        val measure = score.parts[0].measures[0]
        // The last index of each id counts the notes of measure 0 of part 0, from 0 to 4.
        assertEquals(listOf("id_0_0_0", "id_0_0_1", "id_0_0_2", "id_0_0_3", "id_0_0_4"), measure.notes.map { it.id })
        assertEquals(BarlineType.LightHeavy, measure.rbar!!.barType)
        assertEquals(ClefType.Treble, measure.musClefs!![0].clefType)
        assertEquals(AccType.Sharp, measure.notes[1].elems!![0].acc!!.accType)
        assertEquals(Placement.down, measure.notes[2].stem!!.stemType)
    }

    @Test
    fun clefStringsNameTheirClefs() {
        assertEquals(ClefType.Bass, ClefType.fromValue("F"))
        assertEquals(ClefType.Treble8vb, ClefType.fromValue("G8vb"))
        assertEquals(ClefType.UpAlto, ClefType.fromString("C4"))
        assertEquals(ClefType.TAB, ClefType.fromString("TAB"))
    }
}
