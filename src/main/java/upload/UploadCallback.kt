package upload

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class UploadCallback<T> : Callback<T> {
    /**
     * 上传进度回调
     * @param contentLength 总字节数
     * @param bytesWritten 已上传字节数
     */
    abstract fun onProgress(contentLength: Long, bytesWritten: Long)

    /**
     * 上传成功处理
     * @param call 原始请求
     * @param response 响应体
     */
    abstract fun handleSuccess(call: Call<T>, response: Response<T>)

    // 实现Callback方法：成功时交给handleSuccess，否则按失败处理
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            handleSuccess(call, response)
        } else {
            // Non-2xx responses go to onFailure with the HTTP status message, so one handler
            // covers both network errors and error statuses.
            onFailure(call, Throwable(response.message()))
        }
    }
}
