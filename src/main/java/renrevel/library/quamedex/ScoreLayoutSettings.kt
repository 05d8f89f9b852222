/*
 * Bundles the layout and display options for a score view into one object, using ScoreViewBase's
 * mode enums, and its constructor defaults apply to any option a caller leaves out.
 */
package renrevel.library.quamedex

import com.galnero.melnefen.view.ScoreViewBase

/**
 * A plain class, not a data class, so two instances with equal settings still compare unequal and
 * there is no copy(); every option is a var and can change after construction. noteColor,
 * pageColor, highlightColor, cursorColor, scaleFactor and tempo default to null, which no real
 * value can equal. lineWidth and lineHeight use unsigned literals because both exceed
 * Int.MAX_VALUE; UInt.toInt() reinterprets the bits, so each stores a negative Int.
 */
class ScoreLayoutSettings(var highlighted: Boolean = false,
                          var lineSpacing: Int = 0,
                          var noteColor: Int? = null,
                          var autoLayout: Boolean = true,
                          var showBarNumbers: Boolean = true,
                          var displayMode: ScoreViewBase.DisplayMode = ScoreViewBase.DisplayMode.OnePage,
                          var lineWidth: Int = 0xFF000000u.toInt(),
                          var landscape: Boolean = false,
                          var pageIndex: Int = 0,
                          var scoreMode: ScoreViewBase.DisplayMode2 = ScoreViewBase.DisplayMode2.Stave,
                          var autoScroll: Boolean = false,
                          var lockScroll: Boolean = true,
                          var onelineScrollMode: ScoreViewBase.LineScrollMode = ScoreViewBase.LineScrollMode.Smooth,
                          var onePageScrollMode: ScoreViewBase.NoteEditor = ScoreViewBase.NoteEditor.Default,
                          var pageColor: Int? = null,
                          var lineHeight: Int = 0xFFFFA349u.toInt(),
                          var showHeader: Boolean = true,
                          var hideFooter: Boolean = true,
                          var scaleFactor: Double? = null,
                          var loopEnabled: Boolean = true,
                          var highlightColor: Int? = null,
                          var cursorColor: Int? = null,
                          var showCursor: Boolean = false,
                          var showMeasureNumbers: Boolean = true,
                          var repeatCount: Int = -100,
                          var tempo: Int? = null,)
