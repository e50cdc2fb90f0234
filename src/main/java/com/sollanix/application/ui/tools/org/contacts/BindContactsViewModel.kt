/*
 * Loads an organisation's members in pages from BindContactsRepository and publishes the
 * accumulated list through membersResult. Both the search keyword and department are sent with
 * each request.
 */
package com.sollanix.application.ui.tools.org.contacts

import app.contacts.BindContactsRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.MembersBean
import com.sollanix.lylib.base.BaseViewModel

class BindContactsViewModel : BaseViewModel() {
    val membersResult= MutableResult<List<MembersBean>>()
    val members = mutableListOf<MembersBean>()
    private var page=0
    var department="Studysite"
    private var pageSize=20
    private val repo by lazy {
        BindContactsRepository()
    }

    var orgId:String?=null
    /**
     * A null isLoadMore counts as a fresh load, which resets to page 0 and clears the list.
     */
    fun loadMembers(keyword: String?,isLoadMore:Boolean?){
        launch {
            // When orgId is null, no request is made and the current list stays unchanged.
            val currentOrgId = orgId?:return@launch
            // The next page is kept only once its request succeeds, so a failed load-more asks
            // for the same page again.
            val nextPage = if(isLoadMore==true) page+1 else 0
            if(isLoadMore!=true){
                members.clear()
            }
            // The offset is nextPage*pageSize. For example, a second load-more has nextPage 2 and
            // asks for 20 items starting at offset 40.
            val response= repo.getMembers(currentOrgId, keyword, department,
                nextPage*pageSize, pageSize)
            page=nextPage
            members.addAll(response)
            // The same mutable list instance is published on every load.
            membersResult.value=members
        }
    }
}
