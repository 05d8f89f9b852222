/*
 * The frame that holds the perform screen's sheet (PerformScreenBinding.containerSheet; written from
 * its binding: nothing calls a member of its own).
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TouchDownFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
