/*
 * Shows a fixed, non-scrolling two-tab screen in which each tab holds a ChanceListFragment. The
 * overrides below give BaseTabLayoutFragment its titles, pages, layout and tab-click handling. The
 * screen title is written once the tabs are ready. onRefresh leaves the screen.
 */
package com.sollanix.application.ui.find.chance

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.listener.RefreshListener
import app.util.ToastUtils
import app.util2.FieldAlias
import com.sollanix.application.R
import com.sollanix.application.bean.event.SelectFindEvent
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel
import org.greenrobot.eventbus.EventBus

class ChanceSquareFragment : BaseTabLayoutFragment<BaseViewModel>(), RefreshListener {

    /**
     * Stays null unless it is filled under the BUNDLE_KEY_TYPE alias; onRefresh only checks it for
     * null and never reads its value.
     */
    @JvmField
    @FieldAlias("BUNDLE_KEY_TYPE")
    var bundleType: Int? = null

    override fun initViewModel(): BaseViewModel = BaseViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_tab_layout

    override fun getTitles(): List<String> {
        return listOf("机构商机", "供应商商机")
    }

    /**
     * Both pages are built with no arguments, so only their place in this list tells them apart,
     * and that order lines up with getTitles.
     */
    override fun getFragments2(): List<Fragment> {
        val fragmentList = listOf(
            ChanceListFragment(),
            ChanceListFragment()
        )
        return fragmentList
    }

    override fun onTabsReady() {
        // requireView throws if the fragment has no view yet, so this only works when the base
        // calls it after the view exists.
        requireView().findViewById<TextView>(R.id.tv_title).text = "商机广场"
    }

    /**
     * Returning true consumes the tap on the second tab, so it only shows a toast; other positions
     * return false and fall through to the default behaviour.
     */
    override fun shouldHandleTabClick(position: Int): Boolean {
        if (position == 1) {
            ToastUtils.showToast("供应商商机即将上线，敬请期待")
            return true//最终拦截点击事件
        }
        return false
    }

    /**
     * A SelectFindEvent is posted to EventBus only when the screen was opened with BUNDLE_KEY_TYPE set.
     * The back stack is popped in every case.
     */
    override fun onRefresh() {
        if (bundleType != null) {
            EventBus.getDefault().post(SelectFindEvent())
        }
        navController.popBackStack()
    }

    fun showTitleBar(): Boolean = true

    fun showBackButton(): Boolean = true

    override fun isTabScrollable(): Boolean = false

    override fun getSelectedTextSize(): Float = 13f
}
