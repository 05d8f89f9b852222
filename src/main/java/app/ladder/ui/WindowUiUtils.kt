/*
 * Sets system UI visibility flags on an activity's decor view for full screen, immersive mode and
 * the status bar icon color. setFullscreenWindow and setImmersiveMode assign the whole flag set,
 * so any earlier light-status-bar bit is lost. setLightStatusBar should therefore be called after
 * them, because it only sets or clears its one bit and keeps the rest.
 */
package app.ladder.ui

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

object WindowUiUtils {

    fun setFullscreenWindow(activity: AppCompatActivity) = with(activity) {
        val decorView: View = window.decorView
        // 设置沉浸式全屏
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Plain assignment replaces all previous visibility flags. With IMMERSIVE_STICKY, the bars
        // reappear briefly on a swipe from the edge and then hide again.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }


    fun setImmersiveMode(activity: FragmentActivity) = with(activity) {
        // Unlike setFullscreenWindow, this adds LAYOUT_STABLE and sets no window flags. It also
        // replaces the existing flag set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }



    //true建黑色字体，false建白色字体
    fun setLightStatusBar(activity: FragmentActivity, isLightStatusBar: Boolean) = with(activity) {
        if (isLightStatusBar) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }else {
            // inv() masks out only the light bit. For example, flags holding FULLSCREEN and
            // LIGHT_STATUS_BAR keep FULLSCREEN and lose only the light bit.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
