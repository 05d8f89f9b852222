/*
 * Runs suspend lambdas at once in the calling thread instead of dispatching them, then routes the
 * outcome either to a completion continuation or back to the caller. startCoroutine installs the
 * completion's context around the call and forwards a result or thrown error to the completion.
 * runSuspending passes the outcome through a ScopeCoroutine's completion state and turns it into a
 * returned value, a thrown exception or the suspended marker. The file-level suppression is what
 * lets these library internals be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block right away in the calling thread with the completion's context
 * installed, and resumes the completion unless the block suspended.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>
) {
    // All later resumes go to the continuation returned here, not to the raw completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Context is installed before the call and restored in finally, so thread state is put
        // back even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw during the synchronous part becomes a failed resume, and return prevents a
        // second resume below.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so resuming here would complete it
    // twice.
    if (value === COROUTINE_SUSPENDED) {
        return
    }
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs the block right away in the calling thread and returns its result,
 * or [COROUTINE_SUSPENDED] when it suspended or still waits for children.
 */
internal fun <T, R> runSuspending(
        continuation: ScopeCoroutine<T>,
        receiver: R,
        startFunction: suspend R.() -> T
): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (startFunction as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation)
    } catch (e: Throwable) {
        // Wrapping the error lets makeCompletingOnce record a failure the same way it records a
        // normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = continuation.makeCompletingOnce(result)
    // Children still running means the scope finishes later, so the caller must treat it as
    // suspended.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    // unboxState unwraps the stored completion state into the plain value.
    return state.unboxState()
}
