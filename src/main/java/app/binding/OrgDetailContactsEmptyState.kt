/*
 * Gives the contacts-empty case its own state key rather than LoadStatus.EMPTY, so it can be shown
 * apart from the default empty page; a debounced tap asks the loading host, if set, to retry.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sollanix.application.R
import com.sollanix.lylib.common.clickDebounce
import loadstate.LoadService.BaseState

/**
 * 详情页联系人为空时的状态，使用 [R.layout.base_empty_org_detail_contacts]。
 */
class OrgDetailContactsEmptyState : BaseState("ORG_DETAIL_CONTACTS_EMPTY") {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.base_empty_org_detail_contacts, parent, false).apply {
            clickDebounce {
                loadingHost?.onRetry()
            }
        }
    }
}
