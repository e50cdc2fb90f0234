/*
 * Empty ViewModel with no state; the list fragment uses OrgSelectViewModel instead.
 */
package com.sollanix.application.ui.publish.question

import androidx.lifecycle.ViewModel

class CompanyOrgListViewModel  : ViewModel() {

}
