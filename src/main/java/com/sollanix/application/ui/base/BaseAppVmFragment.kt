/*
 * Base fragment for data-binding screens that turns API errors from the view model into session
 * handling. Both error streams observed in onViewCreated feed one handler. For codes 401, 423 and
 * 444 that handler posts an unbind event when a user id is stored, then sends the user to the
 * login screen. Code 444 first shows a confirm dialog and navigates only once it is confirmed.
 */
package com.sollanix.application.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.navOptions
import app.config.AppBuildConfig
import org.greenrobot.eventbus.EventBus
import app.file.DialogHelper
import network.ApiError
import app.util2.NavigationUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.ui.login.LoginFragment
import com.sollanix.application.ui.login.MobileLoginFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.base.BaseVmFragment
import com.sollanix.lylib.base.bean.BaseCloseEvent
import com.tencent.bugly.crashreport.CrashReport

abstract class BaseAppVmFragment<BD : ViewDataBinding, VM : BaseViewModel> :
    BaseVmFragment<BD, VM>() {
    private fun handleRequestError(error: ApiError) {
        if (AppBuildConfig.TEST_MODE) {
            CrashReport.postCatchedException(error)
        }

        // Only these three codes end the session; any other code is ignored here apart from the
        // test-mode crash report.
        if (error.errorCode == 401 || error.errorCode == 444 || error.errorCode == 423) {
            val userId = SharedPrefs.instance.getStringOrInt("userId")
            // The unbind event is posted only when a non-empty user id is stored, so a visitor who
            // never signed in triggers no unbind.
            if (!userId.isNullOrEmpty()) {
                EventBus.getDefault().post(UnbindJpushEvent())
            }
            if (error.errorCode == 444) {
                //提示被禁用
                DialogHelper.showConfirm(this, "禁用提示", error.errorMessage) {
                    //回登录页
                    navigateToLogin()
                }
                // Returning here makes navigation wait for the dialog's confirm button; without it
                // the user would leave before the message could be read.
                return
            }
            //回登录页
            navigateToLogin()
        }
    }
    /**
     * Public so subclasses can force a logout; it is skipped when either login fragment is already
     * on top, so a burst of failing requests opens only one login screen.
     */
    fun navigateToLogin() {
        // 使用工具类检查当前是否已在登录页，避免重复导航
        if (!NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(), MobileLoginFragment::class.java)&&
            !NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(), LoginFragment::class.java))  {
            // 关闭所有base状态界面
            EventBus.getDefault().post(BaseCloseEvent())
            // 跳转到首页
            EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
            // Popping to mainFragment with inclusive false keeps the main fragment and drops
            // everything above it, so login opens over main.
            navController.popBackStack(R.id.mainFragment, false)
            navController.navigate(
                R.id.loginFragment,
                null,
                navOptions { }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both streams go to the same handler, so this class treats plain and notify errors alike.
        viewModel.errorResult.observe(viewLifecycleOwner) { error ->
            handleRequestError(error)
        }
        viewModel.errorNotifyResult.observe(viewLifecycleOwner) { error ->
            handleRequestError(error)
        }
    }

}
