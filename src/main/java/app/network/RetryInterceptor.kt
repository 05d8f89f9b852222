/*
 * Repeats the same request while the response is not 2xx, up to maxRetries extra attempts, so 3
 * allows at most four calls; an exception from proceed ends the loop and propagates.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 失败重试
 */
class RetryInterceptor(private val maxRetries: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)
        var retryCount = 0

        while (!response.isSuccessful && retryCount < maxRetries) {
            retryCount++
            // 释放上一次失败的响应后再重试
            response.close()
            response = chain.proceed(request)
        }

        return response
    }
}
