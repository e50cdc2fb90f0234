/*
 * Declares an empty ViewModel that holds no state and has no methods.
 */
package com.sollanix.application.ui.mine.message.assistant

import androidx.lifecycle.ViewModel

class AssistantMsgViewModel : ViewModel() {


}
