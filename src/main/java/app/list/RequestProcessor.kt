/*
 * Runs one paged request and reports the outcome through callbacks. The caller supplies the call,
 * the page number, a mapper from the response body to list items and an optional abort check.
 * Rejected replies go to onError with a code and a message, and accepted ones are mapped and
 * passed to onSuccess. Thrown errors are logged and reported to onError.
 */
package app.list

import android.util.Log
import com.fennonex.ladder_module.bean.BaseBean
import retrofit2.Call
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.UnknownHostException

interface RequestProcessor<K,P> {

    companion object DefaultProcessor {
        fun <T : BaseBean, K> processRequest(
            call: Call<T>?,
            offset: Int?,
            limit: Int?,
            type: Type?,
            page: Int,
            onSuccess: (List<K>?, Boolean, Boolean?) -> Unit,
            onError: (Int?, String?) -> Unit,
            isFirst: Boolean,
            shouldAbort: ((Int?, T?) -> Boolean?)?,
            applyMapperWithRetryFirst: (Int?, T?, Boolean) -> List<K>?
        ) {
            // A null call does nothing, and neither callback runs.
            if (call == null) {
                return
            }
            try {
                call.request().url().toString()
                val response = call.execute()
                // A response counts as success only when it is successful and the body's return code is 0
                if (!response.isSuccessful || response.body() == null || response.body()!!.getReturnCode() != 0) {
                    // When d() is true, the body itself was rejected, so the code is 0 and the
                    // message is the body's return message or "Unknown Error". Otherwise b() and
                    // e() supply the code and message.
                    val errorCode = if (response.isSuccessful) {
                        0
                    } else {
                        response.code()
                    }
                    val errorMessage = if (response.isSuccessful) {
                        if (response.body() != null) response.body()?.getReturnMsg() ?: "Unknown Error" else "Unknown Error"
                    } else {
                        response.message()
                    }
                    onError(errorCode, errorMessage)
                    return
                }
                // The mapper's third argument is always false here, and onSuccess always gets
                // false as its second argument. The abort result stays null when no shouldAbort is
                // given.
                val state = applyMapperWithRetryFirst(page, response.body(), false)
                if (state != null) {
                    var shouldAbortResult: Boolean? = null
                    if (shouldAbort != null) {
                        shouldAbortResult = shouldAbort.invoke(page, response.body())
                    }
                    onSuccess.invoke(state, false, shouldAbortResult)
                } else {
                    // A null mapping still counts as success: it is reported as an empty page with
                    // abort false.
                    onSuccess.invoke(emptyList(), false, false)
                }
            } catch (e: ConnectException) {
                // Connection and unknown-host failures are logged and reported to onError.
                Log.e("http", "processRequest: $e")
                onError.invoke(-1, e.message ?: "Unknown Error")
            } catch (e: UnknownHostException) {
                Log.e("http", "processRequest: $e")
                onError.invoke(-1, e.message ?: "Unknown Error")
            } catch (e: Throwable) {
                Log.e("http", "processRequest: $e")
                onError.invoke(-1, e.message ?: "Unknown Error")
                e.printStackTrace()
            }
        }
    }
}
