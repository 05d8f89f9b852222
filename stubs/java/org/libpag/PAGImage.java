// Stand-in for libpag's PAGImage: an image that replaces an image layer of a PAG file; it keeps the
// bitmap and its size, nothing is drawn.
package org.libpag;

import android.graphics.Bitmap;

public class PAGImage {
    private final Bitmap bitmap;

    PAGImage(Bitmap bitmap) { this.bitmap = bitmap; }

    public static PAGImage FromBitmap(Bitmap bitmap) { return bitmap == null ? null : new PAGImage(bitmap); }

    public int width() { return bitmap.getWidth(); }

    public int height() { return bitmap.getHeight(); }
}
