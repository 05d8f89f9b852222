/*
 * Declares the Retrofit service for the app's song, course, user, reward, upgrade and logging
 * endpoints, nearly all as GET requests whose route is the urlparam query resolved against the
 * Retrofit base URL. UrlConfig is a stateless singleton returning two fixed absolute page
 * addresses that do not go through Retrofit. ApiDefaults holds static helpers that fill in default
 * argument values chosen by a bitmask and then forward to a supplied ApiService. The file-download
 * and portrait-upload calls depart from the GET pattern, using a streaming response and a
 * multipart body.
 */
package app.network;

import com.fennonex.game.model.BaseListModel2;
import com.fennonex.game.model.BaseModel;
import com.fennonex.game.model.BaseWrapperModel;
import com.fennonex.game.model.ConfigInfo;
import com.fennonex.game.model.CouponPopupsBean;
import com.fennonex.game.model.CourseDetail;
import com.fennonex.game.model.CourseModel;
import com.fennonex.game.model.CourseSpeedModel;
import com.fennonex.game.model.CourseVideoListWrapper;
import com.fennonex.game.model.GameUserInfo;
import com.fennonex.game.model.InvitationListModel;
import com.fennonex.game.model.LinkList;
import com.fennonex.game.model.LoginInfoModel;
import com.fennonex.game.model.MoreSongListResp;
import com.fennonex.game.model.NewVersionBean;
import com.fennonex.game.model.RankListModel;
import com.fennonex.game.model.ResourceModel;
import com.fennonex.game.model.RewardModel;
import com.fennonex.game.model.SimpleModel;
import com.fennonex.game.model.SongDetailItem;
import com.fennonex.game.model.SongHomeModel;
import com.fennonex.game.model.SongInfoModel;
import com.fennonex.game.model.SongItemBeanV2;
import com.fennonex.game.model.SongPageModel;
import com.fennonex.game.model.TeacherCodeInfo;
import com.fennonex.game.model.WorkBeanList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import app.util.DeviceInfo;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Every method returns an unexecuted Retrofit Call; nothing is sent until the caller executes or
 * enqueues it, and each Call runs only once.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly static final, so URLS is just another reference to the
     * single UrlConfig instance.
     */
    public static final UrlConfig URLS = UrlConfig.INSTANCE;

    /**
     * Holds no state; its getters return constant absolute strings, unaffected by whichever base
     * URL the Retrofit instance uses.
     */
    public static final class UrlConfig {
        public static final UrlConfig INSTANCE;

        static {
            // Created once when the class is first initialized, so INSTANCE is never null when
            // read.
            UrlConfig instance = new UrlConfig();
            INSTANCE = instance;
        }

        public final String getProtocolUrl() {
            return "https://app.example/?urlparam=cginfo/userinfo/TeachProtocolByJp";
        }

        public final String getPrivacyUrl() {
            return "https://app.example/?urlparam=cginfo/userinfo/TeachPrivacyByJp";
        }

    }

    /**
     * Returns the home model wrapped in BaseWrapperModel; paged lists use BaseListModel2 instead,
     * and calls such as reportError return a bare SimpleModel.
     */
    @GET("/?urlparam=course/song/SongHome")
    Call<BaseWrapperModel<SongHomeModel>> getSongHome();

    /**
     * Paged lists send pageindex and pagesize as int query values on every call, since primitives
     * cannot be null and so are never omitted.
     */
    @GET("/?urlparam=course/song/GetSongListByTypeID")
    Call<BaseListModel2<SongItemBeanV2>> getSongListByType(@Query("type_id") String tId, @Query("pageindex") int pIndex, @Query("pagesize") int pSize);

    @GET("/?urlparam=course/song/GetSongOpernInfo")
    Call<BaseWrapperModel<SongInfoModel>> getSongOpernInfo(@Query("song_id") String sId);

    @GET("/?urlparam=course/song/AddSongFraction")
    Call<BaseWrapperModel<SimpleModel>> addSongScore(@Query("id") String sId, @Query("stars") String stars);

    @GET("/?urlparam=course/song/SongCollect")
    Call<BaseWrapperModel<SimpleModel>> collectSong(@Query("song_id") String sId, @Query("type") String type);

    @GET("/?urlparam=course/song/GetSongListBySearch")
    Call<BaseListModel2<SongItemBeanV2>> searchSongs(@Query("keywords") String keywords, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    @GET("/?urlparam=cginfo/userinfo/SendSmsNew")
    Call<SimpleModel> sendSmsCode(@Query("area_code") String area_code, @Query("user_phone") String user_phone, @Query("type") int type);

    @GET("/?urlparam=course/user/GetUserInfo")
    Call<BaseWrapperModel<GameUserInfo>> getUserInfo();

    @GET("/?urlparam=course/home/songIndex")
    Call<BaseWrapperModel<SongPageModel>> getSongIndex(@Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /**
     * Shares its route with addErrorLog but uses different query names; Retrofit leaves a null
     * extra out of the URL.
     */
    @GET("/?urlparam=home/notice/addErrorLog")
    Call<SimpleModel> reportError(@Query("error_urlparam") String error_url, @Query("error_log_desc") String error_msg, @Query("error_log_extra") String extra);

    @GET("/?urlparam=cginfo/userinfo/updateuserinfo")
    Call<SimpleModel> updateNickname(@Query("nickname") String nickname);

    /**
     * Same route as getPlayLinkList, but without the opern_type query.
     */
    @GET("/?urlparam=course/home/PlayLinkList")
    Call<BaseListModel2<SongDetailItem>> getSongImmerseDetail(@Query("id") String id, @Query("difficulty_type") String definition);

    @GET("/?urlparam=course/user/UserDurationRank")
    Call<BaseWrapperModel<RankListModel>> getUserDurationRank(@Query("type") String type, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /**
     * The vtype argument is sent under the query name state.
     */
    @GET("/?urlparam=course/home/LinkList")
    Call<BaseWrapperModel<LinkList>> getLinkList(@Query("id") String cid, @Query("state") String vtype, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    @GET("/?urlparam=course/user/GetInvitationList")
    Call<BaseWrapperModel<InvitationListModel>> getInvitationList();

    /**
     * The level argument is also sent as state, alongside the course and link ids.
     */
    @GET("/?urlparam=course/home/LinkChildrenList")
    Call<BaseWrapperModel<LinkList>> getLinkChildrenList(@Query("id") String linkId, @Query("course_id") String courseId, @Query("state") String level, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    @GET("/?urlparam=course/user/getTeacherCode")
    Call<BaseWrapperModel<TeacherCodeInfo>> getTeacherCode();

    /**
     * The argument named link_id is sent under the query name id.
     */
    @GET("/?urlparam=course/home/GetResources")
    Call<BaseWrapperModel<ResourceModel>> getResources(@Query("id") String link_id);

    /**
     * Arguments map to query names by position, not by parameter name: uid goes as id, type as
     * state, linkId as link_id, linkId2 as link_children_id and vtype as type.
     */
    @GET("/?urlparam=course/home/UserLog")
    Call<SimpleModel> uploadUserLog(@Query("id") String uid, @Query("state") String type, @Query("course_id") String cid, @Query("link_id") String linkId, @Query("link_children_id") String linkId2, @Query("is_end") String flag, @Query("type") String vtype, @Query("distinguish_type") int distinguishType);

    /**
     * Streaming hands back the body without buffering it in memory, so the caller must read and
     * close the ResponseBody. Url makes the given string replace the base URL for this call.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * The int argument named part_id is sent as the fraction query; all six int scores are always
     * present in the URL.
     */
    @GET("/?urlparam=course/home/UserSongSpeed")
    Call<BaseWrapperModel<CourseSpeedModel>> uploadSongSpeed(@Query("id") String id, @Query("difficulty_type") String difficultyType, @Query("end_mark") String endMark, @Query("is_end") String flag, @Query("stars") String stars, @Query("distinguish_type") int distinguishType, @Query("fraction") int part_id, @Query("speed_score") int speedScore, @Query("accuracy_score") int accuracyScore, @Query("completeness_score") int completenessScore, @Query("rhythm_score") int rhythmScore, @Query("smoothness_score") int smoothnessScore);

    /**
     * Here video_type is sent as link_id and status as link_children_id, while link_id itself goes
     * as id.
     */
    @GET("/?urlparam=course/home/UserCourseSpeed")
    Call<BaseWrapperModel<CourseSpeedModel>> uploadCourseSpeed(@Query("id") String link_id, @Query("type") String vtype, @Query("star") int score, @Query("course_id") String course_id, @Query("link_id") String video_type, @Query("link_children_id") String status, @Query("is_end") String flag, @Query("distinguish_type") int distinguishType);

    @GET("/?urlparam=upgrade/app/GetUpgradeInfo")
    Call<BaseWrapperModel<NewVersionBean>> getUpgradeInfo();

    /**
     * The only POST; Multipart sends the single supplied part as a multipart body instead of query
     * values.
     */
    @POST("/?urlparam=cginfo/userinfo/uploadportraitimage")
    @Multipart
    Call<SimpleModel> uploadPortrait(@Part MultipartBody.Part part);

    @GET("/?urlparam=course/video/VideoList")
    Call<BaseWrapperModel<CourseVideoListWrapper>> getVideoList(@Query("pageindex") int pageIndex, @Query("pagesize") int pageSize, @Query("type_id") String typeId);

    /**
     * The course_id argument goes as id.
     */
    @GET("/?urlparam=course/home/CourseDetails")
    Call<BaseListModel2<CourseDetail>> getCourseDetails(@Query("id") String course_id, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    @GET("/?urlparam=course/home/CouponPopups")
    Call<CouponPopupsBean> getCouponPopups();

    /**
     * settingsValue is sent as ip and settingsKey as ua; the ApiDefaults helper can fill most of
     * these from DeviceInfo.
     */
    @GET("/?urlparam=dy/log/AdvLog")
    Call<SimpleModel> uploadAdvLog(@Query("action") String action, @Query("order_id") String orderId, @Query("ip") String settingsValue, @Query("ua") String settingsKey, @Query("imei") String imei, @Query("android_id") String android_id, @Query("oaid") String oaid, @Query("cckey") String cckey, @Query("cc_id") String cc_id);

    /**
     * The area code, phone number and SMS code are sent as plain query values on a GET request.
     */
    @GET("/?urlparam=cginfo/userinfo/LoginByCode")
    Call<BaseWrapperModel<LoginInfoModel>> loginByCode(@Query("area_code") String area_code, @Query("user_phone") String user_phone, @Query("code") String code);

    @GET("/?urlparam=course/home/CourseList")
    Call<BaseListModel2<CourseModel>> getCourseList(@Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    @GET("/?urlparam=course/song/GetSongListByDifficultyID")
    Call<BaseListModel2<SongItemBeanV2>> getSongListByDifficultyID(@Query("difficulty_id") String difficultyId, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /**
     * Four identifiers travel as id, song_id, song_link_id and song_link_children_id, together
     * with paging.
     */
    @GET("/?urlparam=course/home/NewSongOpernInfo")
    Call<BaseListModel2<CourseDetail>> getSongOpernDetail(@Query("id") String course_id, @Query("song_id") String sId, @Query("song_link_id") String songCid, @Query("song_link_children_id") String songCid2, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /**
     * lineNum and errCode are ints and so always present; roomTtype goes as roomType and type as
     * vtype.
     */
    @GET("/?urlparam=home/notice/addErrorLog")
    Call<BaseModel> addErrorLog(@Query("module_name") String moduleName, @Query("func_name") String funcName, @Query("line_num") int lineNum, @Query("error_code") int errCode, @Query("error_desc") String errMsg, @Query("roomType") String roomTtype, @Query("vtype") String type);

    @GET("/?urlparam=course/home/PlayLinkList")
    Call<BaseListModel2<SongDetailItem>> getPlayLinkList(@Query("id") String id, @Query("difficulty_type") String hardType, @Query("opern_type") String opernType);

    @GET("/?urlparam=course/home/SongMoreList")
    Call<BaseWrapperModel<MoreSongListResp>> getMoreSongList(@Query("type") String type, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    @GET("/?urlparam=course/home/TaskHome")
    Call<BaseWrapperModel<WorkBeanList>> getTaskHome();

    @GET("/?urlparam=course/home/SongList")
    Call<BaseWrapperModel<MoreSongListResp>> getSongList(@Query("id") String id, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    @GET("/?urlparam=course/user/ReceiveReward")
    Call<BaseWrapperModel<RewardModel>> receiveReward();

    /**
     * duration is an int and is always sent.
     */
    @GET("/?urlparam=course/user/UserPlayDuration")
    Call<SimpleModel> uploadPlayDuration(@Query("duration") int duration);

    /**
     * Invitation and activation codes both go as a query named code, and both calls return a
     * RewardModel wrapper.
     */
    @GET("/?urlparam=course/user/UserInvitation")
    Call<BaseWrapperModel<RewardModel>> acceptInvitation(@Query("code") String code);

    @GET("/?urlparam=course/user/UserActivationCode")
    Call<BaseWrapperModel<RewardModel>> exchangeActivationCode(@Query("code") String code);

    /**
     * The score argument is sent as is_score.
     */
    @GET("/?urlparam=course/home/UserCancellation")
    Call<SimpleModel> cancelAccount(@Query("is_score") int score);

    @GET("/?urlparam=course/home/ConfigInfo")
    Call<BaseWrapperModel<ConfigInfo>> getConfigInfo();

    /**
     * The access token travels as a query value named AccessToken.
     */
    @GET("/?urlparam=cginfo/userv2/getuserphone")
    Call<BaseWrapperModel<LoginInfoModel>> getUserPhone(@Query("AccessToken") String accessToken);

    /**
     * Each helper treats bit value 2 to the power i as a request to default the i-th declared
     * argument, counting from 0 after the instance. A non-null marker always throws
     * UnsupportedOperationException before any request is built.
     */
    /** The forms Kotlin callers use, with the defaults of ApiDefaults for the arguments they leave out. */
    default Call<SimpleModel> reportError(String error_url, String error_msg) {
        return ApiDefaults.reportError(this, error_url, error_msg, null, 4, null);
    }

    default Call<BaseModel> addErrorLog(String moduleName, String funcName, int lineNum, int errCode, String errMsg, String roomType) {
        return ApiDefaults.addErrorLog(this, moduleName, funcName, lineNum, errCode, errMsg, roomType, null, 64, null);
    }

    default Call<SimpleModel> uploadAdvLog(String action) {
        return ApiDefaults.uploadAdvLog(this, action, null, null, null, null, null, null, null, null, 510, null);
    }

    default Call<SimpleModel> uploadAdvLog(String action, String orderId) {
        return ApiDefaults.uploadAdvLog(this, action, orderId, null, null, null, null, null, null, null, 508, null);
    }

    default Call<BaseListModel2<SongDetailItem>> getSongImmerseDetail(String id) {
        return ApiDefaults.getSongImmerseDetail(this, id, null, 2, null);
    }

    default Call<SimpleModel> cancelAccount() {
        return ApiDefaults.cancelAccount(this, 0, 1, null);
    }

    public final static class ApiDefaults {
        public static Call addErrorLog(ApiService instance, String moduleName, String funcName, int lineNum, int errCode, String errMsg, String roomType, String type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addErrorLog");
            } else {
                // type is the seventh argument, index 6, hence bit value 64.
                if ((mask & 64) != 0) {
                    type = "SdkError";
                }
                return instance.addErrorLog(moduleName, funcName, lineNum, errCode, errMsg, roomType, type);
            }
        }

        public static Call uploadAdvLog(ApiService instance, String action, String orderId, String settingsValue, String settingsKey, String imei, String android_id, String oaid, String cckey, String cc_id, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadAdvLog");
            } else {
                // Bits 2 through 256 cover orderId through cc_id in order; action has no default.
                // Example: mask 510 sums all eight of those bits, so only action comes from the
                // caller.
                if ((mask & 2) != 0) {
                    orderId = "";
                }

                // The DeviceInfo values are read on each call to this helper, not cached here.
                if ((mask & 4) != 0) {
                    settingsValue = DeviceInfo.INSTANCE.getSettingsValue();
                }


                if ((mask & 8) != 0) {
                    settingsKey = DeviceInfo.INSTANCE.getSettingsKey();
                }


                if ((mask & 16) != 0) {
                    imei = DeviceInfo.INSTANCE.getImei();
                }


                if ((mask & 32) != 0) {
                    android_id = DeviceInfo.INSTANCE.getAndroidIdMd5();
                }


                // With bit 64 set, the oaid query receives the channel value from DeviceInfo.
                if ((mask & 64) != 0) {
                    oaid = DeviceInfo.INSTANCE.getChannel();
                }

                if ((mask & 128) != 0) {
                    cckey = "";
                }

                if ((mask & 256) != 0) {
                    cc_id = "";
                }

                return instance.uploadAdvLog(action, orderId, settingsValue, settingsKey, imei, android_id, oaid, cckey, cc_id);
            }
        }

        public static Call getSongImmerseDetail(ApiService instance, String id, String hardType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSongImmerseDetail");
            } else {
                if ((mask & 2) != 0) {
                    // Bit 2 marks hardType, the second argument; id is always taken from the
                    // caller.
                    hardType = "10";
                }
                return instance.getSongImmerseDetail(id, hardType);
            }
        }

        public static Call reportError(ApiService instance, String error_url, String error_msg, String extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportError");
            } else {
                // Defaulting extra to null makes Retrofit drop error_log_extra from the URL
                // entirely.
                if ((mask & 4) != 0) {
                    extra = null;
                }

                return instance.reportError(error_url, error_msg, extra);
            }
        }

        public static Call cancelAccount(ApiService instance, int score, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userCancellation");
            } else {
                // score is the first argument, so bit 1 turns it to 0.
                if ((mask & 1) != 0) {
                    score = 0;
                }

                return instance.cancelAccount(score);
            }
        }

        public static Call uploadSongSpeed(ApiService instance, String id, String difficultyType, String endMark, String flag, String stars, int distinguishType, int fraction, int speedScore, int accuracyScore, int completenessScore, int rhythmScore, int smoothnessScore, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: UserSongSpeed");
            } else {
                // Only the six trailing int scores have defaults, bits 64 through 2048, and each
                // defaulted score is replaced by 0. Example: mask 4032 sums those six bits and
                // sends every score as 0, while mask 128 zeroes just speedScore.
                return instance.uploadSongSpeed(id, difficultyType, endMark, flag, stars, distinguishType, ((mask & 64) != 0) ? 0 : fraction, ((mask & 128) != 0) ? 0 : speedScore, ((mask & 256) != 0) ? 0 : accuracyScore, ((mask & 512) != 0) ? 0 : completenessScore, ((mask & 1024) != 0) ? 0 : rhythmScore, ((mask & 2048) != 0) ? 0 : smoothnessScore);
            }
        }
    }
}
