/*
 * Searches organisations by keyword and type, one page at a time, and lets the user send feedback
 * about a name that is not listed. The UI binds keyword and orgType, then calls getOrgList, which
 * gathers pages into orgList and publishes them through orgListResult. feedBack reads the same two
 * fields and posts its outcome to feedbackResult.
 */
package com.sollanix.application.ui.certificate.orgSelect

import androidx.databinding.ObservableField
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.FeedbackResultBean
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.lylib.base.BaseViewModel
import app.org.OrgRepository
import network.ApiError

open class OrgSelectViewModel:BaseViewModel() {
    private val repository:OrgRepository by lazy{
        OrgRepository()
    }

    /**
     * Index of the last page loaded; it changes only after a request returns.
     */
    private var pageIndex = 0

    val keyword = ObservableField<String>().apply{
        set("")
    }

    val feedbackResult = MutableResult<FeedbackResultBean>()

    val orgListResult = MutableResult<List<OrgCompanyBean>>()

    /**
     * Holds every page fetched since the last fresh search.
     */
    val orgList = mutableListOf<OrgCompanyBean>()

    private val pageSize = 20

    val orgType = ObservableField<Int>().apply{
        set(0)
    }

    /**
     * Failures go to the optional onError callback.
     */
    fun feedBack(onError: ((ApiError) -> Unit)?) {
        launchNotCatchErrorLiveData(

            { feedbackResult.value = repository.unCollectFeedback(keyword.get()!!,if(orgType.get()==0) "Studysite" else "Company")},
            { onError?.invoke(it)}
        )
    }

    fun getOrgList(isLoadMore:Boolean=false){
        launch{
            var nextIndex = pageIndex
            if (isLoadMore){
                nextIndex += 1
            }else{
                // A fresh search drops earlier pages and restarts at page zero.
                orgList.clear()
                pageIndex  = 0
                nextIndex = 0
            }
            // Offset is nextIndex times pageSize, so page 2 skips 40 and fetches the next 20. An
            // orgType of 0 maps to "Studysite"; any other value maps to "Company".
            orgList.addAll(repository.getOrgList(keyword.get()!!,if(orgType.get()==0) "Studysite" else "Company",nextIndex*pageSize,pageSize).items)
            // Set after addAll, so a failed load-more leaves the index unchanged and a retry asks
            // for the same page.
            pageIndex = nextIndex


            orgListResult.value = orgList
        }
    }

}
