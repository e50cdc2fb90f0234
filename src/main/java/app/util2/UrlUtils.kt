/*
 * String helpers that pull the host and scheme from a URL, turn relative or scheme-less links into
 * absolute ones, and probe a URL with a HEAD request.
 */
package app.util2

import android.webkit.URLUtil
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object UrlUtils {
    fun extractHost(url: String): String? {
        val split = url.split("//")
        val s = split.lastOrNull()
        val splitSecond = s?.split("/")
        return if (!splitSecond.isNullOrEmpty()) splitSecond.get(0) else  null
    }

    fun getHttpScheme(url: String): String? {
        val s = url.split("/").first()
        return if (s.lowercase() == "http:" || s.lowercase() == "https:") s else  null
    }

    fun resolveUrl(url: String?, httpProtocol: String, baseUrl: String? = null): String? {
        var resolvedUrl = url

        // Protocol-relative links only get the scheme prefixed and skip base joining, e.g. "http:"
        // + "//cdn/x".
        if (resolvedUrl?.startsWith("//") == true) {
            resolvedUrl = "$httpProtocol$resolvedUrl"
            return resolvedUrl
        }

        if (resolvedUrl?.startsWith("./") == true) {
            resolvedUrl = resolvedUrl.replace("./", "/")
        }

        if (!resolvedUrl.isNullOrEmpty() && !baseUrl.isNullOrEmpty()) {
            if (!resolvedUrl.contains(baseUrl)) { // 检查 baseUrl 是否包含在 resolvedUrl 中
                resolvedUrl = baseUrl + resolvedUrl
            }
        }

        if (!URLUtil.isNetworkUrl(resolvedUrl)) {
            resolvedUrl = if (resolvedUrl.isNullOrEmpty()) {
                null
            } else if (resolvedUrl.startsWith("//")) {
                httpProtocol + resolvedUrl
            } else {
                "$httpProtocol//$resolvedUrl"
            }
        }

        return resolvedUrl
    }

    /**
     * Only a 200 answer to HEAD counts as reachable; any IOException yields false, and the
     * connection is always disconnected.
     */
    fun isUrlReachable(urlString: String, timeout: Int): Boolean {
        var connection: HttpURLConnection? = null
        var reachable = false;
        try {
            val url = URL(urlString)
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = timeout
            connection.requestMethod = "HEAD"
            val responseCode = connection.responseCode

            reachable = responseCode == HttpURLConnection.HTTP_OK
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }

        return reachable
    }
}
