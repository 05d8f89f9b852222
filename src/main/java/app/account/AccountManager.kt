/*
 * The ladder module's signed-in account, read from what UserInfoStore saved in AppPreferences:
 * token is the session, else the saved user's service key (the game saves its user with no session),
 * userId the saved user's uid ("0" when nobody is signed in).
 */
package app.account

import app.ladder.AppPreferences
import com.fennonex.ladder_module.bean.NewUserInfoBean
import com.google.gson.Gson

class AccountManager private constructor() {

    val token: String?
        get() = AppPreferences.getCcUserSession().takeUnless { it.isNullOrEmpty() } ?: savedUser()?.service_key

    val userId: String
        get() {
            val uid = savedUser()?.uid
            return if (uid.isNullOrEmpty()) "0" else uid
        }

    private fun savedUser(): NewUserInfoBean? {
        val json = AppPreferences.getCcUserInfo()
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, NewUserInfoBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}
