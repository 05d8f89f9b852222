/*
 * The ladder module's signed-in account, read from what UserInfoStore saved in AppPreferences:
 * token is the session, userId the saved user's uid ("0" when nobody is signed in).
 */
package app.account

import app.ladder.AppPreferences
import com.fennonex.ladder_module.bean.NewUserInfoBean
import com.google.gson.Gson

class AccountManager private constructor() {

    val token: String?
        get() = AppPreferences.getCcUserSession()

    val userId: String
        get() {
            val json = AppPreferences.getCcUserInfo()
            if (json.isNullOrEmpty()) return "0"
            val uid = try {
                Gson().fromJson(json, NewUserInfoBean::class.java)?.uid
            } catch (e: Exception) {
                null
            }
            return if (uid.isNullOrEmpty()) "0" else uid
        }

    companion object {
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}
