package app.practice.speed

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fennonex.game.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The practice speed dialog: buttons step the speed within its range and report it with the sound flag. */
@RunWith(RobolectricTestRunner::class)
class SpeedDialogTest {
    @Test
    fun buttonsStepSpeedAndToggleSound() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reports = mutableListOf<Triple<Boolean, Int, Boolean>>()
        SpeedDialog.show(255, false, activity.supportFragmentManager) { sound, speed, on -> reports += Triple(sound, speed, on) }
        val view = activity.supportFragmentManager.findFragmentByTag("PerformSpeedDialog")!!.requireView()
        fun tap(id: Int) {
            view.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(460) // the buttons take one tap per 450 ms (wall clock)
        }

        tap(R.id.btn_add)
        tap(R.id.btn_add) // 256 is the top: no second step
        tap(R.id.btn_sound)
        tap(R.id.btn_min)

        assertEquals(listOf(Triple(false, 256, false), Triple(true, 256, true), Triple(false, 255, true)), reports)
    }
}
