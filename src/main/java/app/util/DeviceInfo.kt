/*
 * Gathers device and environment values. IDs are generated once and persisted in preferences; the
 * IMEI is read only where the OS allows it; the public IP is probed over HTTP with a Wi-Fi
 * fallback; screen size and installed apps are also checked. Each lazy property runs its compute
 * function once per process on first read using GameUtil.application2, so that must be set before
 * any of them is touched.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import app.prefs.AppPrefs
import app.quamedex.GameSdk
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * 设备信息
 */
object DeviceInfo {

    val deviceId by lazy { computeDeviceId(GameUtil.application2) }

    val androidIdMd5 by lazy { computeAndroidIdMd5(GameUtil.application2) }

    val imei by lazy { computeImei(GameUtil.application2) }

    val channel by lazy { computeChannel(GameUtil.application2) }

    /**
     * Both values are read from AppPrefs once, so later preference changes are not seen here.
     */
    val settingsKey by lazy { AppPrefs.httpUa }

    val settingsValue by lazy { AppPrefs.ipPublicAddress }

    /**
     * fetchPublicIp tries these in order and picks its parser by index, so reordering the entries
     * changes how each response is parsed.
     */
    private val PROBE_URLS = arrayOf(
        "http://pv.sohu.com/cityjson",
        "http://pv.sohu.com/cityjson?ie=utf-8",
        "http://ip.chinaz.com/getip.aspx",
        "http://ip168.com/"
    )

    fun md5(text: String): String {
        return try {
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(text.toByteArray())
            val sb = StringBuffer()
            digest.forEach {
                // Masking with 0xFF maps signed bytes to 0..255 (-1 → "ff"), and single digits are
                // padded (10 → "0a"), so the result is always 32 lowercase hex characters.
                val toHexString = Integer.toHexString(it.toInt() and 0xFF)
                sb.append(if (toHexString.length < 2) "0$toHexString" else toHexString)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 由 ANDROID_ID 的 MD5 生成 ID，首次生成后保存到配置中
     */
    private fun computeAndroidIdMd5(context: Context): String {
        Log.i("DeviceUtil", "getAndroidIdByMD5Encode: ###################")
        val sAppPrefs = AppPrefs.getConfigPrefs()

        // Once a stored value exists it is returned directly, and the Android ID is not read
        // again.
        var androidIdKey = sAppPrefs.getString("android_id_md5", null)

        if (androidIdKey == null) {
            //获取AndroidId
            var androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A blank ID or this fixed value is replaced by a random UUID, so the result then
            // varies per install.
            if (androidId.isNullOrBlank() || "9774d56d682e549c" == androidId) {
                androidId = UUID.randomUUID().toString()
            } else {
                androidId = md5(androidId)
            }

            //替换"-"
            androidIdKey = androidId.replace("-", "")
            sAppPrefs.edit().putString("android_id_md5", androidIdKey).apply()
        }

        return androidIdKey
    }

    /**
     * 由 ANDROID_ID 生成设备 ID，首次生成后保存到 UserPrefs
     */
    private fun computeDeviceId(context: Context): String {
        Log.d("测试", "getDeviceId: 调用")
        val sAppPrefs = UserPrefs

        val deviceKey = sAppPrefs.deviceId
        if (deviceKey.isEmpty()) {

            //获取AndroidId
            val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            //获取AndoirdId string
            var androidIdStr: String = if (androidId.isNullOrBlank() || "9774d56d682e549c" == androidId) {
                UUID.randomUUID().toString()
            } else {
                // Both halves come from the 32-bit hash. For hash 1 this is UUID(1, 4294967296) =
                // "00000000-0000-0001-0000-000100000000", which becomes 32 hex characters once the
                // dashes are stripped.
                UUID(androidId.hashCode().toLong(), (androidId.hashCode().toLong() shl 32)).toString()
            }
            //替换"-"
            androidIdStr = androidIdStr.replace("-", "")
            sAppPrefs.deviceId = androidIdStr
            return androidIdStr
        } else {
            return deviceKey
        }
    }

    @SuppressLint("MissingPermission")
    private fun computeImei(context: Context): String {
        // Above API 28 no lookup is made and "" is returned; on older versions any exception, such
        // as a SecurityException, also yields "".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val androidId = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return try {
                androidId.imei ?: ""
            } catch (e: Exception) {
                Log.i("devlog", "e = " + e.localizedMessage)
                ""
            }
        } else {
            return ""
        }
    }

//    显示WiFi 卡的IP 地址
    fun getWifiIp(context: Context?): String {
        // Switches Wi-Fi on if it is off, then formats the current connection's address.
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // 判断wifi是否开启
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        return formatIpv4(ipAddress)
    }

    private fun computeChannel(context: Context): String {
        return GameSdk.token
    }

    fun fetchPublicIp(context: Context, index: Int): String {
        // Each failed or unparsed attempt recurses with the next index. When the index reaches the
        // list length, the try is skipped and the Wi-Fi address is returned instead.
        var prober = index
        var openedConnection: HttpURLConnection? = null
        try {
            if (prober < DeviceInfo.PROBE_URLS.size) {
                val url = URL(DeviceInfo.PROBE_URLS[prober])
                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                openedConnection = connection
                connection.requestMethod = "GET"
                // Each attempt can block for up to 5 s to connect plus 5 s to read, and Android
                // rejects network calls on the main thread.
                connection.readTimeout = 5 * 1000
                connection.connectTimeout = 5 * 1000
                connection.doInput = true
                connection.useCaches = false
                val code = connection.responseCode
                if (code == 200) {
                    val inputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                    val sb = StringBuilder()
                    var line: String? = null
                    reader.use {
                        while (reader.readLine().also { line = it } != null) {
                            sb.append(line)
                        }
                    }
                    connection.disconnect()
                    Log.e("netlog", sb.toString())
                    // For these endpoints the text from the first "{" to the first "}" is parsed
                    // for "cip"; a missing brace throws, and the catch moves on to the next URL.
                    if (prober == 0 || prober == 1) {
                        var s = sb.substring(sb.indexOf("{"), sb.indexOf("}") + 1)
                        val address = JSONObject(s)
                        return address.getString("cip")
                    } else if (prober == 2) {
                        val jsonObject = JSONObject(sb.toString())
                        return jsonObject.getString("ip")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            openedConnection?.disconnect()
        }
        if (prober < DeviceInfo.PROBE_URLS.size) {
            return fetchPublicIp(context, ++prober)
        } else {
            return getWifiIp(context)
        }
    }

    /**
     * 格式化IP
     *
     * @param ip 原始IP
     * @return a.b.c.d格式IP
     */
    fun formatIpv4(ip: Int): String {
        // The lowest byte is printed first: 0x0100A8C0 gives 192.168.0.1.
        return (ip and 0xFF).toString() + "." +
            (ip shr 8 and 0xFF) + "." +
            (ip shr 16 and 0xFF) + "." +
            (ip shr 24 and 0xFF)
    }

    fun isLargeScreen(context: Context): Boolean {
        val smallestScreenWidthDp = context.resources.configuration.smallestScreenWidthDp
        // A smallest width of 600 dp counts as large; exactly 500 does not.
        return smallestScreenWidthDp > 500
    }

    fun hasWeChat(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        if (packageManager != null) {//判断是否为空
            val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
            if (pinfo != null) {//判断是否为空
                // Linear scan of the installed packages for an exact package-name match.
                for (i in 0 until pinfo.size) {//逐个取出查找
                    if (pinfo[i].packageName == "com.tencent.mm") //判断是否为微信包名
                    {
                        return true
                    }
                }
            }
        }
        return false
    }
}
