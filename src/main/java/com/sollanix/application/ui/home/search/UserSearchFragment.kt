package com.sollanix.application.ui.home.search

import android.view.View
import com.sollanix.application.R
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.databinding.ItemSearchUserBinding

class UserSearchFragment(vm: BaseSearchViewModel) :
    BaseSearchFragment<UserInfoBean, ItemSearchUserBinding>(vm) {
    override fun setLoadMoreEnabled(b: Boolean) {
        viewModel?.searchUser(b)
    }

    override fun createAdapter(): BaseSerchAdapter<UserInfoBean, ItemSearchUserBinding> {
        return BaseSerchAdapter<UserInfoBean, ItemSearchUserBinding>(R.layout.item_search_user).apply {
            setFragment(this@UserSearchFragment)
            setFilterString(viewModel?.searchkey?.get() ?: "")
        }
    }

    /**
     * Returns no extra view, so user results appear only in the shared search adapter.
     */
    override fun createSearchView(): View? {
        return null
    }

    /**
     * Nothing is loaded up front, because user results come only through searchUser and
     * userSearchData.
     */
    override fun requestSearch() {

    }

    override fun observeData() {
        viewModel?.userSearchData?.observe(viewLifecycleOwner) {
            searchAdapter?.apply {
                setFilterString(viewModel?.searchkey?.get() ?: "")
                // isLoadMore is passed as is, with no null check like the trial screen has.
                updateData(it.items.toMutableList(), it.isLoadMore)
            }
            finishLoad()
        }
    }

    override fun getSearchHistoryKey(): String {
        return "search_history_user"
    }
}
