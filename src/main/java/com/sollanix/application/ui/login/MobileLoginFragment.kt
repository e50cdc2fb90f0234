/*
 * Runs a phone-number login screen. The user either logs in directly or binds a WeChat identity
 * passed in through the fragment arguments. Taps check the input, open a loading dialog and pass
 * the request to LoginViewModel. Its token LiveData feeds handleTokenResult, which keeps the token
 * and asks MineViewModel for the user's identity. When MineViewModel later publishes user info,
 * the observer caches it, posts EventBus events, pops the back stack and may open a pending invite
 * page. The dialog opened on a tap is closed by whichever observer gets the response or the error.
 */
package com.sollanix.application.ui.login

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.binding.AppState
import app.file.DialogHelper
import app.util.ToastUtils
import app.util2.InputValidators
import app.util2.JsonUtils
import app.util2.KeyboardUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.JpushBindEvent
import com.sollanix.application.bean.event.RefreshMessageCountEvent
import com.sollanix.application.databinding.FragmentMobileLoginBinding
import com.sollanix.application.ui.base.BaseAppVmFragment
import com.sollanix.application.ui.mine.MineViewModel
import com.sollanix.lylib.common.clickWithDelay
import org.greenrobot.eventbus.EventBus

class MobileLoginFragment : BaseAppVmFragment<FragmentMobileLoginBinding, LoginViewModel>() {

    /**
     * Read from the arguments in initData. When it is non-empty, the login button binds WeChat
     * instead of logging in, and the WeChat entry stays hidden.
     */
    var wechatUnionId: String? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this). It is created on first use, in
     * handleTokenResult or when initViews attaches its observers.
     */
    val mineViewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }
    /**
     * Set by handleTokenResult and posted on EventBus once the user info arrives.
     */
    var tokenResult: TokenResultBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_mobile_login

    override fun initViewModel(): LoginViewModel {
        return obtainViewModel(LoginViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        // Must run before the WeChat button is tapped, because that handler reads viewModel.wxApi.
        viewModel.registerWechatApi(context!!)

        view?.findViewById<ConstraintLayout>(R.id.rl_login_root1)?.let {
            // Adds the stored status-bar height to the existing top padding. With the default of
            // 0, the layout is left unchanged.
            val statusHeight = SharedPrefs.getInt("SP_STATUS_HEIGHT", 0)
            it.setPadding(it.paddingLeft, it.paddingTop + statusHeight, it.paddingRight, it.paddingBottom)
        }
        wechatUnionId = arguments?.getString("BUNDLE_KEY_WECHAT_UNION_ID")
        binding.viewModel = viewModel
        // An argument of null or "" gives false, so the WeChat login group is shown.
        binding.bound = !wechatUnionId.isNullOrEmpty()
        if (binding.bound == true) {
            binding.gpWechatLogin.visibility = View.GONE
        } else {
            binding.gpWechatLogin.visibility = View.VISIBLE
        }
        // The group shows only when the keyboard is hidden and no union id was passed; while the
        // keyboard is up it is always GONE. The listener is registered on the activity, so it
        // checks the fragment's state before touching the binding.
        KeyboardUtils.addKeyboardVisibilityListener(activity!!) { isSoftInputShown ->
            // 检查 Fragment 状态
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@addKeyboardVisibilityListener
            }
            // 根据键盘显示状态控制组件的可见性
            if (!isSoftInputShown && binding.bound == false) {
                binding.gpWechatLogin.visibility = View.VISIBLE
            } else {
                binding.gpWechatLogin.visibility = View.GONE
            }
        }
        // The phone number is checked before the code, so an invalid number is reported even when
        // the code is also empty. The loading dialog opened here is closed by the errorResult
        // observer or by the identity-info callback.
        binding.btMobile.clickWithDelay {
            // 验证手机号是否有效
            if (!InputValidators.isPhoneNumber(viewModel.phone.get()!!)) {
                ToastUtils.showToast("请输入正确的手机号")
                return@clickWithDelay
            }

            // 验证验证码是否为空
            if (viewModel.verificationCode.get()!!.isEmpty()) {
                ToastUtils.showToast("验证码不能为空")
                return@clickWithDelay
            }
            hideSoftInput()
            DialogHelper.showLoading(requireContext(), "登录中")

            // A missing union id means a plain login; otherwise the phone number is bound to that
            // WeChat identity, with nickname and avatar defaulting to empty strings.
            if (wechatUnionId.isNullOrEmpty()) {
                viewModel.login()
            } else {
                viewModel.bindWechat(
                    wechatUnionId!!,
                    nickName = arguments?.getString("BUNDLE_KEY_WECHAT_NICK_NAME").orEmpty(),
                    avatar = arguments?.getString("BUNDLE_KEY_WECHAT_AVATAR").orEmpty()
                )
            }
        }
        binding.tvSendCode.clickWithDelay {
            // 验证手机号是否有效
            if (!InputValidators.isPhoneNumber(viewModel.phone.get()!!)) {
                ToastUtils.showToast("请输入正确的手机号")
                return@clickWithDelay
            }
            // The codeResult observer closes this dialog and starts the resend countdown.
            DialogHelper.showLoading(requireContext(), "请求中...")
            hideSoftInput()
            viewModel.sendCode()
        }
        binding.ivClear.clickWithDelay {
            viewModel.phone.set("")
        }
        binding.ivWechatLogin.clickWithDelay {
            // The null check short-circuits, so the forced isWXAppInstalled read runs only when
            // wxApi exists.
            if (viewModel.wxApi == null || !viewModel.wxApi?.isWXAppInstalled!!) {
                ToastUtils.showToast("您还未安装微信客户端")
            } else {
                viewModel.sendAuthRequest()
                // 延迟返回上一级页面
                binding.ivWechatLogin.postDelayed({
                    navController.popBackStack()
                }, 500)
            }
        }
        // 监听验证码输入框的 EditText
        binding.etCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // 验证手机号和验证码是否都满足条件
                if (InputValidators.isPhoneNumber(viewModel.phone.get()!!) && viewModel.verificationCode.get()!!
                        .isNotEmpty()
                ) {
                    binding.btMobile.setBackgroundResource(R.drawable.mobile_login_bt_select) // 设置为选中状态背景
                } else {
                    binding.btMobile.setBackgroundResource(R.drawable.mobile_login_bt) // 设置为默认状态背景
                }
            }
        })
        // 监听手机号输入框的 EditText
        binding.etPhone.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // 验证手机号和验证码是否都满足条件
                if (InputValidators.isPhoneNumber(viewModel.phone.get()!!) && viewModel.verificationCode.get()!!
                        .isNotEmpty()
                ) {
                    binding.btMobile.setBackgroundResource(R.drawable.mobile_login_bt_select) // 设置为选中状态背景
                } else {
                    binding.btMobile.setBackgroundResource(R.drawable.mobile_login_bt) // 设置为默认状态背景
                }
            }
        })
    }

    override fun initViews() {
        // Both token streams go to the same handler, so either the login path or the bind path
        // completes the same way.
        viewModel.tokenResult2.observe(this) {
            handleTokenResult(it)
        }
        viewModel.errorResult.observe(this) { error ->
            DialogHelper.dismiss()
            // Code 444 hides the error label and any other code shows it; the message text is set
            // in both cases.
            if (error.errorCode != 444) {
                binding.tvErrorCode.visibility = View.VISIBLE
            } else {
                binding.tvErrorCode.visibility = View.GONE
            }
            binding.tvErrorCode.text = error.errorMessage
        }
        viewModel.tokenResult.observe(this) {
            handleTokenResult(it)
        }

        viewModel.codeResult.observe(this) {
            DialogHelper.dismiss()
            // The countdown starts only after a successful send, so a failed request leaves the
            // button usable.
            binding.tvSendCode.startCountdown() // 验证码发送成功后触发倒计时
            ToastUtils.showToast("验证码发送成功")
        }

        mineViewModel.userStatisticsResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(
                RefreshMessageCountEvent(
                    it.messageCount,
                    it.isHasMessageButBlocked
                )
            )
        }
        mineViewModel.userInfoResult.observe(viewLifecycleOwner) {
            JsonUtils.toJson(it)?.let { content ->
                SharedPrefs.putString("userInfo", content)
            }
            DialogHelper.dismiss()
            EventBus.getDefault().post(JpushBindEvent())

            // 根据状态返回主页或返回上一级页面
            if (AppState.isCertificated) {
                AppState.isCertificated = false
                navController.popBackStack(R.id.mainFragment, false)
            } else {
                navController.popBackStack(R.id.loginFragment, true)
            }
            EventBus.getDefault().post(tokenResult)
            // 检查是否有待处理的邀请，如果有则跳转
            val preferences = SharedPrefs
            // A pending invite saved in preferences opens the web page after login and is then
            // cleared to "", so it is acted on once.
            val groupId = preferences.getString("bundle_college_invite_group_id")
            if (!groupId.isNullOrEmpty()) {
                navController.navigate(
                    R.id.zenvoRixWebFragment,
                    Bundle().apply {
                        this.putString("bundle_college_invite_group_id", groupId)
                    }
                )
                preferences.putString("bundle_college_invite_group_id", "")
            }
        }
    }

    /**
     * Both fields are hidden because either one may hold focus.
     */
    private fun hideSoftInput() {
        KeyboardUtils.hideKeyboard(binding.etPhone)
        KeyboardUtils.hideKeyboard(binding.etCode)
    }

    /**
     * The AppState caches are cleared on every emission, even one without a token. Only a result
     * with an access token is kept and triggers the identity request. Its callback resets the
     * login state and closes the dialog, and the user info itself arrives through userInfoResult.
     */
    private fun handleTokenResult(result: TokenResultBean?) {
        AppState.apply {
            likeStates.clear()
            likeResults.clear()
            extras.clear()
        }
        if (result?.token == null || result.token?.access_token == null) {
            return
        }
        tokenResult = result
        mineViewModel.getSelfIdentityInfo {
            viewModel.clearLoginState()
            DialogHelper.dismiss()
        }
    }

    companion object
}
