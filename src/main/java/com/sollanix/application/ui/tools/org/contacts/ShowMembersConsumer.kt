/*
 * Receives each member list the view model publishes and replaces the adapter's source with a
 * mutable copy. It then hands the list and the refresh layout to the adapter's finish call.
 */
package com.sollanix.application.ui.tools.org.contacts

import com.sollanix.application.bean.MembersBean
import kotlinx.android.synthetic.main.fragment_org_member_list.*

class ShowMembersConsumer(private val adapter: BindContactsAdapter, private val fragment: OrgMemberListFragment): kotlin.Function1<List<MembersBean>,Unit>{
    override fun invoke(list: List<MembersBean>) {
        adapter.setSource(list.toMutableList())
        adapter.finishRefreshAndLoadMore(list,fragment.refreshLayout)
    }

}
