/*
 * What DelayedLaunchScheduler runs when a token's delay is up: launch(token, reason).
 */
package launch

fun interface Launcher {
    fun launch(token: Token, reason: Int)
}

/** Names one scheduled launch; DelayedLaunchScheduler keys its pending runnables by it. */
class Token(val id: String)
