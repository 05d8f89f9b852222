/*
 * Provides top-level lookups of colors, dimensions, drawables and strings through the context held
 * by AppManager, so callers need no context of their own. Every one of them throws at the !! if
 * AppManager has no context yet.
 */
package app.ladder.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.drawable.AppManager

object ResourceUtils {

    /**
     * 获取指定资源 ID 对应的颜色
     */
    fun getColor(resId: Int): Int {
        return AppManager.instance.context!!.getColor(resId)
    }

    /**
     * 解析颜色字符串为颜色整型值
     */
    fun parseColorString(colorStr: String) : Int{
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string.
        return Color.parseColor(colorStr)
    }

    /**
     * 获取指定资源 ID 对应的尺寸
     * 返回 0 表示获取失败
     */
    fun getDimension(resId: Int): Float {
        val context : Context = AppManager.instance.context!!
        return context.resources?.getDimension(resId)?:0f
    }

    /**
     * 获取指定资源 ID 对应的 Drawable 对象
     */
    fun getDrawable(resId: Int) : Drawable{
        return ContextCompat.getDrawable(AppManager.instance.context!!, resId)!!
    }

    /**
     * 获取指定资源 ID 对应的字符串
     */
    fun getString2(res: Int) :String{
        return AppManager.instance.context!!.getString(res)
    }
}
