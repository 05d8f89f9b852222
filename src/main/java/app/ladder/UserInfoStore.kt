/*
 * Persists user info JSON and the session token through AppPreferences and publishes the parsed
 * info to userInfoLiveData.
 */
package app.ladder

import androidx.lifecycle.MutableLiveData
import app.account.AccountManager
import com.fennonex.ladder_module.bean.NewUserInfoBean
import com.google.gson.Gson

object UserInfoStore {
    val userInfoLiveData = MutableLiveData<NewUserInfoBean>()

    fun isLoggedIn(): Boolean {
        return !AccountManager.getInstance().token.isNullOrEmpty()
    }

    fun saveUserInfo(userInfoJson: String, sessionToken: String) {
        // Empty JSON returns early, so the session token is not saved either.
        if (userInfoJson.isEmpty()) return
        AppPreferences.setCcUserInfo(userInfoJson)
        try {
            val gson = Gson()
            // A parse failure is swallowed; the raw JSON is already saved and the LiveData keeps
            // its old value.
            val userInfo = gson.fromJson(userInfoJson, NewUserInfoBean::class.java)
            // Setting value directly requires the main thread.
            userInfoLiveData.value = userInfo
        } catch (e: Exception) {
        }
        if (sessionToken.isEmpty()) return
        AppPreferences.setCcUserSession(sessionToken)
    }
}
