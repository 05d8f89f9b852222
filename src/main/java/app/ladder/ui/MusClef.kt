/*
 * Top-level helpers for click throttling, view visibility, event report codes and countdown
 * timers. throttle and setDebouncedClickListener share one file-level timestamp, so a tap accepted
 * through either blocks the other, on any view, until the window passes. setDebouncedClickWithTag
 * keeps its own timestamp instead. openCountDownTimer returns a timer that the caller must start,
 * and cancelTimers stops any set of them.
 */
package app.ladder.ui

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 单次点击计算
private var lastTapTime: Long = 0
/**
 * Written only by setDebouncedClickWithTag, so it never blocks the other helpers.
 */
private var lastTapTimeSecond: Long = 0

// 项目中代码事件上报
val eventCodes = mapOf(
    "启动app" to "cginfo_env_config",
    "虫友秀" to "home_shortvideo_getSquareList__0",
    "陪练" to "home_ccgq_ladder_player_tab__0",
    "谱架" to "home_user_getcollectalbumforapppagev269__0",
    "谱架-喜爱" to "statistics_log_album__0_1",
    "谱架-下载" to "statistics_log_album__0_1",
    "谱架-下载-右上管理" to "statistics_log_album__0_2_1",
    "我的" to "home_user_indexV002__0",
    "谱集详情" to "home_user_getAlbumDetail__0",
    "AI播放器" to "statistics_log_ai__0_1",
    "曲谱详情" to "pad_detail_operninfov002__0"
);
// 陪练、谱架等的事件上报编码
val trainerEventCodes = mapOf(
    "陪练-搜索" to "statistics_log_trainer__0_1",
    "陪练-右上侧" to "statistics_log_trainer__0_2",
    "陪练-更多" to "statistics_log_trainer__0_",
    "陪练-教程" to "statistics_log_trainer__0_5",
    "谱架-喜爱" to "statistics_log_album__0_1",
    "谱架-下载-右上管理" to "statistics_log_album__0_2_1",
    "谱架-下载-右上管理-删除" to "statistics_log_album__0_2_1_1",
    "AI播放器" to "statistics_log_ai__0_1",
);

// 防抖
fun throttle(delay: Long = 250L, callback: (allowed: Boolean) -> Unit) {
    val curTime = System.currentTimeMillis()

    // With delay 250 and the last accepted tap at 1000, a call at 1100 gives 100, inside 0 until
    // 250, and is refused. A call at 1300 gives 300 and is accepted. A negative difference is also
    // accepted.
    val timeDiff = curTime - lastTapTime
    var result = false;
    if (lastTapTime == 0L || !(timeDiff in 0 until delay)) {
        lastTapTime = curTime;
        result = true;
    }

    // The callback always runs, synchronously, with the throttle decision.
    callback(result);
    return;
}

fun View.setDebouncedClickListener(interval: Long = 350L, onClick: (View) -> Unit) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // A refused click does not update the timestamp, so the window counts from the last
        // accepted click.
        if (lastTapTime != 0L && currentTime - lastTapTime < interval && currentTime - lastTapTime >= 0) {
            return@setOnClickListener
        }
        lastTapTime = currentTime
        onClick(it)
    }
}

// 使用独立时间戳的防抖，tag 参数未使用
fun View.setDebouncedClickWithTag(interval: Long = 350L, tag: String, action: (View) -> Unit) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (lastTapTimeSecond != 0L && currentTime - lastTapTimeSecond < interval && currentTime - lastTapTimeSecond >= 0) {
            return@setOnClickListener
        }
        lastTapTimeSecond = currentTime
        action(it)
    }
}

// 控制可见性
fun View?.setGone() {
    this?.visibility = View.GONE
}

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}
fun View?.isInvisible(): Boolean {
    return this?.visibility == View.INVISIBLE
}

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}
fun View?.setVisibleOrGone(state: Boolean) {
    this?.visibility = if (state) View.VISIBLE else View.GONE
}
fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}

// 统一取消计时器
fun cancelTimers(vararg timerArray: CountDownTimer?) {
    for (timer in timerArray) {
        timer?.cancel()
    }
}

fun LifecycleCoroutineScope.openCountDownTimer(
    start: Long = 0,
    millisInFuture: Long,
    countDownInterval: Long = 1000,
    onTick: ((millisUntilFinished: Long, cur: Long) -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): CountDownTimer {
    // cur starts at start and drops by one on every tick, whatever the interval. For example,
    // start 10 gives 9, 8, and so on.
    var timeOnStart = start;
    return object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            timeOnStart -= 1

            onTick?.invoke(millisUntilFinished, timeOnStart)
        }

        override fun onFinish() {
            // 切换到主线程执行 onFinish
            this@openCountDownTimer.launch(Dispatchers.Main) {
                onFinish?.invoke()
            }
        }
    }
}
