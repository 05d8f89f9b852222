/*
 * Adds ImageView extensions that forward image loading to one global ImageEngine, which is set
 * through setImageEngine.
 */
package app.util

import android.widget.ImageView

/**
 * Until an engine is set, every extension call does nothing.
 */
private var imageEngine: ImageEngine? = null

fun setImageEngine(engine: ImageEngine) {
    imageEngine = engine
}

/**
 * 为ImageView设置加载图片的扩展方法
 *
 * @param url 图片的URL地址
 * @param placeholderResId 可选的占位图资源ID
 */
fun ImageView.loadImage(url: String, placeholderResId: Int = -1) {
    imageEngine?.load(this, url, placeholderResId)
}

/**
 * 为ImageView设置展示图片的扩展方法
 *
 * @param url 图片的URL地址
 * @param placeholderResId 可选的占位图资源ID
 */
fun ImageView.displayImage(url: String, placeholderResId: Int = -1) {
    // Forwards exactly like loadImage, with the same arguments.
    imageEngine?.load(this, url, placeholderResId)
}

/**
 * 为ImageView设置加载指定大小图片的扩展方法
 *
 * @param url 图片的URL地址
 * @param placeholderResId 可选的占位图资源ID
 * @param width 图片宽度
 * @param height 图片高度
 */
fun ImageView.loadImageWithSize(url: String, placeholderResId: Int = -1, width: Int, height: Int) {
    // The requested width and height go to loadWithSize unchanged.
    imageEngine?.loadWithSize(this, url, placeholderResId, width, height)
}
