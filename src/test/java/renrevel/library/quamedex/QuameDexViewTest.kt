/*
 * Hosts QuameDexView in an activity with native graphics, loads the small test score into its
 * score view and lays it out at 1200 by 800. It then checks that the view's setters reach the
 * score view: a note's colour and its removal, the loop range indexes, and the display modes.
 */
package renrevel.library.quamedex

import android.app.Activity
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import app.score.Editor
import com.galnero.melnefen.view.ScoreViewBase
import melnefen.model.MusScoreData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuameDexViewTest {
    @Test
    fun hostsTheScoreViewAndPassesSettingsOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric can't open the Chinese-named font assets; fill the view's font cache first.
        if (Editor.fonts.isEmpty()) {
            Editor.fonts["Typeface"] = Typeface.createFromAsset(activity.assets, "font/music_font.ttf")
            for (name in listOf("方正书宋", "方正仿宋", "方正楷体", "方正黑体")) Editor.fonts[name] = Typeface.SERIF
        }
        val view = QuameDexView(activity, null)
        activity.setContentView(view)
        view.scoreView.setMelneFen(MusScoreData.decodeFromJson(javaClass.getResource("/score/small_score.json")!!.readText()), null)
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1200, 800)
        // Runs the work posted by layout, after which page views must exist.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.scoreView.pageViews.isNotEmpty())

        // a note coloured by the judge takes the colour; removing it restores the note
        view.applyNoteColors("id_0_0_1", 0xFFFF0000.toInt(), false)
        // The colour is stored on the first item of the note's group in the score's properties.
        val note = view.scoreView.score!!.prop.itemGroups["id_0_0_1"]!!.first()
        assertEquals(0xFFFF0000.toInt(), note.color)
        view.removeColor("id_0_0_1")
        // Removal sets the colour back to null.
        assertEquals(null, note.color)

        // Of the four arguments, the second and fourth become loopNoteIdxA and loopNoteIdxB.
        view.setLoopRange(0, 1, 0, 3)
        assertEquals(1, view.scoreView.score!!.loopNoteIdxA)
        assertEquals(3, view.scoreView.score!!.loopNoteIdxB)

        // Mode 2 selects JianPuFixDo.
        view.setJianpuMode(2)
        assertEquals(ScoreViewBase.DisplayMode2.JianPuFixDo, view.scoreView.scoreMode)
        view.setSingleLineMode(true)
        assertEquals(ScoreViewBase.DisplayMode.OneLine, view.scoreView.displayMode)
    }
}
