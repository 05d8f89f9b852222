/*
 * Supplies a factory that builds window layout backends based on the extension API level reported
 * by ExtensionVersion.
 */
package app.window.layout

import androidx.window.extensions.layout.WindowLayoutComponent
import app.window.backend.WindowBackend
import app.window.extensions.ExtensionVersion
import app.window.extensions.WindowAdapter

class WindowBackendProvider : WindowBackend {
    companion object {
        // Chooses the backend that matches the extension API level.
        fun createBackend(component: WindowLayoutComponent, adapter: WindowAdapter): WindowBackend {
            val ver = ExtensionVersion.apiLevel
            // Level 2 or above talks to the component directly, level 1 goes through the adapter,
            // and 0 or below gets a backend that only reports empty layouts.
            return when {
                ver >= 2 -> ComponentWindowBackend(component)
                ver == 1 -> AdapterWindowBackend(component, adapter)
                else -> NoOpWindowBackend()
            }
        }
    }
}
