/*
 * The music glyphs the renderer draws as text, each mapped to a code point of the music font
 * (assets/font/music_font.ttf: Unicode Musical Symbols and the ♭♮♯ signs). The string is read as
 * code, ch, text, text(), symbol or symbol().
 */
package app.score

import melnefen.model.AccType
import melnefen.model.ArtType

enum class Glyphs(val code: String) {
    ACCFlat("\u266D"), ACCNatural("\u266E"), ACCSharp("\u266F"),
    ACCDoubleSharp("\uD834\uDD2A"), ACCDoubleFlat("\uD834\uDD2B"),
    ART_staccato("\u00B7"), ART_staccatissimo("\u02C8"), ART_tenuto("\u2013"), ART_accent(">"),
    ART_unstress("\u02D8"), ART_WaveHor("~"), ART_WAVE_Ver("\u2240"),
    ART_BOWUP("\uD834\uDDAB"), ART_BOWUP_BELOW("\uD834\uDDAB"), ART_BOWDOWN("\uD834\uDDAA"),
    ART_FERMATAUp("\uD834\uDD10"), ART_FERMATADown("\uD834\uDD11"),
    ART_PEDALUp("\uD834\uDDAF"), ART_PEDALDown("\uD834\uDDAE"),
    Brace("\uD834\uDD14"), BracketUp("\uD834\uDD15"), BracketDown("\uD834\uDD15"),
    ClefTreble("\uD834\uDD1E"), ClefTreble8va("\uD834\uDD1F"), ClefTreble8vb("\uD834\uDD20"),
    ClefBass("\uD834\uDD22"), ClefBass8va("\uD834\uDD23"), ClefBass8vb("\uD834\uDD24"),
    ClefMiddle("\uD834\uDD21"), ClefPercussion("\uD834\uDD25"), ClefTab("TAB"),
    Note_x("\uD834\uDD43"), NoteheadBlack("\uD834\uDD58"), NoteheadHalf("\uD834\uDD57"),
    NoteheadWhole("\uD834\uDD5D"), NoteheadDouble("\uD834\uDD5C"),
    Note0("\uD834\uDD5E"), Note1("\uD834\uDD5F"), Note2Up("\uD834\uDD60"), Note3Up("\uD834\uDD61"),
    Note4Up("\uD834\uDD62"), Note5Up("\uD834\uDD63"), Note6Up("\uD834\uDD64"),
    Rest0("\uD834\uDD3B"), Rest1("\uD834\uDD3C"), Rest2("\uD834\uDD3D"), Rest3("\uD834\uDD3E"),
    Rest4("\uD834\uDD3F"), Rest5("\uD834\uDD40"), Rest6("\uD834\uDD41"), RestBreve("\uD834\uDD3A"),
    OCTAVE_8va("\uD834\uDD36"), OCTAVE_8vb("\uD834\uDD37"), OCTAVE_15ma("\uD834\uDD38"),
    p("\uD834\uDD8F"), pp("\uD834\uDD8F\uD834\uDD8F"), ppp("\uD834\uDD8F\uD834\uDD8F\uD834\uDD8F"),
    pppp("\uD834\uDD8F\uD834\uDD8F\uD834\uDD8F\uD834\uDD8F"),
    mp("\uD834\uDD90\uD834\uDD8F"), mf("\uD834\uDD90\uD834\uDD91"),
    f("\uD834\uDD91"), ff("\uD834\uDD91\uD834\uDD91"), fff("\uD834\uDD91\uD834\uDD91\uD834\uDD91"),
    ffff("\uD834\uDD91\uD834\uDD91\uD834\uDD91\uD834\uDD91"),
    fz("\uD834\uDD91\uD834\uDD8E"), sf("\uD834\uDD8D\uD834\uDD91"), sfz("\uD834\uDD8D\uD834\uDD91\uD834\uDD8E");

    val ch: String get() = code
    val text: String get() = code
    val symbol: String get() = code

    fun text(): String = code

    fun symbol(): String = code

    companion object {
        /** The sign of an accidental; double and triple forms use the double sign. */
        @JvmStatic
        fun textOf(acc: AccType?): String? = when (acc) {
            AccType.Flat -> ACCFlat.code
            AccType.Sharp -> ACCSharp.code
            AccType.Natural -> ACCNatural.code
            AccType.DoubleFlat, AccType.TripleFlat -> ACCDoubleFlat.code
            AccType.DoubleSharp, AccType.TripleSharp -> ACCDoubleSharp.code
            null -> null
        }

        /** The glyph of an articulation, or null when it has none. */
        @JvmStatic
        fun glyphOf(type: ArtType): Glyphs? = when (type) {
            ArtType.staccato, ArtType.spiccato -> ART_staccato
            ArtType.staccatissimo -> ART_staccatissimo
            ArtType.tenuto -> ART_tenuto
            ArtType.accent, ArtType.accent_staccato -> ART_accent
            ArtType.unstress -> ART_unstress
            ArtType.fermata -> ART_FERMATAUp
            ArtType.up_bow -> ART_BOWUP
            ArtType.down_bow -> ART_BOWDOWN
            else -> null
        }

        /** The clef sign of a clef, or null for the C and bass variants the caller picks itself. */
        @JvmStatic
        fun clefGlyph(clef: ClefType): String? = when (clef) {
            ClefType.Treble, ClefType.Treble1, ClefType.Treble15va, ClefType.Treble15vb -> ClefTreble.code
            ClefType.Treble8va -> ClefTreble8va.code
            ClefType.Treble8vb -> ClefTreble8vb.code
            ClefType.Bass8va -> ClefBass8va.code
            ClefType.Bass8vb -> ClefBass8vb.code
            ClefType.Percussion -> ClefPercussion.code
            ClefType.TAB -> ClefTab.code
            ClefType.None -> ""
            else -> null
        }
    }
}
