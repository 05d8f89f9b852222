/*
 * Rewrites and launches links. buildServiceUrl decodes a link and appends account, app and device
 * query parameters. unwrapUrl pulls a nested link out of the "url" parameter and merges the outer
 * parameters onto it. openInGame hands a link to the game launcher activity inside nested JSON,
 * and openMiniProgram opens a WeChat mini program from a link's query. The four methods share no
 * state of their own and only read UserPrefs and DeviceInfo.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.fennonex.game.ui.GameLauncher
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLDecoder
import java.util.Locale

object LinkHelper {
    fun buildServiceUrl(src: String?,): String? {
        var url = src?.trim() ?: ""
        Logger.info("link: ", src)

        try {
            url = URLDecoder.decode(url, "utf-8")

            // The separator depends on whether the link already has a query: "a?x=1" gets
            // "&service_type", while "a" gets "?service_type".
            val addLinkSuffix = if (url.indexOf('?') != -1) "&service_type=zxjp" else "?service_type=zxjp"
            var tmpLink = url + addLinkSuffix

            val user = UserPrefs.userAccount
            if (user != null) {
                if (user.serviceKey != null) {
                    tmpLink += "&service_key=" + user.serviceKey
                }
                if (user.serviceUid != null) {
                    tmpLink += "&service_uid=" + user.serviceUid
                }
                if (user.uid != null) {
                    tmpLink += "&uid=" + user.uid
                }
            }
            tmpLink += "&version=1.0.8"
            tmpLink += "&build=10008000"
            tmpLink += "&platform=android"
            tmpLink += "&channel=" + UserPrefs.channel
            // The eqid key is always present, but it carries the device id only after the protocol
            // flag is set; otherwise its value is empty.
            if (UserPrefs.agreeProtocol) {
                tmpLink += "&eqid=" + DeviceInfo.deviceId
            } else {
                tmpLink += "&eqid="
            }
            tmpLink += "&sdkversion=" + Build.VERSION.SDK_INT
            // Brand and model are encoded because they can contain spaces. The remaining values
            // are appended without encoding.
            tmpLink += "&brand=" + Uri.encode(Build.BRAND)
            tmpLink += "&model=" + Uri.encode(Build.MODEL)
            tmpLink += "&osversion=" + Build.VERSION.RELEASE
            tmpLink += "&language=" + Locale.getDefault().getLanguage()

            // 没有协议头的链接补上 http://
            val uri = Uri.parse(tmpLink)
            if (uri.getScheme() == null) {
                tmpLink = "http://" + tmpLink
            }

            return tmpLink
        } catch (e: Exception) {
            return null
        }
    }

    /*
     * 取出 url 参数中的真实链接, 并把外层链接的其余参数追加到真实链接后面
     */
    fun unwrapUrl(origin: String): String {
        // Returns an empty string when the outer link has no "url" parameter or when parsing
        // throws.
        var realUrl = ""
        try {
            val serverUri = Uri.parse(origin)
            val serverParams = serverUri.getQueryParameter("url")
            realUrl = if (serverParams != null) serverParams else ""
            if (realUrl.length > 0) {
                val dstUri = Uri.parse(realUrl)
                // The inner link is rebuilt from its scheme, authority, path and fragment.
                // getQueryParameter decodes each value and appendQueryParameter re-encodes it, and
                // only the first value of a repeated key is kept.
                val builder = Uri.Builder().scheme(dstUri.scheme).path(dstUri.path).authority(dstUri.authority).encodedFragment(dstUri.encodedFragment)
                val parameterIterator = dstUri.queryParameterNames.iterator()
                while (parameterIterator.hasNext()) {
                    val key = parameterIterator.next()
                    builder.appendQueryParameter(key, dstUri.getQueryParameter(key))
                }
                // Outer parameters other than "url" are appended after the inner ones, and a key
                // present in both appears twice. For example, "?url=X%3Fa%3D1&b=2" gives
                // "X?a=1&b=2".
                val iterator1 = serverUri.queryParameterNames.iterator()
                while (iterator1.hasNext()) {
                    val key = iterator1.next()
                    if (!key.equals("url")) {
                        builder.appendQueryParameter(key, serverUri.getQueryParameter(key))
                    }
                }
                realUrl = builder.build().toString()
            }
        } catch (e: Exception) {

        }
        return realUrl
    }

    /**
     * A null context does nothing.
     */
    fun openInGame(context: Context?, url: String?) {
        context?.let {
            val intent = Intent(context, GameLauncher::class.java)
            val params = mapOf("url" to url)
            // The url map is serialized to a string first, so the "n_extras" value inside the
            // "JMessageExtra" extra is a JSON string, not a nested object.
            val params2 = mapOf("n_extras" to Gson().toJson(params))
            val json = Gson().toJson(params2)
            intent.putExtra("JMessageExtra", json)
            context.startActivity(intent)
        }
    }

    /**
     * The "path" and "userName" query values of the link choose the mini program page and account;
     * missing values become empty strings. The uid is appended to the path as a query. When the
     * WeChat check fails, only a toast is shown.
     */
    fun openMiniProgram(context: Context, url: String, uid: String) {
        if (DeviceInfo.hasWeChat(context)) {
            var wxapi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER")
            val url = Uri.parse(url)
            val path = url.getQueryParameter("path") ?: ""
            val userName = url.getQueryParameter("userName") ?: ""

            var req = WXLaunchMiniProgram.Req()
            req.path = "$path?uid=$uid"
            req.userName = userName
            req.miniprogramType = 0
            wxapi.sendReq(req)
        } else {
            GameUtil.showToast("请先确认是否安装微信，若已安装，请到设置中开启【读取应用列表】权限")
        }
    }
}
