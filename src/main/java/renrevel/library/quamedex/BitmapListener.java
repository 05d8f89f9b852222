/*
 * A callback with separate methods for a thumbnail Bitmap and a full Bitmap.
 */
package renrevel.library.quamedex;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onThumbnail(Bitmap bitmap);

    void onBitmap(Bitmap bitmap);
}
