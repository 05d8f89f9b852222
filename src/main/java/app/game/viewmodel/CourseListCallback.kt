/*
 * Fills the view model's course list from one page: a refresh clears it, resets total pages,
 * requests home link info and prepends a placeholder, while later pages only append.
 */
package app.game.viewmodel

import com.fennonex.game.model.BaseListModel2
import com.fennonex.game.model.CourseModel

/** 课程列表回调 */
class CourseListCallback(
    private val isRefresh: Boolean,
    private val viewModel: CourseViewModel2
) : (BaseListModel2<CourseModel>?) -> Unit {
    
    override fun invoke(model: BaseListModel2<CourseModel>?) {
        if (isRefresh) {
            viewModel.courses.clear()
            viewModel.updateCourseTotalPages(model?.datas?.total_pages ?: 0)
            viewModel.requestLinkInfo(
                "99999",
                "1",
                act = "home",
            )
            val emptyCourse = CourseModel.createDefault()
            // The placeholder takes the first course's concert value, or "0" for an empty page.
            emptyCourse.concert = model?.datas?.list?.firstOrNull()?.concert ?: "0"
            viewModel.courses.add(emptyCourse)
        }
        
        viewModel.courses.addAll(model?.datas?.list ?: emptyList())
        
        if (isRefresh) {
            // After a refresh, index 1 is the first real course; a state other than "1" or "2" is
            // set to "2".
            val secondItem = viewModel.courses.getOrNull(1)
            if (secondItem != null && secondItem.state != "1" && secondItem.state != "2") {
                secondItem.state = "2"
            }
        }
        
        viewModel.loadState.postValue(1 to 1)
    }
}
