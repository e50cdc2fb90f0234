/*
 * Runs lazyLoad once per view, at the first moment the fragment is both resumed and not hidden;
 * the flag resets when the view is destroyed.
 */
package com.sollanix.lylib.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

abstract class LazyVmFragment<BD : ViewDataBinding, VM : BaseViewModel> : BaseVmFragment<BD, VM>() {

    private var loaded: Boolean = false
    abstract fun lazyLoad() //重写，加载您的数据、网络请求等


    /**
     * Left empty so that loading goes through lazyLoad instead.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a recreated view loads again.
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment is skipped until it is shown while resumed.
        if (!loaded && !isHidden) {
            lazyLoad()
            loaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !loaded && isResumed) {
            lazyLoad()
            loaded = true
        }
    }
}
