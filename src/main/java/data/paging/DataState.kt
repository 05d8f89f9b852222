/*
 * Snapshot of one page load: page number, status, code, error message, item count and whether more
 * pages follow. Instances are built through the companion factories.
 */
package data.paging

data class DataState(
    val page: Int,
    val status: LoadStatus,
    val code: Int = 0,
    val msg: String? = null,
    var size: Int = 0,
    val more: Boolean = false
) {

    companion object {
        /**
         * In loading and loaded states, code holds pageFirst (1) for the first page and pageMore
         * (0) otherwise. errorState puts the error code there instead.
         */
        val pageFirst = 1
        val pageMore = 0
        val pageEnd = 0

        fun loadingState(page: Int, firstPage: Boolean): DataState {
            return DataState(page, LoadStatus.LOADING, if (firstPage) pageFirst else pageMore)
        }

        fun errorState(page: Int, code: Int, msg: String?): DataState {
            return DataState(page, LoadStatus.ERROR, code, msg)
        }

        fun loadedState(page: Int, firstPage: Boolean, size: Int, more: Boolean): DataState {
            return DataState(
                page,
                LoadStatus.LOADED,
                if (firstPage) pageFirst else pageMore, null, size, more
            )
        }
    }

}
