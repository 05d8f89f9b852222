/*
 * Builds Retrofit instances that share one client setup and differ only in base host. Each call
 * makes a fresh OkHttp client whose application interceptors run in the order added: body logging,
 * then RetryInterceptor, then one that appends common query parameters. Because of that order,
 * every retried attempt passes through the last interceptor again and gets its parameters rebuilt.
 * Responses are parsed with the Gson from JsonAdapters.createGson. The system property app.baseUrl,
 * when set (e.g. http://127.0.0.1:<port>/), replaces both hosts.
 */
package app.network

import app.util.DeviceInfo
import app.util.UserPrefs
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule : RetrofitProvider {

    override fun getBaseRetrofit(): Retrofit {
        return createRetrofit(true)
    }

    override fun getDownloadRetrofit(): Retrofit {
        return createRetrofit(false)
    }

    /**
     * isBase only chooses the base URL; everything else is rebuilt the same way on every call.
     */
    private fun createRetrofit(isBase: Boolean): Retrofit {
        // 构建OkHttp客户端
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        logging.level = HttpLoggingInterceptor.Level.BODY // 设置日志级别为BODY，输出请求和响应的详细信息

        val dispatcher = Dispatcher()
        // Each client runs at most two asynchronously enqueued calls at once; further enqueued
        // calls wait in this dispatcher's queue.
        dispatcher.maxRequests = 2
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(RetryInterceptor(3))
            .dispatcher(dispatcher)
            .connectTimeout(60, TimeUnit.SECONDS) // 设置连接超时时间为60秒
            .readTimeout(60, TimeUnit.SECONDS)    // 设置读取超时时间为60秒
            .writeTimeout(60, TimeUnit.SECONDS)   // 设置写入超时时间为60秒
            .retryOnConnectionFailure(true)       // 自动重试连接失败的操作
            .addInterceptor { chain ->
                // 添加通用 query 参数
                val request = chain.request()
                val user = UserPrefs
                // newBuilder copies the original URL, so its own path and query stay and these
                // parameters are appended after them; adding never replaces an existing parameter
                // of the same name.
                val url = request.url().newBuilder()
                    .addQueryParameter("version", "1.0.8")
                    .addQueryParameter("build", "10008000")
                    .addQueryParameter("platform", "android")
                    .addQueryParameter("channel", user.channel)
                    .addQueryParameter("eqid", DeviceInfo.deviceId)
                    .addQueryParameter("sdkversion", android.os.Build.VERSION.SDK_INT.toString())
                    .addQueryParameter("brand", android.os.Build.BRAND)
                    .addQueryParameter("model", android.os.Build.MODEL)
                    .addQueryParameter("osversion", android.os.Build.VERSION.RELEASE)
                    .addQueryParameter("language", "zh")

                val account = user.userAccount
                // Without a stored account the three credential parameters are left out entirely
                // rather than sent empty.
                if (account != null) {
                    url.addQueryParameter("service_uid", account.serviceUid)
                    url.addQueryParameter("service_key", account.serviceKey)
                    url.addQueryParameter("uid", account.uid)
                }

                // 根据需要添加其他通用参数
                url.addQueryParameter("service_type", "zxjp")

                val newRequest = request.newBuilder().url(url.build()).build()
                chain.proceed(newRequest)
            }
            .build()

        // 构建Retrofit实例
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("app.baseUrl") ?: if (isBase) "https://base.app.example/" else "https://data.app.example/") // 设置基础URL
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(JsonAdapters.createGson()))
            .build()
        return retrofit
    }


    companion object

}
