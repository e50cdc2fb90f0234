/*
 * Drives the login screen. It offers a WeChat sign-in and a mobile-number sign-in, both gated on
 * the agreement checkbox, plus a toggle between test and production environments. initData wires
 * the views after the fragment's view exists, since it calls requireView throughout. The WeChat
 * path hands off to the view model's auth request, and onResume later reads a result flag and
 * profile values from SharedPrefs, then either opens mobile login or pops back. The checkbox both
 * gates the buttons and restyles them, and its label carries two tappable agreement links.
 */
package com.sollanix.application.ui.login

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.databinding.FragmentLoginBinding
import com.sollanix.application.ui.base.BaseAppVmFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.common.setClickableSpan
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout
import app.config.AppBuildConfig
import app.file.NavigationHelper
import io.reactivex.Observable
import app.util2.SharedPrefs
import app.util.CommonUtils
import app.util.ToastUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class LoginFragment : BaseAppVmFragment<FragmentLoginBinding, LoginViewModel>() {

    companion object {}

    /**
     * Pending exit timer from the environment toggle, kept so that a repeated tap can cancel the
     * earlier timer before starting a new one.
     */
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun initViewModel(): LoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

    override fun initData(bundle: Bundle?) {
        arguments?.run {
            val isSettingToLogin = this.getBoolean("BUNDLE_KEY_IS_SETTING_TO_LOGIN")
        }

        // With no stored height, the default 0 leaves the padding as laid out.
        view?.findViewById<BLConstraintLayout>(R.id.rl_login_root)?.run {
            // 当前的头部高度
            val height = SharedPrefs.getInt("SP_STATUS_HEIGHT", 0)
            // 顶部内边距加上状态栏高度
            setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
        }

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // Must run before the WeChat button's handler below is used, because that handler reads
        // wxApi.
        viewModel.registerWechatApi(context!!)

        requireView().findViewById<BLConstraintLayout>(R.id.bt_wechat).clickWithDebounce {
            // A null wxApi and an uninstalled client both end in the same toast and stop the
            // click; only an installed client goes on to the agreement check.
            viewModel.wxApi?.run {
                if (!isWXAppInstalled) {
                    ToastUtils.showToast("您还未安装微信客户端")
                    return@clickWithDebounce
                }
            } ?: run {
                ToastUtils.showToast("您还未安装微信客户端")
                return@clickWithDebounce
            }

            // 未勾选协议
            if (!requireView().findViewById<CheckBox>(R.id.cb).isChecked) {
                ToastUtils.showToast("请先阅读并同意《示例应用用户协议》和《隐私权政策》")
                return@clickWithDebounce
            }

            viewModel.sendAuthRequest()
        }

        requireView().findViewById<Button>(R.id.bt_mobile).clickWithDebounce {
            // 未勾选协议
            if (!requireView().findViewById<CheckBox>(R.id.cb).isChecked) {
                ToastUtils.showToast("请先阅读并同意《示例应用用户协议》和《隐私权政策》")
                return@clickWithDebounce
            }

            navController.navigate(R.id.action_loginFragment_to_mobileLoginFragment)
        }

        requireView().findViewById<TextView>(R.id.tv_toggle).clickWithDebounce {
            // The flag defaults to test when unset, so the first tap switches to production.
            val isCurrentTest = SharedPrefs.getBoolean("isTest", true)
            SharedPrefs.putBoolean("isTest", !isCurrentTest)
            updateToggleText()
            ToastUtils.showToast("切换成功，3秒后将退出APP，手动启动生效")
            // Cancels any earlier countdown, so several taps still lead to a single exit three
            // seconds after the last tap.
            disposable?.dispose()
            // 3秒后退出进程，重新启动后切换生效
            disposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    exitProcess(0)
                }
        }

        requireView().findViewById<CheckBox>(R.id.cb).run {
            // 设置协议文本
            setText(createAgreementText())
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            // 设置选择监听
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requireView().findViewById<Button>(R.id.bt_mobile).setBackgroundResource(R.drawable.mobile_login_bt_select)
                } else {
                    requireView().findViewById<Button>(R.id.bt_mobile).setBackgroundResource(R.drawable.mobile_login_bt)
                }
                // Rebuilds the WeChat button background on each change: 23dp corners, a stronger
                // green when checked and a paler green when not, matching the mobile button's
                // selected and unselected drawables.
                val background: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(context!!, 23f))
                    .setSolidColor(if (isChecked) Color.parseColor("#58BE6A") else Color.parseColor("#ABDBAF"))
                    .build()
                requireView().findViewById<BLConstraintLayout>(R.id.bt_wechat).background = background
            }
        }

        // Sets the toggle's visibility and label for the first time; the toggle's click handler
        // calls it again after each flip.
        updateToggleText()
    }

    private fun createAgreementText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("我已阅读并同意")
        builder.append("《示例应用用户协议》《隐私权政策》")
        // The offsets follow the appended text. The 7-character prefix fills 0–6 and the
        // 10-character user agreement title fills 7–16, so this span ends at 17. The privacy title
        // then runs from 17 to the end at 24.
        builder.setClickableSpan(7, 17, "#E0701B") {
            NavigationHelper.openWebUrl(this@LoginFragment, "https://www.company.example/user-agreement.html")
        }
        builder.setClickableSpan(17, builder.length, "#E0701B") {
            NavigationHelper.openWebUrl(this@LoginFragment, "https://www.company.example/privacy-policy.html")
        }
        return builder
    }

    private fun updateToggleText() {
        // The toggle shows only in TEST_MODE builds; its label is the test label when the stored
        // flag is true and the production label otherwise.
        requireView().findViewById<TextView>(R.id.tv_toggle).visibility = if (AppBuildConfig.TEST_MODE) View.VISIBLE else View.GONE
        val isCurrentTest = SharedPrefs.getBoolean("isTest", true)
        requireView().findViewById<TextView>(R.id.tv_toggle).text = "测试环境".takeIf { isCurrentTest } ?: "生产环境"
    }

    override fun onResume() {
        super.onResume()
        if (SharedPrefs.getBoolean("isLogin", false)) {
            // The flag is cleared first, so each setting of it is handled on one resume only.
            SharedPrefs.removeKey("isLogin")
            val unionId = SharedPrefs.getString("BUNDLE_KEY_WECHAT_UNION_ID")
            val nickName = SharedPrefs.getString("BUNDLE_KEY_WECHAT_NICK_NAME")
            val avatar = SharedPrefs.getString("BUNDLE_KEY_WECHAT_AVATAR")
            // Without a union id there is nothing to pass on, so the screen is left. Otherwise the
            // stored nickname and avatar go with the id to mobile login.
            if (unionId.isNullOrEmpty()) {
                findNavController().popBackStack()
            } else {
                val bundle = Bundle().also {
                    it.putString("BUNDLE_KEY_WECHAT_UNION_ID", unionId)
                    it.putString("BUNDLE_KEY_WECHAT_NICK_NAME", nickName)
                    it.putString("BUNDLE_KEY_WECHAT_AVATAR", avatar)
                }
                findNavController().navigate(R.id.mobileLoginFragment, bundle)
            }
            // The profile keys are cleared on both branches, so stale values cannot reach a later
            // login.
            SharedPrefs.removeKey("BUNDLE_KEY_WECHAT_UNION_ID")
            SharedPrefs.removeKey("BUNDLE_KEY_WECHAT_NICK_NAME")
            SharedPrefs.removeKey("BUNDLE_KEY_WECHAT_AVATAR")
        }
    }
}
