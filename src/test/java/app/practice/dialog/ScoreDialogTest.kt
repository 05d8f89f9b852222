/*
 * Shows the score dialog with five different scores and reads them back from its radar chart, so
 * any swapped axis shows up as a mismatch. The chart is found by walking the dialog's view tree
 * rather than by an id.
 */
package app.practice.dialog

import android.view.View
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ladder.LadderTest
import com.fennonex.ladder_module.bean.PracticeResultBean
import com.github.mikephil.charting.charts.RadarChart
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The report's score dialog: the five scores on the radar chart, in the order of its axis labels. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class ScoreDialogTest {
    @Before
    fun setUp() = LadderTest.setUp()

    /**
     * Depth-first search: returns the view itself if it is a RadarChart, otherwise the first match
     * among a group's children in child order, or null.
     */
    private fun find(v: View): RadarChart? =
        v as? RadarChart ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun scoresOnTheRadar() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Every score differs, so each position in the expected list can stand for only one field.
        val result = PracticeResultBean(accuracyScore = 90, rhythmScore = 70, completenessScore = 100, smoothnessScore = 60, speedScore = 80)
        ScoreDialog(null, true, 0, 0, result).show(activity.supportFragmentManager, "score")
        // show runs as a fragment transaction; idling lets it commit before the fragment is looked
        // up by tag.
        LadderTest.idle(100)
        val dialog = activity.supportFragmentManager.findFragmentByTag("score") as ScoreDialog
        val chart = find(dialog.requireView())!!
        // 音准, 节奏, 完整性, 平稳度, 速度
        assertEquals(listOf(90f, 70f, 100f, 60f, 80f), chart.data.dataSet.entries.map { it.value })
    }
}
