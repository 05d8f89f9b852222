/*
 * Checks the decisions of VersionUpdater.update on a plain AppCompatActivity. A remote version
 * equal to the installed one shows no UpdateDialogFragment. A newer one shows it with its title
 * and version text. The cancel button is hidden when the installed version is at or below the
 * forced one. The prompt is found by its fragment tag, and the main looper is idled after a cancel
 * or dismiss so the fragment removal runs before the next check.
 */
package update

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.update.UpdateDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import version.VersionInfo

@RunWith(RobolectricTestRunner::class)
class VersionUpdaterTest {
    /**
     * The first argument becomes the prompt's title and force is the forced version, as the
     * asserts show. The download link points at port 1 on localhost.
     */
    private fun info(version: String, force: String = "") =
        VersionInfo("钢琴 $version", version, "official", "http://127.0.0.1:1/app.apk", force, "修复问题")

    private fun prompt(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateDialogFragment?

    @Test
    fun newerVersionShowsThePromptAndSameVersionDoesNot() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VersionUpdater.get().update(activity, "1.0.8", info("1.0.8"))
        assertNull(prompt(activity))

        // 1.0.10 against 1.0.8 shows the prompt, so versions compare number by number per part.
        // Compared as text, 1.0.10 would sort below 1.0.8.
        VersionUpdater.get().update(activity, "1.0.8", info("1.0.10"))
        val view = prompt(activity)!!.requireView()
        assertEquals("钢琴 1.0.10", view.findViewById<TextView>(upgrade.R.id.vTitleAPK).text.toString())
        assertEquals("版本号: 1.0.10", view.findViewById<TextView>(upgrade.R.id.vVersion).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(upgrade.R.id.vCancelaa).visibility)

        view.findViewById<View>(upgrade.R.id.vCancelaa).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(prompt(activity))
    }

    @Test
    fun versionAtOrBelowTheForcedOneCannotPutTheUpdateOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The installed 1.0.8 equals the forced 1.0.8, so the user must not be able to put the
        // update off.
        VersionUpdater.get().update(activity, "1.0.8", info("1.1.0", force = "1.0.8"))
        val view = prompt(activity)!!.requireView()
        assertEquals(View.GONE, view.findViewById<View>(upgrade.R.id.vCancelaa).visibility)
        prompt(activity)!!.dismiss()
        ShadowLooper.idleMainLooper()
    }
}
