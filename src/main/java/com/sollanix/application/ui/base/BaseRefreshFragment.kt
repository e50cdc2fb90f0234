/*
 * Base fragment for paged lists: a shared layout holding a SmartRefreshLayout and a FrameLayout is
 * wrapped in a LoadService, and the subclass's content layout is added into the FrameLayout.
 * Pull-to-refresh resets paging through refresh2, and load-more advances it through loadNextPage;
 * both end in the subclass's loadData, which reports back through postRefresh with the page's item
 * count or a negative value. pageIndex, pageSize and total are the paging state shared by these
 * paths. View model errors either show the error page or only handle auth; codes 401, 423 and 444
 * lead to the login screen, and a failed page is rolled back.
 */
package com.sollanix.application.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.navigation.fragment.NavHostFragment
import network.ApiError
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.ui.login.LoginFragment
import com.sollanix.application.ui.login.MobileLoginFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.base.bean.BaseCloseEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import loadstate.LoadService
import loadstate.LoadingHost
import app.util2.FragmentArgsInjector
import app.util2.NavigationUtils
import app.util2.SharedPrefs

abstract class BaseRefreshFragment<VM : BaseViewModel> : Fragment(), LoadingHost {
    /**
     * Assigned in onViewCreated from createViewModel(); reading it before that throws.
     */
    lateinit var viewModel: VM
    /**
     * Looked up again on each access, so it is only valid while the fragment is in a navigation
     * graph.
     */
    protected val navController: NavController
        get() = NavHostFragment.findNavController(this)
    // 业务数据页容量
    var pageSize = 10
    // 页号
    var pageIndex = 0
        /**
         * Zero-based: 0 means the first page, and any larger value means a load-more request.
         */
        private set
    // 已加载数据总量
    var total = 0
        /**
         * Kept equal to pageIndex * pageSize, i.e. the number of items before the page being
         * requested; for example, pageIndex 2 with pageSize 10 gives 20.
         */
        private set

    /**
     * False when there is no view yet.
     */
    val isRefreshing: Boolean
        get() = view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            ?.isRefreshing() ?: false

    /**
     * Set in onCreateView and used from onViewCreated onward; touching it earlier throws.
     */
    private lateinit var loadingStateView: LoadService

    /**
     * Optional extra layout, which is only finished in handleAuthError's first-page branch.
     */
    private var refreshLayout :SmartRefreshLayout? = null

    fun setCustomRefreshLayout(customRefreshLayout: SmartRefreshLayout) {
        refreshLayout = customRefreshLayout
    }

    //加载更多是否开启 默认为有
    open fun isLoadMoreEnabled(): Boolean {
        // In refreshUi it is combined with a non-negative total to decide whether load-more is
        // enabled.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are injected at attach time, so they are ready before onCreateView and
        // initView.
        FragmentArgsInjector.injectArguments(this)
    }

    /**
     * 创建带加载状态视图的根布局
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The LoadService decor view becomes the fragment's root, and all later findViewById
        // lookups go through it.
        return inflater.inflate(R.layout.fragment_base_refresh, container, false)
            .let { rootView ->
                LoadService(rootView).also {
                    loadingStateView = it
                    it.setOnReloadListener(this)
                }.run { getDecorView() }
            }
    }

    open fun refresh2() {
        // Both counters are reset before loadData, so the subclass requests the first page.
        pageIndex = 0
        total = 0
        loadData()
    }


    /**
     * 当Fragment的视图完成创建时，这个方法系统会自动回调
     * 可以在这个方法中对Fragment的视图进行设置、管理和初始化操作。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: loading shows first, then the view model exists before the content is
        // inflated and initView runs, so initView can use both.
        loadingStateView.showLoading()
        viewModel = createViewModel()
        inflateContent()
        initView(savedInstanceState)

        // 默认关闭上拉加载，监听刷新和加载更多回调
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
            .setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout?>(R.id.smartRefreshLayout)?.apply {
            setOnRefreshListener { refresh2() }
            setOnLoadMoreListener { loadNextPage() }
        }

        // errorResult shows the full error page, while errorNotifyResult below only handles auth
        // codes and the paging rollback.
        viewModel.errorResult.observe(viewLifecycleOwner) { apiError ->
            loadingStateView.showError()
            handleAuthError(apiError)
        }
        viewModel.errorNotifyResult.observe(viewLifecycleOwner) { apiError ->
            handleAuthError(apiError)
        }
    }

    private fun inflateContent() {
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        val contentView: View? = inflater.inflate(contentLayoutId, null)
        contentView?.let {
            requireView().findViewById<FrameLayout>(R.id.frameLayout)?.apply {
                addView(it)
            }
        }
    }

    private fun handleAuthError(apiError: ApiError) {
        // Only these three codes navigate; every other code falls straight through to the paging
        // rollback.
        when (apiError.errorCode) {
            401, 444, 423 -> {
                // 检查用户ID是否存在
                val existingID: CharSequence? =
                    SharedPrefs.instance.getStringOrInt("userId")
                // The unbind event is posted only when a user id is stored.
                if (!existingID.isNullOrEmpty()) {
                    // 通知解绑 Jpush
                    EventBus.getDefault().post(UnbindJpushEvent())
                }

                // 确定弹出目标
                val popUpTo: Int = when {
                    // Both branches pop back to mainFragment.
                    apiError.errorCode == 444 -> R.id.mainFragment
                    else -> R.id.mainFragment
                }

                // 确定导航目标
                val destinationId = when {
                    // For 444 a warning dialog is shown, and the method returns at once, so
                    // navigation happens only on Yes and the paging rollback below is skipped.
                    apiError.errorCode == 444 -> {
                        // 处理错误码 444 的情况
                        DialogHelper.showWarn(
                            this@BaseRefreshFragment,
                            "禁用提示",
                            apiError.errorMessage,
                            onYesClick = { _ ->
                                // 判断当前 Fragment 是否为 MobileLoginFragment 或 LoginFragment
                                if (NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(),
                                        MobileLoginFragment::class.java) ||
                                    NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(), LoginFragment::class.java)) {

                                } else {
                                    // Same sequence as below: close event, home tab 0, pop to
                                    // mainFragment, then open the login screen.
                                    EventBus.getDefault().post(BaseCloseEvent())
                                    EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                                    navController.popBackStack(R.id.mainFragment, false)
                                    navController.navigate(
                                        R.id.loginFragment, null,
                                        navOptions { })
                                }
                            }
                        )
                        return // 提前结束方法
                    }
                    else -> R.id.loginFragment
                }

                // 判断当前 Fragment 是否为 MobileLoginFragment 或 LoginFragment
                if (NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(), MobileLoginFragment::class.java) ||
                    NavigationUtils.NavigationHelper.isTopFragmentOfType(requireActivity(), LoginFragment::class.java)) {

                } else {
                    EventBus.getDefault().post(BaseCloseEvent())
                    EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                    // 使用 POP_UP_TO 方式弹回指定的目标页面
                    navController.popBackStack(popUpTo, false)
                    // 使用 NAVIGATE 方式跳转到指定的目标页面
                    navController.navigate(destinationId, null, navOptions { })
                }
            }
        }

        // 结束刷新或加载更多
        if (this.pageIndex > 0) {
            // A failed load-more: postRefresh(-1) shows content and disables load-more. pageIndex
            // steps back so the next load-more asks for the same page again; for example, a
            // failure at pageIndex 3 with pageSize 10 leaves pageIndex 2 and total 20.
            postRefresh(-1)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishLoadMore()
            this.pageIndex--
            this.total = pageIndex * pageSize
        } else {
            // A failed first page: both the custom layout and the built-in layout stop their
            // refresh animation.
            refreshLayout?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishRefresh()
        }
    }


    /**
     * 视图初始化
     *
     * @param savedInstanceState
     */
    abstract fun initView(savedInstanceState: Bundle?)


    /**
     * 创建viewModel
     */
    abstract fun createViewModel(): VM

    /**
     * 每一个子Fragment传入其对应的布局资源ID
     */
    @get:LayoutRes
    abstract val contentLayoutId: Int


    // 加载下一页
    fun loadNextPage() {
        // For example, going from pageIndex 0 to 1 with pageSize 10 makes total 10 before loadData
        // runs.
        this.pageIndex++
        this.total = pageIndex * pageSize
        this.loadData()
    }

    /**
     * Posts to the view's message queue, so callers can report from any thread; a negative total
     * means failure, and nothing happens if the view is gone.
     */
    protected fun postRefresh(total: Int) {
        this.getView()?.post { refreshUi(total) }
    }

    private fun refreshUi(total: Int) {
        // Load-more is re-enabled only for a successful result and only when isLoadMoreEnabled()
        // returns true.
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            ?.setEnableLoadMoreWhenContentNotFull(total >= 0 && isLoadMoreEnabled())

        // 更新加载状态
        loadingStateView.showContent()

        // 设置刷新加载状态
        if (total < 0) {
            // 加载失败
            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                ?.finishRefresh()
        } else {
            // 加载成功
            if (this.pageIndex > 0) {
                // 加载更多状态下
                if (total < pageSize) {
                    // A short page ends paging; for example, 7 items with pageSize 10 marks no
                    // more data.
                    view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        ?.finishLoadMoreWithNoMoreData()
                } else {
                    view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        ?.finishLoadMore()
                }
            } else {
                // 刷新状态下
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    ?.setNoMoreData(total < pageSize)
                // On the first page, no-more-data is set when fewer than pageSize items arrive,
                // and it is cleared otherwise.
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    ?.finishRefresh()
            }
        }
    }

    /**
     * 加载数据
     *
     */
    protected abstract fun loadData()
    override fun onReload() {
        // Reloading from the error page always starts again from the first page.
        refresh2()
    }

}
