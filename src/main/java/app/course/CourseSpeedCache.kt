/*
 * Process-wide cache of CourseSpeedModel keyed by course id; currentId selects the entry that
 * currentModel reads and putCurrentModel writes, so set currentId first.
 */
package app.course

import com.fennonex.game.model.CourseSpeedModel

object CourseSpeedCache {
    var currentId = ""
    private val speedModels: HashMap<String, CourseSpeedModel> = HashMap()
    fun clear() {
        speedModels.clear()
        currentId = ""
    }
    val currentModel: CourseSpeedModel?
        get() = speedModels[currentId]
    fun putCurrentModel(courseSpeedModel: CourseSpeedModel) {
        speedModels[currentId] = courseSpeedModel
    }
}
