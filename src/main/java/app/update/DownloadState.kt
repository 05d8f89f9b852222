/*
 * Where the APK download of the update prompt stands.
 */
package app.update

enum class DownloadState {
    None, Progress, Success, Error
}
