/*
 * User tab of the search screen. It plugs a user-item adapter into BaseSearchFragment, sends
 * searches to getUserSearchList and feeds each userSearchResult emission into that adapter. It
 * supplies no header view and starts no request of its own when the views are ready.
 */
package com.sollanix.application.ui.home.search

import android.view.View
import com.sollanix.application.R
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.databinding.ItemSearchUserBinding

class UserSearchFragment(vm: BaseSearchViewModel) :
    BaseSearchFragment<UserInfoBean, ItemSearchUserBinding>(vm) {
    override fun doSearch(loadMore: Boolean) {
        viewModel?.getUserSearchList(loadMore)
    }

    /**
     * Created with the keyword at that moment; initViews sets the filter again on every result.
     */
    override fun createAdapter(): BaseSerchAdapter<UserInfoBean, ItemSearchUserBinding> {
        return BaseSerchAdapter<UserInfoBean, ItemSearchUserBinding>(R.layout.item_search_user).apply {
            setFragment(this@UserSearchFragment)
            setFilter(viewModel?.keyword?.get() ?: "")
        }
    }

    /**
     * No header view is supplied for this tab.
     */
    override fun createSearchHeader(): View? {
        return null
    }

    /**
     * Nothing is loaded up front, because user results come only through getUserSearchList and
     * userSearchResult.
     */
    override fun onViewsReady() {

    }

    override fun initViews() {
        // Brings the filter up to the current keyword before the new items are bound, then calls
        // finishRefreshLayout.
        viewModel?.userSearchResult?.observe(viewLifecycleOwner) {
            adapter.apply {
                setFilter(viewModel?.keyword?.get() ?: "")
                // isLoadMore is passed as it is, unlike the trial tab's comparison with true.
                setData(it.items.toMutableList(), it.isLoadMore)
            }
            finishRefreshLayout()
        }
    }

    /**
     * Kept distinct from the trial tab's key.
     */
    override fun mapKey(): String {
        return "search_history_user"
    }
}
