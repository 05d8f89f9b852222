/*
 * On a failed link request, posts the error state -2 to 0 only for a refresh; failed page loads
 * change nothing.
 */
package app.game.viewmodel

class LinkErrorCallback(
    private val isRefresh: Boolean,
    private val viewModel: CourseViewModel2
) : (Boolean, Int, String?) -> Unit {
    
    override fun invoke(isSuccess: Boolean, code: Int, msg: String?) {
        if (isRefresh) {
            viewModel.loadState.postValue(-2 to 0)
        }
    }
}
