/*
 * Backs a feedback screen through data binding. Each mutable property calls notifyChange so bound
 * views refresh, while submitSuccess is LiveData observed for a successful send.
 * fetchFeedbackConfig fills customerWx and playerRooms from the network and caches them in
 * AppPreferences. submitFeedback then reads that cached list to turn a 1-based question index into
 * a question id before posting the report. Both flows show the server message as a toast on
 * failure.
 */
package app.settings

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import app.ladder.AppPreferences
import app.ladder.ui.ToastUtils
import app.request.PracticeService
import app.request.doRequest
import ladder.enums.GradingState
import com.google.gson.Gson

class FeedbackViewModel() : BaseObservable() {

    /**
     * Error handler for the config fetch: it ignores success and code and shows a toast only when
     * a message is present.
     */
    private object ErrorToastCallback : (Boolean, Int, String?) -> Unit {
        override fun invoke(
            success: Boolean,
            code: Int,
            message: String?
        ) {
            if (message != null) {
                ToastUtils.showCustomToast(message)
            }
        }
    }

    // View-backed state
    @get:JvmName("isSubmitting")
    var submitting: Boolean = false
        set(value) {
            field = value
            // notifyChange on BaseObservable invalidates every bound property, not just this one,
            // so all bindings re-read.
            notifyChange()
        }

    val submitSuccess = MutableLiveData<Boolean>()

    var selectedQuestion: Int = -1
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Seeded from the cache at construction, so a previously fetched value shows before
     * fetchFeedbackConfig returns.
     */
    var customerWx: String? = AppPreferences.getWechatId()
        set(value) {
            field = value
            notifyChange()
        }

    var playerRooms: List<String>? = AppPreferences.getSelections()
        set(value) {
            field = value
            notifyChange()
        }

    fun submitFeedback(
        questionIndex: Int,
        reason: String,
        opernId: String,
        classMode: GradingState
    ) {
        submitting = true
        val pos = questionIndex
        val rooms = AppPreferences.getSelections()
        // questionIndex is 1-based: with three cached rooms, index 3 reads rooms[2], and index 4
        // returns here without sending.
        if (rooms == null || pos > rooms.size) {
            submitting = false
            return
        }

        val questionId = rooms[pos - 1]

        val queryParams = mapOf(
            "question_id" to questionId,
            "content" to reason,
            "id" to opernId
        )

        // The type label is chosen from classMode; any mode other than FOLLOW, GRADING or
        // WATERFALL gets the last label.
        doRequest(
            call = PracticeService.instance.submitFeedbackConfig(
                Gson().toJson(queryParams),
                position = when (classMode) {
                    GradingState.FOLLOW -> "节奏"
                    GradingState.GRADING -> "测评"
                    GradingState.WATERFALL -> "瀑布流"
                    else -> "识谱"
                }
            ),
            success = {
                submitSuccess.value = true
            },
            error = { call, code, message ->
                submitting = false
                if (message != null) {
                    ToastUtils.showCustomToast(message)
                }
            }
        )
    }

    // 拉取微信与练琴室配置
    fun fetchFeedbackConfig() {
        val prefs = AppPreferences
        val cachedWx = prefs.getWechatId()
        val cachedRooms = prefs.getSelections()
        // The network call is skipped when both cached values are already present.
        if (!cachedWx.isNullOrBlank() && !cachedRooms.isNullOrEmpty()) {
            return
        }

        doRequest(
            call = PracticeService.instance.getFeedbackConfig(),
            success = { cfg ->
                if (cfg != null) {
                    // The values are cached before the bound properties are set, so later
                    // fetchFeedbackConfig and submitFeedback calls read them from AppPreferences.
                    prefs.setWechatId(cfg.customer_wx)
                    prefs.setSelections(cfg.ladder_player_room)
                    customerWx = cfg.customer_wx
                    playerRooms = cfg.ladder_player_room
                }
            },
            error = ErrorToastCallback
        )
    }
}
