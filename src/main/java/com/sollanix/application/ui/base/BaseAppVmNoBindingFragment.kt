/*
 * Base fragment for screens without data binding that reacts to API errors like the binding
 * variant. It also dismisses dialogs, optionally forwards errors to onError, and lets screens
 * implementing RefreshListener take over both the back button and the system back press. Errors
 * flow from the view model's two LiveData streams into handleRequestError. For codes 401, 423 and
 * 444 that handler may unbind and then navigate to login.
 */
package com.sollanix.application.ui.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.navOptions
import app.config.AppBuildConfig
import org.greenrobot.eventbus.EventBus
import app.file.DialogHelper
import app.listener.RefreshListener
import network.ApiError
import app.util2.NavigationUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.ui.login.LoginFragment
import com.sollanix.application.ui.login.MobileLoginFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.base.bean.BaseCloseEvent
import com.sollanix.lylib.common.setClickWithDelay
import com.tencent.bugly.crashreport.CrashReport

abstract class BaseAppVmNoBindingFragment<VM : BaseViewModel> :
    BaseVmNoBindingFragment<VM>() {

    /**
     * Does nothing while a login fragment is on top; otherwise it closes base screens, selects the
     * first home tab, pops to mainFragment and opens login.
     */
    private fun navigateToLogin() {
        // 使用工具类检查当前是否已在登录页，避免重复导航
        if (!NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(), MobileLoginFragment::class.java)&&
            !NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(), LoginFragment::class.java))  {
            // 关闭所有base状态界面
            EventBus.getDefault().post(BaseCloseEvent())
            // 跳转到首页
            EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
            navController.popBackStack(R.id.mainFragment, false)
            navController.navigate(
                R.id.loginFragment,
                null,
                navOptions { }
            )
        }
    }

    fun handleRequestError(error: ApiError, isNotify: Boolean) {
        // The DialogHelper dialog is dismissed before anything else, so it does not stay over an
        // error or a logout.
        DialogHelper.dismiss()
        if (AppBuildConfig.TEST_MODE) {
            CrashReport.postCatchedException(error)
        }
        if (isNotify) {
            // Only errors from errorResult reach onError; errorNotifyResult passes false, so those
            // go straight to the session check below.
            onError(error)
        }
        // Codes 401, 423 and 444 end the session; other codes stop after onError.
        if (error.errorCode == 401 || error.errorCode == 444 || error.errorCode == 423) {
            val userId = SharedPrefs.instance.getStringOrInt("userId")
            if (!userId.isNullOrEmpty()) {
                EventBus.getDefault().post(UnbindJpushEvent())
            }
            if (error.errorCode == 444) {
                //提示被禁用
                DialogHelper.showConfirm(this, "禁用提示", error.errorMessage) {
                    //回登录页
                    navigateToLogin()
                }
                // For 444, navigation waits for the confirm button of the disabled-account dialog.
                return
            }

            //回登录页
            navigateToLogin()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorResult.observe(viewLifecycleOwner) { error ->
            handleRequestError(error, true)
        }
        viewModel.errorNotifyResult.observe(viewLifecycleOwner) { error ->
            handleRequestError(error, false)
        }
        // 禁止系统返回键
        if (this is RefreshListener){
            // The back button is optional; if the layout has no ibt_back view, the null-safe call
            // skips the click handler.
            val button = view.findViewById<View>(R.id.ibt_back)
            button?.setClickWithDelay {
                (this as RefreshListener).onRefresh()
            }
            // Enabled from the start, this callback consumes every system back press, so back
            // never pops this fragment and only onRefresh runs.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (this@BaseAppVmNoBindingFragment as RefreshListener).onRefresh()
                }
            }
            // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed, so
            // a recreated view does not register a second active one.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        }

    }
}
