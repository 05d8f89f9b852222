/*
 * Forwards an error's message and code to a handler, passing an empty string for a null message.
 */
package app.game.viewmodel

/** 错误消息回调 */
class ErrorMessageCallback(
    private val onError: (String, Int) -> Unit
) : (Boolean, Int, String?) -> Unit {
    
    override fun invoke(isSuccess: Boolean, code: Int, msg: String?) {
        onError.invoke(msg ?: "", code)
    }
}
