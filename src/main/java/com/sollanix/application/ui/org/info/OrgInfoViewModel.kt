/*
 * Gives the organization info screen its own ViewModel type, inheriting OrgDetailHomeViewModel
 * unchanged.
 */
package com.sollanix.application.ui.org.info

import com.sollanix.application.ui.org.OrgDetailHomeViewModel

class OrgInfoViewModel : OrgDetailHomeViewModel()
