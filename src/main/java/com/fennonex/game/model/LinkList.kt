/*
 * Describes a titled, paged list of link items, each with speed, star and state values kept mostly
 * as strings. An item can hold a pending SpeedModel in updateSpeedModel. The check methods compare
 * it against the current values, and applyUpdate copies it in and then clears it. So callers set
 * the update, query it, then apply it.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class LinkList(
    var id: String,
    var title: String,
    var desc: String,
    var total_count: Int,
    var total_pages: Int,
    var list: ArrayList<LinkItem>
) {
    data class LinkItem(
        val id: String, val title: String,
        var type: String, var icon: String, var speed: String, var star: String,
        val background: String,
        var state: Int,
        var count: String,
        @SerializedName("show_open_vip") var showOpenVip: String = "",
        var vip_popups_info: VipPopupsInfo? = null, var desc: String = "",
        var song_id: String = "", @SerializedName("speed_id") var speedId: String = "",
        val animation_open: Int = 0,
        ) {

        companion object {
            /**
             * Placeholder item whose id, type and icon are "-1". Its speed and star are empty, so
             * star-based checks treat it as having no stars.
             */
            fun createEmpty() = LinkItem("-1", "", "-1", "-1",
                "", "", "", 0, "0", "0", null, "")
        }

        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it. While it is
         * null, every check returns false.
         */
        var updateSpeedModel: SpeedModel? = null
        fun isSpeedBelowUpdate(): Boolean {
            val update = updateSpeedModel ?: return false
            // Unparsable speeds count as 0, e.g. current "abc" against update "5" gives true.
            val currentSpeed = speed.toFloatOrNull() ?: 0f
            val updateSpeed = update.speed?.toFloatOrNull() ?: 0f
            return currentSpeed < updateSpeed
        }

        fun isStarChangedFromUpdate(): Boolean {
            val update = updateSpeedModel ?: return false
            // Compares raw strings, so "3" against "03" counts as changed. An empty star never
            // does.
            return star.isNotEmpty() && star != update.stars
        }

        fun isUpgradeRequired(): Boolean {
            val update = updateSpeedModel ?: return false
            val currentStars = star.toIntOrNull() ?: 0
            val updateStars = update.stars?.toIntOrNull() ?: 0
            val updateSpeed = update.speed?.toFloatOrNull() ?: 0f

            // No upgrade while the update's speed is below 100
            if (updateSpeed < 100f) return false
            
            val currentSpeed = speed.toFloatOrNull() ?: 0f
            // Example: an update of speed "120" and stars "4" on an item at speed "120" with star
            // "3" passes this check, then returns true because 4 > 3.
            if (currentSpeed < updateSpeed) return true
            
            if (star.isEmpty()) return false
            
            if (update.stars == null) return false
            if (updateStars <= currentStars) return false
            
            return true
        }

        fun applyUpdate() {
            val update = updateSpeedModel ?: return
            speed = update.speed ?: "0"
            state = update.state?.toIntOrNull() ?: 0
            // Type "4" items take stars even when star is empty. Stars only rise: "2" becomes "5",
            // but "5" stays with an update of "3".
            if (star.isNotEmpty() || this@LinkItem.type == "4") {

                val currentStar = star.toIntOrNull() ?: 0
                val updateStars = update.stars?.toIntOrNull() ?: 0
                if (currentStar < updateStars) {
                    star = update.stars ?: "0"
                }
            }
            // Clearing makes the update apply once and resets every check to false.
            updateSpeedModel = null
        }
    }
}
