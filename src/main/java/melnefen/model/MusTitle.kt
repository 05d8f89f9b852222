/*
 * Holds a score's title text and computes where each part of the title block sits on the page.
 * computeLayout starts at a y position and places the title, subtitle, art tech rows and composer
 * in that order. Each part moves y down by its line count times its font size times 1.2, and the
 * resulting positions and sizes go into the layout fields. Equality and hashing use only the six
 * constructor values, so two titles with different layout results still compare equal.
 */
package melnefen.model

import common.log.measureText
import app.score.ScoreProp
import com.galnero.melnefen.view.ScoreViewBase.ViewMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under a fixed name; tempo, credit and tagline are stored under the short keys t, c
 * and s, the same labels toString prints.
 */
@Serializable
@SerialName("com.galnero.melnefen.model.MusTitle")
class MusTitle(
    var title: String? = null,
    @kotlinx.serialization.SerialName("t")
    var tempo: TitleSize? = null,
    var composer: String? = null,
    @kotlinx.serialization.SerialName("c")
    var credit: TitleSize? = null,
    var subtitle: String? = null,
    @kotlinx.serialization.SerialName("s")
    var tagline: TitleSize? = null,
) {
    var artTechs: MutableList<TitleTech>? = null
    var artTechLines: List<Pair<Int, Int>>? = null  // [(startItem, count)] line breaks for layout
    var metronomes: MutableList<MeasureDir>? = null

    /** Sets metronomes. */
    fun setDirs(dirs: List<MeasureDir>) {
        metronomes = dirs.toMutableList()
    }

    // Layout results computed by computeLayout()
    var metronomeY: Double = 0.0
    var titleY: Double = 0.0
    var titleFontSize: Double = 0.0
    var subTitleY: Double = 0.0
    var subTitleFontSize: Double = 0.0
    var techTitleY: Double = 0.0
    var techTitleFontSize: Double = 0.0
    var composerY: Double = 0.0
    var composerFontSize: Double = 0.0
    /**
     * Encoded data uses the key given in the annotation, not the property name.
     */
    @SerialName("titlePerferHeight")
    var titlePreferHeight: Double = 0.0

    /**
     * Compute layout positions for title, subtitle, composer, tech titles.
     * @param prop Score property
     * @param scoreWidth Available width for the title block
     */
    fun computeLayout(prop: ScoreProp, scoreWidth: Double) {
        val gap = prop.gap
        val scale = if (prop.lineHeight != 1.0) 5.8 else 1.0
        var y = 10 * gap + prop.currentPage / prop.zoom

        if (title != null) {
            titleFontSize = gap * scale
            val tw = measureText(title!!, titleFontSize)
            val maxW = scoreWidth - gap * 3
            // A title wider than the width minus three gaps is shrunk by maxW / tw and moved up by
            // the height it lost: font 10, tw 200 and maxW 150 give font 7.5 and y lowered by 2.5.
            if (tw > maxW) {
                val oldFS = titleFontSize
                titleFontSize *= maxW / tw
                y -= oldFS * (1 - maxW / tw)
            }
            titleY = y
            // An empty title still sets titleFontSize and titleY but does not move y.
            val lines = if (title!!.isEmpty()) 0 else title!!.split("\n").size
            y += lines * titleFontSize * 1.2
        }

        if (!subtitle.isNullOrEmpty()) {
            subTitleFontSize = gap * 0.7 * scale
            subTitleY = y
            val lines = subtitle!!.split("\n").size
            y += lines * subTitleFontSize * 1.2
        }

        // This block runs only when needsArtTechLines holds; otherwise artTechLines and techTitleY
        // keep whatever an earlier call stored.
        if (needsArtTechLines(prop) && artTechs != null) {
            techTitleY = y
            techTitleFontSize = gap * 0.45 * scale
            var sp = techTitleFontSize / 2
            val lines = mutableListOf<Pair<Int, Int>>()
            var lineType = 0
            var index = 0
            // Items fill lines greedily. sp starts at half a font as a margin and resets to 0
            // after a break. With font 2, width 100 and three items 40 wide, the third item would
            // reach 122, so the lines become (0,2) and (2,1).
            while (true) {
                if (index < artTechs!!.size) {
                    val item = artTechs!![index]
                    val itemWidth = techTitleFontSize * item.artWidth + (item.text.length + 1) * techTitleFontSize
                    if (index > lineType && sp + itemWidth + techTitleFontSize / 2 > scoreWidth) {
                        lines.add(Pair(lineType, index - lineType))
                        lineType = index
                        sp = 0.0
                    }
                    sp += itemWidth
                    // The last item always closes the open line, because otherwise a line is only
                    // added when the next item overflows it.
                    if (index == artTechs!!.size - 1) {
                        lines.add(Pair(lineType, index - lineType + 1))
                    }
                } else break
                index++
            }
            artTechLines = lines
            y += lines.size * techTitleFontSize * 1.2 + gap
        }

        // compDOH is the height below composerY: the line count minus half a line, since half a
        // font was already added above. Without a shown composer, a fixed gap-based height is used
        // instead.
        val compDOH = if (prop.settings.showComposer() && !composer.isNullOrEmpty()) {
            composerFontSize = gap * 0.5 * scale
            y += composerFontSize / 2
            composerY = y
            (composer!!.split("\n").size - 0.5) * composerFontSize * 1.2
        } else {
            gap * 1.5 * scale
        }

        y += compDOH
        metronomeY = y - gap * 0.6 * scale
        titlePreferHeight = y
    }

    /** Art tech lines: only for modified scores in Normal view mode with art techs present */
    fun needsArtTechLines(prop: ScoreProp): Boolean {
        if (!prop.isModified) return false
        if (prop.noteStyle != ViewMode.Normal) return false
        return !artTechs.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusTitle) return false
        if (title != other.title) return false
        if (tempo != other.tempo) return false
        if (composer != other.composer) return false
        if (credit != other.credit) return false
        if (subtitle != other.subtitle) return false
        if (tagline != other.tagline) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (tempo?.hashCode() ?: 0)
        result = 31 * result + (composer?.hashCode() ?: 0)
        result = 31 * result + (credit?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (tagline?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MusTitle(title=$title, t=$tempo, composer=$composer, c=$credit, subtitle=$subtitle, s=$tagline)"
    }
}
