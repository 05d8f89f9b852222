/*
 * One score being shown: its data, render properties (prop), laid-out pages, ink layer, cursor
 * and loop state, practice overlays and element styles. The views drive it: layout, hit tests,
 * cursor placement and scroll targets.
 */
package app.score

import melnefen.model.MusScoreData

class Editor(val data: MusScoreData, val xml: String?) {
    val prop: ScoreProp = ScoreProp(data, 10.0)
}
