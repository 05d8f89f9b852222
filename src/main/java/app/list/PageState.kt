/*
 * Describes the load status of one page and is built through the factories. The factories put
 * FLAG_MORE in code when more is true and CODE_SUCCESS otherwise; for example, loadingState(2,
 * true) gives page 2, LOADING, code 1.
 */
package app.list

import data.paging.LoadStatus

data class PageState(
    val page: Int,
    val status: LoadStatus,
    val code: Int = CODE_SUCCESS,
    val msg: String? = null,
    var size: Int = 0,
    val hasMore: Boolean = false) {

    override fun toString(): String {
        return "CcDataState(page=$page, status=$status, code=$code, msg=$msg, size=$size, more=$hasMore)"
    }

    companion object {
        @JvmStatic
        val FLAG_MORE = 1
        @JvmStatic
        val CODE_SUCCESS = 0
        @JvmStatic
        val CODE_FAILURE = 0

        @JvmStatic
        fun loadingState(page: Int, more: Boolean) = PageState(page, LoadStatus.LOADING, if (more) FLAG_MORE else CODE_SUCCESS)
        @JvmStatic
        fun loadedState(page: Int, more: Boolean = false, size: Int, hasMore: Boolean = false) = PageState(page, LoadStatus.LOADED, if (more) FLAG_MORE else CODE_SUCCESS, size = size, hasMore = hasMore)
        /**
         * Error states keep the given code and message, but size stays 0 and hasMore stays false.
         */
        @JvmStatic
        fun errorState(page: Int, code: Int, msg: String?) = PageState(page, LoadStatus.ERROR, code = code, msg = msg)
    }

}
