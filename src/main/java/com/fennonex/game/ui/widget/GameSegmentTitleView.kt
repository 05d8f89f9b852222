/*
 * The step counter of the sheet content screens (written from its callers): shows
 * "current/total" lessons.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GameSegmentTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var total = 0
        set(value) {
            field = value
            text = "$current/$total"
        }
    var current = 0
        set(value) {
            field = value
            text = "$current/$total"
        }
}
