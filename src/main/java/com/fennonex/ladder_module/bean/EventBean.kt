/*
 * Holds paging totals and a mutable pageIndex, without a BaseBean parent.
 */
package com.fennonex.ladder_module.bean

data class EventBean(val total_count:Int,
                     val total_pages:Int,
                     var pageIndex:Int) {
}
