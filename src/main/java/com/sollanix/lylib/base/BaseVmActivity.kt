/*
 * Fixes the activity setup order: preInit, the optional layout, views, listeners and observers,
 * then initData with the saved state.
 */
package com.sollanix.lylib.base

import android.os.Bundle

abstract class BaseVmActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit()
        // A null layout id skips setContentView.
        getLayoutId()?.let { setContentView(it) }
        initViews()
        initListener()
        initObserver()
        initData(savedInstanceState)
    }

    abstract fun getLayoutId(): Int?
    open fun preInit() {}
    open fun initViews() {}
    open fun initListener() {}
    open fun initObserver() {}
    abstract fun initData(savedInstanceState: Bundle?)


}
