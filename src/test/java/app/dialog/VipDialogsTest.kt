/*
 * Drives VipDialogManager's dialogs in a bare AppCompatActivity and checks what each button
 * answers and opens. Each test shows a dialog and reaches its views either through the data
 * binding on the content root or through the fragment manager by tag. It spaces clicks with pause,
 * then checks the callback values, the pages reported to a FlowStarViewModel listener, the
 * activity started and whether the dialog stays.
 */
package app.dialog

import android.view.ViewGroup
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.analytics.FlowStarViewModel
import app.analytics.PageTracker
import app.dialog2.GameConnectTypeDialog
import app.dialog2.PlayModeDialogManager
import app.drawable.LayoutRes
import app.drawable.ViewIds
import app.ladder.LadderTest
import app.practice.dialog.MessyFinishDialog
import app.practice.dialog.NextStepDialog
import com.fennonex.ladder_module.activity.main.ui.CcMainTryActivity
import ladder.binding.ConfirmDialogBindingBase
import ladder.binding.LadderItemBinding
import ladder.binding.WaterfallVipDialogBinding
import ladder.enums.GradingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** VipDialogManager's dialogs: the practice screens' VIP upsell and no-piano dialog, and the unskilled drill's two end dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class VipDialogsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        LadderTest.setUp("13900000094")
        // Without this, a dialog held from an earlier test could still be currentDialog when a
        // test reads it.
        VipDialogManager.closeVipDialogs()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Clicks closer than the shared debounce (350 ms) count once. */
    private fun pause() {
        // The 400 ms sleep is real time, longer than the 350 ms window.
        LadderTest.idle(100)
        Thread.sleep(400)
    }

    @Test
    fun upsellBuyIsReportedAndTrialOpensTheTrialScreen() {
        val answers = mutableListOf<Boolean>()
        val pages = mutableListOf<PageTracker.PageName>()
        val tracker = object : FlowStarViewModel {
            override fun onPageView(page: PageTracker.PageName, subType: String, fromPage: String, fromPageSource: String) { pages += page }
        }
        FlowStarViewModel.listeners().add(tracker)
        try {
            // no QR code stored: the plain purchase dialog
            VipDialogManager.showVipDialog(GradingState.STUCK, activity, "home", "s1") { answers += it }
            // currentDialog is the manager's handle on the showing dialog; it is cleared once the
            // dialog closes, as checked below.
            val dialog = VipDialogManager.currentDialog!!
            assertTrue(dialog.isShowing)
            // The dialog's layout root is the first child of the content frame, and getBinding
            // returns the binding attached to it.
            val root = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            val vip = DataBindingUtil.getBinding<WaterfallVipDialogBinding>(root)!!
            pause()
            // Buying answers false, reports LogAdd and then WaterfallBuyVip, and leaves the dialog
            // open.
            vip.btnGoVip.performClick()
            assertEquals(listOf(false), answers)
            assertEquals(listOf(PageTracker.PageName.LogAdd, PageTracker.PageName.WaterfallBuyVip), pages)
            assertTrue(dialog.isShowing)

            pause()
            // The left button answers true, drops the dialog, starts the trial screen for a result
            // with request code 309, and finishes the activity.
            vip.btnLeft.performClick()
            LadderTest.idle(100)
            assertEquals(listOf(false, true), answers)
            assertNull(VipDialogManager.currentDialog)
            val trial = shadowOf(activity).nextStartedActivityForResult
            assertEquals(309, trial.requestCode)
            assertEquals(CcMainTryActivity::class.java.name, activity.packageManager.resolveActivity(trial.intent, 0)!!.activityInfo.name)
            assertTrue(activity.isFinishing)
        } finally {
            // The tracker is removed in finally so that a failed assertion doesn't leave it
            // receiving later tests' page views.
            FlowStarViewModel.listeners().remove(tracker)
        }
    }

    @Test
    fun drillEndDialogsAnswerNextAndCancel() {
        val answers = mutableListOf<String>()
        VipDialogManager.showUnskilledFinishDialog(activity, object : NextStepDialog.NextStepCallback {
            override fun onResult(ok: Boolean) { answers += "step $ok" }
        })
        VipDialogManager.showMessyFinishDialog(activity, object : MessyFinishDialog.MessyFinishCallback {
            override fun onResult(result: Boolean) { answers += "messy $result" }
        })
        LadderTest.idle(100)
        val fm = activity.supportFragmentManager
        pause()
        (fm.findFragmentByTag("doShowUnSkilledAllStepFinish") as NextStepDialog).requireView().findViewById<android.view.View>(ViewIds.vBtnNext).performClick()
        pause()
        (fm.findFragmentByTag("CcPracticeUnskilledAllMessyFinishDialog") as MessyFinishDialog).requireView().findViewById<android.view.View>(ViewIds.vBtnCancel).performClick()
        LadderTest.idle(100)
        // Next answers true and cancel answers false, and the step dialog's fragment is gone after
        // its choice.
        assertEquals(listOf("step true", "messy false"), answers)
        assertNull(fm.findFragmentByTag("doShowUnSkilledAllStepFinish"))
    }

    @Test
    fun noPianoDialogClosesOrOpensTheConnectionChooser() {
        // Closes any chooser left from an earlier test, so the one found by tag below is the one
        // opened here.
        PlayModeDialogManager.dismiss()
        val answers = mutableListOf<Boolean>()
        fun show(): Pair<android.app.Dialog, LadderItemBinding> {
            VipDialogManager.showNoConnectionDialog(activity, classMode = GradingState.STUCK) { answers += it }
            val dialog = ShadowDialog.getLatestDialog()
            return dialog to DataBindingUtil.getBinding<LadderItemBinding>(dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        }
        val (first, closeable) = show()
        pause()
        // The image button answers true and closes the dialog.
        closeable.imageButton.performClick()
        assertEquals(listOf(true), answers)
        assertFalse(first.isShowing)

        val (second, connect) = show()
        pause()
        // The text button closes the dialog and opens the connection chooser under the tag
        // GameSelectedPlayModeDialog. It doesn't call the callback again, so answers keeps one
        // entry.
        connect.textButton.performClick()
        LadderTest.idle(100)
        assertFalse(second.isShowing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("GameSelectedPlayModeDialog") is GameConnectTypeDialog)
        assertEquals(listOf(true), answers)
    }

    /** The Bluetooth/USB dialog's binding keeps its title, cancel and confirm views in the fields of those names. */
    @Test
    fun bluetoothUsbDialogBindingKeepsEachViewInItsField() {
        // The layout is inflated with no parent and not attached, only to read the ids held by the
        // binding's fields.
        val dialog = DataBindingUtil.inflate<ConfirmDialogBindingBase>(activity.layoutInflater, LayoutRes.cc_dialog_bluetooth_usb_layout, null, false)
        assertEquals(ViewIds.title, dialog.tvTitleTitle1.id)
        assertEquals(ViewIds.tvCancel, dialog.tvCancelTitle1.id)
        assertEquals(ViewIds.tvConfirm, dialog.tvConfirmTitle1.id)
    }
}
