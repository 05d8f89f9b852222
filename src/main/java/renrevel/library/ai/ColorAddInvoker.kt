/*
 * Applies a coded text command to the attached QuameDexView, choosing which view method to call
 * and, for some codes, a color taken from Ai. Every view call is skipped unless sheetViewRef
 * currently holds a QuameDexView.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView
import kotlinx.coroutines.CoroutineScope

internal class ColorAddInvoker(private val code: Int, private val ai: Ai, private val text: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Codes 6 to 11 are applied directly, even for empty text
        when (code) {
            8 -> {
                (ai.sheetViewRef?.get() as? QuameDexView)?.setCursorVisibility(false)
                return
            }
            6 -> {
                (ai.sheetViewRef?.get() as? QuameDexView)?.setStuckedChords(text)
                return
            }
            7 -> {
                (ai.sheetViewRef?.get() as? QuameDexView)?.setGrowupMessyJson(text)
                return
            }
            9 -> {
                // In this early path, codes 9 and 10 use the warning color, not the color chosen
                // further down.
                val color = ai.colorWarning
                (ai.sheetViewRef?.get() as? QuameDexView)?.setTextWithColor(text, color)
                return
            }
            10 -> {
                val color = ai.colorWarning
                (ai.sheetViewRef?.get() as? QuameDexView)?.setTextWithHighlight(text, color)
                return
            }
            11 -> {
                (ai.sheetViewRef?.get() as? QuameDexView)?.setPlainText(text)
                return
            }
        }
        // Only codes outside 6 to 11 reach this point, and a null or empty text ends the call
        // here, so codes 0, 1, 2 and 4 act only on non-empty text.
        val t = text?.takeIf { it.isNotEmpty() } ?: return
        // Code 0 takes the error color, 4 the faded color, and 1 or any unlisted code the normal
        // color.
        val c = when (code) {
            0 -> ai.colorError
            1 -> ai.colorNormal
            4 -> ai.colorFaded
            9 -> ai.colorHighlight
            10 -> ai.colorHighlight
            else -> ai.colorNormal
        }
        when (code) {
            // Code 2 sets the disabled-note colors from the text alone, without passing the chosen
            // color.
            2 -> (ai.sheetViewRef?.get() as? QuameDexView)?.setDisabledNotesColor(t)
            6 -> (ai.sheetViewRef?.get() as? QuameDexView)?.setStuckedChords(t)
            7 -> (ai.sheetViewRef?.get() as? QuameDexView)?.setGrowupMessyJson(t)
            8 -> (ai.sheetViewRef?.get() as? QuameDexView)?.setCursorVisibility(false)
            9 -> (ai.sheetViewRef?.get() as? QuameDexView)?.setTextWithColor(t, c)
            10 -> (ai.sheetViewRef?.get() as? QuameDexView)?.setTextWithHighlight(t, c)
            11 -> (ai.sheetViewRef?.get() as? QuameDexView)?.setPlainText(t)
        }
        // The last argument is true only for code 1; for example, code 4 with text "x" passes the
        // faded color and false.
        if (code == 0 || code == 1 || code == 4) {
            (ai.sheetViewRef?.get() as? QuameDexView)?.applyNoteColors(t, c, code == 1)
        }
    }
}
