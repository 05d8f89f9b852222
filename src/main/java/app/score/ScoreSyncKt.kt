/*
 * Runs layout passes in fixed order: systems, tuplets, techniques, beams and hooks, then tracks.
 */
package app.score

import melnefen.model.MusScoreData

fun MusScoreData.syncScore(prop: ScoreProp) {
    layoutSystems(this, prop)
    layoutAllTuplets(this, prop.lineHeight)
    GuqinTechniques.applyTechniques(this)
    layoutBeamsAndHooks(this, prop)
    computeTracks()
}
