/*
 * Calls lazyLoad once, at the first onResume while the fragment is not hidden, and again after its
 * view is destroyed and recreated.
 */
package com.sollanix.application.ui.base

import androidx.fragment.app.Fragment

/**
 * 懒加载fragment
 */
abstract class LazyFragment: Fragment() {

    private var loaded: Boolean = false

    abstract fun lazyLoad()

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
