/*
 * Provides a three-argument result callback that ignores its inputs and does nothing.
 */
package app.content

internal object NoOpThreeArgAction {
	fun onResult(flag: Boolean, index: Int, text: String) {}
}
