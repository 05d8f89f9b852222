/*
 * Checks PermissionDialog.ensurePermission against a granted camera permission and a missing audio
 * one, counting calls of the callback in agreed.
 */
package app.dialog2

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The permission prompt: a granted permission goes straight on; a missing one asks first with its reason. */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {
    /**
     * The AppCompat theme must be set before setup for the AppCompat AlertDialog to inflate.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun grantedGoesOnMissingAsksWithReason() {
        val activity = activity()
        var agreed = 0

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        PermissionDialog.ensurePermission(activity, Manifest.permission.CAMERA) { agreed++ }
        assertEquals(1, agreed)
        // No dialog has been shown, so a granted permission runs the callback at once without
        // prompting.
        assertEquals(null, ShadowDialog.getLatestDialog())

        PermissionDialog.ensurePermission(activity, Manifest.permission.RECORD_AUDIO) { agreed++ }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("自学钢琴需要录音权限，用于对声音采集", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // While the prompt is showing, the callback has not run.
        assertEquals(1, agreed)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs any main-looper work the button posted before the count is read, and
        // agreeing brings the count to 2.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, agreed)
    }
}
