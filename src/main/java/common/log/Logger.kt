/*
 * The logging sink the renderer writes to: error, info and warn by tag, with the short forms e, i and w.
 */
package common.log

interface Logger {
    fun error(tag: String, msg: String)

    fun info(tag: String, msg: String)

    fun warn(tag: String, msg: String)

    fun e(tag: String, msg: String) = error(tag, msg)

    fun i(tag: String, msg: String) = info(tag, msg)

    fun w(tag: String, msg: String) = warn(tag, msg)
}

/** The shared logger. */
fun logger(): Logger = Log2
