/*
 * Checks nameWithoutExtension on a path with an extension and on a bare name without one.
 */
package app.files

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class FileUtilsKtTest {
    @Test
    fun aFilesNameWithoutItsExtensionIsItsBaseName() {
        assertEquals("lesson12", File("/data/scores/lesson12.ccmz").nameWithoutExtension())
        assertEquals("README", File("README").nameWithoutExtension())
    }
}
