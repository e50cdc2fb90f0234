/*
 * Drives phone-code and QR-code login for the UI. Each action reads the bound phone and code
 * fields, calls the lazily built repository inside a coroutine launcher, and publishes the reply
 * to a MutableResult that the UI observes. A successful phone login stores the token and user id
 * in both single-process and multi-process preferences. clearLoginState removes those same four
 * entries. Errors go to the inherited errorResult, or, for the two QR actions, to caller-supplied
 * callbacks through the handler adapters.
 */
package com.sollanix.application.ui.login

import androidx.databinding.ObservableField
import network.ApiError
import app.file.JwtUtils
import app.util2.SharedPrefs
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CodeBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.common.WechatViewModel

class LoginViewModel : WechatViewModel() {

    val tokenResult2 = MutableResult<TokenResultBean>()
    val codeResult = MutableResult<CodeBean>()
    val checkQRCodeResult = MutableResult<SubmitResBean>()
    val loginQRCodeResult = MutableResult<SubmitResBean>()

    var phone: ObservableField<String> = ObservableField()
    var verificationCode: ObservableField<String> = ObservableField()

    /**
     * Fields start as empty strings so the !! reads in login, sendCode and bindWechat do not fail
     * before any input.
     */
    init {
        phone.set("")
        verificationCode.set("")
    }

    /**
     * 懒加载
     */
    private val apiService by lazy(ApiServiceFactory)

    fun bindWechat(unionId: String, nickName: String, avatar: String) {
        // Forwards the current field values to the inherited overload.
        bindWechat(unionId, phone.get()!!, verificationCode.get()!!, nickName, avatar)
    }

    /**
     * 扫码登录验证
     */
    fun checkQRCode(loginKey: String, onError: (errorCode: Int) -> Unit) {
        // The handler passes only the failure's error code on to onError.
        launchNotCatchErrorLiveData({
            val data = apiService.checkQRCode(loginKey)
            checkQRCodeResult.setValue(data)

        }, CheckQRCodeErrorHandler(onError))
    }

    /**
     * 清除用户数据
     */
    fun clearLoginState() {
        SharedPrefs.instance.removeKeyMultiProcess("token")
        SharedPrefs.instance.removeKey("token")
        SharedPrefs.instance.removeKeyMultiProcess("userId")
        SharedPrefs.instance.removeKey("userId")
    }

    /**
     * 用户登录接口（手机号 + 验证码）
     */
    fun login() {
        launch {
            val data = apiService.registerAndLogin(phone.get()!!, verificationCode.get()!!)

            // 根据token信息 保存到本地
            val userId = JwtUtils.helper.getSubjectFromToken(data?.token?.access_token)
            if (!userId.isNullOrEmpty()) {
                // Credentials are saved before tokenResult2 fires, so observers that read
                // preferences already see them.
                saveLoginCredentials(userId, (data!!.token?.access_token)!!)
                tokenResult2.setValue(data)
            } else {
                // When no user id can be read from the token, the failure is reported through
                // errorResult with code -111 instead of tokenResult2.
                val errorResult = ApiError("无效的用户", -111)

                this@LoginViewModel.errorResult.setValue(errorResult)
            }
        }
    }

    /**
     * 扫码登录
     *
     * @param loginKey     二维码
     * @param onError      扩展错误监听，带回错误信息字符串
     */
    fun loginQRCode(loginKey: String, onError: (message: String) -> Unit) {
        launchWithErrorCallback({
            val data = apiService.loginQRCode(loginKey)
            loginQRCodeResult.setValue(data)

        }, LoginQRCodeErrorHandler(onError))
    }

    /**
     * 根据token信息 保存到本地
     */
    private fun saveLoginCredentials(userId: String, data: String) {
        // Each key is written to both stores so readers in other processes see the same values.
        SharedPrefs.instance.putString2("token", data)
        SharedPrefs.instance.putStringMultiProcess("token", data)

        SharedPrefs.instance.putString2("userId", userId)
        SharedPrefs.instance.putStringMultiProcess("userId", userId)
    }

    /**
     * 获取验证码
     */
    fun sendCode() {
        launch {
            val code = apiService.sendCode(phone.get()!!)
            codeResult.setValue(code)

            // The returned code is copied into the bound field, which fills the input; a null code
            // clears it.
            verificationCode.set(codeResult.value?.verificationCode ?: "")
        }
    }
}
