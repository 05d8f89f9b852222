/*
 * Accepts the three-argument completion callback shape and ignores every argument.
 */
package app.game.viewmodel

/** 空操作回调 */
object NoOpCallback : (Boolean, Int, String?) -> Unit {
    override fun invoke(isSuccess: Boolean, code: Int, msg: String?) {
        // 什么都不做
    }
}
