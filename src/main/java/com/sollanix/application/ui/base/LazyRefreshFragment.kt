/*
 * Adds a one-time load to BaseRefreshFragment: lazyLoad runs at the first onResume while the
 * fragment is not hidden, and runs again after the view is recreated. initView is left empty.
 */
package com.sollanix.application.ui.base

import android.os.Bundle
import com.sollanix.lylib.base.BaseViewModel

/**
 * 懒加载fragment
 */
abstract class LazyRefreshFragment<VM : BaseViewModel> : BaseRefreshFragment<VM>() {

    private var loaded: Boolean = false

    abstract fun lazyLoad()

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            lazyLoad()
            loaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }
}
