/*
 * Builds the settings screen: initData wires each row of the inflated layout to navigation, a web
 * page, an upgrade event or one of two popups, and fills the version labels and the cache total.
 * Logout goes through LoginOutPopup, then viewModel.logoutIM. On success, or on error codes 6206,
 * 70001 or 70107, it posts UnbindJpushEvent and replaces this screen with the login screen. Cache
 * clearing deletes files on the IO dispatcher, then returns to the main dispatcher to clear the
 * WebView cache, recompute the size shown and close the loading dialog. Both popups are created on
 * the first tap and reused afterwards.
 */
package com.sollanix.application.ui.mine.setting

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.file.DialogHelper
import app.file.NavigationHelper
import app.popup.ClearCachePopWindow
import app.popup.LoginOutPopup
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.FileUtils
import com.sollanix.application.R
import com.sollanix.application.bean.event.CheckUpgradeEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import com.tencent.rtmp.TXPlayerGlobalSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SettingFragment : BaseAppVmNoBindingFragment<SettingViewModel>() {
    companion object {
    }

    /**
     * Created on the first logout tap and kept for later taps, so the confirm callback built then
     * is the one every later tap runs.
     */
    var logoutPopup: LoginOutPopup? = null
    var cachePopup: ClearCachePopWindow? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    /**
     * Relies on the view already being inflated, since every lookup goes through requireView(),
     * which throws otherwise.
     */
    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).onClick {
            NavHostFragment.findNavController(this).navigateUp()
        }
        requireView().findViewById<BLButton>(R.id.bt_login_out).onClick {
            //退出登录
            if (logoutPopup == null) {
                // The lambda runs when the user confirms; the loading dialog stays up until one of
                // logoutIM's two callbacks dismisses it.
                logoutPopup = LoginOutPopup(requireContext()) {
                    DialogHelper.showLoading(context!!, "退出登录中...")
                    viewModel.logoutIM({
                        DialogHelper.dismiss()
                        navigateToLoginFromSetting()
                    }) {
                        DialogHelper.dismiss()
                        // These three error codes are handled like success and still lead to the
                        // login screen; any other code only shows a failure toast and keeps the
                        // user here.
                        if (it == 6206 || it == 70001 || it == 70107) {
                            navigateToLoginFromSetting()
                        } else {
                            ToastUtils.showToast("退出登录失败")
                        }

                    }

                }
            }
            logoutPopup?.showAsDropDown(view)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_account_security).onClick {
            findNavController().navigate(
                R.id.accountSecurityFragment,
                Bundle().apply {
                    // Forwards the phone string this fragment received; if the argument is absent,
                    // null is stored under the key.
                    putString("BUNDLE_KEY_USER_PHONE", arguments?.getString("BUNDLE_KEY_USER_PHONE"))
                }
            )
        }
        requireView().findViewById<TextView>(R.id.tv_icp_number).onClick {
            NavigationHelper.openWebUrl(this, "https://beian.miit.gov.cn")
        }
        requireView().findViewById<LinearLayout>(R.id.ll_msgTip)
            .onClick {
                findNavController().navigate(R.id.msgTipSetFragment)
            }
        requireView().findViewById<LinearLayout>(R.id.ll_opinion_feedback).onClick {
            findNavController().navigate(R.id.opinionFeedbackFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_contact_us).onClick {
            findNavController().navigate(R.id.contactUsFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_protocol).onClick {
            NavigationHelper.openWebActivity(
                this,
                "https://www.service.example/user-agreement.html"
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_policy).onClick {
            NavigationHelper.openWebActivity(
                this,
                "https://www.service.example/privacy-policy.html"
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_upgrade).onClick {
            EventBus.getDefault().post(CheckUpgradeEvent())
        }
        // The two version labels are filled from two different view-model methods, not from one
        // value.
        requireView().findViewById<TextView>(R.id.tv_version).text =
            viewModel.getAppVersionName(context!!)
        requireView().findViewById<TextView>(R.id.tv_version_upgrade).text =
            viewModel.getVersionName(context!!)
        requireView().findViewById<LinearLayout>(R.id.ll_clear).onClick {
            if (cachePopup == null) {
                cachePopup = ClearCachePopWindow(requireContext()) {
                    DialogHelper.showLoading(requireContext(), "清理中...")
                    // Deletion runs on the IO dispatcher; the nested launch uses lifecycleScope's
                    // default main dispatcher, so the WebView cache and the views are touched on
                    // the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        FileUtils.clearImageCache(requireContext())
                        FileUtils.deleteDirectoryContents(TXPlayerGlobalSetting.getCacheFolderPath())
                        val cacheDir = context?.getExternalFilesDir("log/tencent")
                        Log.e("TAG", "init: =========${cacheDir?.absolutePath}")
                        // If getExternalFilesDir returns null, a null path is passed on to
                        // deleteDirectoryContents.
                        FileUtils.deleteDirectoryContents(cacheDir?.absolutePath)
                        lifecycleScope.launch {
                            FileUtils.clearWebViewCache(requireContext())
                            showCacheSize()
                            DialogHelper.dismiss()
                            DialogHelper.showTips(requireContext(), "清理完毕")
                        }
                    }
                }
            }
            cachePopup?.showAsDropDown(view)
        }
        // The total is computed once during setup and again after each clearing finishes.
        showCacheSize()
    }

    override fun initViewModel(): SettingViewModel {
        return ViewModelProvider(this)[SettingViewModel::class.java]
    }

    /**
     * Posts UnbindJpushEvent first, then pops this screen before navigating, so settings is no
     * longer on the back stack beneath the login screen.
     */
    private fun navigateToLoginFromSetting() {
        EventBus.getDefault().post(UnbindJpushEvent())
        findNavController().popBackStack()
        NavHostFragment.findNavController(this).navigate(
            R.id.loginFragment,
            Bundle().apply {
                putBoolean("BUNDLE_KEY_IS_SETTING_TO_LOGIN", true)
            }
        )
    }

    /**
     * Sums the WebView, image and player cache sizes and writes the formatted total into tv_cache.
     * Any exception, such as requireView() throwing once the view is gone, is printed, and the
     * label keeps its old text.
     */
    private fun showCacheSize() {
        try {
            CommonUtils.logInfo(TXPlayerGlobalSetting.getCacheFolderPath())
            val webviewCache = FileUtils.getWebViewCacheSize(requireContext())
            //缓存图片
            val diskCacheSize = FileUtils.getImageCacheSize(requireContext())
            //视频缓存
            val videoCacheSize =
                FileUtils.getDirectorySize(TXPlayerGlobalSetting.getCacheFolderPath())
            CommonUtils.logInfo("webviewCache=$webviewCache" + " diskCacheSize=" + diskCacheSize + "  videoCacheSize=" + videoCacheSize)
            requireView().findViewById<TextView>(R.id.tv_cache).text =
                FileUtils.formatFileSize(diskCacheSize + videoCacheSize + webviewCache)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
