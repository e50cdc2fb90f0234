package app.api

class ApiServiceHolder {

    companion object {
        /**
         * Created once when the companion loads; every caller shares this one instance.
         */
        private val apiService = RetrofitClient.createService(ApiService::class.java)

        // 静态方法获取 ApiService 实例
        fun getApiService(): ApiService {
            return apiService
        }
    }
}
