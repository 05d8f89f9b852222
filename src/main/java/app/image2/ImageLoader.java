/*
 * Contract for loading an image from a Uri into an ImageView. Each load can be sized to a width
 * and height or use a placeholder resource with a cross-fade drawable, and can load as an image or
 * as a bitmap.
 */
package app.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {




    void loadImage(Context ctx, int width, int height, ImageView imageView, Uri uri);
    void loadBitmap(Context ctx, int width, int height, ImageView imageView, Uri uri);

    void loadImageWithPlaceholder(Context ctx, int placeHolderResId, Drawable crossFadeDrawable, ImageView imageView, Uri uri);
    void loadBitmapWithPlaceholder(Context ctx, int placeHolderResId, Drawable crossFadeDrawable, ImageView imageView, Uri uri);
}
