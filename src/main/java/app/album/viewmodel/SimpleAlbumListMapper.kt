/*
 * Turns an album list response into list items for pages after the first, and leaves the view
 * model's page count unchanged.
 */
package app.album.viewmodel

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import app.list.CcItem

object SimpleAlbumListMapper : (Int?, CcMainBeans.NewDetailAlbumListBean?, Boolean) -> MutableList<CcItem> {
    override fun invoke(
        i: Int?,
        data: CcMainBeans.NewDetailAlbumListBean?,
        isCache: Boolean
    ): MutableList<CcItem> {
        val output = ArrayList<CcItem>()
        val artistBeans = data?.list
        // A null response, or a null or empty list, yields an empty list.
        if (artistBeans?.isNullOrEmpty() == false) {
            for (artist in artistBeans) {
                output.add(AlbumPageViewModel.DetailAlbumItem(artist))
            }
        }
        return output
    }
}
