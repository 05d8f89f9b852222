/*
 * Conversion to the renderer's cursor modes goes by name, so the names must match.
 */
package renrevel.library.quamedex

enum class CursorMode { Default, CoverLine, Scroll }
