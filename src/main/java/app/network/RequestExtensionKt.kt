/*
 * Runs the app's network calls away from the caller's thread and reports each outcome through
 * callbacks. doRequest, doDownload and doDownloadFile all wrap their blocking work in
 * handleRequestErrors, which sorts exceptions into network failures and other failures and always
 * runs a cleanup step. Downloads stream the body into a ".downloading" file under filesDir and
 * rename it when the stream ends, and isFileCached checks the names doDownload produces in
 * gameCache. notifyError passes business error codes to errorHandler, which can be replaced, and
 * doRequest calls it when the response is successful but the result code isn't 0.
 */
package app.network

import android.net.Uri
import app.util.GameUtil
import app.util.Line
import com.fennonex.game.R
import com.fennonex.game.model.BaseModel
import retrofit2.Call as b_2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executors
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

// Business error codes that are passed on to errorHandler
val silentErrorCodes = hashSetOf(7779,9009,2200)

/**
 * Starts as a LoginScreenCallback and can be swapped through setErrorHandler. notifyError reads it
 * at call time, so a new handler applies to every later error.
 */
private var errorHandler:ResultListener? = LoginScreenCallback()

/**
 * A null code counts as 0, which isn't in silentErrorCodes, so it is dropped. A code of 9009 goes
 * to errorHandler with m unchanged, and codes outside the set are ignored.
 */
fun notifyError(c:Int?,m:String?) {
    if((c ?: 0) in silentErrorCodes) {
        errorHandler?.onResult(c, m)
    }
}

/**
 * This dispatcher has only one thread, so downloads launched on it run one after another. A second
 * doDownload waits until the first one's blocking read loop is done.
 */
val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

/**
 * Saves the body under filesDir/gameCache, named after the last path segment of the URL. onStart,
 * onProgress, onSuccess and the empty-name and null-body errors are all invoked directly on
 * scope's thread. Exceptions reach onError through a coroutine launched on Dispatchers.Main.
 */
fun b_2<ResponseBody>.doDownload(
    onStart:(()->Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onError: ((isNetworkError: Boolean,code:Int,message:String?) -> Unit)? = null,
    onProgress:((Long,Long)->Unit)? = null
) {
    GlobalScope.launch(scope) {
        // These are declared outside block so onFinally can flush and close whichever streams were
        // opened before an exception.
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        handleRequestErrors(
            block = {

                val fileName = request().url().pathSegments().lastOrNull().orEmpty()
                if(fileName.isEmpty()) {
                    onError?.invoke(false,-1,"文件名称为空")
                    return@handleRequestErrors
                }

                val target = File(GameUtil.mContext.filesDir, "gameCache/$fileName.downloading")
                val completed = File(GameUtil.mContext.filesDir, "gameCache/$fileName")

                if(completed.exists()) {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    onSuccess?.invoke()
                    // Already downloaded: nothing to fetch again.
                    return@handleRequestErrors
                } else {
                    val dir = File(GameUtil.mContext.filesDir, "gameCache")
                    // createNewFile below throws an IOException if gameCache is missing, and that
                    // exception would end up in onOtherError.
                    if(!dir.exists()) {
                        dir.mkdirs()
                    }
                    target.deleteOnExit()
                }

                target.createNewFile()

                onStart?.invoke()

                val execute = @Suppress("BlockingMethodInNonBlockingContext")execute()
                val body = execute.body()

                if(body == null) {
                    onError?.invoke(false,-1,"文件不存在")
                } else {
                    // contentLength is -1 when the length is unknown, so onProgress can receive -1
                    // as its total.
                    val totalLength = body.contentLength()
                    inputStream = body.byteStream()
                    outputStream = FileOutputStream(target)

                    var totalReadLength = 0L

                    val b = ByteArray(1024)

                    // If each read fills the 1024-byte buffer, a 2500-byte body gives onProgress
                    // the running totals 1024, 2048 and then 2500.
                    do {
                        val readLength = @Suppress("BlockingMethodInNonBlockingContext")inputStream!!.read(b)

                        if(readLength != -1) {
                            @Suppress("BlockingMethodInNonBlockingContext")outputStream!!.write(b,0,readLength)

                            totalReadLength += readLength

                            onProgress?.invoke(totalReadLength,totalLength)
                        }

                    } while (readLength != -1)

                    target.renameTo(completed)

                    onSuccess?.invoke()
                }
            },
            onOtherError = {
                it.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    // Exceptions that aren't matched as network errors end here with
                    // isNetworkError true and the exception's message. This includes IO failures
                    // from the file writes.
                    onError?.invoke(true, 0, it.message)
                }
            },
            onNetworkError = {
                GlobalScope.launch(Dispatchers.Main) {
                    // All four network exception types produce the same localized message.
                    onError?.invoke(true, 0, GameUtil.getStringOf(R.string.game_common_network_error))
                }
            },
            onFinally = {
                outputStream?.flush()
                inputStream?.close()
                outputStream?.close()
            }
        )
    }
}

/**
 * Follows doDownload's flow but writes under filesDir/dirName, and it returns the launched Job so
 * the caller can keep or cancel it. isFileCached only looks in gameCache, so it won't find files
 * saved here.
 */
fun b_2<ResponseBody>.doDownloadFile(
    dirName:String,
    onStart:(()->Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onError: ((isNetworkError: Boolean,code:Int,message:String?) -> Unit)? = null,
    onProgress:((Long,Long)->Unit)? = null
) : Job {
    return GlobalScope.launch(scope) {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        handleRequestErrors(
            block = {

                val fileName = request().url().pathSegments().lastOrNull().orEmpty()
                if(fileName.isEmpty()) {
                    onError?.invoke(false,-1,"文件名称为空")
                    return@handleRequestErrors
                }

                val target = File(GameUtil.mContext.filesDir, "$dirName/$fileName.downloading")
                val completed = File(GameUtil.mContext.filesDir, "$dirName/$fileName")

                if(completed.exists()) {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    onSuccess?.invoke()
                    // Already downloaded: nothing to fetch again.
                    return@handleRequestErrors
                } else {
                    // mkdirs creates every missing level, so a dirName such as "a/b" works.
                    val dir = File(GameUtil.mContext.filesDir, dirName)
                    if(!dir.exists()) {
                        dir.mkdirs()
                    }
                    target.deleteOnExit()
                }

                target.createNewFile()

                onStart?.invoke()

                val execute = @Suppress("BlockingMethodInNonBlockingContext")execute()
                val body = execute.body()

                if(body == null) {
                    onError?.invoke(false,-1,"文件不存在")
                } else {
                    val totalLength = body.contentLength()
                    inputStream = body.byteStream()
                    outputStream = FileOutputStream(target)

                    var totalReadLength = 0L

                    val b = ByteArray(1024)

                    do {
                        val readLength = @Suppress("BlockingMethodInNonBlockingContext")inputStream!!.read(b)

                        if(readLength != -1) {
                            @Suppress("BlockingMethodInNonBlockingContext")outputStream!!.write(b,0,readLength)

                            totalReadLength += readLength

                            onProgress?.invoke(totalReadLength,totalLength)
                        }

                    } while (readLength != -1 && isActive)

                    if(!isActive) return@handleRequestErrors

                    target.renameTo(completed)

                    onSuccess?.invoke()
                }
            },
            onOtherError = {
                it.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    onError?.invoke(true, 0, it.message)
                }
            },
            onNetworkError = {
                GlobalScope.launch(Dispatchers.Main) {
                    onError?.invoke(true, 0, GameUtil.getStringOf(R.string.game_common_network_error))
                }
            },
            onFinally = {
                outputStream?.flush()
                inputStream?.close()
                outputStream?.close()
            }
        )
    }
}

/**
 * Runs a typed request on Dispatchers.IO and delivers results through coroutines launched on Dispatchers.Main.
 * Success requires isSuccessful and the body's code to be 0. Any other result goes to onError:
 * isNetworkError is false when isSuccessful was true and true otherwise.
 */
fun <T : BaseModel> b_2<T>.doRequest(
    onSuccess: ((data: T) -> Unit)? = null,
    onError: ((isNetworkError: Boolean,code:Int,message:String?) -> Unit)? = null
) {
    GlobalScope.launch(Dispatchers.IO) {
        // No request made here starts sooner than one second after doRequest is called.
        delay(1000)
        handleRequestErrors(
            block = {
                val url = request().url().toString()
                val response = @Suppress("BlockingMethodInNonBlockingContext")execute()

                if (response.isSuccessful && response.body()?.code == 0) {
                    GlobalScope.launch(Dispatchers.Main) {
                        @Suppress("UNCHECKED_CAST")
                        onSuccess?.invoke(response.body() as T)
                    }
                } else {
                    if (response.isSuccessful) {
                        val result = response.body()
                        // This call is synchronous and comes before onError is launched, so
                        // errorHandler is invoked before the caller's onError is scheduled.
                        notifyError(result?.code,result?.message)
                        GlobalScope.launch(Dispatchers.Main) {
                            onError?.invoke(false, result?.code ?: 0, result?.message)
                        }
                        Line.report(
                            "onNetworkError",
                            mapOf(
                                "HttpCode" to "${response.code()}",
                                "message" to "${result?.message}"
                            )
                        )
                        // reportError is sent through doRequest with no callbacks. Any URL
                        // containing this path is left out of reporting, so reports can't chain
                        // into further reports.
                        if(!url.contains("home/notice/addErrorLog")) {
                            ApiClients.api.reportError(
                                url,
                                "${result?.message}"
                            ).doRequest()
                        }
                    } else {
                        // When isSuccessful is false, no body is read, notifyError isn't called and message()
                        // supplies the message.
                        GlobalScope.launch(Dispatchers.Main) {
                            onError?.invoke(true, 0, response.message())
                        }
                        Line.report(
                            "onNetworkError",
                            mapOf(
                                "HttpCode" to "${response.code()}",
                                "message" to response.message()
                            )
                        )
                    }
                }
            },
            onOtherError = {
                it.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    onError?.invoke(true, 0, it.message)
                }
            },
            onNetworkError = {
                GlobalScope.launch(Dispatchers.Main) {
                    onError?.invoke(true, 0, GameUtil.getStringOf(R.string.game_common_network_error))
                }
            }
        )
    }
}

/**
 * The call-first form of doRequest that the view models use: success gets the body, fail gets
 * (isNetworkError, code, message).
 */
@JvmName("doRequestWith")
fun <T : BaseModel> doRequest(
    call: b_2<T>,
    success: ((data: T) -> Unit)? = null,
    fail: ((isNetworkError: Boolean, code: Int, message: String?) -> Unit)? = null
) = call.doRequest(success, fail)

/**
 * Sends a call whose answer nobody waits for (its failures are still reported).
 */
fun <T : BaseModel> execute(call: b_2<T>) = call.doRequest()

/**
 * Each of the four network exception types calls onNetworkError first and then its own optional
 * handler. Any other Throwable goes only to onOtherError. onFinally runs whether or not block
 * threw, and an exception thrown by a handler still propagates after it.
 */
fun handleRequestErrors(
    block:()->Unit,
    onConnectError:((ConnectException)->Unit)? = null,
    onUnknownHost:((UnknownHostException)->Unit)? = null,
    onSslError:((SSLHandshakeException)->Unit)? = null,
    onTimeout:((SocketTimeoutException)->Unit)? = null,
    onOtherError:((Throwable)->Unit),
    onNetworkError:(()->Unit)? = null,
    onFinally:(()->Unit)? = null
) {
    try {
        block.invoke()
    } catch (error: Throwable) {
        when(error) {
            is ConnectException-> {
                onNetworkError?.invoke()
                onConnectError?.invoke(error)
            }
            is UnknownHostException-> {
                onNetworkError?.invoke()
                onUnknownHost?.invoke(error)
            }
            is SSLHandshakeException -> {
                onNetworkError?.invoke()
                onSslError?.invoke(error)
            }
            is SocketTimeoutException-> {
                onNetworkError?.invoke()
                onTimeout?.invoke(error)
            }
            else -> onOtherError.invoke(error)
        }
    } finally {
        onFinally?.invoke()
    }
}


/**
 * Replaces the handler that notifyError uses for all later calls. This function accepts no null,
 * so the handler can't be cleared through it.
 */
fun setErrorHandler(handler:ResultListener) {
    errorHandler = handler
}

/**
 * Looks only in filesDir/gameCache, the folder doDownload writes to. An empty last segment returns
 * true. A string ending in game.zip returns true only after doDownload's rename has produced
 * gameCache/game.zip.
 */
fun String.isFileCached():Boolean {
    val fileName = Uri.parse(this).pathSegments.lastOrNull().orEmpty()
    if(fileName.isEmpty()) {
        return true
    } else {
        return File(GameUtil.mContext.filesDir, "gameCache/$fileName").exists()
    }
}
