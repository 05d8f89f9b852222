/*
 * Runs a Retrofit call on the IO dispatcher and delivers its outcome to callbacks on the main
 * thread. Success requires both HTTP success and a body returnCode of 0. HTTP failures and network
 * exceptions reach error with isNetError true. Business failures reach it with false and are also
 * reported through addErrorLog. guardRequest wraps the blocking call and routes thrown exceptions
 * to optional handlers.
 */
package app.request

import com.fennonex.ladder_module.bean.BaseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call

fun <T: BaseBean>Call<T>.doRequest(success:(T?) -> Unit, error:(isNetError:Boolean,Int,String?) -> Unit){
  GlobalScope.launch(Dispatchers.IO ) {
    guardRequest({
      val url = request().url().toString()
      val response = execute()
      if (response.isSuccessful && response.body()?.returnCode == 0) {
        GlobalScope.launch(Dispatchers.Main) {
          success(response.body())
        }
      } else {
        if (response.isSuccessful.not()) {
          GlobalScope.launch(Dispatchers.Main) {
            error(true,0,response.message())
          }
          return@guardRequest
        }
        // 先弹窗再上报
        GlobalScope.launch(Dispatchers.Main) {
          error(false, response.body()?.returnCode?:0, response.body()?.returnMsg)
        }
          // Skipping the log endpoint itself stops a failed report from triggering another report
          // endlessly.
          if (url.contains("home/notice/addErrorLog").not()) {
          // 日志上报
          PracticeService.instance.reportError(url,response.body()?.returnMsg.toString()).doRequest({}, {_,_,_ -> })
        }
      }
    }, onFinally = { GlobalScope.launch(Dispatchers.Main) {
      error(true,0,"网络异常")
    } }) {
      it.printStackTrace()
      GlobalScope.launch(Dispatchers.Main) {
        error(true,0,it.message)
      }

    }
  }
}


/**
 * The call-first form of doRequest: success gets the body, error gets (isNetError, code, message).
 */
@JvmName("doRequestWith")
fun <T : BaseBean> doRequest(call: Call<T>, success: (T?) -> Unit, error: (Boolean, Int, String?) -> Unit = { _, _, _ -> }) =
  call.doRequest(success, error)

 fun guardRequest(request:()->Unit, onConnectException: ((e: java.net.ConnectException) -> Unit)? = null, onUnknownHost:((e: java.net.UnknownHostException) -> Unit)? = null,  onSslHandshake:((e: javax.net.ssl.SSLHandshakeException) -> Unit)? = null, onTimeout:((e: java.net.SocketTimeoutException) -> Unit)? = null, onFinally:(()->Unit)? = null, onThrowable:(e:Throwable)->Unit){
  try {
    request()
  }catch (e: java.net.ConnectException) {
    onFinally?.invoke()
    onConnectException?.invoke(e)
  } catch (e: java.net.UnknownHostException) {
    onFinally?.invoke()
    onUnknownHost?.invoke(e)
  } catch (e: javax.net.ssl.SSLHandshakeException) {
    onFinally?.invoke()
    onSslHandshake?.invoke(e)
  }catch ( e:java.net.SocketTimeoutException) {
    onFinally?.invoke()
    onTimeout?.invoke(e)
  } catch (e:Throwable) {
    // Other throwables skip onFinally, so each failure fires exactly one error callback.
    onThrowable(e)
  }

}
