/*
 * Feeds ViewPager2 from a mutable list of ready-made fragment instances and keys each page by the
 * fragment's identity hash. This lets added, removed or reordered pages be told apart. addFragment
 * and removeFragment only change the list and do not notify the adapter.
 */
package com.sollanix.application.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 适用于TabLayout viewPager的适配器
 */
class TabFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val onPositionFragmentAttached:(Int)->Unit = {}) : FragmentStateAdapter(fragmentManager, lifecycle) {
    val fragments = mutableListOf<Fragment>()
    override fun getItemCount(): Int = fragments.size

    // Ids follow the instance rather than the position, so containsItem still matches a page after
    // it moves.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { System.identityHashCode(it).toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        // The callback runs each time ViewPager2 asks for the page, before the instance is
        // returned.
        onPositionFragmentAttached(position)
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, bundle: Bundle? = null, index: Int? = null) {
        if (bundle != null) {
            fragment.arguments = bundle
        }
        if (index == null)
            fragments.add(fragment)
        else
            fragments.add(index, fragment)
    }

    fun removeFragment(fragment: Fragment) {
        fragments.remove(fragment)
    }
}
