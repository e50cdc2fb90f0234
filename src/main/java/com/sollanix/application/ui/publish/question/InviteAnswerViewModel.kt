/*
 * Empty view model for the invite-answer tab screen, adding nothing to BaseViewModel.
 */
package com.sollanix.application.ui.publish.question

import com.sollanix.lylib.base.BaseViewModel

class InviteAnswerViewModel  : BaseViewModel() {

}
