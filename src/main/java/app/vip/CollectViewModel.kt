/*
 * Holds the collect state of a practice sheet and toggles it through PracticeService. The outcome
 * goes out to LiveData observers, analytics, a toast, ShareDispatcher listeners and AppManager's
 * shared view model. toggleCollect reads the sheet's has_collect flag to pick the collect or the
 * cancel request, and writes the flag back in the success callback, so each call the server
 * accepts flips the state for the next one. loadFeedbackConfig fills AppPreferences from the server, and
 * cacheUserInfo copies the user info stored in AppPreferences into UserInfoStore.
 */
package app.vip

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.EventDispatcher
import app.analytics.ShareDispatcher
import app.drawable.AppManager
import app.drawable.StringRes
import app.ladder.AppPreferences
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import app.request.PracticeService
import app.request.doRequest
import app.user.UserInfoStore
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.bean.NewUserInfoBean
import com.google.gson.Gson

class CollectViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null until the first toggleCollect call seeds it from the sheet; after that it holds the
     * result of the last successful request.
     */
    val collected = MutableLiveData<Boolean?>()
    /**
     * Set to 1 when a request ends with a non-null response or an error message, so observers can
     * end a loading state; no other value is ever written here.
     */
    val status = MutableLiveData<Int>()

    // Collects the sheet when it is not collected yet, otherwise cancels the collection
    fun toggleCollect(newSheetBean: CcLadderPracticeBean.NewSheetBean) {
        // Seeds collected from the bean only on the first call, so later calls keep the value
        // written by earlier responses.
        if (collected.value == null) {
            collected.value = newSheetBean.has_collect == "1"
        }
        // has_collect is compared with the string "1"; any other value, null included, takes the
        // collect path.
        if (newSheetBean.has_collect != "1") {
            // A sheet without an id returns at once, with no request and no status update.
            val id = newSheetBean.id ?: return
            val userUid = UserInfoStore.instance.userId
            doRequest(
                PracticeService.instance.collectLearning(id, userUid),
                success = { collectInfo ->
                    if (collectInfo != null) {
                        // returnCode 0 marks success; any other code skips the toast, event and
                        // notification, and only status is updated below.
                        if (collectInfo.returnCode == 0) {
                            collected.value = true
                            // The analytics map gets album_cid and opern_id only when they are
                            // non-null, plus state "1" for a collect.
                            val hashMap = HashMap<String, String>()
                            newSheetBean.cid?.let {
                                hashMap["album_cid"] = it
                            }
                            newSheetBean.id?.let {
                                hashMap["opern_id"] = it
                            }
                            hashMap["state"] = "1"
                            hashMap["name"] = "messageForCollectionAlbum"
                            EventDispatcher.trackEvent("messageForCollectionAlbum", hashMap)
                            ToastUtils.showCustomToast(
                                ResourceUtils.getString2(StringRes.toast_favorite_to_list)
                            )
                            // Tells listeners that this sheet id is now collected.
                            ShareDispatcher.notifyCollectsChange(
                                ShareDispatcher.CollectEvent.CollectsChange, true, newSheetBean.id
                            )
                        }
                        // status is set for any non-null response, while the has_collect flag and
                        // AppManager's collectChanged below are written only when returnCode is 0,
                        // so the next toggle takes the cancel path only after an accepted collect.
                        status.value = 1
                    }
                    if (collectInfo?.returnCode == 0) {
                        newSheetBean.has_collect = "1"
                        val manager = AppManager.instance
                        manager.viewModel.collectChanged.value = true
                    }
                },
                error = { _, _, message ->
                    if (message != null) {
                        // Only a non-null message shows a toast and updates status; an error
                        // without a message leaves status untouched.
                        ToastUtils.showCustomToast(message)
                        status.value = 1
                    }
                }
            )
        } else {
            // Mirrors the collect path, using cancelCollectLearning with the same id and uid
            // rules.
            val id2 = newSheetBean.id ?: return
            val userUid2 = UserInfoStore.instance.userId
            doRequest(
                PracticeService.instance.cancelCollectLearning(id2, userUid2),
                success = { collectInfo ->
                    if (collectInfo != null) {
                        if (collectInfo.returnCode == 0) {
                            collected.value = false
                            ToastUtils.showCustomToast(
                                ResourceUtils.getString2(StringRes.toast_un_favorite)
                            )
                            val hashMap2 = HashMap<String, String>()
                            newSheetBean.cid?.let {
                                hashMap2["album_cid"] = it
                            }
                            newSheetBean.id?.let {
                                hashMap2["opern_id"] = it
                            }
                            // state "0" marks a cancel under the same event name that the collect
                            // path uses.
                            hashMap2["state"] = "0"
                            hashMap2["name"] = "messageForCollectionAlbum"
                            EventDispatcher.trackEvent("messageForCollectionAlbum", hashMap2)
                            ShareDispatcher.notifyCollectsChange(
                                ShareDispatcher.CollectEvent.CollectsChange, false, newSheetBean.id
                            )
                        }
                        // As on the collect path, has_collect and collectChanged are reset only
                        // when returnCode is 0.
                        status.value = 1
                    }
                    if (collectInfo?.returnCode == 0) {
                        newSheetBean.has_collect = "0"
                        AppManager.instance.viewModel.collectChanged.value = false
                    }
                },
                error = { _, _, message ->
                    if (message != null) {
                        ToastUtils.showCustomToast(message)
                        status.value = 1
                    }
                }
            )
        }
    }

    // Requests the feedback config only when no WeChat id is stored yet
    fun loadFeedbackConfig() {
        val currentSelections = AppPreferences.getWechatId()
        // isEmpty is true exactly when the stored id is null or blank; for a non-blank id the
        // second check is also false, so the request is skipped.
        val isEmpty = if (currentSelections.isNullOrBlank()) true else AppPreferences.getWechatId().isNullOrEmpty()
        if (isEmpty) {
            doRequest(
                PracticeService.instance.getFeedbackConfig(),
                success = { feedbackConfigInfo ->
                    if (feedbackConfigInfo != null) {
                        // Both preferences are overwritten from the response; selections takes
                        // ladder_player_room.
                        AppPreferences.setWechatId(feedbackConfigInfo.customer_wx)
                        AppPreferences.setSelections(feedbackConfigInfo.ladder_player_room)
                    }
                },
                error = { _, _, message ->
                    if (message != null) {
                        ToastUtils.showCustomToast(message)
                    }
                }
            )
        }
    }

    fun cacheUserInfo() {
        val preferences = AppPreferences
        // Does nothing when no user info is stored.
        preferences.getCcUserInfo()?.let { info ->
            try {
                val userInfo = Gson().fromJson(info, NewUserInfoBean::class.java)
                with(UserInfoStore.instance) {
                    // Every value passes through a string template, so a null field is stored as
                    // the text "null".
                    val session = preferences.getCcUserSession()
                    setSession("$session")
                    setUid("${userInfo.uid}")
                    setCgUid("${userInfo.cg_uid}")
                    setVipExpireTime("${userInfo.vip_expire_time}")
                    setNickname("${userInfo.nickname}")
                    setIsVip("${userInfo.is_vip}")
                    setUserPhone("${userInfo.user_phone}")
                    setUsername("${userInfo.username}")
                    setServiceKey("${userInfo.service_key}")
                    setServiceUid("${userInfo.service_uid}")
                    setServiceType("${userInfo.service_type}")
                }
            } catch (e: Exception) {
                // Any exception while converting or storing is printed and swallowed, so the
                // caller gets no sign of failure.
                e.printStackTrace()
            }
        }
    }
}
