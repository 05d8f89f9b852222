/*
 * Checks parseChordLine, where each chord's position counts the lyric characters before it once
 * the brackets are removed, so Am, G and F land at 2, 3 and 7. It also checks that surrounding
 * spaces are trimmed and that an unknown chord name is dropped from both the lyric and the chords.
 */
package app.game.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chord-lyric parser of the funny tab: chords in brackets, placed by lyric character. */
@RunWith(RobolectricTestRunner::class)
class FunnyViewModelTest {
    private val viewModel = FunnyViewModel()

    @Test
    fun chordsLandOnTheLyricCharacterAfterThem() {
        val line = viewModel.parseChordLine("你说[Am]：[G]他们必须[F]被处死")
        assertEquals("你说：他们必须被处死", line.lyric)
        assertEquals(listOf(Chord("Am", 2), Chord("G", 3), Chord("F", 7)), line.chords)
    }

    @Test
    fun unknownChordNamesAreDroppedButStayOutOfTheLyric() {
        val line = viewModel.parseChordLine("  那就[X7]忘了吧  ")
        assertEquals("那就忘了吧", line.lyric)
        assertEquals(emptyList<Chord>(), line.chords)
    }
}
