/*
 * Wraps a mutable WorkBean list that starts empty but may be null.
 */
package com.fennonex.game.model

data class WorkBeanList(
    val list: MutableList<WorkBean>? = mutableListOf()
)
