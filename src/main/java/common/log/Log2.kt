/*
 * The shared logger, reached as Log2 itself or through its accessors; it passes every message to
 * the sink in `sink` (Android's log by default).
 */
package common.log

object Log2 : Logger {
    @JvmStatic
    var sink: Logger = LogcatLogger()

    @get:JvmName("loggerValue")
    val logger: Logger get() = this

    @get:JvmName("instanceValue")
    val instance: Logger get() = this

    @JvmStatic
    fun logger(): Logger = this

    @JvmStatic
    fun instance(): Logger = this

    @JvmStatic
    fun getInstance(): Logger = this

    @JvmStatic
    fun getLog(): Logger = this

    @JvmStatic
    fun get(): Logger = this

    override fun error(tag: String, msg: String) = sink.error(tag, msg)

    override fun info(tag: String, msg: String) = sink.info(tag, msg)

    override fun warn(tag: String, msg: String) = sink.warn(tag, msg)
}
