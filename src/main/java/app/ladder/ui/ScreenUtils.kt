/*
 * Screen size and unit conversions, from the given context or the application's.
 */
package app.ladder.ui

import android.content.Context
import android.util.TypedValue
import app.drawable.AppManager

/**
 * Takes display metrics from the given context, or from AppManager's application context when none
 * is passed, for the screen size in pixels. dp2px and sp always use the application's metrics, and
 * the `!!` throws a NullPointerException if that context is unset.
 */
object ScreenUtils {
    private fun metrics(context: Context? = null) = (context ?: AppManager.instance.context!!).resources.displayMetrics

    fun getScreenWidth(context: Context? = null): Int = metrics(context).widthPixels

    fun getScreenHeight(context: Context? = null): Int = metrics(context).heightPixels

    fun dp2px(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics())

    fun sp(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics())
}
