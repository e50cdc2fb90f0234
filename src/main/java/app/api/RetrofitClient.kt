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
import jl.c_2
import jl.d0_2
import jl.e0_2
import jl.w_2
import jl.x_2
import jl.z_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * 泛型方法用于创建服务接口
     */
    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

        private var baseUrl :String = "https://api.service.example"

        private var h5Url : String  = "https://h5.service.example"

        init {
            // 读取 isTest 配置，两种情况下地址相同
            SharedPrefs.instance.getBoolean2("isTest",true).apply {
                baseUrl = "https://api.service.example"
                h5Url  = "https://h5.service.example"
            }
        }

        fun getH5Url(): String{
            return h5Url
        }

        private val okHttpClient = z_2.a().apply {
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
                b(object : w_2 {
                    // A 204 has no body, so the Gson converter gets nothing to parse; the "true"
                    // body lets Boolean-typed calls read true.
                    override fun intercept(chain: w_2.a): d0_2 {
                        var response = chain.proceed(chain.request())
                        if(response.e() == 204){
                            // The original content type is kept when present; JSON is only the
                            // fallback.
                            val contentType = response.a()?.contentType()
                            response = response.r().g(200)
                                .b(e0_2.Companion.c(contentType ?: x_2.e.b("application/json;charset=UTF-8"),
                                    "true"
                                )).c()
                        }
                        return response
                    }
                })

            N(10000L, TimeUnit.MILLISECONDS)
            e(10000L, TimeUnit.MILLISECONDS)
            b0(10000L, TimeUnit.MILLISECONDS)

            // 传入 token 获取方法与服务器时间回调
            a(TokenInterceptor(getToken =  {getToken()} ,setTimestampCallback ={serverTimestamp->overrideTime = serverTimestamp}))
            a(createLoggingInterceptor())
            a(CommonInterceptor())
            a(ApiInterceptor())

            b(NetworkInterceptor())
        }

        /**
         * Runs once, on the first getClient() call; the proxy choice and cache apply from then on.
         */
        private val clientLazy: Lazy<z_2> = lazy {
            if (!AppBuildConfig.TEST_MODE) {
                // Test builds skip this call and keep the builder's default proxy handling.
                okHttpClient.M(Proxy.NO_PROXY)
            }

            // 配置 OkHttpClient
            val cache = c_2(ImageUtils.getCacheDir(), 10L * 1024 * 1024) // 10 MB 缓存

            // 初始化 OkHttpClient
            okHttpClient.d(cache).c()
        }

        /**
         * Property initializers run top to bottom, so this must stay below baseUrl, init,
         * okHttpClient and clientLazy, which it reads through getClient().
         */
        private val retrofit: Retrofit = Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(baseUrl) // 基础 URL
            .build()


        private var overrideTime: Long? = null

    /**
     * Returns the last server time stored, unchanged until the next update; the device clock is
     * used only before any arrives.
     */
    fun getCurrentTime(): Long {
        // 若有服务器时间则用服务器时间
        return (overrideTime?.plus(0L) ?: (System.currentTimeMillis() + 0L))
    }


    fun getClient(): z_2{
         return clientLazy.value
    }
    fun getToken(): String {
        // With no stored token this returns "", never "Bearer " alone; "abc" gives "Bearer abc".
        val token = SharedPrefs.getStringOrInt("token") ?: return ""

        return "Bearer $token"
    }


    // 创建日志拦截器
    fun createLoggingInterceptor(): w_2 {
        // Bodies are logged only in TEST_MODE; other builds log nothing.
        return HttpLogInterceptor("OkHttp").apply {
            // 设置日志级别
            setLogLevel(if (AppBuildConfig.TEST_MODE)
                HttpLogInterceptor.LogLevel.BODY else HttpLogInterceptor.LogLevel.NONE)

            // 日志输出级别
            setLoggerLevel(Level.INFO)
        }
    }

    /**
     * Retrofit was built with the value at load time; later reads return that same address.
     */
    fun getBaseUrl(): String {
        return baseUrl
    }
}
