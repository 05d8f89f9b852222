/*
 * Decodes the course item line drawable from the screen's resources again on every call, so each
 * caller receives a newly decoded bitmap.
 */
package com.fennonex.game.ui.list

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fennonex.game.R

/**
 * Decodes the [Bitmap] of the list-item line decoration.
 */
internal class LineBitmapLoader(private val screen: ListScreen) : Function0<Bitmap> {
    override fun invoke(): Bitmap =
        BitmapFactory.decodeResource(screen.resources, R.drawable.game_ic_course_item_line)
}
