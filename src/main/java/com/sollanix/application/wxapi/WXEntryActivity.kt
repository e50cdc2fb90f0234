/*
 * Receives WeChat SDK callbacks and runs the WeChat login chain while a loading layout is shown. A
 * successful auth response passes its code to WechatViewModel, and LiveData observers carry the
 * flow step by step: token, then user info, then app login. The login result is then posted
 * through EventBus or saved to SharedPrefs. Denied or cancelled auth, login results and errors all
 * close the activity. Incoming show-message requests open SplashActivity with the message's extra
 * data as a URI.
 */
package com.sollanix.application.wxapi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.UserDisableBean
import com.sollanix.application.bean.event.JpushBindEvent
import com.sollanix.application.common.WechatViewModel
import com.sollanix.lylib.base.BaseVmActivity
import com.sollanix.main.SplashActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * @description 微信回调
 */
class WXEntryActivity : BaseVmActivity(), IWXAPIEventHandler {

    private lateinit var wechatViewModel: WechatViewModel
    /**
     * unionId, nickname and icon are set only in the user info observer, which must run before an
     * unbound login result reads them.
     */
    private lateinit var unionId: String
    private lateinit var nickname: String
    private lateinit var icon: String
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result data is handed to the SDK handler with this activity as the callback target
        // for onReq and onResp.
        wechatViewModel.wxApi?.handleIntent(data, this)
    }

    override fun getLayoutId() = R.layout.dialog_loading //加载框

    override fun initData(bundle: Bundle?) {
        wechatViewModel = ViewModelProvider(this).get(WechatViewModel::class.java)
        wechatViewModel.registerWechatApi(this)
        // The launching intent is handled here, after registration, so the response that started
        // the activity reaches onResp.
        wechatViewModel.wxApi?.handleIntent(intent, this)

        wechatViewModel.wechatLoginResult.observe(this) { data ->
            SharedPrefs.putBoolean2("isLogin", true)
            // A bound account posts the token and a JPush bind event. An unbound one stores the
            // WeChat identity under fixed keys. isLogin is set in both cases.
            if (data.isBind) {
                EventBus.getDefault().post(TokenResultBean(token = data.token, isWechatLogin = true))
                EventBus.getDefault().post(JpushBindEvent())
                finish()
            } else {
                SharedPrefs.putString2("BUNDLE_KEY_WECHAT_UNION_ID", unionId)
                SharedPrefs.putString2("BUNDLE_KEY_WECHAT_NICK_NAME", nickname)
                SharedPrefs.putString2("BUNDLE_KEY_WECHAT_AVATAR", icon)
                finish()
            }
        }
        wechatViewModel.errorResult.observe(this) {
            // Error code 444 posts a UserDisableBean with the message, and any other error shows a
            // failure toast. Either way the activity closes.
            if (it.errorCode == 444) {
                EventBus.getDefault().post(UserDisableBean(it.errorMessage, 1, ""))
            } else {
                ToastUtils.show(this, "获取用户绑定信息失败")
            }
            finish()
        }

        wechatViewModel.wechatTokenResult.observe(this) { data ->
            val accessToken = data["access_token"].toString()
            val openId = data["openid"].toString()
            wechatViewModel.getWechatUserInfo(openId, accessToken)
        }
        wechatViewModel.wechatUserInfoResult.observe(this) { data ->
            unionId = data["unionid"].toString()
            nickname = data["nickname"].toString()
            icon = data["headimgurl"].toString()
            wechatViewModel.loginApp(unionId)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent. A false or null result from
        // handleIntent closes the activity.
        setIntent(intent)
        if (wechatViewModel.wxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        when (baseReq?.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX ->
                if (baseReq is ShowMessageFromWX.Req) {
                    val wxMsg: WXMediaMessage = baseReq.message
                    val ext = wxMsg.messageExt
                    try {
                        val intent = Intent(this, SplashActivity::class.java)
                        // A null messageExt leaves the intent without data.
                        intent.data = ext?.let { Uri.parse(it) }
                        intent.action = Intent.ACTION_VIEW
                        startActivity(intent)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }
        }
        // This runs for every request type, so the activity never stays open after onReq.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        CommonUtils.logInfo(JsonUtils.toJson(resp))
        when (resp?.type) {
            ConstantsAPI.COMMAND_SENDAUTH ->
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        ToastUtils.show(this, "拒绝授权微信登录")
                        finish()
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastUtils.show(this, "取消授权微信登录")
                        finish()
                    }

                    // There is no finish here: the activity stays open while the token, user info
                    // and login requests run, and the observers close it.
                    BaseResp.ErrCode.ERR_OK -> {
                        if (resp is SendAuth.Resp) {
                            val code = resp.code
                            wechatViewModel.getWechatToken(code)
                        }
                    }

                    else -> {}
                }

            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ->
                finish()

            else -> {}
        }
    }
}
