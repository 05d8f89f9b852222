/*
 * Stand-in for the pulu BI/account SDK (PuluSdkHelper and its callback and event types, not
 * published anywhere): there is no BI server here. init2 answers onInitSuccess at once; track keeps
 * each event (tracked()) and writes it to the log; login and setLoginInfo remember the uid and
 * sign in to no account (no onLoginSuccess, no token); reset forgets it.
 */
package app.login

import android.content.Context
import android.util.Log

interface TrackParam {
    fun eventName(): String

    fun params(): Map<String, String>
}

interface LoginCallback {
    suspend fun onLoginSuccess(userId: Long, token: String, createdTime: Long, expiredTime: Long, benefitType: Int)

    fun onInitSuccess()
}

object PuluSdkHelper {
    private val events = mutableListOf<String>()
    private var uid = ""

    fun init2(context: Context, callback: LoginCallback) {
        callback.onInitSuccess()
    }

    @Synchronized
    fun track(param: TrackParam) {
        val entry = "${param.eventName()} ${param.params()}"
        events += entry
        Log.i("PuluSdk", entry)
    }

    @Synchronized
    fun tracked(): List<String> = events.toList()

    fun login(uid: String) {
        this.uid = uid
    }

    fun setLoginInfo(uid: String, userId: Long, token: String, benefitType: Int) {
        this.uid = uid
    }

    fun reset() {
        uid = ""
    }

    fun getUid2(): String = uid
}
