/*
 * Sends tracking events through PuluSdkHelper and ties the app's user id to an SDK account once
 * two signals have arrived, in either order. onAuthInitFinish moves userId away from "-1", and the
 * SDK's onInitSuccess callback sets isInitialized. Whichever comes last lets tryInitPuluAccount
 * run. That step works on an IO coroutine and either restores stored user info with setLoginInfo
 * or calls login. A successful login lands in AccountCallback, which stores the new info and sends
 * the DAU event. notifyLoginStateChange later clears the SDK account or logs it in again when the
 * app's uid changes.
 */
package app.util

import android.content.Context
import app.login.LoginCallback
import app.login.PuluSdkHelper
import app.login.TrackParam
import com.fennonex.game.model.CopyRightInfo
import com.fennonex.game.model.OpenInfo
import com.fennonex.game.model.PuluUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object EventHelper {
    /**
     * Handed to the SDK in initialize. Its callbacks write back into isInitialized and
     * UserPrefs.puluUserInfo, which closes the loop for tryInitPuluAccount.
     */
    private val loginCallback: LoginCallback = AccountCallback()
    /**
     * Marked volatile because it is written from SDK callbacks and read inside IO coroutines.
     */
    @Volatile
    var isInitialized = false
    /**
     * "-1" blocks all account work. "0" means only the DAU event is sent, with no SDK login. Any
     * other value is used as the id to log in with.
     */
    @Volatile
    var userId = "-1"

    fun initialize(context: Context) {
        app.analytics.AnalyticsSink.register()
        app.analytics.PayListeners.listeners().let { if (PayDataPayer !in it) it.add(PayDataPayer) }
        PuluSdkHelper.init2(context, loginCallback)
    }

    fun sendDauEvent() {
        Logger.debug("eventDauEvent")
        PuluSdkHelper.track(DauEvent())
    }

    fun sendScoreDetail(score: OpenInfo) {
        Logger.debug("eventScoreDetail ${score.copyright}")
        score.copyright?.let { copyRight ->
            PuluSdkHelper.track(ScoreDetailEvent(copyRight))
        }
    }

    fun tryInitPuluAccount() {
        // Both onAuthInitFinish and onInitSuccess call this, so only the later of the two passes
        // both checks and does the work.
        if (userId != "-1" && isInitialized) {
            GlobalScope.launch(Dispatchers.IO) {
                if (userId == "0") {
                    sendDauEvent()
                } else {
                    val puluUserInfo = UserPrefs.puluUserInfo
                    // Comparing to true also rejects null stored info, so a missing record falls
                    // through to a fresh login.
                    if (puluUserInfo?.isValid() == true) {
                        PuluSdkHelper.setLoginInfo(
                            userId,
                            puluUserInfo.getUserId(), puluUserInfo.getToken(), puluUserInfo.getBenefitType()
                        )
                        sendDauEvent()
                    } else {
                        // No DAU event is sent here; onLoginSuccess sends it after storing the
                        // result.
                        PuluSdkHelper.login(userId)
                    }
                }
            }
        }
    }

    fun onAuthInitFinish(userId: String) {
        Logger.debug("notifyAuthInitFinish $userId")
        synchronized(this) {
            this.userId = userId
            tryInitPuluAccount()
        }
    }

    /** The name UserViewModel calls onAuthInitFinish by ("0" when the login has expired). */
    fun setUserStatus(userId: String) = onAuthInitFinish(userId)

    fun notifyLoginStateChange(uid: String) {
        if (this.userId != "-1" && isInitialized) {
            GlobalScope.launch(Dispatchers.IO) {
                // An empty uid counts as a logout, so the SDK state and the stored user info are
                // cleared together.
                if (uid.isEmpty()) {
                    PuluSdkHelper.reset()
                    UserPrefs.puluUserInfo = null
                } else if (PuluSdkHelper.getUid2() != uid) {
                    PuluSdkHelper.login(uid)
                }
            }
        }
    }

    class AccountCallback : LoginCallback {
        override suspend fun onLoginSuccess(
            userId: Long, token: String, createdTime: Long, expiredTime: Long, benefitType: Int
        ) {
            UserPrefs.puluUserInfo = PuluUserInfo(
                    userId, token, createdTime, expiredTime, benefitType
                )
            sendDauEvent()
        }

        override fun onInitSuccess() {
            Logger.debug("initSuccess")
            synchronized(EventHelper) {
                isInitialized = true
                tryInitPuluAccount()
            }
        }
    }

    class DauEvent : TrackParam {
        override fun eventName(): String {
            return "dau"
        }

        override fun params(): Map<String, String> {
            return mapOf(
                "type" to "1"
            )
        }

    }

    class ScoreDetailEvent(private val copyRight: CopyRightInfo) : TrackParam {
        override fun eventName(): String {
            return "opern_detail_view"
        }

        override fun params(): Map<String, String> {
            return mapOf(
                "page_sn" to "opern_detail",
                "singer_name" to (copyRight.singer_name ?: ""),
                "mixsongid" to (copyRight.mixsongid ?: ""),
                "sn" to (copyRight.sn ?: ""),
                "opern_id" to (copyRight.opern_id ?: ""),
            )
        }
    }
}
