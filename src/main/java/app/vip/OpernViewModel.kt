/*
 * Backs a paged list of trial sheets. Each value posted to pageParams makes OpernPageSource build
 * a fresh paged listing. That listing loads pages from PracticeService through RequestProcessor,
 * and OpernPageMapper turns each response into OpernItem rows. The mapper writes totalCount and
 * totalPages on the first page, and the next-page rule reads totalPages, so paging stops after the
 * server's last page. Apart from the list, the class reports a sheet status through a request
 * whose result is ignored, loads the feedback config into AppPreferences, and copies stored user
 * info into UserInfoStore.
 */
package app.vip

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ladder.AppPreferences
import app.ladder.ui.ToastUtils
import app.list.CcItem
import app.list.BaseCcItem
import app.list.CcListing
import app.list.CcPagedListBuilder
import app.list.RequestProcessor
import app.request.PracticeService
import app.request.doRequest
import app.user.UserInfoStore
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.fennonex.ladder_module.bean.NewOpernDetailBean
import com.fennonex.ladder_module.bean.NewUserInfoBean
import com.google.gson.Gson

class OpernViewModel(application: Application) : AndroidViewModel(application) {
    val vipList =
        MutableLiveData<CcMainBeans.VipListBean<CcMainBeans.VipBean>>()
    /**
     * Written by OpernPageMapper when page 1 arrives.
     */
    var totalCount = 0
    /**
     * Starts at 1, so before any first page has set it the next-page rule gives null for page 1,
     * since 1 < 1 is false.
     */
    var totalPages = 1
    /**
     * Each posted value is the start page of a new listing built by the switchMap below.
     */
    val pageParams = MutableLiveData<Int>()
    val pagedList: LiveData<CcListing<CcItem>>

    /**
     * Wraps one sheet detail as a list row of view type 1.
     */
    class OpernItem(val detail: NewOpernDetailBean.NewDetailBean) : BaseCcItem() {
        override fun getItemType(): Int = 1

        override fun getItemId(): Int {
            val id = detail.id
            // A null or empty id maps to 1, so all such rows share stable id 1; any other id uses
            // its hashCode, which can also collide.
            return if (id.isNullOrEmpty()) 1 else id.hashCode()
        }
    }

    inner class OpernPageSource : RequestProcessor<CcItem, Int> {
        fun buildLiveData(): LiveData<CcListing<CcItem>> {
            val source = pageParams
            // switchMap drops the previous listing whenever pageParams changes and exposes the one
            // built for the new value.
            return Transformations.switchMap(
                source,
                fun(params: Int): LiveData<CcListing<CcItem>> {
                    return CcPagedListBuilder<CcItem, Int>()
                        .setRequest(this::request)
                        .setNextPage(
                            fun(page: Int, limit: Int, result: List<CcItem>): Int? {
                                // With totalPages 3, page 2 leads to 3 and page 3 leads to null,
                                // which ends paging.
                                return if (page < totalPages) page + 1 else null
                            }
                        )
                        .setInitialParam(params)
                        .build2()
                }
            )
        }

        fun request(
            page: Int,
            limit: Int,
            params: Int?,
            success: (List<CcItem>, total: Boolean, list: Boolean?) -> Unit,
            error: (Int, String?) -> Unit,
            mock: Boolean
        ) {
            // The service call takes no page argument; the page number only reaches loadPage and
            // the mapper.
            val call = PracticeService.instance.getTryOpernList()
            // A new OpernPageMapper is created for each request so it knows whether this response
            // is page 1.
            RequestProcessor.processRequest(
                call = call,
                offset = null,
                limit = null,
                type = CcMainBeans.TryOpernListBean::class.java,
                page = page,
                onSuccess = { list, empty, more -> success(list ?: emptyList(), empty, more) },
                onError = { code, message -> error(code ?: -1, message) },
                isFirst = mock,
                shouldAbort = null,
                applyMapperWithRetryFirst = OpernPageMapper(page, this@OpernViewModel)
            )
        }
    }

    // Maps a page response to list items; the first page also stores the totals
    class OpernPageMapper(
        private val page: Int,
        private val viewModel: OpernViewModel
    ) : Function3<Int?, CcMainBeans.TryOpernListBean?, Boolean, List<CcItem>> {
        override fun invoke(
            index: Int?,
            bean: CcMainBeans.TryOpernListBean?,
            flag: Boolean
        ): List<CcItem> {
            // Only the first page updates the totals; a missing total_count resets totalCount to
            // 0, while a missing total_pages keeps the previous value.
            if (page == 1) {
                viewModel.totalCount = bean?.datas?.total_count ?: 0
                bean?.datas?.total_pages?.let {
                    viewModel.totalPages = it.toInt()
                }
            }
            val result = ArrayList<CcItem>()
            val list = bean?.datas?.list
            // A null bean or an empty list yields an empty result rather than an error.
            if (!list.isNullOrEmpty()) {
                for (detail in list) {
                    result.add(OpernItem(detail))
                }
            }
            return result
        }
    }

    init {
        // Built in init so pagedList exists right away; switchMap builds nothing until pageParams
        // receives its first value.
        pagedList = OpernPageSource().buildLiveData()
    }

    /**
     * Sends vType for opernId under the account uid; both callbacks are empty, so neither success
     * nor failure reaches the user.
     */
    fun setOpernStatus(vType: String, opernId: String) {
        val call = PracticeService.instance.practiceTrialBury(
            UserInfoStore.instance.userId, vType, opernId
        )
        doRequest<CcMainBeans.SetStatusForOpernBean>(
            call,
            success = { },
            error = { _, _, _ -> }
        )
    }

    // Requests the feedback config only when no WeChat id is stored yet
    fun loadFeedbackConfig() {
        val currentSelections = AppPreferences.getWechatId()
        // Same rule as in CollectViewModel: the request runs only when the stored id is null or
        // blank.
        val isEmpty = if (currentSelections.isNullOrBlank()) true else AppPreferences.getWechatId().isNullOrEmpty()
        if (isEmpty) {
            doRequest(
                PracticeService.instance.getFeedbackConfig(),
                success = { feedbackConfig ->
                    if (feedbackConfig != null) {
                        AppPreferences.setWechatId(feedbackConfig.customer_wx)
                        // Overwrites both preferences; selections takes ladder_player_room.
                        AppPreferences.setSelections(feedbackConfig.ladder_player_room)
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
        preferences.getCcUserInfo()?.let {
            try {
                val userInfo = Gson().fromJson(it, NewUserInfoBean::class.java)
                UserInfoStore.instance.apply {
                    with(this) {
                        // Values go through string templates, so null fields are stored as the
                        // text "null".
                        setSession("${preferences.getCcUserSession()}")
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
                }
            } catch (e: Exception) {
                // Any exception while converting or storing is printed and swallowed, so the
                // caller gets no sign of failure.
                e.printStackTrace()
            }
        }
    }
}
