/*
 * Opens customer service ("联系客服"): the enterprise WeChat chat named by the server config's
 * contact_kf (appid, corpid, url), which GameLauncher saves after loading the config.
 */
package app.util

import android.content.Context
import com.fennonex.game.model.ConfigInfo
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object HelpNavigator {
    val instance: HelpNavigator get() = this

    private var config: ConfigInfo? = null

    fun saveConfig(config: ConfigInfo) {
        this.config = config
    }

    fun openHelp(context: Context?) = openEnterpriseWeChat(context)

    fun openContact(context: Context?) = openEnterpriseWeChat(context)

    fun openEnterpriseWeChat(context: Context?) {
        val kf = config?.contact_kf ?: return
        val api = WXAPIFactory.createWXAPI(context ?: return, kf.appid)
        if (!api.isWXAppInstalled) {
            GameUtil.showToast("请先安装微信")
            return
        }
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = kf.corpid
        req.url = kf.url
        api.sendReq(req)
    }
}
