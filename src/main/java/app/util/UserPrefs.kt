/*
 * Holds app settings as properties backed by preference delegates, so reading or assigning a
 * property loads or saves the stored value under its key. The second argument is used when nothing
 * is stored yet. Objects such as the user account are kept as JSON through a separate delegate.
 * The three temp flags live only in memory and are cleared together by resetTempFlags.
 */
package app.util

import com.fennonex.game.model.PuluUserInfo
import com.fennonex.game.model.UserAccount

object UserPrefs {
    var homeGuideV2: Boolean by PreferenceDelegate("homeGuideV2", true)
    var selectsModeGuide: Boolean by PreferenceDelegate("selectsModeGuide", true)
    var musicDetailPractiseGuide: Boolean by PreferenceDelegate("musicDetailPractiseGuide", true)

    /**
     * These are plain fields and are never persisted: they start false in each process and go back
     * to false only through resetTempFlags.
     */
    var tempFlagM: Boolean = false
    var tempFlagN: Boolean = false
    var tempFlagL: Boolean = false


    var deviceId: String by PreferenceDelegate("deviceId", "")
    /**
     * Stored as JSON under the key "UserAccount"; the property reads as null when nothing has been
     * saved.
     */
    var userAccount: UserAccount? by JsonPreferenceDelegate("UserAccount", UserAccount::class.java, null)
    var agreeProtocol: Boolean by PreferenceDelegate("agreeProtocol", false)
    var channel: String by PreferenceDelegate("channel", "")
    var songPushId: String by PreferenceDelegate("songPushId", "")
    var lastLoginType: String by PreferenceDelegate("lastLoginType", "")//LoginType,具有持久化功能
    /**
     * These entries pass PreferenceDelegate.prefs as the shared store instead of the delegate's
     * default one.
     */
    var userConnectsType: String by PreferenceDelegate("userConnectsType", "Microphone", shared = PreferenceDelegate.prefs)/// 已连接的设备类型
    var permissionMicNeverAskAgain: Boolean by PreferenceDelegate("permissionMicNeverAskAgain", false, shared = PreferenceDelegate.prefs)/// 麦克风权限是否禁止询问
    var issFirstAuthBlePermission: Boolean by PreferenceDelegate("issFirstAuthBlePermission", true, shared = PreferenceDelegate.prefs)/// 是否首次申请蓝牙权限
    var jpushAlias: String by PreferenceDelegate("easyGameAlias", "")
    var jpushOpen: Boolean by PreferenceDelegate("easyGameJpushOpen", true)

    var guideDialogDate: String by PreferenceDelegate("guideDialogDate", "")
    var firstShowPerformSpeedGuide: Boolean by PreferenceDelegate("firstShowPerformSpeedGuide", true)

    /// midi 蓝牙版本标记存储
    var valueForMidiBleVersion: Boolean by PreferenceDelegate(
        "valueForMidiBleVersion",
        true,
        shared = PreferenceDelegate.prefs
    )

    /// @note  是否是第一次进入（初始化为第一次）
    var valueForMidiBleVersionIsFirstEnter: Boolean by PreferenceDelegate(
        "valueForMidiBleVersionIsFirstEnter",
        true,
        shared = PreferenceDelegate
            .prefs
    )

    var puluUserInfo: PuluUserInfo? by JsonPreferenceDelegate("PuluUserInfo", PuluUserInfo::class.java, null)

    fun resetTempFlags() {
        tempFlagM = false
        tempFlagN = false
        tempFlagL = false
    }

    /** Forgets the signed-in account and how it signed in. */
    fun resetLoginState() {
        userAccount = null
        puluUserInfo = null
        lastLoginType = ""
    }

    /** Ends the sign-in of the platform used last (one-tap or SMS). */
    fun platformLogout() {
        lastLoginType = ""
    }
}
