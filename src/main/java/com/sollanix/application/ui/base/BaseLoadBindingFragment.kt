/*
 * Base fragment that puts a loading-state layer over either the whole view or one target view. It
 * shows loading when the view is created and switches to content when the view model reports an
 * error or a finished load. A reload from the layer shows loading again and calls loadData, which
 * subclasses supply along with the target id.
 */
package com.sollanix.application.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CustomErrorState
import app.config.AppBuildConfig
import loadstate.LoadService
import loadstate.LoadingHost
import app.util2.StatusBarHelper
import com.sollanix.lylib.base.BaseViewModel
import com.tencent.bugly.crashreport.CrashReport

abstract class BaseLoadBindingFragment<BD : ViewDataBinding, VM : BaseViewModel> : BaseAppVmFragment<BD, VM>(), LoadingHost {

    private var loadService: LoadService? = null

    protected abstract fun getLoadingTargetId(): Int?

    protected abstract fun loadData()

    /**
     * When false, no observer switches to content, so the subclass must do it through
     * getLoadStateController.
     */
    protected open val isLoadOnViewCreated = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            if (getLoadingTargetId() == null) {
                loadService = LoadService(view)
                loadService?.let {
                    // This returns from onCreateView itself, so when the whole view is wrapped the
                    // layer's layout becomes the fragment's root instead of the inflated view.
                    return it.loadLayout
                }
            } else {
                // If no view has that id, loadService stays null and every later loadService call
                // does nothing.
                val targetView = view.findViewById<View>(getLoadingTargetId()!!)
                targetView?.let {
                    loadService = LoadService(it)
                }
            }
        }
    }

    /**
     * Called by the layer through setOnReloadListener, set in onViewCreated.
     */
    override fun onReload() {
        loadService?.showLoading()
        loadData()
    }

    /** The loading-state wrapper around the target view, or null when the target was not found. */
    fun getLoadStateController(): LoadService? = loadService

    fun showError(errorMsg: String) {
        // The custom state carrying the caller's message is set first, then shown under the
        // CUSTOM_ERROR key.
        loadService?.setState(CustomErrorState(errorMsg))
        loadService?.showCallback("CUSTOM_ERROR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setTransparent(activity)
        loadService?.setOnReloadListener(this)
        loadService?.showLoading()
        // Without these observers the layer stays on loading until a subclass changes it.
        if (isLoadOnViewCreated) {
            viewModel.errorResult.observe(viewLifecycleOwner) {
                if (AppBuildConfig.TEST_MODE) {
                    CrashReport.postCatchedException(it)
                }
                // An error reveals the content rather than an error page; the base class observer
                // also runs handleRequestError for the same error.
                loadService?.showContent()
            }
            // loadingResult is posted when a request has finished, so the content is shown.
            viewModel.loadingResult.observe(viewLifecycleOwner) {
                loadService?.showContent()
            }
        }
    }

}
