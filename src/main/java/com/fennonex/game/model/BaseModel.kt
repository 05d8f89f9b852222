/*
 * Base of every game response: the server's result code (0 is success) and its message.
 */
package com.fennonex.game.model

open class BaseModel {
    var code: Int = 0
    var message: String? = null
}
