package contract

import android.content.Context
import android.content.Intent

/**
 * An [ActivityResultContract] defines a contract between a requester Activity and a responder
 * Activity. The contract defines input type [I] as the type of the input required to launch a result
 * as well as an output type [O] of the result.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent that can be passed to [Activity.startActivityForResult].
     *
     * @param context Context to construct the Intent
     * @param input Input required to call the contract
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from [Activity.onActivityResult] to `O`.
     *
     * @param resultCode resultCode returned by an activity
     * @param intent returned intent
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * An optional method allowing the contract to provide a synchronous result for the given
     * [input].
     *
     * By default this method returns `null`.
     *
     * @param context Context used to construct the [SynchronousResult]
     * @param input Input required to call the contract
     *
     * @return the synchronous result or `null`
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // The default null means every input goes through createIntent and parseResult.
        return null
    }

    /**
     * A type-safe object that represents a synchronous result for the given
     * [ActivityResultContract].
     */
    class SynchronousResult<T> (val value: T)
}
