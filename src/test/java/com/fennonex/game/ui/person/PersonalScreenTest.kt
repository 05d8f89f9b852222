/*
 * Tests the profile screen reached from the home's drawer, with each test starting signed in on
 * personalScreen. Results are read from the launcher's UserViewModel, the nav destination and
 * Robolectric shadows: toasts, dialogs, started activities and permission requests. The portrait
 * test drives the whole chain by hand. It goes through the app's rationale dialog, the permission
 * result via allow, and the picker's result. It then runs a real CropImageActivity and hands its
 * result back to the launcher.
 */
package com.fennonex.game.ui.person

import android.Manifest
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.game.viewmodel.UserViewModel
import com.fennonex.game.R
import com.fennonex.game.ui.home.GameJobsSupport
import com.fennonex.game.ui.home.GameJobsSupport.click
import com.fennonex.game.ui.home.GameJobsSupport.idleUntil
import com.fennonex.game.ui.home.GameJobsSupport.launcher
import com.fennonex.game.ui.home.GameJobsSupport.nav
import com.fennonex.game.ui.home.GameJobsSupport.view
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.content.DialogInterface

/** The profile from the drawer: the account, the nickname (an empty one refused), the portrait, cancelling the account. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class PersonalScreenTest {
    /**
     * A getter, so each read asks the provider again; with the launcher as owner it returns the
     * launcher-scoped UserViewModel.
     */
    private val users get() = ViewModelProvider(launcher)[UserViewModel::class.java]

    @Before
    fun profile() {
        GameJobsSupport.signedInHome("13800003333")
        click(R.id.btn_menu)
        click(R.id.cover)
        // Setup fails here if the drawer cover did not navigate, so no test runs on the wrong
        // screen.
        assertEquals(R.id.personalScreen, nav.currentDestination?.id)
    }

    @Test
    fun showsTheAccountAndChangesTheNickname() {
        assertEquals(users.userInfo.value?.uid, (view(R.id.tv_id) as TextView).text.toString())
        click(R.id.edit_name_option)
        (view(R.id.edit_name) as EditText).setText("")
        click(R.id.confirm_button)
        // An empty nickname is refused with a toast and the screen stays put; the next lines show
        // a non-empty one is saved and the app returns to homeScreen.
        assertEquals("昵称不能未空", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.personalScreen, nav.currentDestination?.id)
        (view(R.id.edit_name) as EditText).setText("小明")
        click(R.id.confirm_button)
        // The new nickname reaches the view model asynchronously, so the test polls for it before
        // checking the destination.
        idleUntil { users.userInfo.value?.nickname == "小明" }
        assertEquals(R.id.homeScreen, nav.currentDestination?.id)
    }

    @Test
    fun picksAndUploadsAPortrait() {
        click(R.id.cover)
        // the app's reason, agreed; then Android's own request, allowed
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the system permission request has been recorded before allow reads it.
        GameJobsSupport.idle(300)
        allow(Manifest.permission.READ_MEDIA_IMAGES)
        // After the grant, the next activity started for result is the picker; its intent is the
        // key that receiveResult needs.
        val pick = shadowOf(launcher).nextStartedActivityForResult
        // A small file in the cache dir gives the pick result a real file URI.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        GameJobsSupport.idle(200)
        val crop = shadowOf(launcher).nextStartedActivityForResult
        // The cropper runs for real; whatever result code and intent it holds after setup are
        // passed back to the launcher.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(launcher).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The upload counts as done once the user's photo URL contains portrait_.
        idleUntil { users.userInfo.value?.userPhoto?.contains("portrait_") == true }
    }

    /** Allows the app's pending request as Android would: a permission the manifest doesn't declare is refused unasked. */
    private fun allow(permission: String) {
        // Reads the request that Robolectric recorded; exactly this one permission must have been
        // asked.
        val request = shadowOf(launcher).lastRequestedPermission
        // Consumed so the permission page is not mistaken for a later started activity, such as
        // the picker.
        shadowOf(launcher).nextStartedActivityForResult // Android's permission page
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // orEmpty covers a manifest that declares no permissions, where requestedPermissions is
        // null; every permission is then denied.
        val declared = launcher.packageManager.getPackageInfo(launcher.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val granted = permission in declared
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        // a garbage collection while Android's dialog is up, as a device may run one
        val sentinel = java.lang.ref.WeakReference(Any())
        while (sentinel.get() != null) System.gc()
        // Delivers the result to the launcher, granted or denied to match the manifest check
        // above.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        GameJobsSupport.idle(300)
    }

    @Test
    fun cancelsTheAccount() {
        click(R.id.vTxtCancelAccount)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming must clear the user model and leave personalScreen; the next line checks that
        // the stored account is gone too.
        idleUntil { users.userInfo.value == null && nav.currentDestination?.id != R.id.personalScreen }
        assertNull(app.util.UserPrefs.userAccount)
    }
}
