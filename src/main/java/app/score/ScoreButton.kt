/*
 * Data record holding a button's name, integer value and MusRect position.
 */
package app.score

import melnefen.model.MusRect

data class ScoreButton(val name: String, val value: Int, val pos: MusRect)
