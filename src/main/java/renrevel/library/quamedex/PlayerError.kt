/*
 * Error kinds of the player; only DownloadCcmzError is defined.
 */
package renrevel.library.quamedex

enum class PlayerError { DownloadCcmzError }
