/*
 * Pairs a lyric string with a list of Chord values; equality compares both.
 */
package app.game.viewmodel

data class ChordLyric(val lyric: String, val chords: List<Chord>)
