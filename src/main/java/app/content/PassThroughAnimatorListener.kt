/*
 * Animator listener whose cancel and end callbacks only call the adapter's base behavior and add
 * nothing of their own.
 */
package app.content

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class PassThroughAnimatorListener : AnimatorListenerAdapter() {
	override fun onAnimationCancel(animation: Animator) {
		super.onAnimationCancel(animation)
	}

	override fun onAnimationEnd(animation: Animator) {
		super.onAnimationEnd(animation)
	}
}
