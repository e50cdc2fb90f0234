/*
 * Shows the web page whose address comes in the fragment arguments inside an AgentWeb view, with
 * its title in the toolbar and a share popup. initData builds the web view, then wires the toolbar
 * clicks and finally the popup. The share click reads the lateinit sharePopWindow, so the popup
 * must be built in the same initData call. The title argument wins over the page's own title. The
 * fragment's pause, resume and view destruction are passed on to the web view's lifecycle.
 */
package com.sollanix.application.ui.web

import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.copyText
import com.sollanix.lylib.common.singleClick
import app.popup.UserHomeMorePopWindow
import app.popup2.BasePopupWindow as BasePopWindow
import app.file.WeChatShare
import app.util.CommonUtils
import app.util.ToastUtils

class MyWebFragment : BaseAppVmNoBindingFragment<MyWebViewModel>() {
    /**
     * Read once on first access and then cached; it is null when there are no arguments or no such
     * key.
     */
    private val urlProvider = lazy { arguments?.getString("bundle_key_web_url") }
    private val url get() = urlProvider.value
    private var title: String? = null
    private var agentWeb: AgentWeb? = null
    /**
     * Assigned in initSharePopup; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharePopWindow: BasePopWindow
    override fun getLayoutId(): Int = R.layout.fragment_my_web

    override fun initViewModel(): MyWebViewModel {
        return ViewModelProvider(this).get(MyWebViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        title = arguments?.getString("bundle_key_web_title")
        CommonUtils.log("=======mUrl:::$url\n=======mTitle:::$title")

        // The -1, -1 layout params are MATCH_PARENT, so the page fills ll_web. webChromeClient is
        // declared further down but is already set here, because property initializers run when
        // the fragment is constructed, before initData.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(requireView().findViewById<LinearLayoutCompat>(R.id.ll_web), LinearLayoutCompat.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(webChromeClient)
            .createAgentWeb()
            .ready()
            .go(url)

        setupToolbarActions()
        initSharePopup()
    }

    private fun setupToolbarActions() {
        // 监听物理返回键
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            // Pops the navigation stack rather than stepping back through web history; the
            // callback is tied to this fragment's lifecycle.
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        })

        // 返回按钮
        requireView().findViewById<TextView>(R.id.tv_back).singleClick {
            navController.popBackStack()
        }

        // 底部返回
        requireView().findViewById<ImageView>(R.id.iv_back_bottom).singleClick {
            // Unlike the top back button, this one works on the web view's own navigation instead
            // of leaving the fragment.
            agentWeb?.back()
        }

        // 分享按钮
        requireView().findViewById<ImageView>(R.id.iv_share).singleClick {
            // The same button both opens and closes the popup, anchored to the bottom of the
            // window.
            if (!sharePopWindow.isShowing) {
                sharePopWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else {
                sharePopWindow.dismiss()
            }
        }
    }

    private fun initSharePopup() {
        // The WeChat friend and moments slots share with scene 0 and 1; copy does nothing without a URL.
        sharePopWindow = UserHomeMorePopWindow(
            requireContext(),
            onWechatFriendClick = { shareToWeChat(0) },
            onMomentsClick = { shareToWeChat(1) },
            onCopyLinkClick = {
                url?.let {
                    requireContext().copyText(it)
                    ToastUtils.showToast("复制成功")
                }
            }
        )
    }

    private fun shareToWeChat(scene: Int) {
        // Stops with a toast when WeChat is missing, so the share below runs only with the client
        // installed.
        if (!WeChatShare.create(requireContext())!!.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        // Scene is 0 for a friend and 1 for moments, as chosen in initSharePopup; url and title
        // are passed as they are and may be null.
        WeChatShare.create(context!!)!!.shareWebpage(
            url,
            title,
            requireContext(),
            "",
            "来自  示例应用分享链接",
            scene
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        agentWeb?.webLifeCycle?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        agentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // The argument title takes precedence. With an argument "Help", a page titled "Docs"
            // still shows "Help"; with no argument or an empty one, "Docs" is stored and shown.
            if (this@MyWebFragment.title.isNullOrEmpty()) {
                this@MyWebFragment.title = title
            }
            // view is null once the view is destroyed, so a late title callback then updates
            // nothing.
            this@MyWebFragment.view?.findViewById<TextView>(R.id.tv_title)?.text = this@MyWebFragment.title
        }
    }
}
