/*
 * Has the same paged shape as CourseSquareListModel, but lists CourseVideoModel items directly.
 */
package com.fennonex.game.model

data class CourseVideoListWrapper(
    var total_count: Int,
    var total_pages: Int,
    var list: List<CourseVideoModel>?
) {
    /**
     * Zero counts and a null list stand for an empty result.
     */
    constructor() : this(
        total_count = 0,
        total_pages = 0,
        list = null
    )
}
