/*
 * Small ViewPager2 helpers: one turns off overscroll on the pager's inner RecyclerView, one
 * installs a FragmentStateAdapter over a fixed fragment list after that setup, and one forwards
 * page selection to a lambda.
 */
package com.sollanix.lylib.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 通用设置：去掉内部 RecyclerView 的越界回弹效果
 */
fun ViewPager2.initViewPager() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}

/**
 * This and the five aliases below only call initViewPager, so any of them can be used, repeatedly,
 * to the same effect.
 */
fun ViewPager2.configurePager() = initViewPager()

fun ViewPager2.configureSwipe() = initViewPager()

fun ViewPager2.setupPager() = initViewPager()

fun ViewPager2.setPagerMode() = initViewPager()

fun ViewPager2.setPageLimit() = initViewPager()

fun ViewPager2.initPager() = initViewPager()

/**
 * 给 ViewPager2 设置以 fragments 为页面的适配器
 * @return viewPager 本身
 */
fun viewPager2(viewPager: ViewPager2, fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    viewPager.initViewPager()
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return viewPager
}

/**
 * 页面选中监听
 */
fun ViewPager2.onPageSelected(block: (position: Int) -> Unit) {
    // Each call adds another callback, so two calls make both blocks run on every selection.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            block(position)
        }
    })
}
