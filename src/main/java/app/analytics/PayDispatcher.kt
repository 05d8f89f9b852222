/*
 * Relays a pay data bean with its originating page and page source to every listener from
 * PayListeners.listeners(), one call each.
 */
package app.analytics

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans

object PayDispatcher{

    fun notifyPayData(
            payDataBean: CcMainBeans.PayDataBean,
            cc_from_page: String,
            cc_from_page_source:String
    ) {
        for(l in PayListeners.listeners()) {
            l.onPayData(payDataBean, cc_from_page, cc_from_page_source)
        }
    }


}
