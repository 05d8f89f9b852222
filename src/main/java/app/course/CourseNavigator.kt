/*
 * Holds course navigation state in one replaceable CacheData object. reset swaps in a fresh
 * instance instead of clearing fields, so any reference to the old cache kept by a caller still
 * shows the old values.
 */
package app.course

import com.fennonex.game.model.CourseDetail
import com.fennonex.game.model.LinkList

object CourseNavigator {

    class CacheData {
        var firstItem: LinkList.LinkItem? = null
        var lastItem: LinkList.LinkItem? = null

        var itemsA: ArrayList<LinkList.LinkItem>? = null
        var itemsB: ArrayList<LinkList.LinkItem>? = null

        var details: List<CourseDetail>? = null

        /**
         * All four ids start as "-1" until assigned; setCourseId only changes currentId.
         */
        var currentId = "-1"
        var selectedId = "-1"
        var startId = "-1"
        var endId = "-1"

    }

    var cache = CacheData()
        private set

    fun reset() {
        cache = CacheData()
    }

    // Always enabled
    val isEnabled: Boolean
        get() {
            return true
        }


    fun getHeadTitle(): String {
        // Yields lastItem's id only when itemsB's first entry has the same id; when itemsB and
        // lastItem are both null, null == null holds and the elvis gives "".
        return if (cache.itemsB?.firstOrNull()?.id == cache.lastItem?.id) cache.lastItem?.id
            ?: "" else ""
    }

    fun getTailTitle(): String {
        return if (cache.itemsA?.firstOrNull()?.id == cache.firstItem?.id) cache.firstItem?.id
            ?: "" else ""
    }

    fun setDetails(details: List<CourseDetail>?) {
        cache.details = details
    }

    fun setCourseId(id: String) {
        cache.currentId = id
    }

}
