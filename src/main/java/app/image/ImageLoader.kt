/*
 * Extension functions that load a URL into an ImageView with Glide, optionally with a placeholder;
 * the sized variant also sets a fixed decode size.
 */
package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(
    url: String?,
    placeholderResId: Int? = null,
    error: Int? = null
) {
    val requestBuilder = Glide.with(this)
        .load(url)

    // The error image falls back to the placeholder id; with a null placeholder, neither is set.
    placeholderResId?.let {
        requestBuilder.placeholder(it)
            .error(error ?: it)
    }

    requestBuilder.into(this)
}

fun ImageView.loadImageSized(
    url: String?,
    placeholderResId: Int?,
    error: Int?,
    width: Int, height: Int
) {
    val requestBuilder = Glide.with(this)
        .load(url)

    placeholderResId?.let {
        requestBuilder.placeholder(it)
            .error(error ?: it)
    }

    requestBuilder.override(width, height)
        .into(this)
}
