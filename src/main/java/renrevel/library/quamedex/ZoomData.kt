/*
 * A score player's zoom state as ScoreState holds it (ScoreState.zoomData); written from its only
 * use, which creates it empty and reads no member.
 */
package renrevel.library.quamedex

class ZoomData
