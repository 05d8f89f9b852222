/*
 * Declares a three-value enum of scroll modes with no members.
 */
package renrevel.library.quamedex

enum class ScrollMode { Auto, ByPage, Fixed }
