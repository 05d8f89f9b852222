/*
 * Where a secondary exception goes when it is added to a primary one (SuppressingErrorHandler
 * overrides handle). The base handler leaves the cause as it is.
 */
package app.platform

open class ErrorHandler {
    open fun handle(cause: Throwable, exception: Throwable) {
    }
}
