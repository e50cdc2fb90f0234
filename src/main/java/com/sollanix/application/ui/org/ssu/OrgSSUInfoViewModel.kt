/*
 * Adds nothing to SSUInfoViewModel; it only gives the organisation info tab its own view model
 * type.
 */
package com.sollanix.application.ui.org.ssu

import com.sollanix.application.ui.tools.org.ssu.SSUInfoViewModel

class OrgSSUInfoViewModel : SSUInfoViewModel() {
}
