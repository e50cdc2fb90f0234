/*
 * Defers a fragment's first data load until onResume, optionally after a delay, and shows loading,
 * error and success states through a LoadService. onCreateView either wraps the whole inflated
 * view in the LoadService or attaches it to the child named by getStatusViewId. onResume shows the
 * loading state, waits getDelayMillis on an RxJava timer, then runs loadData on the main thread
 * through lifecycleScope and sets loaded. onPause cancels a pending timer, and onDestroyView
 * clears loaded so that a recreated view loads again.
 */
package com.sollanix.application.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import network.ApiError
import com.sollanix.lylib.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loadstate.LoadService
import loadstate.LoadingHost
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 懒加载fragment
 */
abstract class LazyVmNoBindingFragment<VM : BaseViewModel> : BaseAppVmNoBindingFragment<VM>(),
    LoadingHost {

    private var disposable: Disposable? = null

    /** 是否已经加载过数据 */
    var loaded: Boolean = false

    private var statusLayout: LoadService? = null

    /**
     * 返回延迟加载时间，默认 0 毫秒（立即加载）
     */
    protected open fun getDelayMillis(): Long {
        return 0L
    }

    /**
     * 真正加载数据的抽象方法，必须在主线程执行
     */
    protected abstract fun loadData()

    open fun getStatusViewId(): Int? {
        return null
    }

    open fun shouldDelayLoad(): Boolean {
        return false
    }

    open override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            // With no status id, the view returned to the framework is the LoadService layout that
            // wraps the inflated view, not the inflated view itself.
            if (getStatusViewId() == null) {
                statusLayout = LoadService(view)
                statusLayout?.setOnReloadListener(this)
                view = statusLayout?.getLoadLayout()
            } else {
                // If no view has that id, statusLayout stays null and every state call does
                // nothing.
                view.findViewById<View?>(getStatusViewId()!!)?.let {
                    statusLayout = LoadService(it)
                    statusLayout?.setOnReloadListener(this)
                }
            }
        }

        return view
    }

    abstract fun reload()

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    /**
     * Disposing before the timer fires skips loadData; loaded stays false, so the next onResume
     * starts the timer again.
     */
    override fun onPause() {
        super.onPause()
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // When shouldDelayLoad returns true, the load starts even while the fragment is hidden.
        if (!loaded && (shouldDelayLoad() || !isHidden)) {
            statusLayout?.showLoading()
            disposable = Observable.timer(getDelayMillis(), TimeUnit.MILLISECONDS)
                .subscribe {
                    // 确保 UI 相关操作在 Main 线程
                    lifecycleScope.launch(Dispatchers.Main) {
                        loadData()
                        // loaded is set only after loadData returns.
                        loaded = true
                    }
                }
        }
    }

    override fun onReload() {
        reload()
    }

    override fun onError(error: ApiError) {
        // 显示出错 UI
        statusLayout?.showError()
    }

    fun showContent() {
        statusLayout?.showSuccess()
    }

    fun getStatusLayout(): LoadService? {
        return statusLayout
    }
}
