/*
 * Declares an empty ViewModel subclass with no state or behavior.
 */
package com.sollanix.application.ui.org

import androidx.lifecycle.ViewModel

class AddressInfoViewModel : ViewModel() {

}
