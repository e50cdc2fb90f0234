/*
 * Turns a failed request into an ApiError with a user-facing message and code, and runs ViewModel
 * coroutines that report that error. Each launch helper runs the work in viewModelScope, sets
 * loadingResult on success, and on any Throwable calls parseError and then shows a toast, posts to
 * errorResult or errorNotifyResult, or calls a callback, depending on the helper. A 403 response
 * can yield the special codes 444 or 555 from its error body, and the one-argument launch shows no
 * toast for 444. The many wrappers at the end all delegate to the two launch overloads.
 */
package com.sollanix.lylib.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import app.util2.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.lylib.base.bean.BaseErrorResBean
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import network.ApiError
import retrofit2.HttpException
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

open class BaseViewModel : ViewModel() {

    //请求的异常信息
    val errorResult = MutableResult<ApiError>()
    /**
     * Posted only by launchNotCatchErrorLiveData, which never touches errorResult, so a screen can
     * take those failures apart from the others.
     */
    val errorNotifyResult = MutableResult<ApiError>()

    //请求是否结束
    val pendingResult = MutableResult<Any>()

    val progressResult = MutableResult<Any>()

    //加载进度
    val loadingResult = MutableResult<Any>()

    /**
     * Maps an exception to an ApiError by its type. Branch order matters because when takes the
     * first match: a CancellationException also satisfies the IllegalStateException branch below,
     * so it must stay above it to get code -10 instead of the data-error message.
     */
    private fun parseError(e: Throwable): ApiError {
        return when (e) {
            is UnknownHostException -> {
                ApiError("网络异常", -100)
            }
            // A cancellation (a CancellationException is an IllegalStateException) becomes an
            // empty message with code -10.
            is CancellationException -> ApiError("", -10)
            is JSONException
            , is JsonSyntaxException
            , is IllegalStateException -> {
                // Parse failures and any other IllegalStateException all end up here with code
                // -100.
                ApiError("数据异常", -100)
            }
            is EOFException -> ApiError("服务器处理异常", -100)
            is SocketTimeoutException -> ApiError("连接超时", -100)
            is ConnectException -> ApiError("连接错误", -101)
            is SSLHandshakeException, is SocketException -> ApiError("服务器连接异常", -100)
            is HttpException -> {
                //通过code判断显示的内容
                var message = "服务器异常 ${e.code()}"
                // Only the 403 branch sets these two flags, and they are read at the end to
                // replace the 403 code with 444 (locked) or 555 (listed); locked wins if both were
                // set.
                var listed = false
                var locked = false
                when (e.code()) {
                    401 -> {
                        message = "登录已失效，请重新登录"
                    }

                    423 -> {
                        message = "当前账号已在其他设备登录，请重新登录"
                    }

                    403 -> {
                        // The error body is read once as a string; if it is missing or does not
                        // parse, the message stays as the default with the status code, for
                        // example "服务器异常 403", and the code stays 403.
                        e.response()?.errorBody()?.string()?.apply {
                            try {
                                val errorRes = Gson().fromJson<BaseErrorResBean>(
                                    this, BaseErrorResBean::class.java
                                )
                                errorRes?.let {
                                    // For this code the error data is serialized by JsonUtils,
                                    // parsed back as a JsonObject, and its "time" field becomes
                                    // the whole message; the catch keeps a bad data shape from
                                    // failing the whole parse.
                                    if (it.error.code == "IdentityUserDisableLockTime") {
                                        locked = true
                                        try {
                                            it.error.data?.let {
                                                val data =
                                                    JsonUtils.serialize(it)
                                                val map = Gson().fromJson(data, JsonObject::class.java)
                                                message = if (map != null) map.get("time").asString else it.toString()
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else if (it.error.code == "Membership:RealNameAuthenticationFail"
                                        || it.error.code == "TrialGo:VotingFinished"
                                        || it.error.code == "TrialGo:ResourceNotFound"
                                        || it.error.code == "Documents:NotExist"
                                        || it.error.code == "CmsKit:Accusations:AccusationAlreadyExist" // 已经举报过了
                                    ) {
                                        // These known business codes keep the server's own message
                                        // and are reported with code 555 instead of 403.
                                        listed = true
                                        message = it.error.message
                                    } else
                                        message =
                                            if (it.error.validationErrors.isNullOrEmpty()) {
                                                it.error.message
                                            } else {
                                                it.error.validationErrors.first()
                                                    .message
                                            }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    404 -> {
                    }

                    else -> {
                        // Covers every status except 401, 423, 403 and 404, for which the message
                        // is set above or kept as the default. The body's "error" may be a plain
                        // string, which becomes the whole message, or an object that goes through
                        // the steps below.
                        e.response()?.errorBody()?.string()?.apply {
                            try {
                                val error = Gson().fromJson(this, JsonObject::class.java)
                                error?.get("error")?.let {
                                    if (it.isJsonPrimitive) {
                                        message = it.asString
                                    } else {
                                        val errorObj = it.asJsonObject
                                        errorObj?.get("details")?.let {
                                            var resMsg = it.asString
                                            // One trailing newline is dropped, so "Bad input\n"
                                            // becomes "Bad input".
                                            resMsg = if (resMsg.endsWith("\n")) {
                                                resMsg.substring(0, resMsg.length - 1)
                                            } else {
                                                resMsg
                                            }
                                            message = resMsg
                                        }


                                        // A first validation error overrides the details text set
                                        // just above.
                                        if (errorObj?.get("validationErrors") != null) {
                                            val validationErrors = errorObj.get("validationErrors")
                                            if (null != validationErrors) {
                                                val jsonArray = errorObj.get("validationErrors").asJsonArray
                                                val firstError = jsonArray.firstOrNull()?.asJsonObject
                                                firstError?.let {
                                                    message = it.get("message").asString
                                                }
                                            }
                                        }

                                        // The default message is never empty, so this runs only
                                        // when details or the first validation message was an
                                        // empty string; then the top-level message is used, except
                                        // that code Events:ContentAuditResultNotPass gets a fixed
                                        // content-audit text.
                                        if (message?.isEmpty() == true) {
                                            errorObj?.get("message")?.let {
                                                val codeElement = errorObj["code"]
                                                val codeStr = if (codeElement?.isJsonPrimitive == true) codeElement.asString else codeElement?.toString()
                                                if (codeStr == "Events:ContentAuditResultNotPass") {//内容审核
                                                    message = "内容审核不通过"
                                                } else {
                                                    message = it.asString ?: "http code ${e.code()}"
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // Examples: 403 with IdentityUserDisableLockTime gives 444, 403 with
                // TrialGo:VotingFinished gives 555, and 401 stays 401.
                ApiError(message, if (e.code() == 403) {
                    if (locked) {
                        444
                    } else {
                        if (listed) {
                            555
                        } else {
                            e.code()
                        }
                    }
                } else {
                    e.code()
                })
            }

            is ApiError -> e

            else -> {
                // Only exceptions matched by no branch above are reported to Bugly before getting
                // the generic message.
                CrashReport.postCatchedException(e)
                //Unknow error
                ApiError("未知错误", -100)
            }
        }
    }

    //协程的封装
    fun <T> launch(
        block: suspend () -> T
    ) {
        // Runs the block as an async child of the same scope and awaits it, so a failure inside
        // the block is rethrown by await and lands in the catch below.
        viewModelScope.launch {
            try {
                val deferred = viewModelScope.async {
                    block()
                }
                deferred.await()
                // Reached only when the block completed without throwing.
                loadingResult.value = true
            } catch (e: Throwable) {
                val error = parseError(e)
                withContext(Dispatchers.Main) {
                    // Code 444, the locked-account case, gets no toast but is still posted to
                    // errorResult.
                    if (error.errorCode != 444) {
                        ToastUtils.showToast(error.errorMessage)
                    }
                    errorResult.value = error
                }
            }
        }
    }

    //协程的封装
    fun <T> launch(
        block: suspend () -> T,
        error: ((ApiError) -> Unit)?,
    ) {
        viewModelScope.launch {
            try {
                val deferred = viewModelScope.async {
                    block()
                }
                deferred.await()
                loadingResult.value = block
            } catch (e: Throwable) {
                e.printStackTrace()
                val apiError = parseError(e)
                // errorResult is set before the callback runs, and there is no toast; a null
                // callback leaves errorResult as the only report.
                withContext(Dispatchers.Main) {
                    errorResult.value = apiError
                    error?.invoke(apiError)
                }
            }
        }
    }

    /**
     * Reports failures to the optional callback first and then to errorNotifyResult, and never
     * posts to errorResult or shows a toast.
     */
    fun <T> launchNotCatchErrorLiveData(
        block: suspend () -> T,
        error: ((ApiError) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            try {
                val deferred = viewModelScope.async {
                    block()
                }
                deferred.await()
                loadingResult.value = block
            } catch (e: Throwable) {
                e.printStackTrace()
                val apiError = parseError(e)
                withContext(Dispatchers.Main) {
                    error?.invoke(apiError)
                    errorNotifyResult.value = apiError
                }
            }
        }
    }

    /**
     * Same as [launch] with an error callback: a failure goes to errorResult and then to the
     * callback, with no toast.
     *
     * Screens name the two lambdas differently, so the work may be passed as block, tryBlock or
     * request, and the callback as error, onError, errorCallback, errorBlock or catchBlock; the
     * first one given of each is used.
     */
    fun <T> launchWithErrorCallback(
        block: (suspend () -> T)? = null,
        error: ((ApiError) -> Unit)? = null,
        tryBlock: (suspend () -> T)? = null,
        request: (suspend () -> T)? = null,
        onError: ((ApiError) -> Unit)? = null,
        errorCallback: ((ApiError) -> Unit)? = null,
        errorBlock: ((ApiError) -> Unit)? = null,
        catchBlock: ((ApiError) -> Unit)? = null,
    ) {
        // The first non-null work lambda wins, checked as block, tryBlock, then request; if all
        // three are null nothing is launched.
        val work = block ?: tryBlock ?: request ?: return
        // The callback is picked in the same first-non-null way and may end up null, in which case
        // a failure only reaches errorResult.
        launch(work, error ?: onError ?: errorCallback ?: errorBlock ?: catchBlock)
    }

    /** Same as [launchWithErrorCallback] with the callback named onError. */
    fun <T> launchWithError(block: suspend () -> T, onError: ((ApiError) -> Unit)?) {
        launch(block, onError)
    }

    /** Same as [launchWithErrorCallback]. */
    fun <T> launchRequestWithError(block: suspend () -> T, error: ((ApiError) -> Unit)?) {
        launch(block, error)
    }

    /** Same as [launchWithErrorCallback], for a callback passed as a trailing lambda. */
    fun <T> runTrying(block: suspend () -> T, error: (ApiError) -> Unit) {
        launch(block, error)
    }

    /** Same as [launchWithErrorCallback]. */
    fun <T> request(block: suspend () -> T, error: ((ApiError) -> Unit)?) {
        launch(block, error)
    }

    /** Same as the one-argument [launch]: a failure is shown as a toast and posted to errorResult. */
    fun <T> launchRequest(block: suspend () -> T) {
        launch(block)
    }

    /** Runs [block] reporting a failure only through errorResult, without a toast. */
    fun <T> launchOnlyResult(block: suspend () -> T) {
        // Passing a null callback selects the two-argument launch, so a failure is posted to
        // errorResult with no toast and no callback.
        launch(block, null)
    }
}
