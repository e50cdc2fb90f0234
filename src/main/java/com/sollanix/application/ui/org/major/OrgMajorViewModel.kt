/*
 * Fetches a major's detail from MajorRepository inside a launch coroutine and publishes it through
 * majorResult, which OrgMajorFragment observes.
 */
package com.sollanix.application.ui.org.major

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.OrgMajorBean
import com.sollanix.application.ui.org.researcher.ResearcherViewModel
import repository.MajorRepository

class OrgMajorViewModel : ResearcherViewModel() {
    private val serviceInstance by lazy { MajorRepository() }

    val majorResult = MutableResult<OrgMajorBean>()

    fun getMajorDetail(id: String) {
        launch {
            majorResult.setValue(serviceInstance.getMajorDetail(id))
        }
    }
}
