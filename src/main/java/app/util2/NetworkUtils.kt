package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态
 */
object NetworkUtils {

    /** 无网络或未知网络 */
    const val NETWORK_NONE = 0

    /** 移动网络 */
    const val NETWORK_MOBILE = 1

    /** WiFi 或有线网络 */
    const val NETWORK_WIFI = 2

    private fun capabilities(context: Context): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork)
    }

    /**
     * 是否联网
     */
    fun isConnected(context: Context = AppContextHolder.getAppContext()): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * 是否是 WiFi（含有线网络）
     */
    fun isWifi(context: Context): Boolean = getNetworkType(context) == NETWORK_WIFI

    /**
     * 当前网络类型：[NETWORK_NONE]、[NETWORK_MOBILE]、[NETWORK_WIFI]
     */
    fun getNetworkType(context: Context): Int {
        val caps = capabilities(context) ?: return NETWORK_NONE
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
            else -> NETWORK_NONE
        }
    }
}
