/*
 * Response bean with a non-null ladder_player_room list and customer_wx, extending BaseBean.
 */
package com.fennonex.ladder_module.bean

data class CcFeedbackConfigBean(val ladder_player_room: List<String>, val customer_wx: String):BaseBean()
