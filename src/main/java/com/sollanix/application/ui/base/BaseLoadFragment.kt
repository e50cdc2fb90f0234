/*
 * Wraps either the whole inflated root view or one child view, chosen by targetViewId, in a
 * LoadService so the screen can switch between loading, error and content states. onCreateView
 * builds that wrapper and registers this fragment as its reload listener, and onReload shows
 * loading again and calls the subclass's loadData. When shouldObserveData() allows it,
 * onViewCreated shows loading and observes the view model's error and loading LiveData.
 * loadingStateView can stay null, so every state change goes through a null-safe call.
 */
package com.sollanix.application.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sollanix.lylib.base.BaseViewModel
import com.tencent.bugly.crashreport.CrashReport
import app.config.AppBuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loadstate.LoadService
import loadstate.LoadingHost
import app.util2.StatusBarHelper as ActivitySetup
import app.binding.CustomErrorState

abstract class BaseLoadFragment<VM : BaseViewModel> : BaseAppVmNoBindingFragment<VM>(), LoadingHost {

    /**
     * Null wraps the whole root view; otherwise the id must exist in the inflated layout, or no
     * loading states are shown.
     */
    abstract val targetViewId: Int?

    var loadingStateView: LoadService? = null
        private set

    fun showError(errorMsg: String) {
        // The message-carrying CustomErrorState is passed to showCallback first, and then the view
        // is switched by its "CUSTOM_ERROR" key.
        loadingStateView?.showCallback(CustomErrorState(errorMsg))
        loadingStateView?.showWithConvertor("CUSTOM_ERROR")
    }

    abstract fun loadData()

    /** The view with [id] in this fragment's layout. */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun onReload() {
        loadingStateView?.showLoading()
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no target id, the LoadService decor view is returned in place of rootView; with a
        // target id, rootView itself is returned.
        return super.onCreateView(inflater, container, savedInstanceState)?.let { rootView ->
            if (targetViewId == null) {
                // 如果targetViewId为null，则将加载状态视图应用于整个根视图
                LoadService(rootView).also {
                    it.setOnReloadListener(this)
                    loadingStateView = it
                }.run { getDecorView() }
            } else {
                // 否则，仅将加载状态视图应用于指定ID的视图
                rootView.findViewById<View>(targetViewId!!)?.let { targetView ->
                    LoadService(targetView).also {
                        it.setOnReloadListener(this)
                        loadingStateView = it
                    }
                }
                rootView
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivitySetup.setUp(activity)
        //是否添加扩展功能
        if (shouldObserveData()) {
            // Loading is shown before the observers attach, so it stays up until the first
            // loadingResult emission.
            loadingStateView?.showLoading()
            // 观察ViewModel中的错误
            viewModel.errorResult.observe(viewLifecycleOwner) { error ->
                if (AppBuildConfig.TEST_MODE)
                    // In test mode the error is also reported to Bugly as a caught exception
                    // before the error state is shown.
                    CrashReport.postCatchedException(error)
                // 显示错误状态
                loadingStateView?.showError()
            }

            // 观察ViewModel中的加载状态
            viewModel.loadingResult
                .observe(viewLifecycleOwner) { isLoading ->
                    onLoadStateChanged(isLoading)
                }
        }
        // 执行任何视图准备就绪时的操作
        onViewReady()
    }

    // 根据加载状态改变更新Loading状态，延时100ms
    private fun onLoadStateChanged(isLoading: Any?) {
        // Content is shown 100 ms after each loadingResult emission for as long as
        // isLoadComplete() returns false, whatever value was emitted.
        if (!isLoadComplete()) {
            // The delay runs off the main thread, and the UI change is posted back to Main; both
            // coroutines belong to the fragment's lifecycleScope, not the view's.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                lifecycleScope.launch(Dispatchers.Main) {
                    loadingStateView?.showContent()
                }
            }
        }
    }

    //是否观察ViewModel中的数据
    open fun shouldObserveData(): Boolean {
        return true
    }

    //加载是否完成
    open fun isLoadComplete():Boolean {
        return false
    }

    // 在视图准备就绪时回调
    open fun onViewReady() {
    }


}
