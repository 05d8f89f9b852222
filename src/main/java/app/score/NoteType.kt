/*
 * The note values drawn over elements (addNoteShapes): whole, half and quarter, as music glyphs.
 */
package app.score

enum class NoteType(private val glyph: String) {
    Note_1("\uD834\uDD5D"), Note_2("\uD834\uDD5E"), Note_4("\uD834\uDD5F");

    fun text(): String = glyph
}
