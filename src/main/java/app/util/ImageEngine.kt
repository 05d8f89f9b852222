/*
 * The image loader the host hands to GameSdk.initialize (SdkConfig.imageEngine); loadImage,
 * displayImage and loadImageWithSize in ImageLoader.kt forward to it.
 */
package app.util

import android.widget.ImageView

interface ImageEngine {
    fun load(view: ImageView, url: String, placeholderResId: Int)

    fun loadWithSize(view: ImageView, url: String, placeholderResId: Int, width: Int, height: Int)
}
