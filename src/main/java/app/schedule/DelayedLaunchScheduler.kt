/*
 * Delays one launch per token by a fixed interval and lets callers withdraw it first. schedule
 * stores the Runnable under the lock and posts it, and cancel removes it under the same lock and
 * withdraws it.
 */
package app.schedule

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import androidx.work.RunnableScheduler
import launch.Launcher
import launch.Token

/**
 * 在 [cancel] 里移除的是同一 token 对应的 [Runnable] 实例，保证与 [schedule] 里 post 的对象一致。
 */
class DelayedLaunchScheduler @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: Launcher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val pending = LinkedHashMap<Token, Runnable>()

    fun schedule(token: Token) {
        val runnable = Runnable { launcher.launch(token, 3) }
        synchronized(lock) {
            // Scheduling the same token again replaces its stored Runnable and withdraws the
            // earlier one, so only the newest one stays posted.
            val previous = pending.put(token, runnable)
            if (previous != null) {
                scheduler.cancel(previous)
            }
            // Posted under the lock. With the default constructor the delay is 90 minutes.
            scheduler.scheduleWithDelay(delayMillis, runnable)
        }
    }

    fun cancel(token: Token) {
        val runnable = synchronized(lock) { pending.remove(token) }
        if (runnable != null) {
            scheduler.cancel(runnable)
        }
    }
}
