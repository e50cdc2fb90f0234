/*
 * Runs WeChat sign-in for the settings screens. registerWechatApi creates the SDK handle and a
 * broadcast receiver that registers the app again. sendAuthRequest asks the WeChat client for user
 * authorization. The token, user-info, bind and login calls run inside launch and publish their
 * results through the MutableResult fields. The receiver and the context it was registered on are
 * kept together, so unregisterWechatReceiver removes exactly that registration, both on a repeat
 * registration and in onCleared.
 */
package com.sollanix.application.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.WechatLoginResBean
import com.sollanix.application.ui.mine.setting.SettingViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.binding.WechatRepository
import app.file.DialogHelper
import app.file.JwtUtils
import app.util2.SharedPrefs
import network.ApiError

open class WechatViewModel : SettingViewModel() {
    // 微信API
    var wxApi: IWXAPI? = null

    /**
     * Response bodies of getWechatToken and getWechatUserInfo, posted as plain key/value maps
     * without mapping to beans.
     */
    val wechatTokenResult = MutableResult<Map<String, Any?>>()
    val wechatUserInfoResult = MutableResult<Map<String, Any?>>()

    //微信登录，返回用户信息
    val wechatLoginResult = MutableResult<WechatLoginResBean>()
    val tokenResult = MutableResult<TokenResultBean>()

    /**
     * Set together in registerWechatApi and cleared together, so unregistering always uses the
     * context the receiver was registered with.
     */
    private var wxReceiver: BroadcastReceiver? = null
    private var wxReceiverContext: Context? = null

    /**
     * With no receiver registered it only nulls both fields, so it can be called any number of
     * times.
     */
    private fun unregisterWechatReceiver() {
        wxReceiver?.let { wxReceiverContext?.unregisterReceiver(it) }
        wxReceiver = null
        wxReceiverContext = null
    }

    override fun onCleared() {
        unregisterWechatReceiver()
        super.onCleared()
    }

    /**
     *  注册微信
     */
    fun registerWechatApi(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        val wxActionFilter: IntentFilter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // Drops the receiver from an earlier call first, so repeated registration never leaves two
        // receivers active.
        unregisterWechatReceiver()
        // Registering on the application context keeps the receiver free of any Activity's
        // lifetime; onCleared removes it.
        val appContext = context.applicationContext
        val receiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // Registers the app with WeChat again whenever the WeChat client broadcasts the
                // refresh action.
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }
        }
        appContext.registerReceiver(receiver, wxActionFilter)
        wxReceiver = receiver
        wxReceiverContext = appContext
    }

    /**
     *  发起微信授权
     */
    fun sendAuthRequest() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat returns state with the auth response, letting the callback match it to this
        // request.
        req.state = "lygo"
        // Does nothing until registerWechatApi has run, because wxApi is still null.
        wxApi?.sendReq(req)
    }

    /**
     *  获取微信token
     */
    fun getWechatToken(
        code: String,
        appid: String = "YOUR_WECHAT_APP_ID",
        secret: String = "YOUR_WECHAT_APP_SECRET"
    ) {
        launch {
            val response = wechatRepository.getAccessToken(appid, secret, code)
            val resultBean = response.body()
            wechatTokenResult.value = resultBean
        }
    }

    /**
     *  获取微信用户信息
     */
    fun getWechatUserInfo(openid: String, accessToken: String) {
        launch {
            val response = wechatRepository.getUserInfo(accessToken, openid)
            val resultBean = response.body()
            wechatUserInfoResult.value = resultBean
        }
    }

    /**
     *  微信相关接口
     */
    private val wechatRepository by lazy { WechatRepository() }

    // 绑定手机号, 返回token
    fun bindWechat(
        unionId: String,
        phoneNumber: String, verificationCode: String,// 短信验证码
        nickName: String,
        avatar: String
    ) {
        launch {
            val token = wechatRepository.bindAccount(unionId, phoneNumber, verificationCode, nickName, avatar)
            val tokenStr = token?.token?.access_token
            // The user id is the subject claim of the JWT access token.
            val userId = JwtUtils.getSubjectFromToken(tokenStr) // 登录成功获取的用户id

            // On a missing or empty id the call ends with code -111. Nothing is stored and the
            // loading dialog stays open.
            if (userId.isNullOrEmpty()) {
                errorResult.value = ApiError("无效的用户", -111)
                return@launch
            }

            // Each value goes to both the normal and the multi-process store, so other processes
            // see the same login.
            SharedPrefs.putString("token", tokenStr!!)
            SharedPrefs.putStringMultiProcess("token", tokenStr!!)
            SharedPrefs.putString("userId", userId)
            SharedPrefs.putStringMultiProcess("userId", userId)
            hideLoading()
            tokenResult.value = token
        }
    }

    /** Closes the shared loading dialog opened by the login screens. */
    private fun hideLoading() = DialogHelper.dismissLoading()

    // 直接微信登录
    fun loginApp(unionId: String) {
        launch {
            val accountBean = wechatRepository.login(unionId)
            // The dialog is dismissed before the result is posted, so observers react with it
            // already closed.
            hideLoading()
            wechatLoginResult.value = accountBean
        }
    }


}
