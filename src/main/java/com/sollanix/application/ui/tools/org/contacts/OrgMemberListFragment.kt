/*
 * Shows a searchable, refreshable list of organization members and reports the selected one over
 * EventBus before popping the back stack. initData copies the arguments into the view model and
 * wires the adapter, the refresh and load-more listeners and a debounced search box. It then
 * starts the first search and observes membersResult through ShowMembersConsumer. Every reload
 * goes through searchMembers, which sends the trimmed search text to the view model.
 * searchDisposable holds the pending debounce timer, which both the text watcher and onDestroyView
 * dispose.
 */
package com.sollanix.application.ui.tools.org.contacts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.MembersBean
import com.sollanix.application.bean.event.BindContactsEvent
import com.sollanix.application.bean.event.BindResearcherEvent
import com.sollanix.application.bean.event.EthicBindContactsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import kotlinx.android.synthetic.main.fragment_org_member_list.*
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class OrgMemberListFragment : BaseLoadFragment<BindContactsViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_member_list
    }

    private var members: MutableList<MembersBean> = mutableListOf()
    private var searchDisposable: Disposable? = null
    override fun initData(bundle: Bundle?) {
        viewModel.orgId = arguments?.getString("BUNDLE_ORG_ID")
        val researchId = arguments?.getString("BUNDLE_KEY_RESEARCHER_ID")
        val contactsId = arguments?.getString("BUNDLE_KEY_CONTACT_ID")
        // A missing key or null arguments both give 0, so type 0 means "Studysite" and any other
        // value means "Company".
        val type = arguments?.getInt("BUNDLE_KEY_TYPE")?:0
        val contactsType = arguments?.getInt("BUNDLE_KEY_CONTACT_TYPE")?:0
        viewModel.department = if(type == 0) "Studysite" else "Company"
        rv_contacts_bind.layoutManager = LinearLayoutManager(activity)
        // The event depends on the arguments. A researcher id posts BindResearcherEvent with
        // identityUserId. Otherwise a null contact id posts the raw MembersBean. Otherwise
        // contactsType 0 posts BindContactsEvent and any other value posts EthicBindContactsEvent.
        val adapter = BindContactsAdapter(members, type){ i ->
            if(researchId.isNullOrEmpty()){
                if(contactsId == null){
                    org.greenrobot.eventbus.EventBus.getDefault().post(members[i])
                }else{
                    val event = if(contactsType == 0)BindContactsEvent(contactsId,members[i].id) else EthicBindContactsEvent(contactsId,members[i].id)
                    org.greenrobot.eventbus.EventBus.getDefault().post(event)
                }
            }else{
                org.greenrobot.eventbus.EventBus.getDefault().post(BindResearcherEvent(researchId, members[i].identityUserId))
            }

            // Every selection closes this screen, whatever event was posted.
            navController.popBackStack()
        }
        rv_contacts_bind.adapter = adapter

        refreshLayout.setOnRefreshListener { searchMembers() }
        refreshLayout.setOnLoadMoreListener { searchMembers(true) }

        et_search.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Restart a 500 ms timer on each change so the search only reloads once typing pauses
                searchDisposable?.dispose()
                // The timer fires off the main thread, and searchMembers reads et_search, so the
                // tick is moved to the main thread.
                searchDisposable = Observable.timer(500,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DebounceReloadTask(this@OrgMemberListFragment))
            }
        })
        searchMembers()

        viewModel.membersResult.observe(viewLifecycleOwner, ShowMembersConsumer(adapter,this))
    }

    override val targetViewId: Int? get() {
        return R.id.refreshLayout
    }

    override fun loadData() {
        searchMembers()
    }

    /**
     * isAppend is true only from load-more; pull-to-refresh, typing and loadData pass null.
     */
    fun searchMembers(isAppend:Boolean?=null){
        viewModel.loadMembers(et_search.text.toString().trim(), isAppend)
    }

    override fun initViewModel(): BindContactsViewModel {
        return ViewModelProvider(this).get(BindContactsViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops a pending debounce tick from calling searchMembers after the view, and
        // so et_search, is gone.
        searchDisposable?.dispose()
    }

}
