/*
 * Turns the first page's album list response into list items and records the server's total page
 * count on the view model for the paging rule.
 */
package app.album.viewmodel

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import app.list.CcItem

class AlbumListMapper(private val viewModel: AlbumPageViewModel) : (Int?, CcMainBeans.NewDetailAlbumListBean?, Boolean) -> MutableList<CcItem> {
    override fun invoke(
        i: Int?,
        data: CcMainBeans.NewDetailAlbumListBean?,
        isCache: Boolean
    ): MutableList<CcItem> {
        // A missing total_pages leaves the stored count as it was.
        data?.total_pages?.let {
            viewModel.setPage(it.toInt())
        }
        val output = ArrayList<CcItem>()
        val artistBeans = data?.list
        if (artistBeans?.isNullOrEmpty() == false) {
            for (artist in artistBeans) {
                output.add(AlbumPageViewModel.DetailAlbumItem(artist))
            }
        }
        return output
    }
}
