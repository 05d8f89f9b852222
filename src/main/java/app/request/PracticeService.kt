/*
 * Declares the Retrofit endpoints for practice requests: error logging, practice tracking, score
 * settlement, sheet details, collections, history, coupons and feedback. Each method returns an
 * unexecuted Call, so the caller decides whether to enqueue or execute it. The companion holds one
 * shared proxy. init must fill it from a caller-built Retrofit before instance is read. baseUrl is
 * computed lazily from AppManager, and nothing here passes it to Retrofit.
 */
package app.request

import app.config.AppConfig
import app.drawable.AppManager
import app.drawable.Environment
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.fennonex.ladder_module.bean.BaseBean
import com.fennonex.ladder_module.bean.CcFeedbackConfigBean
import com.fennonex.ladder_module.bean.NewOpernDetailBean
import com.fennonex.ladder_module.bean.OpernSettlementInfoBean
import com.fennonex.ladder_module.bean.SimpleBean
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PracticeService {
    /**
     * This shares its path with reportError but sends a different set of query parameters. Paths
     * that begin with a slash resolve from the host root, and the others resolve relative to the
     * base URL. With the root-only base URLs below, both forms reach the same place.
     */
    @GET("/?urlparam=home/notice/addErrorLog")
    fun addErrorLog(@Query("module_name") moduleName: String,
                    @Query("func_name") funcName: String,
                    @Query("line_num") lineNum: Int,
                    @Query("error_code") errorCode: Int,
                    @Query("error_desc") errorDesc: String,
                    @Query("roomType") roomType: String,
                    @Query("vtype") vtype: String = "SdkError"): Call<BaseBean>

    /**
     * The platform, channel and version defaults read the AppConfig singleton on every call. They
     * therefore reflect its current values, not the values it held at init.
     */
    @GET("?urlparam=web/map/PracticeTrialBury")
    fun practiceTrialBury(@Query("uid") uid: String, @Query("vtype") vtype: String, @Query("opern_id") opernId: String,
                          @Query("platform") platform: String = AppConfig.getInstance().platform, @Query("channel") channel: String = AppConfig.getInstance().channel,
                          @Query("version") version: String = AppConfig.getInstance().version): Call<CcMainBeans.SetStatusForOpernBean>

    /**
     * All ten counters are required plain integers. They are sent exactly as the caller passes
     * them, with no checks here.
     */
    @GET("?urlparam=course/home/OpernSettlementInfo")
    fun getOpernSettlementInfo(@Query("type") type: Int, @Query("uid") uid: String, @Query("opern_id") opernId: String,
                               @Query("hand") hand: Int, // 左右手
                               @Query("hand_num") handNum: Int, // 分左右手
                               @Query("skilled_note") skilledNote: Int, // 熟记音符
                               @Query("caton_note") catonNote: Int, // 卡点音符
                               @Query("skip_note") skipNote: Int, // 跳过音符
                               @Query("total_note") totalNote: Int, // 总音符
                               @Query("yes_note") yesNote: Int, // 正确音符
                               @Query("wrong_note") wrongNote: Int, // 错音符
                               @Query("fraction") fraction: Int): // 分数
            Call<OpernSettlementInfoBean>

    @GET("/?urlparam=home/coupon/getMyCouponList")
    fun getCoupons(@Query("goods") goods: String,
                   @Query("vtype") vtype: Int = 10001): Call<CcMainBeans.VipCouponBean>

    @GET("?urlparam=practice/home/GetOpernDetail")
    fun getOpernDetail(@Query("id") id: String,
                       @Query("album_id") album_id: String): Call<NewOpernDetailBean>

    // 试听典章列表
    @GET("?urlparam=practice/home/PracticeOpernList")
    fun getTryOpernList(): Call<CcMainBeans.TryOpernListBean>

    /**
     * Retrofit leaves a null query value out of the URL. A null page index or page size therefore
     * sends no such parameter at all.
     */
    @GET("?urlparam=practice/home/GetOpernCollectionList")
    fun getOpernCollectionList(@Query("pageindex") pageindex: Int?,
                               @Query("pagesize") pagesize: Int?,
                               @Query("PHPSESSID") PHPSESSID: String): Call<CcMainBeans.HistoryListBean>

    @FormUrlEncoded
    @POST("/?urlparam=home/user/ladderPlayerOpernHistory")
    fun getHistoryList(@Field("pageindex") pageindex: Int?,
                       @Field("pagesize") pagesize: Int?,
                       @Field("PHPSESSID") PHPSESSID: String): Call<CcMainBeans.HistoryListBean>

    @FormUrlEncoded
    @POST("?urlparam=cginfo/userinfo/usercollectionlearning")
    fun collectLearning(@Field("learning_id") learning_id: String,
                        @Field("PHPSESSID") PHPSESSID: String): Call<CcMainBeans.CollectAlbumBean>

    @FormUrlEncoded
    @POST("?urlparam=cginfo/userinfo/usercancelcollectionlearning")
    fun cancelCollectLearning(@Field("learning_id") learning_id: String,
                              @Field("PHPSESSID") PHPSESSID: String): Call<CcMainBeans.CollectAlbumBean>

    @GET("?urlparam=cd/index/AlbumListOrOpern")
    fun getAlbumListOrOpern(@Query("album_id") album_id: String,
                            @Query("opern_id") opern_id: String,
                            @Query("pageindex") pageindex: Int?,
                            @Query("pagesize") pagesize: Int?,
                            @Query("PHPSESSID") PHPSESSID: String): Call<CcMainBeans.NewDetailAlbumListBean>

    // 获取反馈列表
    @GET("?urlparam=cginfo/env/feedbackConfig")
    fun getFeedbackConfig(): Call<CcFeedbackConfigBean>

    // 反馈
    @FormUrlEncoded
    @POST("?urlparam=pad/detail/SetFeedBack")
    fun submitFeedbackConfig(@Field("feedback_discription") feedback_discription: String = "",
                             @Field("vtype") vtype: String = "ladder_player_room",
                             @Field("position") position: String): Call<CcMainBeans.SetStatusForOpernBean>

    /**
     * errorExtra defaults to null, and a null query value is left out. A call without an extra
     * therefore sends only the URL and the description.
     */
    @GET("/?urlparam=home/notice/addErrorLog")
    fun reportError(@Query("error_urlparam") errorUrl: String,
                    @Query("error_log_desc") errorDesc: String,
                    @Query("error_log_extra") errorExtra: String? = null): Call<SimpleBean>

    companion object {
        // Only init sets this. Reading it first throws UninitializedPropertyAccessException.
        lateinit var instance: PracticeService
        // This is evaluated on the first read of baseUrl.value and cached afterwards, so later
        // changes to debugMode or appType have no effect. Debug hosts apply only when debugMode is
        // exactly true; null or false selects the HTTPS hosts. Any app type besides the two named
        // ones falls to the else host.
        val baseUrl = lazy {
            val appManager = AppManager.instance
            if (appManager.debugMode == true) {
                when (appManager.appType) {
                    Environment.RyPeiLian -> "http://practice-test.host.example/"
                    Environment.CcPeiLian -> "http://coach-test.host.example/"
                    else -> "http://beta.host.example/"
                }
            } else when (appManager.appType) {
                Environment.RyPeiLian -> "https://practice.host.example/"
                Environment.CcPeiLian -> "https://coach.host.example/"
                else -> "https://score.host.example/"
            }
        }

        // Calling this again replaces the shared proxy for every later caller.
        fun init(retrofit: Retrofit) {
            this.instance = retrofit.create(PracticeService::class.java)
        }
    }
}
