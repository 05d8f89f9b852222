/*
 * The window code's value callbacks (accept(value)) are androidx.core's Consumer.
 */
package app.pool

typealias Consumer<T> = androidx.core.util.Consumer<T>
typealias Callback<T> = androidx.core.util.Consumer<T>
