/*
 * Starts the practice-module screens. open maps a GradingState to one screen, while the other two
 * entry points build their own intents. Every launch uses request code 309, so results from all of
 * these screens come back under the same code. Before some launches, syncUserInfo copies the user
 * record kept in AppPreferences into the user-info store's preferences.
 */
package app.ladder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeBasicActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeChallengeActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeGradingActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderReportActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderUnskilledActivity
import com.fennonex.ladder_module.bean.NewUserInfoBean
import com.fennonex.ladder_module.bean.PracticeResultBean
import app.ladder.ui.DebugLogger
import ladder.enums.GradingState
import app.user.UserInfoStore
import com.google.gson.Gson

/**
 * 陪练模块导航封装。
 */
object LadderNavigator {
    fun open(
        activity: Activity,
        classMode: GradingState,
        bean: CcLadderPracticeBean.NewSheetBean? = null,
        sync: Boolean = false,
        playBackId: Long = 0L,
        practiceResult: PracticeResultBean? = null,
        cc_from_page: String = "",
        cc_from_page_source: String = "",
    ) {
        // The sync runs before the intent is built, so it happens even when the mode is
        // unsupported or bean is null and no screen opens.
        if (sync) syncUserInfo()

        DebugLogger.logDebug(
            "陪练测试log/add:>>",
            "ActivityManager:>打开页面 ${classMode.name}  page=  $cc_from_page   source= $cc_from_page_source"
        )

        // Each supported mode needs a bean; without one, or for any other state, the method
        // returns without starting anything.
        val intent = when (classMode) {
            GradingState.STUCK -> {
                if (bean == null) return
                Intent(activity, CcLadderPracticeBasicActivity::class.java).apply {
                    putExtra("sheetBean", bean)
                }
            }
            GradingState.GRADING -> {
                if (bean == null) return
                Intent(activity, CcLadderPracticeGradingActivity::class.java).apply {
                    putExtra("sheetBean", bean)
                }
            }
            GradingState.FOLLOW -> {
                if (bean == null) return
                Intent(activity, CcLadderPracticeChallengeActivity::class.java).apply {
                    putExtra("sheetBean", bean)
                }
            }
            // The report screen also receives the playback id, which is 0 when not given, and the
            // result bean, which may be null.
            GradingState.REPORT -> {
                if (bean == null) return
                Intent(activity, CcLadderReportActivity::class.java).apply {
                    putExtra("sheetBean", bean)
                    putExtra("REPORT_CLASS_PLAY_BACK_ID", playBackId)
                    putExtra("practiceResultBean", practiceResult)
                }
            }
            else -> return
        }

        // These source-tracking extras are added after the when, so every mode gets them.
        intent.putExtra("cc_from_page", cc_from_page)
        intent.putExtra("cc_from_page_source", cc_from_page_source)
        activity.startActivityForResult(intent, 309)
    }

    /**
     * Always syncs first, ignores bean, and launches through an implicit VIEW intent limited to
     * this app's own package.
     */
    fun openTrial(activity: Activity, bean: CcLadderPracticeBean.NewSheetBean?, cc_from_page: String?, cc_from_page_source: String?) {
        syncUserInfo()
        try {
            val uri = Uri.parse("exampleapp://trial/open")
            val intent = Intent("android.intent.action.VIEW", uri).apply {
                setPackage(activity.applicationInfo.packageName)
                putExtra("cc_from_page", cc_from_page)
                putExtra("cc_from_page_source", cc_from_page_source)
            }
            // Any exception here, such as no activity matching the intent, is swallowed, so a
            // failed launch does nothing visible.
            activity.startActivityForResult(intent, 309)
        } catch (_: Exception) {
        }
    }

    /**
     * Unlike open, this performs no null check and no user sync; a null bean or result is passed
     * on as an extra.
     */
    fun openUnskilled(
        activity: Activity,
        bean: CcLadderPracticeBean.NewSheetBean?,
        playBackId: Long,
        practiceResult: PracticeResultBean?,
        cc_from_page: String,
        cc_from_page_source: String,
        messyByIndex: Int
    ) {
        val intent = Intent(activity, CcLadderUnskilledActivity::class.java).apply {
            putExtra("sheetBean", bean)
            putExtra("REPORT_CLASS_PLAY_BACK_ID", playBackId)
            putExtra("practiceResultBean", practiceResult)
            putExtra("cc_from_page", cc_from_page)
            putExtra("cc_from_page_source", cc_from_page_source)
            putExtra("MessyByIndex", messyByIndex)
        }
        activity.startActivityForResult(intent, 309)
    }

    fun syncUserInfo() {
        val prefs = AppPreferences
        // When no user record is stored, nothing is synced.
        val str = prefs.getCcUserInfo() ?: return
        try {
            // If parsing throws, the catch prints the stack trace and no field is written.
            val info = Gson().fromJson(str, NewUserInfoBean::class.java)
            val holder = UserInfoStore.instance
            // Every value passes through a string template, so a null field is stored as the text
            // "null".
            holder.setSession("${prefs.getCcUserSession()}")
            holder.setUid("${info.uid}")
            holder.setCgUid("${info.cg_uid}")
            holder.setVipExpireTime("${info.vip_expire_time}")
            holder.setNickname("${info.nickname}")
            holder.setIsVip("${info.is_vip}")
            holder.setUserPhone("${info.user_phone}")
            holder.setUsername("${info.username}")
            holder.setServiceKey("${info.service_key}")
            holder.setServiceUid("${info.service_uid}")
            holder.setServiceType("${info.service_type}")
            holder.setAvatar("${info.head_portrait_image}")
            holder.setUserLevel(info.level?.toString() ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
