/*
 * Gives a view a rounded-rectangle outline. The size comes from target's width and height, not
 * from the view passed to getOutline, and the corners use the fixed radius.
 */
package app.content

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundedOutlineProvider(private val target: View, private val radius: Float) :
	ViewOutlineProvider() {
	override fun getOutline(view: View?, outline: Outline?) {
		outline?.setRoundRect(0, 0, target.width, target.height, radius)
	}
}
