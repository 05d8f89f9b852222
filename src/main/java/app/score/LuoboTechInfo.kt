/*
 * Immutable value tying an ArtType to a name and a list of strings.
 */
package app.score

import melnefen.model.ArtType

data class LuoboTechInfo(val art: ArtType,
                         val name: String,
                         val instuments: List<String>)
