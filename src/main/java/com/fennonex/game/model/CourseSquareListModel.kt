/*
 * Holds one page of CourseTypeListModel groups with the total item and page counts.
 */
package com.fennonex.game.model

data class CourseSquareListModel(
    var total_count: Int,
    var total_pages: Int,
    var list: List<CourseTypeListModel>?
) {
    /**
     * The no-argument form gives an empty result: both counts zero and a null list.
     */
    constructor() : this(
        total_count = 0,
        total_pages = 0,
        list = null
    )
}
