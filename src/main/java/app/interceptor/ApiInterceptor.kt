package app.interceptor

import app.config.AppBuildConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends API calls to the server [AppBuildConfig.BASE_URL] names at the time of the call.
 *
 * Retrofit keeps the address it was built with; when the setting changes later (a test pointing
 * the app at a local server, say), requests still built for the old host get the new scheme, host
 * and port. Requests to any other host pass unchanged.
 */
class ApiInterceptor : Interceptor {

    /** The host Retrofit was built with. */
    private val builtFor = AppBuildConfig.BASE_URL.toHttpUrlOrNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = AppBuildConfig.BASE_URL.toHttpUrlOrNull()
        val url = request.url
        if (builtFor == null || target == null || url.host != builtFor.host || url.port != builtFor.port) {
            return chain.proceed(request)
        }
        if (target.host == builtFor.host && target.port == builtFor.port && target.scheme == builtFor.scheme) {
            return chain.proceed(request)
        }
        val moved = url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(moved).build())
    }
}
