package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every API request shares: the app only reads JSON, and asking for it also
 * makes the server answer errors as a JSON `{"error": {...}}` body.
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}
