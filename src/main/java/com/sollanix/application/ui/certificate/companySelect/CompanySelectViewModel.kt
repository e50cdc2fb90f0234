/*
 * A ViewModel with no state or behaviour, obtained by the company selection fragment.
 */
package com.sollanix.application.ui.certificate.companySelect

import androidx.lifecycle.ViewModel

class CompanySelectViewModel : ViewModel()
