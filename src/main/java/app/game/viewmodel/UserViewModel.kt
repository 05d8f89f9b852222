/*
 * Holds user-account screen state in LiveData fields and runs account, reward, login and payment
 * requests through doRequest. Each method sends one API call, then posts the result to a field,
 * passes it to the caller's callback, or shows the error text as a toast. SMS login takes two
 * calls: requestLoginCode drives the countdown that the UI watches, and loginWithCode submits the
 * code. Payment also takes two steps: createOrder gets an order id and then calls payOrder for it.
 * Profile edits end in refreshUserInfo, which also clears an expired login and returns a
 * GameLauncher to the login screen.
 */
package app.game.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ladder.UserInfoStore
import app.network.ApiClients
import app.network.execute
import app.network.doRequest
import app.util.ActivityTracker
import app.util.EventHelper
import app.util.Tracker
import app.util.GameUtil
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.model.ConfigInfo
import com.fennonex.game.model.GameUserInfo
import com.fennonex.game.model.InvitationListModel
import com.fennonex.game.model.PayData
import com.fennonex.game.model.RewardModel
import com.fennonex.game.model.TeacherCodeInfo
import com.fennonex.game.model.VipListResponse
import com.fennonex.game.ui.GameLauncher
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserViewModel : ViewModel() {
    /**
     * Set to 1 when the invitation list request succeeds and to -2 when it fails.
     */
    val status = MutableLiveData<Int>() //状态
    val userInfo = MutableLiveData<GameUserInfo?>()
    val invitationList = MutableLiveData<InvitationListModel?>()
    val vipList = MutableLiveData<VipListResponse?>()
    val config = MutableLiveData<ConfigInfo?>()
    val teacherCode = MutableLiveData<TeacherCodeInfo?>()
    /** Unread count shown on the menu; HomeMenuScreen passes it on to the course model. */
    val badgeCount = MutableLiveData<Int>()
    /**
     * -1 means idle. It is set to 61 while the code request is pending, then counts 60 down to 1,
     * then returns to -1.
     */
    val countdown = MutableLiveData<Int?>(-1) //登录倒计时
    /**
     * Posted true on both success and failure, so the UI can end its waiting state either way.
     */
    val codeSent = MutableLiveData<Boolean?>() //验证码请求结束

    //是否vip
    val isVip: Boolean
        get() {
            // VIP only when the field is exactly the string "1"; null user info gives false.
            return userInfo.value?.isVip == "1"
        }
    fun loadInvitationList() {
        // Status becomes 1 on any successful response, even when datas is null and invitationList
        // keeps its old value.
        doRequest(ApiClients.api.getInvitationList(), {
            status.postValue(1)
            it?.datas?.let {
                invitationList.postValue(it)
            }
        }, { _, _, des ->
            status.postValue(-2)
            GameUtil.showToast(des)
        })
    }

    /**
     * 绑定邀请码
     */
    fun redeemReward(code: String, success: ((RewardModel?) -> Unit)) {
        // The callback runs only on a successful response, and it may receive null datas.
        doRequest(ApiClients.api.acceptInvitation(code), { response ->
            success(response?.datas)
        }, { _, _, des ->
            GameUtil.showToast(des)
        })
    }

    /**
     * 兑换激活码
     */
    fun claimReward(code: String, success: ((RewardModel?) -> Unit)) {
        doRequest(ApiClients.api.exchangeActivationCode(code), {
            success(it?.datas)
        }, { _, _, des ->
            GameUtil.showToast(des)
            // Passing null on failure lets the caller tell an error apart from a returned reward.
            success(null)
        })
    }

    /**
     * 获取奖励
     */
    fun fetchRewards(success: ((RewardModel?) -> Unit)) {
        // On failure only the toast is shown, and the callback is not called.
        doRequest(ApiClients.api.receiveReward(), {
            success(it?.datas)
        }, { _, _, des ->
            GameUtil.showToast(des)
        })
    }

    /**
     * 获取老师码
     */
    fun loadTeacherCode(onSuccess: (() -> Unit)? = null) {
        doRequest(ApiClients.api.getTeacherCode(), { response ->
            if (response?.datas != null) {
                // Only non-null data replaces the current teacher code.
                teacherCode.value = response.datas
            }
            onSuccess?.invoke()
        }, { _, _, des ->
            GameUtil.showToast(des)
        })
    }

    //获取配置
    fun loadConfig(success: (() -> Unit)? = null) {
        doRequest(ApiClients.api.getConfigInfo(), { response ->
            response?.datas?.let {
                // The callback runs after config is assigned, so it can read config.value.
                config.value = it
                success?.invoke()
            }
        }, { _, _, des ->
            GameUtil.showToast(des)
        })
    }

    fun payOrder(
        orderId: String,
        teach_coupon_id: String,
        success: ((PayData?) -> Unit)
    ) {
        doRequest(ApiClients.payApi.getPayData(orderId, teach_coupon_id), {
            // The callback runs only when list is non-null.
            it?.list?.let { it1 -> success(it1) }
        }, { _, _, des ->
            GameUtil.showToast(des)
            success(null)
        })
    }

    fun createOrder(vipId: String, teach_coupon_id: String, success: ((PayData?) -> Unit)) {
        doRequest(ApiClients.payApi.placeVipOrder(vipId), {
            // isNullOrEmpty is true for a null response, a missing id and an empty id, so the
            // non-null assertions in the else branch hold.
            if (it?.order_id.isNullOrEmpty()) {
                GameUtil.showToast("没有获取到订单")
                success(null)
            } else {
                // The same callback goes on to payOrder, so the caller gets either the final
                // PayData or null from whichever step ends the flow.
                payOrder(it!!.order_id!!, teach_coupon_id ?: " ", success)
            }
        }, { _, _, des ->
            GameUtil.showToast(des)
            success(null)
        })
    }

    /** VIP state comes with the user info: with a stored account it is asked again. */
    fun checkPayState() {
        if (UserPrefs.userAccount != null) refreshUserInfo()
    }

    //获取用户所有信息
    fun refreshUserInfo() {
        doRequest(ApiClients.api.getUserInfo(), {
            if (it?.datas != null) {
                userInfo.postValue(it.datas)

                //保存用户值
                val json = Gson().toJson(it.datas)
                UserInfoStore.saveUserInfo(json, "")
            }

            // The Login event is reported on every refresh, including the refreshes after nickname
            // and portrait changes.
            Tracker.onEvent("Login")
        }, { isSuccess, code, des ->
            if (!isSuccess && code != 0) {
                //登录失效：清除登录状态并回到登录页
                GameUtil.showToast("登录失效")
                // A failure with a non-zero code counts as an expired login. The account, user
                // status and login state are cleared, and null is posted as the user info.
                UserPrefs.userAccount = null
                EventHelper.notifyLoginStateChange("0")
                UserPrefs.resetLoginState()
                userInfo.postValue(null)

                val activity: Activity? = ActivityTracker.currentActivity
                // The app navigates to the login screen only when the current activity is a
                // GameLauncher. Any other activity stays where it is.
                when (activity) {
                    is GameLauncher -> {
                        activity.navController.navigate(R.id.loginScreen)
                    }
                }

            } else {
                // Other failures only show the server message.
                GameUtil.showToast(des)
            }
        })
    }

    //修改昵称
    fun updateNickname(name: String, success: (() -> Unit)) {
        doRequest(ApiClients.api.updateNickname(name), {
            // The caller's callback runs before the refresh, so at that point userInfo still holds
            // the old nickname.
            success()
            GameUtil.showToast("修改昵称成功")

            //改完直接刷新页面
            refreshUserInfo()
        }, { isSuccess, code, des ->
            GameUtil.showToast(des)
        })
    }

    fun uploadFace(face: File) {
        // The file is sent as the form part "pic" under its own file name.
        val part = MultipartBody.Part.createFormData(
            "pic", face.name, RequestBody.create(MediaType.parse("multipart/form-data"), face)
        )
        doRequest(ApiClients.api.uploadPortrait(part), {
            // The response body is ignored. The refresh loads the updated portrait.
            refreshUserInfo()
        }, { _, _, des ->
            GameUtil.showToast(des)
        })
    }

    fun loginOneClick(token: String, success: () -> Unit) {
        doRequest(ApiClients.api.getUserPhone(token), {
            if (it?.datas != null) {
                // Saves the account and the login type. If isRegister is "1", the account is new
                // and a register event is sent.
                UserPrefs.userAccount = it.datas.userAccount
                UserPrefs.lastLoginType = "oneLogin"
                if (it.datas.isRegister == "1") {
                    execute(ApiClients.api.uploadAdvLog("register"))
                }
                success()
            }
        }, { _, _, des ->
            GameUtil.showToast(des)
        })

    }

    //发验证码
    fun requestLoginCode(phone: String) {
        // 61 is posted before the request returns, which gives the UI a pending state distinct
        // from the 60 to 1 ticks.
        countdown.postValue(61)
        doRequest(ApiClients.api.sendSmsCode("86", phone, 1), {
            // Starts only after the server accepts the request. It posts 60 ticks one second
            // apart, about a minute, and then -1 re-enables sending.
            GlobalScope.launch {
                codeSent.postValue(true)
                for (i in 60 downTo 1) {
                    countdown.postValue(i)
                    delay(1000)
                }
                countdown.postValue(-1)
            }
        }, { _, _, des ->
            codeSent.postValue(true)
            countdown.postValue(-1)
            GameUtil.showToast(des)
        })
    }

    //通过验证码去登录
    fun loginWithCode(phone: String, code: String, success: ((Boolean) -> Unit)) {
        doRequest(ApiClients.api.loginByCode("86", phone, code), {
            if (it?.datas != null) {
                UserPrefs.userAccount = it.datas.userAccount
                UserPrefs.lastLoginType = "phoneCode"
                if (it.datas.isRegister == "1") {
                    execute(ApiClients.api.uploadAdvLog("register"))
                }
                success(true)
            } else {
                // The caller receives false both when datas is missing and when the request fails.
                success(false)
            }
        }, { _, _, des ->
            GameUtil.showToast(des)
            success(false)
        })
    }

    //获取vip列表
    fun loadVipList(loadingLiveData: MutableLiveData<Pair<Int, Int>>) {
        // The first value of the pair is 0 while loading, 1 when done and -2 on failure. The
        // second value is always 0.
        loadingLiveData.postValue(0 to 0)
        doRequest(ApiClients.payApi.getVipCourseList(), {
            vipList.postValue(it)
            loadingLiveData.postValue(1 to 0)
        }, { _, _, des ->
            loadingLiveData.postValue(-2 to 0)
            GameUtil.showToast(des)
        })

    }

    companion object
}
