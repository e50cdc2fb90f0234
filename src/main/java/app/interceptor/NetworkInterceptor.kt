package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Runs on the wire, below the HTTP cache. API answers change with every call, so a response the
 * server sent without its own Cache-Control is marked no-store and never replayed from the
 * cache; responses that state a policy keep it.
 */
class NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.header("Cache-Control") != null) return response
        return response.newBuilder().header("Cache-Control", "no-store").build()
    }
}
