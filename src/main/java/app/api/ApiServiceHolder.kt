package app.api

class ApiServiceHolder {

    companion object {
        /**
         * Created once when the companion loads; every caller shares this one instance.
         */
        @get:JvmName("apiServiceInstance")
        val apiService: ApiService = RetrofitClient.createService(ApiService::class.java)

        // 静态方法获取 ApiService 实例
        fun getApiService(): ApiService {
            return apiService
        }

        /** The same instance, under the other names callers use. */
        val api: ApiService
            get() = apiService

        fun get(): ApiService = apiService

        fun instance(): ApiService = apiService

        fun getstManager(): ApiService = apiService
    }
}
