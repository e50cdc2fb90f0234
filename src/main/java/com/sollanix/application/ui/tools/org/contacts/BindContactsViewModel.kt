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
     * Does nothing while orgId is null. A fresh load clears the list and restarts at page 0.
     * Load-more fetches the next page at offset page*pageSize, e.g. page 2 requests items 40 to
     * 59.
     */
    fun loadMembers(keyword: String?,isLoadMore:Boolean?){
        launch {
            val currentOrgId = orgId?:return@launch
            if(isLoadMore==true){
                page++
            }else{
                members.clear()
                page=0
            }
            val response= repo.getMembers(currentOrgId, keyword, department,
                page*pageSize, pageSize)
            members.addAll(response)
            // The same accumulated list instance is posted after every page.
            membersResult.value=members
        }
    }
}
