/*
 * Holds the one Retrofit instance that createService builds API interfaces from, over an OkHttp
 * client built when the object is first used. Requests pass the token, logging, common and API
 * interceptors in that order, then the network interceptors, one of which turns a 204 into a 200
 * with body true. The token interceptor feeds the server time into overrideTime, which
 * getCurrentTime prefers over the device clock.
 */
package app.api

import android.annotation.SuppressLint
import app.config.AppBuildConfig
import app.interceptor.ApiInterceptor
import app.interceptor.CommonInterceptor
import app.interceptor.HttpLogInterceptor
import app.interceptor.NetworkInterceptor
import app.interceptor.TokenInterceptor
import app.util2.ImageUtils
import app.util2.SharedPrefs
import com.google.gson.GsonBuilder
import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * 泛型方法用于创建服务接口
     */
    fun <T> createService(serviceClass: Class<T>): T {
        // Every service shares this retrofit, so each gets the same client, base URL and lenient
        // Gson converter.
        return retrofit.create(serviceClass)
    }

        /** The API server from [AppBuildConfig], kept without a trailing slash. */
        @get:JvmName("baseUrlValue")
        var baseUrl :String = AppBuildConfig.BASE_URL.trimEnd('/')
            private set

        @get:JvmName("h5UrlValue")
        var h5Url : String  = AppBuildConfig.H5_URL.trimEnd('/')
            private set

        init {
            // 读取 isTest 配置，两种情况下地址相同
            SharedPrefs.instance.getBoolean2("isTest",true).apply {
                baseUrl = AppBuildConfig.BASE_URL.trimEnd('/')
                h5Url  = AppBuildConfig.H5_URL.trimEnd('/')
            }
        }

        fun getH5Url(): String{
            return h5Url
        }

        /**
         * A builder, not a client: clientLazy adds proxy and cache settings to it before building.
         * It must stay declared above clientLazy and retrofit, because object properties
         * initialize from top to bottom.
         */
        private val okHttpClient = OkHttpClient.Builder().apply {
            // 信任所有证书的 TrustManager（未设置到客户端）
            val trustManagers = arrayOf<TrustManager>(@SuppressLint("CustomX509TrustManager")
            object : X509TrustManager {
                @SuppressLint("TrustAllX509TrustManager")
                override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}

                @SuppressLint("TrustAllX509TrustManager")
                override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}

                override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> = arrayOf()
            })

                // 204 响应改为 200，并以 "true" 作为响应体
                addNetworkInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        var response = chain.proceed(chain.request())
                        // Retrofit gives a null body for a 204 without calling the converter,
                        // while a 200 with body true gives Gson a value to parse. As a network
                        // interceptor it acts before any application interceptor, the logger
                        // included, sees the response.
                        if(response.code == 204){
                            val contentType = response.body?.contentType()
                            response = response.newBuilder().code(200)
                                .body("true".toResponseBody(contentType ?: "application/json;charset=UTF-8".toMediaType()
                                )).build()
                        }
                        return response
                    }
                })

            // Read, connect and write each time out after 10 seconds.
            readTimeout(10000L, TimeUnit.MILLISECONDS)
            connectTimeout(10000L, TimeUnit.MILLISECONDS)
            writeTimeout(10000L, TimeUnit.MILLISECONDS)

            // 传入 token 获取方法与服务器时间回调
            addInterceptor(TokenInterceptor(getToken =  {getToken()} ,setTimestampCallback ={serverTimestamp->overrideTime = serverTimestamp}))
            // Application interceptors run in the order they are added, so logging sees each
            // request after the token interceptor has run.
            addInterceptor(createLoggingInterceptor())
            addInterceptor(CommonInterceptor())
            addInterceptor(ApiInterceptor())

            // Added after the 204 rewrite, so it sits nearer the network and sees the raw 204.
            addNetworkInterceptor(NetworkInterceptor())
        }

        private val clientLazy: Lazy<OkHttpClient> = lazy {
            // Outside test mode the client ignores any system proxy and connects directly.
            if (!AppBuildConfig.TEST_MODE) {
                okHttpClient.proxy(Proxy.NO_PROXY)
            }

            // 配置 OkHttpClient
            val cache = Cache(ImageUtils.getHttpCacheDir(), 10L * 1024 * 1024) // 10 MB 缓存

            // 初始化 OkHttpClient
            okHttpClient.cache(cache).build()
        }

        /**
         * Calling getClient here runs clientLazy during object initialization, so the client and
         * its cache are built when RetrofitClient is first touched. Retrofit needs a trailing
         * slash: a base ending in two slashes is trimmed, then exactly one slash is appended.
         */
        private val retrofit: Retrofit = Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl("$baseUrl/") // 基础 URL
            .build()


        /**
         * Set by the token interceptor callback to the server timestamp; null until the first
         * callback.
         */
        private var overrideTime: Long? = null

    /**
     * Returns the stored server timestamp as it is until a newer one replaces it; before any has
     * arrived, the device clock.
     */
    fun getCurrentTime(): Long {
        // 若有服务器时间则用服务器时间
        return (overrideTime?.plus(0L) ?: (System.currentTimeMillis() + 0L))
    }


    fun getClient(): OkHttpClient{
         return clientLazy.value
    }
    fun getToken(): String {
        // A missing token yields an empty string rather than a bare Bearer prefix; a stored abc
        // yields Bearer abc.
        val token = SharedPrefs.getStringOrInt("token") ?: return ""

        return "Bearer $token"
    }


    // 创建日志拦截器
    fun createLoggingInterceptor(): Interceptor {
        return HttpLogInterceptor("OkHttp").apply {
            // 设置日志级别
            setLogLevel(if (AppBuildConfig.TEST_MODE)
                HttpLogInterceptor.LogLevel.BODY else HttpLogInterceptor.LogLevel.NONE)

            // 日志输出级别
            setLoggerLevel(Level.INFO)
        }
    }

    fun getBaseUrl(): String {
        return baseUrl
    }

    /** The API server address, without a trailing slash, for building file URLs by hand. */
    val BASE_PREFIX_URL: String
        get() = baseUrl

    /** The same object, for callers that reach the client through `instance`. */
    val instance: RetrofitClient
        get() = this

    /** The Authorization header value, as [getToken] builds it. */
    @get:JvmName("tokenValue")
    val token: String
        get() = getToken()

    /** The H5 host; the same address as [getH5Url]. */
    fun getH5BaseUrl(): String = h5Url
}
