/*
 * Broadcasts page views, named by the PageName enum, to each listener returned by
 * FlowStarViewModel.listeners().
 */
package app.analytics

object PageTracker{

    enum class PageName{
        BuyVip,
        MainFlutter,
        WaterfallBuyVip,
        TryPageBuyVip,
        CheckLogin,
        RefreshAccount,StopAudition,OpenVipPurchasePage,LogAdd
    }

    /**
     * The three source strings default to empty, so callers may pass only the page name.
     */
    fun notifyPageView(page_name: PageName, cc_sub_type:String="", cc_from_page: String = "",  cc_from_page_source:String="") {
        for(l in FlowStarViewModel.listeners()) {
            l.onPageView(page_name, cc_sub_type, cc_from_page, cc_from_page_source)
        }
    }

}
