package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request with the user's token and reports the server's clock.
 *
 * @param getToken gives the whole Authorization value ("Bearer xxx"), or "" when logged out;
 * a request that already carries an Authorization header keeps its own.
 * @param setTimestampCallback receives the server's Date header, in milliseconds, after each
 * response that has one.
 */
class TokenInterceptor(
    private val getToken: () -> String,
    private val setTimestampCallback: (serverTimestamp: Long) -> Unit,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = getToken()
        val signed = if (token.isNotBlank() && request.header("Authorization") == null) {
            request.newBuilder().header("Authorization", token).build()
        } else {
            request
        }
        val response = chain.proceed(signed)
        response.headers.getDate("Date")?.let { setTimestampCallback(it.time) }
        return response
    }
}
