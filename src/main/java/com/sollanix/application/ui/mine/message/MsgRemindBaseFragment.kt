/*
 * Base screen for message-reminder lists: it sets up the back button, the title and the refresh
 * and load-more actions of the SmartRefreshLayout, and leaves list work to subclasses. initData
 * resolves userId, routes refresh to loadMessages(false) and load-more to loadMessages(true). It
 * then calls initAdapter, initObservers and loadInitialData in that order. Subclasses call
 * finishRefreshing to stop both indicators once a load ends.
 */
package com.sollanix.application.ui.mine.message

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.view.NavigatorArrow
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util2.SharedPrefs

abstract class MsgRemindBaseFragment : BaseLoadFragment<MsgRemindBaseViewModel>() {

    var userId: String? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.fragment_msg_remind_base
    }

    override fun initViewModel(): MsgRemindBaseViewModel {
        return ViewModelProvider(this)[MsgRemindBaseViewModel::class.java]
    }

    override val targetViewId: Int? get() {
        return R.id.smartRefreshLayout
    }

    override fun initData(bundle: Bundle?) {
        loadingStateView?.showSuccess()
        // The argument value wins. The stored userId is used only when the arguments or that key
        // are absent.
        userId = arguments?.getString("BUNDLE_KEY_USER_ID") ?: SharedPrefs.getStringOrInt("userId")
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).clickWithDebounce {
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.title).text = getTitleText()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            loadMessages(false)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            loadMessages(true)
        }
        // The adapter and observers are set up before the first load so its results have a list
        // and observers to reach.
        initAdapter()
        initObservers()
        loadInitialData()
    }

    abstract fun loadMessages(isLoadMore: Boolean = false)

    abstract fun initObservers()
    abstract fun initAdapter()
    abstract fun getTitleText(): String?
    abstract fun loadInitialData()

    override fun shouldObserveData(): Boolean {
        return false
    }

    /**
     * Stops both the load-more and the refresh indicator, whichever of them is running.
     */
    fun finishRefreshing() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }
}
