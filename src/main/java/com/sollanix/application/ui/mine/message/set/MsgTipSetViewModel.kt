/*
 * Holds the block list and the latest block or unblock outcome, calling the repository in
 * coroutines. Both change calls post a SubmitResBean whose applyDate holds the message type and
 * whose isApply tells whether it was unblocked.
 */
package com.sollanix.application.ui.mine.message.set

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.lylib.base.BaseViewModel
import app.message.set.MsgTipSetRepository
import app.util.ToastUtils

class MsgTipSetViewModel : BaseViewModel() {
    private val messageService by lazy {
        MsgTipSetRepository()
    }
    val blockMessageTypes = MutableResult<List<String>>()
    val submitResult = MutableResult<SubmitResBean>()
    fun addBlockMsgType(messageType: String) {
        // isApply false marks a block, and the repository's success flag passes through unchanged.
        // The second lambda shows the error message as a toast.
        launchNotCatchErrorLiveData({ messageService.addBlockMsgType(messageType).success.let { submitResult.value = SubmitResBean(it, isApply = false, applyDate = messageType) }
        }) {
            ToastUtils.showToast(it.errorMessage)
        }
    }

    fun getBlockMessageTypes() {
        launch {
            // Replaces the whole list, and the fragment derives every switch from it.
            blockMessageTypes.value = messageService.getBlockMessageTypes()
        }
    }

    fun removeBlockMsgType(messageType: String) {
        launchNotCatchErrorLiveData({
            messageService.removeBlockMsgType(messageType).success.let {
                    // isApply true marks an unblock.
                    submitResult.value = SubmitResBean(it, isApply = true, applyDate = messageType)
        } }) {
            ToastUtils.showToast(it.errorMessage)
        }
    }
}
