/*
 * Posts the error state -2 to 0 when a refresh of course links fails; failed page loads change
 * nothing.
 */
package app.game.viewmodel

class CourseErrorCallback(
    private val isRefresh: Boolean,
    private val viewModel: CourseViewModel2
) : (Boolean, Int, String?) -> Unit {
    
    override fun invoke(isSuccess: Boolean, code: Int, msg: String?) {
        if (isRefresh) {
            viewModel.loadState.postValue(-2 to 0)
        }
    }
}
