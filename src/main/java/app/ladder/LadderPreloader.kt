/*
 * Loads the practice start banner's PAG file once before its first use, so the banner
 * (addAnimationStartLayout) does not wait for it.
 */
package app.ladder

import app.drawable.AppManager
import org.libpag.PAGFile

object LadderPreloader {
    private var warmed = false

    fun warmUp() {
        if (warmed) return
        AppManager.instance.context?.let {
            PAGFile.Load(it.assets, "tanchuang.pag")
            warmed = true
        }
    }
}
