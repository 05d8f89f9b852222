/*
 * On any result, ignoring the code and message, sends the foreground GameLauncher to its login
 * screen destination (on the main thread).
 */
package app.network;

import android.app.Activity;

import com.fennonex.game.R;
import com.fennonex.game.ui.GameLauncher;

import app.util.ActivityTracker;

public final class LoginScreenCallback implements ResultListener {

    @Override
    public void onResult(Integer code, String msg) {
        Activity activity = ActivityTracker.INSTANCE.getCurrentActivity();

        // Does nothing when the tracked activity is absent or of another type. Requests report on
        // a background thread, so the navigation is posted to the main thread.
        if (activity != null && activity instanceof GameLauncher) {
            activity.runOnUiThread(() -> ((GameLauncher) activity).getNavController().navigate(R.id.loginScreen));
        }
    }

}
