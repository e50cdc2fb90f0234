/*
 * Loads identity labels from IdentityRepository in a coroutine and publishes them in
 * identityListResult. It chooses the label category by selectType, which the fragment sets before
 * loading.
 */
package com.sollanix.application.ui.certificate.identitySelect

import androidx.databinding.ObservableField
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.IdentityBean
import com.sollanix.lylib.base.BaseViewModel
import identity.IdentityRepository

class IdentitySelectViewModel : BaseViewModel() {

    // 职业列表数据
    val identityListResult = MutableResult<List<IdentityBean>>()

    private val repository: IdentityRepository by lazy { IdentityRepository() }

    // 0：机构  其他：企业
    val selectType = ObservableField<Int>().apply { set(0) }

    fun loadIdentityList() {
        launch {
            // selectType 0 requests organisation labels; any other value, including null, requests
            // company labels.
            identityListResult.value = repository.getIdentity(
                if (selectType.get() == 0) "StudysiteOccupationLabel" else "CompanyOccupationLabel"
            )
        }
    }

}
