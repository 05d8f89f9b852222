/*
 * A callback with separate methods for a thumbnail Bitmap and a full Bitmap.
 */
package renrevel.library.quamedex;

import android.graphics.Bitmap;

public interface BitmapListener {

    void onVideoFrame(Bitmap bitmap, boolean ongoing);
}
