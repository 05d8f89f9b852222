/*
 * A game response that carries only the result code and message.
 */
package com.fennonex.game.model

open class SimpleModel : BaseModel()
