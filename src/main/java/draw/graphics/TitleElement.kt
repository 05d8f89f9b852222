/*
 * Builds the title block into one child group of the root: main title, subtitle, technique legend
 * rows, composer, and an optional left column with key, time signature and metronome marks.
 * layoutTitle fixes the order. Each part reads its precomputed y position and font size from
 * MusTitle. drawWrappedText splits text on newlines. drawTechniques emits one centred legend row
 * per index range. drawLeftColumn advances an x cursor in unitWidth steps as it places each mark.
 */
package draw.graphics

import app.score.ScoreProp
import com.galnero.melnefen.view.ScoreViewBase
import common.log.logger
import notation.JianpuRenderer
import notation.drawNoteArticulations
import score.draw.BeatShapes
import score.draw.KeySignatureRenderer
import score.draw.MetronomeDrawer
import score.draw.SwingDrawer
import melnefen.model.MeasureDir as JpDirection
import melnefen.model.MusTitle
import melnefen.model.PairType

class TitleElement(prop: ScoreProp,
                   val title: MusTitle, titleWidth: Double, titleHeight: Double) : ScoreElement(prop, titleWidth, titleHeight) {

    fun layoutTitle() {
        val titleGroup = ShapeGroup(0.0, 0.0, "title")
        prop.addItem(titleGroup, group)

        // 제목
        if (title.title != null) {
            // Only the main title passes changeFontSize true, so only its later lines shrink.
            drawWrappedText(titleGroup, title.title!!, bounds.width / 2.0, title.titleY, title.titleFontSize,
                TextElement2.Alignment.Center, "\u65b9\u6b63\u6977\u4f53", true)
        }

        // 부제목
        var subtitle = title.subtitle
        // Null and empty subtitles are both skipped.
        if (subtitle != null && !subtitle.isEmpty()) {
            drawWrappedText(titleGroup, subtitle, bounds.width / 2.0, title.subTitleY, title.subTitleFontSize,
                TextElement2.Alignment.Center, "\u65b9\u6b63\u4e66\u5b8b")
        }

        // 수법 주석을 그린다.
        if (title.needsArtTechLines(prop)) {
            drawTechniques( titleGroup, title.techTitleY, title.techTitleFontSize)
        }

        val composer = title.composer
        if (prop.settings.showComposer() && composer != null) {
            // The composer is right-aligned, one composer font size in from the right edge of
            // bounds.
            drawWrappedText(titleGroup, composer, bounds.width - title.composerFontSize,
                title.composerY, title.composerFontSize, TextElement2.Alignment.Right,
                "\u65b9\u6b63\u4eff\u5b8b")
        }

        // 왼쪽 열에 조표, 박자표, 메트로놈 표시
        if (prop.settings.showLeftColumn() && prop.isModified) {
            drawLeftColumn(titleGroup)
        }
    }

    /**
     * Text can have multiple lines. This draws them.
     * @param targetGroup the group to draw into
     * @param text one or more lines of text
     * @param centerX x position
     * @param firstY y position of the first line
     * @param fontSize font size
     * @param alignment alignment of text
     * @return last drawn y position
     */
    fun drawWrappedText(
        targetGroup: ShapeGroup, text: String,
        centerX: Double, firstY: Double,
        fontSize: Double, alignment: TextElement2.Alignment?,
        font: String? = null,
        changeFontSize: Boolean = false
    ): Double {
        var y = firstY
        val lines = text.split("\n")
        for (i in lines.indices) {
            // Empty lines are skipped and do not advance y. Shrinking depends on the index in the
            // split, so text that starts with a newline has its first visible line already
            // reduced.
            if (lines[i].length == 0) continue
            // 첫 줄 이후는 작게 그릴 수 있다.
            var fz = fontSize
            if (changeFontSize && i > 0) fz *= 0.7
            val textItem = TextElement2(lines[i], centerX, y)
            textItem.alignment = alignment
            textItem.fontSize = fz
            textItem.scaled = false
            textItem.font = font
            prop.addItem(textItem, targetGroup)
            // 줄 간격 1.1
            y += fz * 1.1
        }
        // Returns y below the last drawn line. With no non-empty lines it returns firstY.
        return y
    }

    /**
     * 왼쪽 열에 조표, 박자표, 메트로놈 등을 표시한다.
     * @param targetGroup 붙일 그룹
     */
    fun drawLeftColumn(targetGroup: ShapeGroup) {
        val radius = prop.unitWidth

        // 제목 아래의 메트로놈 위치에 그린다.
        val marginTop = title.metronomeY

        val displayMode = prop.displayMode
        val show24 = displayMode == ScoreViewBase.DisplayMode2.JianPuFixDo
        val offset = prop.offset
        val fifths = prop.score.fifths
        // In JianPuFixDo mode the key number is prop.offset. In every other mode it is the score's
        // fifths.
        val keyNumber = if (show24) offset else fifths

        val log = logger()
        log.info("melnefen", "showLeftMetronmes " + displayMode + " " +
                keyNumber + " = " + offset + " " + fifths)
        KeySignatureRenderer.drawNumberedKey(this, targetGroup, keyNumber, radius, radius, marginTop, 0, null)
        // The cursor starts six units in: unitWidth 10 puts the first time signature at x = 60.
        var x = radius * 5 + radius

        // 박자표 그리기
        var timeText: String? = null
        for (ts in prop.score.jpTimes) {
            // timeText keeps the last non-null text across all time signatures.
            timeText = ts.text ?: timeText
            // Entries with beats 0 draw nothing and do not move x.
            if (ts.beats != 0) {
                var width = radius * 2.0
                BeatShapes.drawTimeSignature(this, targetGroup, ts, radius, x, marginTop - radius * 2)
                // 11/4와 같이 2자리 수인 경우는 가로로 길게 표현된다.
                val tw = ts.times
                // The width is 3 units per element of times when present. Otherwise it is 2.8
                // units for beats above 9, or 2 units. Example: radius 10 and two entries in times
                // give 60.
                if (tw != null) {
                    width = radius * 3 * tw.size
                } else if (ts.beats > 9) {
                    width = radius * 2.8
                }
                x += width
            }
        }
        if (timeText != null) {
            // The time text goes after all time signatures, and x advances 1.5 units per
            // character.
            addItem(targetGroup, TextElement2(timeText, x, marginTop, radius * 2.0))
            x += timeText.length * radius * 1.5
        }

        // X 위치를 살짝 이동한다.
        x += radius

        // Without metronome entries the method ends here, after the key and time signatures.
        val metronomes: List<JpDirection> = title.metronomes ?: return

        for (di in metronomes) {
            // x is never advanced in this loop, so several metronomes share one x. Entries that
            // are neither metronomes nor swing text are skipped.
            if (di.type == "metronome") {
                // draw a metronome
                MetronomeDrawer.drawMetronome(this, targetGroup, di, x, marginTop, radius)
            } else if (di.hasSwingText) {
                SwingDrawer.drawSwingLabel(this, targetGroup, di.param, radius)
            }
        }
    }

    fun drawTechniques(titleGroup: ShapeGroup, techY: Double, techFontSize: Double) {
        // Each element is a (start index, count) pair into title.artTechs. A null list means no
        // legend rows.
        val maukIt = title.artTechLines ?: return

        var maukY = techY

        for (maukLinePair in maukIt) {
            // draw an entry for a line
            val techTitleGroup = ShapeGroup(0.0, maukY, "techTitleGroup")
            titleGroup.addItem(techTitleGroup)

            // draw paren open
            prop.addItem(TextElement2("(", 0.0, 0.0,
                techFontSize), techTitleGroup)

            var runningLeft = 0.0
            // Marks start half a font size in, after the opening paren drawn at 0.
            val leftAdjust = (techFontSize / 2.0) // open paren offset
            runningLeft += leftAdjust

            // loop through (a part of) collected technique marks
            for (idx in maukLinePair.first until maukLinePair.first + maukLinePair.second) {
                // Indices run from first until first + second. The !! throws if artTechs is null.
                val maukDetail = title.artTechs!![idx]
                // is it an articulation mark or a tremolo?
                if (maukDetail.artType != null) {
                    // we draw an articulation mark.
                    drawNoteArticulations(
                        techTitleGroup, maukDetail.artType, runningLeft,
                        0.0, techFontSize
                    )
                } else if (maukDetail.pairType == PairType.tremolo) {
                    // we draw a tremolo mark.
                    JianpuRenderer.drawGraceNotes(this, techTitleGroup, 3, runningLeft, 0.0, techFontSize)
                }

                // cross the mark: move forward
                runningLeft += maukDetail.artWidth * techFontSize
                val techText = maukDetail.text

                // draw descriptive text next to technique mark
                val techTextMark = TextElement2("=$techText", runningLeft,
                    0.0, techFontSize)
                techTextMark.scaled = false // no scales
                prop.addItem(techTextMark, techTitleGroup)

                // The cursor advances one font size per character plus one for the '=' sign, e.g.
                // text "legato" at size 10 advances 70.
                runningLeft += (techText.length + 1) * techFontSize
            }
            // draw the closing paren.
            prop.addItem(TextElement2(")", runningLeft - techFontSize / 3.0, 0.0,
                techFontSize), techTitleGroup)
            // recalc offset for the center point
            val technicalTextWidth = runningLeft

            // center the line.
            techTitleGroup.x = (bounds.width / 2.0) - (technicalTextWidth / 2.0)

            // lay the next line below.
            maukY = maukY + techFontSize * 1.20
        }
    }

}
